/*
 * Adapter for FileCategory search results, shown as list rows when viewType is 1 and as grid cells
 * otherwise. onCreateViewHolder picks the holder class from that field, and onBindViewHolder and
 * every bind method cast the holder by the same test, so the field must not change between
 * creating and binding holders. A full bind runs the holder's own bind and sets checkbox and
 * more-button visibility from isSelectionMode, the check state from selectedItems, the star from
 * favorites, and click listeners. The bind methods redo single parts.
 */
package ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;

import app.filemanager.data.FileCategory;
import app.util.NullChecks;

import binder.SelectableItemBinder;

import com.dorratix.filemanager.viewholder.GridFileViewHolder;

import holders.FileListViewHolder;

import listener.FileListListener;

import ui.binding.CategoryViewBinding;

public final class FileListAdapter extends BaseListAdapter implements SelectableItemBinder {

    /**
     * 1 selects the list layout and any other value the grid. Because it is read on every create
     * and bind, changing it while holders exist makes the next cast throw ClassCastException.
     */
    public int viewType;

    public PopupMenu popupMenu;

    /**
     * FileClickListener and FileLongClickListener read this from the adapter to report taps and
     * long presses.
     */
    public final FileListListener listener;

    public FileListAdapter(int viewType, FileListListener fileOnListener) {
        NullChecks.checkParameter(fileOnListener, "fileOnListener");
        this.viewType = viewType;
        this.listener = fileOnListener;
    }

    @Override
    public String getItemName(int position) {
        // Returns the file name's first character; an empty name makes substring throw
        // StringIndexOutOfBoundsException.
        String substring = ((FileCategory) getItem(position)).file.getName()
                .substring(0, 1);
        NullChecks.checkValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return substring;
    }

    @Override
    public void bindCheckBox(Object item, RecyclerView.ViewHolder holder) {
        // Each bind method casts the item and takes the same viewType branch as onBindViewHolder.
        FileCategory fileCategory = (FileCategory) item;
        NullChecks.checkParameter(fileCategory, "item");
        NullChecks.checkParameter(holder, "holder");
        if (this.viewType == 1) {
            FileListViewHolder fileListViewHolder = (FileListViewHolder) holder;
            // The check state comes from membership in selectedItems and is copied into the item's
            // isNew field as well as the checkbox.
            boolean isCheck = this.selectedItems.contains(fileCategory);
            fileCategory.isNew = isCheck;
            fileListViewHolder.binding.checkBox.setChecked(isCheck);

        } else {
            GridFileViewHolder gridFileViewHolder = (GridFileViewHolder) holder;
            boolean isCheck = this.selectedItems.contains(fileCategory);
            fileCategory.isNew = isCheck;
            gridFileViewHolder.binding.checkBox.setChecked(isCheck);
        }
    }

    @Override
    public void bindStarIcon(Object item, RecyclerView.ViewHolder holder) {
        FileCategory fileCategory = (FileCategory) item;
        NullChecks.checkParameter(fileCategory, "item");
        NullChecks.checkParameter(holder, "holder");
        if (this.viewType == 1) {
            View imgStar = ((FileListViewHolder) holder).binding.imgStar;
            NullChecks.checkValue(imgStar, "holder as FileListViewHolder).binding.imgStar");
            // 0 is View.VISIBLE and 8 is View.GONE. The star shows only for paths in
            // favorites.
            imgStar.setVisibility(!favorites.contains(fileCategory.file.getPath()) ? 8 : 0);
        } else {
            View imgStar = ((GridFileViewHolder) holder).binding.imgStar;
            NullChecks.checkValue(imgStar, "holder as GridFileViewHolder).binding.imgStar");
            imgStar.setVisibility(!favorites.contains(fileCategory.file.getPath()) ? 8 : 0);
        }
    }

    @Override
    public void bindTitle(Object item, RecyclerView.ViewHolder holder) {
        FileCategory fileCategory = (FileCategory) item;
        NullChecks.checkParameter(fileCategory, "item");
        NullChecks.checkParameter(holder, "holder");
        if (this.viewType == 1) {
            ((FileListViewHolder) holder).binding.tvFileName.setText(fileCategory.file.getName());
        } else {
            ((GridFileViewHolder) holder).binding.tvFileName.setText(fileCategory.file.getName());
        }
    }

