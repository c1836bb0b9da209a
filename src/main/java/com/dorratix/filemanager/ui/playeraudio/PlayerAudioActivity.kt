/*
 * Hosts the audio player's navigation host and toolbar, and its companion start() is how other
 * screens open it. start() puts the list-file path, the start index and the safe flag into the
 * intent extras. When the activity is destroyed, a non-null eventKey is posted as a String on the
 * default EventBus. It reaches subscribers registered at that moment, such as
 * PlayListFragment.onEvent.
 */
package com.dorratix.filemanager.ui.playeraudio

import app.callbacks.HiltActivityBase
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.filemanager.systemfile.R
import com.filemanager.systemfile.databinding.ActivityAudioPlayerBinding
import com.dorratix.filemanager.ui.intro.ScreenClickListener
import org.greenrobot.eventbus.EventBus
import ui.binding.ProgressDialogBinding

class PlayerAudioActivity : HiltActivityBase<ActivityAudioPlayerBinding>(11) {

    /**
     * Null unless another component sets it; onDestroy posts the string itself as the event.
     */
    var eventKey: String? = null

    /** The copy/move/trash progress overlay of this screen. */
    val loadingMoveLayout: ProgressDialogBinding
        get() = binding.loadingMove

    override fun inflateBinding(): ActivityAudioPlayerBinding {
        return ActivityAudioPlayerBinding.inflate(layoutInflater)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        supportActionBar?.also {
            it.setDisplayHomeAsUpEnabled(true)
        }
        val fragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fragment.navController
        binding.toolbar.apply {
            setNavigationIcon(ContextCompat.getDrawable(this@PlayerAudioActivity, R.drawable.ic_back))
            setNavigationOnClickListener(ScreenClickListener(this@PlayerAudioActivity, 3))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        eventKey?.run {
            EventBus.getDefault().post(this)
        }
    }

    companion object {
        /**
         * PlayListFragment passes the path returned by FileUtils.writePathsFile here, not the
         * track paths themselves, and leaves isSafe false.
         */
        fun start(
            context: Context,
            listPath: String,
            index: Int,
            isSafe: Boolean = false
        ) {
            // The list file path, the start index and the safe-folder flag go in under the keys
            // the player reads.
            context.startActivity(Intent(context, PlayerAudioActivity::class.java).apply {
                putExtra("key_path", listPath)
                putExtra("key_pos", index)
                putExtra("is_safe", isSafe)
            })
        }
    }
}
