package filemanager.preview

import androidx.viewpager.widget.ViewPager
import app.filemanager.data.FavoriteRoom
import com.dorratix.filemanager.ui.previewimage.PreviewImageFragment

/**
 * Follows the swipe: the page shown becomes the image that share, delete, properties and the menu
 * act on, and the star shows whether that image is a favorite.
 */
class PreviewPageCallback(private val fragment: PreviewImageFragment) : ViewPager.SimpleOnPageChangeListener() {

    override fun onPageSelected(position: Int) {
        fragment.currentPosition = position
        fragment.path = fragment.pathList[position]
        fragment.isFavorite = fragment.viewModel.favorites.contains(FavoriteRoom(fragment.path))
        fragment.updateFavoriteIcon()
    }
}
