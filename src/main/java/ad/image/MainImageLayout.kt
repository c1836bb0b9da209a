/*
 * Hosts one ImageView that fills this RelativeLayout, centered, with adjustViewBounds so its
 * bounds follow the drawable's aspect ratio. Code in the same module reaches the image through
 * getMainImage, and destroy tears it down.
 */
package ad.image

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

class MainImageLayout : RelativeLayout {

    private val imageView: ImageView

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        imageView = ImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).apply {
                addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            adjustViewBounds = true
        }
        addView(imageView)
        requestLayout()
    }

    /**
     * Clears the drawable before detaching so the view stops referencing the image. The parent
     * check lets repeated calls do nothing, and nothing re-adds the view afterwards.
     */
    fun destroy() {
        imageView.setImageDrawable(null)
        if (imageView.getParent() != null) {
            (imageView.getParent() as ViewGroup).removeView(imageView)
        }
    }

    internal fun getMainImage(): ImageView {
        return imageView
    }
}
