package media

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes the picture a file path holds, for the icon of a file that is no app or APK. */
object BitmapLoader {
    @JvmStatic
    fun loadBitmap(path: String): Bitmap? = BitmapFactory.decodeFile(path)
}
