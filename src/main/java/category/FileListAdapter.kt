/*
 * Turns a flat list of FileCategoriesKey entries into RecyclerView rows: entries wrapping
 * DateSelectFile become date headers and entries wrapping FileCategory become file rows. File rows
 * use a list layout when viewMode is 1 and a grid otherwise. onBindViewHolder sets text, checkbox,
 * star and more-button state from the inherited selectedItems, favorites and isSelectionMode, and
 * it attaches the click and long-click listeners. Each bind* override refreshes one of those views
 * on a row that is already bound. Clicks reach the FileListFragment given at construction.
 */
package category

import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter
import binder.SelectableItemBinder
import com.applovin.impl.adview.activity.b.m_2
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.ui.home.category.CategoryFragment
import com.dorratix.filemanager.ui.home.category.FileListFragment
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment
import com.dorratix.filemanager.viewholder.GridFileViewHolder
import ui.binding.CategoryDateItemBinding
import ui.binding.CategoryViewBinding
import holders.FileListViewHolder
import listener.FileListListener
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import app.player.PlayerConnection
import app.filemanager.util.FileUtils
import java.io.File

/**
 * viewMode picks the holder type when a holder is created, and every later bind casts the holder
 * by the current viewMode, so the two have to agree for rows that are already created.
 */
