/*
 * Binds a RecyclerView row for each AppAndFileKey, choosing an app layout or a file layout from
 * the runtime type of its data. Selection mode comes from the inherited isMultiple flag: when it
 * is on, checkboxes replace the more button, and each checkbox is ticked by membership in
 * selectedItems. Every bind creates new click and long-click listeners that keep the item, a
 * position and a numeric role. The more button opens a popup whose clicks go to
 * ItemMenuClickListener2, which calls back into the fragment held in fragmentListener. App rows
 * also check usage-stats access to decide whether the size and time line is shown.
 */
package app.manager.ui

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SelectableAdapter
import android.widget.CheckBox
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ui.binding.AppManagerItemBinding
import ui.binding.CategoryViewBinding
import app.filemanager.data.AppAndFileKey
import app.filemanager.data.FileCategory
import app.filemanager.data.MyApplicationInfo
import file.util.FileUtils
import app.holders.FileViewHolder
import com.filemanager.systemfile.R
import com.dorratix.filemanager.ui.home.appmanager.ListAppFragment
import com.dorratix.filemanager.extentions.loadThumbnail
import com.dorratix.filemanager.extentions.loadThumbnailFile
import com.dorratix.filemanager.utils.AppUtils

/**
 * Shows installed apps and APK files in one list. View type 0 binds an AppItemViewHolder and type 1
 * binds a FileViewHolder, both chosen by the type of AppAndFileKey.data.
 */
class AppListAdapter(

    context: Context,
    fileOnListener: ListAppFragment) :
