/*
 * Turns vertical drags on a view into media volume changes. ACTION_DOWN records the touch's y in
 * the shared startY ref. Once a later move strays past slop from that point, the volume panel is
 * shown and both the music volume and the seek bar are set from the finger's position. ACTION_UP
 * hides the panel again.
 */
package app.player

import android.media.AudioManager
import android.view.MotionEvent
import android.view.View
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment
import app.filemanager.util.gone
import app.filemanager.util.show
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.roundToInt
import ui.binding.PlayAudioBinding

/**
 * 音量调节监听
 */
class VolumeTouchListener(
    private val startY: Ref.FloatRef,
    private val slop: Int, private val fragment: PlayAudioFragment, private val maxVolume: Int
) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        val playBinding: PlayAudioBinding
        val volumeBinding: PlayAudioBinding
        val seekBinding: PlayAudioBinding
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                startY.element = event.y
            }

            MotionEvent.ACTION_UP -> {
                playBinding = fragment.binding!! as PlayAudioBinding
                playBinding.llVolume.gone()
            }

            MotionEvent.ACTION_MOVE -> {
                val movedY = event.y
                val diff = abs(movedY - startY.element)
                // Below the slop distance nothing changes, so taps and small jitters leave the
                // volume alone.
                if (diff > slop) {
                    volumeBinding = fragment.binding!! as PlayAudioBinding
                    volumeBinding.llVolume.show()

                    val imageHeight = v.height
                    // 根据上下位移的大小判断音量值
                    val percent = movedY / imageHeight
                    val r = (maxVolume * percent).roundToInt()
                    // Volume follows the finger's absolute position, with the top meaning loud:
                    // maxVolume 15, height 300 and y 100 give r 5 and volume 10.
                    val targetVolume = maxVolume - r
                    // 设置系统媒体音量
                    fragment.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, targetVolume, 0)
                    // 同步滑动进度
                    seekBinding = fragment.binding!! as PlayAudioBinding
                    seekBinding.seekbarVolume.progress = targetVolume
                }
            }
        }

        // Returning true consumes the gesture, so the view keeps receiving the move and up events.
        return true
    }
};
