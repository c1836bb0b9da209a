package com.dorratix.filemanager.ui.previewvideo

import android.os.Bundle
import android.support.v4.media.session.PlaybackStateCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBinding
import app.callbacks.HiltActivityBase
import ui.binding.ToolbarContainerBinding
import com.bumptech.glide.d_2
import com.filemanager.systemfile.R
import com.google.android.material.appbar.AppBarLayout
import d0.c_2
import li.e_2
import app.player.PlayerConnection

class PreviewVideoActivity : HiltActivityBase(13) {


    @JvmField
    var eventKey: String? = null

    /**
     * Each required view is checked in order, and missingId always names the first one not found.
     * For example, if appBar exists but nav_host_fragment does not, the message names
     * nav_host_fragment.
     */
    override fun inflateBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.activity_video_player, null, false)
        var missingId = R.id.appBar
        if ((d_2.q(R.id.appBar, view) as AppBarLayout?) != null) {
            // The root must be a ConstraintLayout, or this cast throws.
            val rootLayout = view as ConstraintLayout
            missingId = R.id.nav_host_fragment
            if ((d_2.q(R.id.nav_host_fragment, view) as FragmentContainerView?) != null) {
                missingId = R.id.toolbar
                val toolbar = d_2.q(R.id.toolbar, view) as Toolbar?
                if (toolbar != null) {
                    return ToolbarContainerBinding(rootLayout, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun getToolbar(): Toolbar {
        // This throws if called while binding is null.
        return (binding!! as ToolbarContainerBinding).toolbar
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.m(true)
        supportActionBar?.n()

        val navHostFragment =
            supportFragmentManager.D(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.z()
        getToolbar().setNavigationIcon(c_2.b(this, R.drawable.ic_back))
        getToolbar().setNavigationOnClickListener(
            PreviewVideoClickListener(
                this,
                13
            )
        )

        val mediaController =
            PlayerConnection.getInstance(application, ArrayList()).mediaController
        if (mediaController != null) {
            val playbackState = mediaController.playbackState
            // transportControls.a() is sent only when the session is playing or buffering.
            if (
                playbackState.state == PlaybackStateCompat.STATE_PLAYING
                || playbackState.state == PlaybackStateCompat.STATE_BUFFERING
            ) {
                mediaController.transportControls.a()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // The event is posted only if something set eventKey during this activity's life.
        eventKey?.let { e_2.b().e(it) }
    }

    companion object {

        const val UNSET_CODE = 0
    }


}
