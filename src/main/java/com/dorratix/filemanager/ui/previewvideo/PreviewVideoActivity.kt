/*
 * Hosts the video preview screen. It inflates activity_video_player by hand into a
 * ToolbarContainerBinding, wires the toolbar's back icon, and on creation pauses audio that the
 * shared player session is playing. When destroyed, it posts eventKey on the default EventBus if
 * something has set it, so other listeners can react.
 */
package com.dorratix.filemanager.ui.previewvideo

import android.os.Bundle
import android.view.View
import android.support.v4.media.session.PlaybackStateCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentContainerView
import androidx.navigation.fragment.NavHostFragment
import androidx.viewbinding.ViewBindings
import app.callbacks.HiltActivityBase
import ui.binding.ProgressDialogBinding
import ui.binding.ToolbarContainerBinding
import com.filemanager.systemfile.R
import com.google.android.material.appbar.AppBarLayout
import org.greenrobot.eventbus.EventBus
import app.player.PlayerConnection

class PreviewVideoActivity : HiltActivityBase<ToolbarContainerBinding>(13) {


    @JvmField
    var eventKey: String? = null

    /**
     * Required views are checked in order, and missingId always names the one being checked, so
     * the exception reports the first view not found. The root must be a ConstraintLayout or the
     * cast throws.
     */
    override fun inflateBinding(): ToolbarContainerBinding {
        val view = layoutInflater.inflate(R.layout.activity_video_player, null, false)
        var missingId = R.id.appBar
        if ((ViewBindings.findChildViewById<View>(view, R.id.appBar) as AppBarLayout?) != null) {
            val rootLayout = view as ConstraintLayout
            missingId = R.id.nav_host_fragment
            if ((ViewBindings.findChildViewById<View>(view, R.id.nav_host_fragment) as FragmentContainerView?) != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<View>(view, R.id.toolbar) as Toolbar?
                if (toolbar != null) {
                    return ToolbarContainerBinding(rootLayout, toolbar)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    val toolbar: Toolbar
        // This throws if read while binding is null.
        get() = binding!!.toolbar

    /** The copy/move/trash progress overlay included in activity_video_player. */
    val loadingMoveLayout: ProgressDialogBinding
        get() = ProgressDialogBinding.bind(binding!!.root.findViewById(R.id.loadingMove))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The cast throws if nav_host_fragment holds another fragment type. The navController read
        // here is not kept.
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navHostFragment.navController
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_back))
        // Toolbar navigation taps go to PreviewVideoClickListener with code 13.
        toolbar.setNavigationOnClickListener(
            PreviewVideoClickListener(
                this,
                13
            )
        )

        // getInstance is given an empty path list here. A null mediaController means nothing is
        // paused.
        val mediaController =
            PlayerConnection.getInstance(application, ArrayList<String>()).mediaController
        if (mediaController != null) {
            val playbackState = mediaController.playbackState
            // Background audio is paused only when the session is playing or buffering.
            if (
                playbackState.state == PlaybackStateCompat.STATE_PLAYING
                || playbackState.state == PlaybackStateCompat.STATE_BUFFERING
            ) {
                mediaController.transportControls.pause()
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy(). A null eventKey means no event is posted.
        eventKey?.let { EventBus.getDefault().post(it) }
    }

    companion object {

        const val UNSET_CODE = 0
    }


}
