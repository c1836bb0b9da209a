package media

import android.content.Context
import android.content.Intent
import com.dorratix.filemanager.base.activities.BaseStorageActivity
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.ui.home.category.CategoryActivity

/**
 * Opens the storage and category screens. Category lists go to CategoryActivity (extras
 * key_category_home and key_filter); the explorer, favourites and the safe folder go to
 * BaseStorageActivity with the category under "type".
 */
class ConfigValues {
    companion object {
        /**
         * Browses path in the explorer. isExtract marks the folder opened after an extraction; the
         * explorer is never in move mode from here.
         */
        @JvmStatic
        fun openExplorer(context: Context, path: String, type: CategoryEnum, isExtract: Boolean) {
            val intent = Intent(context, BaseStorageActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("key_path", path)
            intent.putExtra("extract", isExtract)
            intent.putExtra("key_is_move_to", false)
            context.startActivity(intent)
        }

        /**
         * Opens a category list; filter is the storage filter index, -1 for all storage.
         */
        @JvmStatic
        fun openCategory(context: Context, type: CategoryEnum, filter: Int) {
            val intent = Intent(context, CategoryActivity::class.java)
            intent.putExtra("key_category_home", type)
            intent.putExtra("key_filter", filter)
            context.startActivity(intent)
        }

        /**
         * Opens a BaseStorageActivity screen such as the safe folder; isChangeLock asks it to set
         * a new lock instead of unlocking.
         */
        @JvmStatic
        fun openCategory(context: Context, isChangeLock: Boolean, type: CategoryEnum) {
            val intent = Intent(context, BaseStorageActivity::class.java)
            intent.putExtra("type", type)
            intent.putExtra("is_change_lock", isChangeLock)
            // Opened to browse: after unlocking, the safe folder shows its list (not a result).
            intent.putExtra("is_view_list", true)
            context.startActivity(intent)
        }
    }
}
