package com.dorratix.filemanager.ui.playeraudio

import app.callbacks.HiltActivityBase
import android.content.Context
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.NavHostFragment
import com.filemanager.systemfile.R
import com.filemanager.systemfile.databinding.ActivityAudioPlayerBinding
import com.dorratix.filemanager.ui.intro.ScreenClickListener
import org.greenrobot.eventbus.EventBus

class PlayerAudioActivity : HiltActivityBase<ActivityAudioPlayerBinding>(11) {

    var eventKey: String? = null

    override fun getViewBinding(): ActivityAudioPlayerBinding {
        return ActivityAudioPlayerBinding.inflate(layoutInflater)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        supportActionBar?.also {
            it.m(true)
            it.n()
        }
        val fragment: NavHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        fragment.z()
        binding.toolbar.apply {
            setNavigationIcon(ContextCompat.getDrawable(this@PlayerAudioActivity, R.drawable.ic_back))
            setNavigationOnClickListener(ScreenClickListener(this@PlayerAudioActivity, 3))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nothing is sent when eventKey is null.
        eventKey?.run {
            EventBus.getDefault().e(this)
        }
    }

    companion object {
        /**
         * listPath is the path of a file holding the track paths, not a single track. index is the
         * position to start from within that list.
         */
        fun openPlayer(
            context: Context,
            listPath: String,
            index: Int,
            cleanList: Boolean = false
        ) {
            // cleanList is stored under Key_Add_Music_To_Old. The list file path and the start
            // index go in as extras.
            context.passBoolean(Key_Add_Music_To_Old, cleanList).launchActivity<PlayerAudioActivity> {
                putString(Key_Path_File, listPath)
                putInt(INDEX, index)
            }
        }
    }
}
