/*
 * Shows a file list in a RecyclerView, mixing date header rows with file rows, each with a
 * selection checkbox, in either a list or a grid layout. getItemViewType marks headers as type 3,
 * onCreateViewHolder inflates a header, list or grid holder from that type and viewMode, and
 * onBindViewHolder fills each row from the selectedItems and favorites collections it reads.
 * bindSelection, bindStar and bindName refresh one part of a row that is already bound. Every item
 * must wrap its data in a FileCategoriesKey, and viewMode must not change while holders of the
 * other layout are still bound, because every bind path casts the holder by viewMode.
 */
package app.sytalix.ui

import android.support.v4.media.session.PlaybackStateCompat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import androidx.recyclerview.widget.RecyclerView
import adapter.BaseListAdapter
import com.applovin.impl.adview.activity.b.m_2
import com.dorratix.filemanager.enums.CategoryEnum
import com.dorratix.filemanager.extentions.loadThumbnailFile
import com.dorratix.filemanager.ui.sytalix.BinListFileFragment
import com.dorratix.filemanager.ui.home.category.CategoryFragment
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment
import com.dorratix.filemanager.utils.AppUtils
import com.dorratix.filemanager.viewholder.GridFileViewHolder
import ui.binding.CategoryDateItemBinding
import ui.binding.CategoryViewBinding
import ext.getDateTime
import ext.isSdCardFile
import app.filemanager.data.DateSelectFile
import app.filemanager.data.FileCategoriesKey
import app.filemanager.data.FileCategory
import app.player.PlayerConnection
import app.filemanager.util.gone
import viewholders.ListFileViewHolder