    @Override
    public void bindMoreButton(Object item, RecyclerView.ViewHolder holder) {
        FileCategory fileCategory = (FileCategory) item;
        NullChecks.checkParameter(fileCategory, "item");
        NullChecks.checkParameter(holder, "holder");
        if (this.viewType == 1) {
            FileListViewHolder fileListViewHolder = (FileListViewHolder) holder;
            View checkBox = fileListViewHolder.binding.checkBox;
            NullChecks.checkValue(checkBox, "binding.checkbox");
            // Selection mode shows the checkbox and hides the more button, and normal mode does
            // the reverse; grid cells only toggle the checkbox.
            checkBox.setVisibility(isSelectionMode ? 0 : 8);
            View imgMore = fileListViewHolder.binding.imgMore;
            NullChecks.checkValue(imgMore, "binding.imgMore");
            imgMore.setVisibility(!isSelectionMode ? 0 : 8);
        } else {
            GridFileViewHolder gridFileViewHolder = (GridFileViewHolder) holder;
            View checkBox = gridFileViewHolder.binding.checkBox;
            NullChecks.checkValue(checkBox, "binding.checkbox");
            checkBox.setVisibility(isSelectionMode ? 0 : 8);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NullChecks.checkParameter(holder, "holder");
        // The cast to FileCategory comes before the layout test, so every item must be a
        // FileCategory.
        FileCategory item = (FileCategory) getItem(position);
        if (this.viewType == 1) {
            FileListViewHolder fileListViewHolder = (FileListViewHolder) holder;
            NullChecks.checkValue(item, "item");
            fileListViewHolder.bind(item);
            CategoryViewBinding listViewBinding = fileListViewHolder.binding;
            View checkBox = listViewBinding.checkBox;
            NullChecks.checkValue(checkBox, "checkbox");
            // This repeats the logic of bindMoreButton and bindCheckBox, so a recycled holder
            // carries no stale state after a full bind.
            checkBox.setVisibility(this.isSelectionMode ? 0 : 8);
            boolean isCheck = this.selectedItems.contains(item);
            item.isNew = isCheck;
            listViewBinding.checkBox.setChecked(isCheck);
            View imgMore = listViewBinding.imgMore;
            NullChecks.checkValue(imgMore, "imgMore");
            imgMore.setVisibility(!this.isSelectionMode ? 0 : 8);
            View imgStar = listViewBinding.imgStar;
            NullChecks.checkValue(imgStar, "imgStar");
            imgStar.setVisibility(favorites.contains(item.file.getPath()) ? 0 : 8);
            listViewBinding.imgMore.setOnClickListener(new com.applovin.impl.adview.activity.b.m_2(this, holder, fileListViewHolder, 7));
            // Listeners are replaced on every bind, with mode 0 here and 1 for grid cells,
            // matching the holder cast each listener performs.
            fileListViewHolder.itemView.setOnClickListener(new FileClickListener(this, holder, 0));
            fileListViewHolder.itemView.setOnLongClickListener(new FileLongClickListener(this, holder, 0));
        } else {
            GridFileViewHolder gridFileViewHolder = (GridFileViewHolder) holder;
            NullChecks.checkValue(item, "item");
            gridFileViewHolder.bind(item);
            CategoryViewBinding binding = gridFileViewHolder.binding;
            View checkBox = binding.checkBox;
            NullChecks.checkValue(checkBox, "checkbox");
            checkBox.setVisibility(this.isSelectionMode ? 0 : 8);
            boolean isCheck = this.selectedItems.contains(item);
            item.isNew = isCheck;
            binding.checkBox.setChecked(isCheck);
            // Grid cells leave imgMore untouched; only the checkbox and star are set.
            View imgStar = binding.imgStar;
            NullChecks.checkValue(imgStar, "imgStar");
            imgStar.setVisibility(favorites.contains(item.file.getPath()) ? 0 : 8);
            gridFileViewHolder.itemView.setOnClickListener(new FileClickListener(this, holder, 1));
            gridFileViewHolder.itemView.setOnLongClickListener(new FileLongClickListener(this, holder, 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkParameter(viewGroup, "viewGroup");
        CategoryViewBinding categoryViewBinding;
        // The viewType argument from RecyclerView is ignored; the field decides the layout and
        // holder class.
        if (this.viewType == 1) {
            categoryViewBinding = CategoryViewBinding.inflateList(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new FileListViewHolder(categoryViewBinding);
        } else {
            categoryViewBinding = CategoryViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new GridFileViewHolder(categoryViewBinding);
        }
    }
}