class FileListAdapter(var viewMode: Int, fileOnListener: FileListFragment) :
    BaseListAdapter(), SelectableItemBinder {
    /**
     * Set by FileItemClickListener each time a row's more menu opens, so it holds the latest menu.
     * Reading it before any menu has opened throws, because it is lateinit.
     */
    lateinit var popupMenu: PopupMenu
    /**
     * The same fragment object is exposed here, where the click listeners call onItemClick and
     * onItemLongClick, and as listener below.
     */
    val fileOnListener: FileListFragment = fileOnListener
    // The row menu (CategoryMenuItemClickListener) sends its actions here.
    @JvmField
    val listener: FileListListener = fileOnListener

    override fun getItemViewType(position: Int): Int {
        // View type 3 marks a date header and 4 marks a file row, and onCreateViewHolder branches
        // on these same numbers.
        return if ((getItem(position) as FileCategoriesKey).data is DateSelectFile) 3 else 4
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Headers use CategoryItemHolder in both view modes. File rows get the list or grid holder
        // according to viewMode at creation time.
        return if (viewType == 3) {
            val binding =
                CategoryDateItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
            return CategoryItemHolder(this, binding)
        } else {
            if (viewMode == 1) {
                val binding =
                    CategoryViewBinding.inflateList(LayoutInflater.from(viewGroup.context), viewGroup)
                return FileListViewHolder(binding)
            } else {
                val binding =
                    CategoryViewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
                return GridFileViewHolder(binding)
            }
        }
    }

    /**
     * True when every file whose titleGroup equals title is in selectedItems; this decides whether
     * a header's checkbox is checked. For a group with files a and b where only a is selected, the
     * result is false. A title with no matching files gives true, because all() on an empty list
     * is true.
     */
    fun isNameAllSelected(title: String): Boolean {
        return differ.currentList.map { (it as FileCategoriesKey).data }
            .filterIsInstance<FileCategory>()
            .filter { it.titleGroup == title }
            .all { selectedItems.contains(it) }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("TAG12345", "onBindViewHolder: ${position}")
        // The item is read at the `position` argument.
        val key = getItem(position) as FileCategoriesKey
        // Header rows show the date and a checkbox that appears only in selection mode. The
        // checkbox is checked when the holder's fragment reports that all files under that date
        // are selected.
        when (val data = key.data) {
            is DateSelectFile -> {
                val viewHolder = holder as CategoryItemHolder
                val item = data
                val binding = viewHolder.binding
                val fragment = viewHolder.fragment
                binding.tvDate.text = item.date
                binding.checkbox.visibility =
                    if (fragment.isSelectionMode) View.VISIBLE else View.GONE
                (binding.checkbox as android.widget.CheckBox).isChecked = fragment.isNameAllSelected(item.date)
                binding.layoutView.setOnClickListener(
                    m_2(
                        this@FileListAdapter, binding, item, 4
                    )
                )
            }

            is FileCategory -> {
                if (viewMode == 1) {
                    val viewHolder = holder as FileListViewHolder
                    val item = data

                    viewHolder.bind(item)
                    val binding = viewHolder.binding
                    binding.checkBox.visibility =
                        if (isSelectionMode) View.VISIBLE else View.GONE
                    // isNew is overwritten with the selection state on every bind, so it mirrors
                    // selectedItems rather than holding a value of its own.
                    data.isNew = selectedItems.contains(data)
                    binding.checkBox.isChecked = selectedItems.contains(data)
                    // The more button is visible only outside selection mode, and the checkbox
                    // only inside it, so exactly one of the two is shown.
                    binding.imgMore!!.visibility =
                        if (!isSelectionMode) View.VISIBLE else View.GONE
                    binding.imgStar.visibility =
                        if (favorites.contains((item as FileCategory).file.path)) View.VISIBLE else View.GONE
                    // List rows get three listeners: kind 0 here opens the popup menu, kind 1 on
                    // the row opens the file, and long-press kind 0 matches the FileListViewHolder
                    // cast. Each listener keeps the holder rather than a position, so it reads the
                    // row's current position when tapped.
                    binding.imgMore!!.setOnClickListener(
                        FileItemClickListener(
                            this,
                            holder,
                            viewHolder,
                            0
                        )
                    )
                    // xử lí khi click vào item
                    viewHolder.itemView.setOnClickListener(
                        FileItemClickListener(
                            this,
                            holder,
                            viewHolder,
                            1
                        )
                    )

                    viewHolder.itemView.setOnLongClickListener(
                        FileItemLongClickListener(
                            this,
                            holder, 0
                        )
                    )
                } else {
                    // Grid rows have no more button, and their long press uses kind 1, which casts
                    // the holder to GridFileViewHolder.
                    val viewHolder = holder as GridFileViewHolder
                    val item = data
                    viewHolder.bind(item)
                    val binding = viewHolder.binding
                    binding.checkBox.visibility =
                        if (isSelectionMode) View.VISIBLE else View.GONE
                    data.isNew = selectedItems.contains(data)
                    binding.checkBox.isChecked = selectedItems.contains(data)
                    binding.imgStar.visibility =
                        if (favorites.contains((item as FileCategory).file.path)) View.VISIBLE else View.GONE
                    viewHolder.itemView.setOnClickListener(
                        m_2(
                            this,
                            holder,
                            viewHolder,
                            3
                        )
                    )

                    viewHolder.itemView.setOnLongClickListener(
                        FileItemLongClickListener(
                            this,
                            holder, 1
                        )
                    )
                }

            }

        }
    }

    /**
     * Refreshes only the file name. The data must wrap a FileCategory, and the holder must be the
     * type that viewMode picks.
     */
    override fun bindTitle(data: Any, holder: RecyclerView.ViewHolder) {
        val key = data as FileCategoriesKey
        if (viewMode == 1) {
            holder as FileListViewHolder
            holder.binding.tvFileName.text = (key.data as FileCategory).file.name
        } else {
            holder as GridFileViewHolder
            holder.binding.tvFileName.text = (key.data as FileCategory).file.name

        }
    }

    /**
     * Returns the first character of a file's name and an empty string for date headers. A file
     * name needs at least one character for substring(0, 1).
     */
    override fun getItemName(position: Int): String {
        val mediaData = (getItem(position) as FileCategoriesKey).data
        if (mediaData is DateSelectFile) {
            return ""
        } else {
            return (mediaData as FileCategory).file.name.substring(0, 1)
        }
    }

    /**
     * Matches visibility to isSelectionMode. Headers and grid rows toggle only the checkbox; list
     * rows also toggle the more button, the opposite way.
     */
    override fun bindMoreButton(data: Any, holder: RecyclerView.ViewHolder) {
        val key = data as FileCategoriesKey
        when (val media = key.data) {
            is DateSelectFile -> {
                holder as CategoryItemHolder
                holder.binding.checkbox.visibility =
                    if (isSelectionMode) View.VISIBLE else View.GONE

            }

            is FileCategory -> {
                if (viewMode == 1) {
                    holder as FileListViewHolder
                    holder.binding.checkBox.visibility =
                        if (isSelectionMode) View.VISIBLE else View.GONE
                    holder.binding.imgMore!!.visibility =
                        if (isSelectionMode) View.GONE else View.VISIBLE
                } else {
                    holder as GridFileViewHolder
                    holder.binding.checkBox.visibility =
                        if (isSelectionMode) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Rechecks a row's box against the current selection. A header is checked when
     * isNameAllSelected holds for its date, and a file is checked when it is in selectedItems,
     * which also rewrites isNew as in onBindViewHolder.
     */
    override fun bindCheckBox(data: Any, holder: RecyclerView.ViewHolder) {
        val key = data as FileCategoriesKey
        when (val media = key.data) {
            is DateSelectFile -> {
                holder as CategoryItemHolder
                (holder.binding.checkbox as android.widget.CheckBox).isChecked = isNameAllSelected(media.date)
            }

            is FileCategory -> {
                if (viewMode == 1) {
                    media as FileCategory
                    holder as FileListViewHolder
                    media.isNew = selectedItems.contains(key.data)
                    holder.binding.checkBox.isChecked = selectedItems.contains(key.data)
                } else {
                    media as FileCategory
                    holder as GridFileViewHolder
                    media.isNew = selectedItems.contains(key.data)
                    holder.binding.checkBox.isChecked = selectedItems.contains(key.data)
                }


            }

        }

    }

    /**
     * Only file rows carry a star, shown when the file's path is in favorites. Headers match no
     * branch and are left unchanged.
     */
    override fun bindStarIcon(data: Any, holder: RecyclerView.ViewHolder) {
        val key = data as FileCategoriesKey
        when (key.data) {
            is FileCategory -> {
                if (viewMode == 1) {
                    holder as FileListViewHolder
                    holder.binding.imgStar.visibility =
                        if (favorites.contains(
                                (key.data as FileCategory).file.path
                            )
                        ) View.VISIBLE else View.GONE
                } else {
                    holder as GridFileViewHolder
                    holder.binding.imgStar.visibility =
                        if (favorites.contains(
                                (key.data as FileCategory).file.path
                            )
                        ) View.VISIBLE else View.GONE
                }
            }
        }
    }

    /**
     * Shows the playing animation on a file row only when all of these hold: the current category
     * is AUDIO or RECENT, the row's path equals PlayAudioFragment.currentPath, playback is playing
     * or buffering, and the file has a nonzero length. File.length() returns 0 for a missing file,
     * so a deleted current track stays hidden. Header holders match neither type check and are
     * left unchanged.
     */
    fun bindPlayingIndicator(data: Any, holder: RecyclerView.ViewHolder) {
        val key = data as FileCategoriesKey
        when (val data = key.data) {
            is FileCategory -> {
                if (holder is FileListViewHolder) {
                    if (CategoryFragment.currentCategory == CategoryEnum.AUDIO || CategoryFragment.currentCategory == CategoryEnum.RECENT) {
                        holder.binding.lottiePLaying.visibility =
                            if ((key.data as FileCategory).file.path == PlayAudioFragment.currentPath) {
                                // Lấy trạng thái hiện tại của playback
                                val state =
                                    PlayerConnection.instance?.mediaController?.getPlaybackState()?.state
                                // If there is no PlayerConnection instance or no media controller,
                                // state is null, isPlaying is false and the animation is hidden.
                                val isPlaying =
                                    state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING
                                if (isPlaying && File((key.data as FileCategory).file.path).length() > 0) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            } else {
                                View.GONE
                            }
                    } else {
                        // In any other category the animation is hidden through FileUtils.hideView
                        // instead of the visibility rule above.
                        FileUtils.hideView(holder.binding.lottiePLaying)
                    }
                } else if (holder is GridFileViewHolder) {
                    if (CategoryFragment.currentCategory == CategoryEnum.AUDIO || CategoryFragment.currentCategory == CategoryEnum.RECENT) {
                        holder.binding.lottiePLaying.visibility =
                            if ((key.data as FileCategory).file.path == PlayAudioFragment.currentPath) {
                                // Lấy trạng thái hiện tại của playback
                                val state =
                                    PlayerConnection.instance?.mediaController?.getPlaybackState()?.state
                                // Same playback test as the list branch, applied to grid holders.
                                val isPlaying =
                                    state == PlaybackStateCompat.STATE_PLAYING || state == PlaybackStateCompat.STATE_BUFFERING

                                if (isPlaying && File((key.data as FileCategory).file.path).length() > 0) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            } else {
                                View.GONE
                            }
                    } else {
                        FileUtils.hideView(holder.binding.lottiePLaying)
                    }
                }
            }
        }
    }

}