// viewMode 1 is the list layout, any other value the grid layout
class SelectableFileAdapter(
    var viewMode: Int,
    fileOnListener: BinListFileFragment,
    val cardMode: Int
) : BaseListAdapter() {

    @JvmField
    val listener: BinListFileFragment = fileOnListener


    /**
     * Updates only the checkbox. A header is checked when its whole date group is selected. A file
     * row also writes its selection into isNew, so the item and its checkbox agree.
     */
    fun bindSelection(item: Any, holder: RecyclerView.ViewHolder) {
        val item1 = (item as FileCategoriesKey).data
        if (item1 is DateSelectFile) {
            val checkbox = (holder as ItemViewHolder).binding.checkbox as CheckBox
            checkbox.isChecked = isGroupSelected(item1.date)
        } else if (item1 is FileCategory) {
            if (viewMode != 1) {
                val holder1 = holder as GridFileViewHolder
                item1.isNew = selectedItems.contains(item1)
                holder1.binding.checkBox.isChecked = item1.isNew
            } else {
                val holder1 = holder as ListFileViewHolder
                item1.isNew = selectedItems.contains(item1)
                holder1.binding.checkBox.isChecked = item1.isNew
            }

        }
    }

    /**
     * Shows the star when the file's path is in favorites; header rows are left untouched.
     */
    fun bindStar(item: Any, holder: RecyclerView.ViewHolder) {
        val item = (item as FileCategoriesKey).data
        if (item is FileCategory) {
            if (viewMode != 1) {
                val holder1 = holder as GridFileViewHolder
                holder1.binding.imgStar.visibility =
                    if (favorites.contains(item.file.path)) View.VISIBLE else View.GONE
            } else {
                val holder1 = holder as ListFileViewHolder
                holder1.binding.imgStar.visibility =
                    if (favorites.contains(item.file.path)) View.VISIBLE else View.GONE
            }
        }

    }

    /**
     * Callers must pass only file rows, since the data is cast to FileCategory whichever layout is
     * used.
     */
    fun bindName(item: Any, holder: RecyclerView.ViewHolder) {
        val item1 = (item as FileCategoriesKey).data
        if (viewMode != 1) {
            val holder1 = holder as GridFileViewHolder
            holder1.binding.tvFileName.text = (item1 as FileCategory).file.name
        } else {
            val holder1 = holder as ListFileViewHolder
            holder1.binding.tvFileName.text = (item1 as FileCategory).file.name
        }
    }

    /**
     * onCreateViewHolder checks for 3 to pick the header layout; every other item gets 4.
     */
    override fun getItemViewType(position: Int): Int {
        val item = (getItem(position) as FileCategoriesKey).data

        return if (item is DateSelectFile) {
            3
        } else 4
    }

    /**
     * A group counts as selected only when all its files are selected. For example, with files a
     * and b under "Today" and only a selected, this gives false; once b is selected too, it gives
     * true. A title that no file carries also gives true, because all() over an empty list is
     * true.
     */
    fun isGroupSelected(titleGroup : String) : Boolean{
        return currentList.map { (it as FileCategoriesKey).data }.filterIsInstance<FileCategory>().filter { it.titleGroup == titleGroup }.all{ it in selectedItems }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        Log.d("TAG12345", "onBindViewHolder: $position")

        val actualPosition: Int = position

        val file: Any = (getItem(actualPosition) as FileCategoriesKey).data

        if (file is DateSelectFile) {
            val holder = holder as ItemViewHolder
            val viewBinding = holder.binding
            val binding = viewBinding as CategoryDateItemBinding
            // The header holder carries this adapter, so its click handler can work out the group
            // state again.
            val adapter = holder.adapter
            binding.tvDate.text = file.date
            binding.checkbox.visibility = View.VISIBLE
            (binding.checkbox as CheckBox).isChecked = adapter.isGroupSelected(file.date)
            binding.layoutView.setOnClickListener(m_2(binding, adapter, file, 1))
        } else if (file is FileCategory) {
            // Grid rows let holder.bind fill the content, then lay the checkbox, star and card
            // overlays on top. The click listener gets 1 here and 0 in the list branch.
            if (viewMode != 1) {
                val holder = holder as GridFileViewHolder
                val category = file
                holder.bind(category)
                //select
                holder.binding.checkBox.visibility = View.VISIBLE
                // isNew holds the selection state that the checkbox shows.
                category.isNew = selectedItems.contains(file)
                holder.binding.checkBox.isChecked = category.isNew
                //star
                holder.binding.imgStar.visibility = if(favorites.contains(category.file.path)) View.VISIBLE else View.GONE
                //card
                holder.binding.imgCard.visibility =
                    if (cardMode != 0) View.VISIBLE else View.GONE
                //item click
                holder.itemView.setOnClickListener(
                    ItemClickListener(
                        this,
                        file,
                        position,
                        1
                    )
                )
            }
            else {
                val holder = holder as ListFileViewHolder
                val category = file
                //metadata
                holder.binding.tvFileName.text = category.file.name
                // The subtitle joins the formatted size and the date with " | ".
                holder.binding.tvOriginal.text = "${
                    AppUtils.formatFileSize(category.file.length())
                } | ${category.getDateTime(holder.binding.tvOriginal.context)}"
                //sdCard
                holder.binding.imgCard.visibility =
                    if (category.isSdCardFile) View.VISIBLE else View.GONE
                //star
                holder.binding.imgStar.visibility =
                    if (category.isSelected) View.VISIBLE else View.GONE

                // The playing animation is shown only in the audio category, and only for the file
                // whose path matches PlayAudioFragment.currentPath while the controller reports
                // playing or buffering. With no controller or no playback state, the value
                // compared is null, so the result is false and the animation is hidden.
                if (CategoryFragment.currentCategory == CategoryEnum.AUDIO) {
                    // playing or buffering counts as playing
                    val file1 =
                        (category.file.path == PlayAudioFragment.currentPath && PlayerConnection.instance?.mediaController?.playbackState
                            ?.state.let { it == PlaybackStateCompat.STATE_PLAYING || it == PlaybackStateCompat.STATE_BUFFERING })
                    if (file1) {
                        holder.binding.lottiePLaying.visibility = View.VISIBLE
                    } else {
                        holder.binding.lottiePLaying.visibility = View.GONE
                    }
                } else {
                    // Rows outside the audio category hide the animation, so a recycled row never
                    // keeps it.
                    holder.binding.lottiePLaying.gone()
                }

                // The thumbnail loads in the listener's lifecycleScope, so the load is cancelled
                // when that lifecycle is destroyed.
                listener.lifecycleScope.launch { (holder.binding.imgThumbnail as ImageView).loadThumbnailFile(category) }
                //select
                holder.binding.checkBox.visibility = View.VISIBLE
                category.isNew = selectedItems.contains(file)
                // The checkbox matches isNew, which was set from selectedItems just above, the
                // same way bindSelection sets it.
                holder.binding.checkBox.isChecked = category.isNew
                //hide options
                holder.binding.imgMore.visibility = View.GONE


                //star
                holder.binding.imgStar.visibility = if(favorites.contains(category.file.path)) View.VISIBLE else View.GONE
                //card
                holder.binding.imgCard.visibility =
                    if (cardMode != 0) View.VISIBLE else View.GONE

                //item click
                holder.itemView.setOnClickListener(
                    ItemClickListener(
                        this,
                        file,
                        position,
                        0
                    )
                )
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A header row gets an ItemViewHolder holding this adapter, which onBindViewHolder reads
        // back through holder.adapter.
        if (viewType == 3) {
            val inflate =
                CategoryDateItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
            return ItemViewHolder(
                this, inflate
            )
        }
        // viewMode 1 builds list holders and any other value builds grid holders, matching the
        // casts in the bind methods.
        return if (viewMode == 1) {
            val binding =
                CategoryViewBinding.inflateList(LayoutInflater.from(viewGroup.context), viewGroup)
            return ListFileViewHolder(binding)
        } else {
            val binding =
                CategoryViewBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup)
            return GridFileViewHolder(binding)
        }
    }

}
