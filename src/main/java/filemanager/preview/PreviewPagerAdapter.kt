/*
 * Backs a ViewPager with image pages. instantiateItem builds a view, adds it to the container and
 * returns that same view as the page's key. isViewFromObject matches a view to that key, and
 * destroyItem removes the view again.
 */
package filemanager.preview

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide

/**
 * One page per image path; each page is an ImageView filled by Glide, fitted to the page.
 */
class PreviewPagerAdapter(private val context: Context, private val paths: List<String>) : PagerAdapter() {

    override fun getCount(): Int = paths.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.tag = paths[position]
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Returning the view itself as the key is what lets isViewFromObject compare by identity
        // and lets destroyItem cast the key straight back to a View.
        Glide.with(context).load(paths[position]).into(imageView)
        return imageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