SelectableAdapter()
{
    /**
     * Assigned in init from the constructor argument; onBindViewHolder reaches it through the
     * holder's adapter for the cache size and APK timestamp lookups.
     */
    val context:Context
    /**
     * Builds a new PopupMenu on every call and keeps it in morePopupMenu. App rows get the app
     * menu and every other row gets the APK file menu, so each menu only offers ids whose casts in
     * ItemMenuClickListener2 match the item's data type.
     */
    fun showMorePopup(view: View, data: AppAndFileKey, position: Int) {
        morePopupMenu = PopupMenu(view.context, view)
        morePopupMenu?.apply {
            gravity = Gravity.END
            if (data.data is MyApplicationInfo)
                inflate(R.menu.more_app_manager)
            else
                inflate(R.menu.more_file_apk_in_app_manager)
            // setForceShowIcon exists only from API 29 (Q), so older devices show the menu without
            // icons.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                setForceShowIcon(true)
            }
            show()
            // The listener is attached after show(), which still catches clicks because they can
            // only arrive after the menu is on screen.
            setOnMenuItemClickListener(
                ItemMenuClickListener2(
                    position,
                    data,
                    this@AppListAdapter
                )
            )
        }
    }

    /**
     * Must agree with onCreateViewHolder: 0 builds an AppItemViewHolder and every other value
     * builds a FileViewHolder. Any list element that is not an AppAndFileKey fails the cast.
     */
    override fun getItemViewType(position: Int): Int {
        val item = currentList[position]
        return if ((item as AppAndFileKey).data is MyApplicationInfo) {
            0
        } else {
            1
        }
    }
    /**
     * Updates only the selection visuals without a full rebind. In multi-select the checkbox is
     * shown and the more button hidden, otherwise the reverse. Data of any other type leaves the
     * holder untouched.
     */
    override fun updateVisibility(item: Any, holder: RecyclerView.ViewHolder) {
        val data = (item as AppAndFileKey).data
        if (data is MyApplicationInfo) {
            (holder as AppItemViewHolder).binding.apply {
                checkbox.visibility = if (isMultiple) View.VISIBLE else View.GONE
                imgMore.visibility = if (isMultiple) View.GONE else View.VISIBLE
            }
        } else if (data is FileCategory) {
            (holder as FileViewHolder).binding.apply {
                checkBox.visibility = if (isMultiple) View.VISIBLE else View.GONE
                imgMore.visibility=if (isMultiple) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Returns the first character of a file row's name, for example "report.apk" gives "r". App
     * rows return an empty string.
     */
    fun getItemName(position: Int): String {
        val item = (this.getItem(position) as AppAndFileKey).data
        return if (item !is FileCategory) "" else item.file.name.substring(0, 1)
    }

    /**
     * The check state is decided by selectedItems.contains, so it depends on AppAndFileKey
     * equality. File rows also copy the result into item.selected, while app rows change only the
     * checkbox.
     */
    override fun updateCheckState(item: Any, holder: RecyclerView.ViewHolder) {
        val data = (item as AppAndFileKey).data
        if (data is MyApplicationInfo) {
            ((holder as AppItemViewHolder).binding.checkbox as CheckBox).isChecked = selectedItems.contains(item)
        } else if (data is FileCategory) {
            (holder as FileViewHolder).apply {
                item.selected = selectedItems.contains(item)
                binding.checkBox.isChecked = item.selected
            }

        }
    }

    var viewHelper: ((Any?) -> Unit)? = null
    var morePopupMenu: PopupMenu? = null
    val fragmentListener: ListAppFragment
    /**
     * Rows are ticked by membership in this list on every bind and on every updateCheckState call.
     */
    var selectedItems = mutableListOf<AppAndFileKey>()
    init {
        this.context = context
        this.fragmentListener = fileOnListener
    }
    /**
     * Only app rows receive the adapter reference; file holders are built from their binding
     * alone.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
          return when (viewType) {
              0 -> {
                  AppItemViewHolder((this@AppListAdapter), AppManagerItemBinding.inflate(LayoutInflater.from(parent.context), parent))
              }
              else -> {
                  FileViewHolder(CategoryViewBinding.inflateList(LayoutInflater.from(parent.context), parent))
              }
          }
    }
    /**
     * Dispatches on the item's data type. Listeners are replaced on every bind, so each one always
     * refers to the item currently shown in the row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = this.getItem(position) as AppAndFileKey
        when (val data = item.data) {
            is MyApplicationInfo -> {
                (holder as AppItemViewHolder).apply {
                    // Captured once during binding. The listeners created below keep this value
                    // until the row is bound again.
                    val currentPosition = absoluteAdapterPosition
                    if (item.data is MyApplicationInfo) {
                        binding.apply {
                            // Launched in the fragment's lifecycleScope, so the thumbnail load is
                            // cancelled when that lifecycle is destroyed instead of outliving the
                            // screen.
                            fragmentListener.lifecycleScope.launch { (thumbnail as ImageView).loadThumbnail((item.data as MyApplicationInfo).packageName) }
                            tvName.text = FileUtils.getAppLabel(itemView.context,(item.data as MyApplicationInfo).packageName)
                            val usageContext = itemView.context
                            // Usage stats access decides whether size and time are shown
                            val hasUsageAccess = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                val appOps = usageContext.getSystemService("appops") as AppOpsManager
                                val mode = appOps.checkOpNoThrow(
                                    "android:get_usage_stats",
                                    Process.myUid(),
                                    usageContext.packageName
                                )
                                // MODE_DEFAULT means the app-op holds no explicit decision, so the
                                // PACKAGE_USAGE_STATS permission grant decides. Any other mode
                                // counts only when it is MODE_ALLOWED, so MODE_IGNORED, for
                                // example, hides the line.
                                if (mode == AppOpsManager.MODE_DEFAULT) {
                                    usageContext.checkCallingOrSelfPermission("android.permission.PACKAGE_USAGE_STATS") == PackageManager.PERMISSION_GRANTED
                                } else {
                                    mode == AppOpsManager.MODE_ALLOWED
                                }
                            } else {
                                true
                            }
                            tvSizeTime.visibility =
                                if (hasUsageAccess) View.VISIBLE else View.GONE
                            // The text is filled even when the line is hidden. It reads
                            // "<formatted cache size> | <relative time of the APK's last
                            // modification>".
                            tvSizeTime.text =
                                "${AppUtils.formatFileSize(FileUtils.getAppCacheSize(adapter.context,(item.data as MyApplicationInfo).packageName))} | ${
                                    AppUtils.getRelativeTime(
                                        FileUtils.getApkLastModified(adapter.context,(item.data as MyApplicationInfo).packageName)
                                    )
                                }"
                        }
                    } else {
                        binding.apply {
                            fragmentListener.lifecycleScope.launch { (thumbnail as ImageView).loadThumbnailFile((item.data as FileCategory)) }
                            tvName.text = (item.data as FileCategory).file.name
                        }
                    }
                    // The trailing number gives the listener's role. App rows pass 2 for the row
                    // and 3 for the more button, while file rows pass 1 and 0.
                    itemView.setOnClickListener(
                        ItemMenuClickListener(
                            adapter,
                            item,
                            currentPosition, 2
                        )
                    )
                    itemView.setOnLongClickListener(
                        ItemLongClickListener(
                            currentPosition,
                            item,
                            adapter
                        )
                    )
                    binding.apply {
                        checkbox.visibility =
                            if (adapter.isMultiple) View.VISIBLE else View.GONE
                        // Re-derived from selectedItems on every bind, so a recycled view never
                        // keeps the tick of the row it showed before.
                        item.selected = adapter.selectedItems.contains(item)
                        (checkbox as CheckBox).isChecked = item.selected
                        imgMore.visibility=if (adapter.isMultiple) View.GONE else View.VISIBLE
                        imgMore.setOnClickListener(
                            ItemMenuClickListener(adapter, item, currentPosition, 3)
                        )
                    }
                }
            }
            is FileCategory -> {
                (holder as FileViewHolder).apply {
                    // bind fills the file row's content first, and the selection visuals set below
                    // then override the holder's own state.
                    bind(data)
                    binding.apply {
                        checkBox.visibility =
                            if (isMultiple) View.VISIBLE else View.GONE
                        item.selected = selectedItems.contains(item)
                        checkBox.isChecked = item.selected
                        imgMore.visibility=if (isMultiple) View.GONE else View.VISIBLE
                        // The star icon is always hidden in this list.
                        imgStar.visibility=View.GONE
                        // File rows pass the bind-time position parameter, whereas app rows use
                        // absoluteAdapterPosition.
                        imgMore.setOnClickListener(
                            ItemMenuClickListener(this@AppListAdapter, item, position, 0)
                        )
                    }
                    itemView.setOnClickListener(ItemMenuClickListener(this@AppListAdapter, item, position, 1))
                    // File rows and app rows both use ItemLongClickListener.
                    itemView.setOnLongClickListener(
                        ItemLongClickListener(
                            position,
                            item,
                            this@AppListAdapter
                        )
                    )
                }
            }
        }
    }
}
