/*
 * Forwards each PixelCopy completion result, together with the shared done flag and the receiver,
 * to the static eb_2.a handler.
 */
package app.capture

import android.view.PixelCopy
import com.inmobi.media.eb_2
import kotlin.jvm.internal.Ref

class PixelCopyCallback(

    val copyDone: Ref.BooleanRef,
    val receiver :eb_2) : PixelCopy.OnPixelCopyFinishedListener {
    override fun onPixelCopyFinished(copyResult: Int) {
       eb_2.a(copyDone,receiver,copyResult)
    }
}
