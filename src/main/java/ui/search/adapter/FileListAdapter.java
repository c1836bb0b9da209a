package ui.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseListAdapter;

import app.filemanager.data.FileCategory;
import app.util.NullChecks;

import binders.SelectableItemBinder;

import com.dorratix.filemanager.ui.search.SearchFileActivity;
import com.dorratix.filemanager.viewholder.GridViewFileViewHolder;

import holders.ListViewFileViewHolder;

import listener.FileListListener;

import ui.binding.CategoryViewBinding;

/**
 * viewType 1 builds list rows and any other value builds grid rows. Every bind method casts the
 * holder according to the current field. Changing the field while holders of the old kind remain
 * throws ClassCastException.
 */
public final class FileListAdapter extends BaseListAdapter implements SelectableItemBinder {

    public int viewType;

    public PopupMenu popupMenu;

    public final FileListListener listener;

    public FileListAdapter(int viewType, SearchFileActivity fileOnListener) {
        NullChecks.checkParameter(fileOnListener, "fileOnListener");
        this.viewType = viewType;
        this.listener = fileOnListener;
    }

    @Override
    public String getSectionName(int position) {
        // The section name is the first character of the file name. An empty name throws
        // StringIndexOutOfBoundsException.
        String substring = ((FileCategory) getItem(position)).file.getName()
                .substring(0, 1);
        NullChecks.checkValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
        return substring;
    }

    @Override
    public void bindCheckState(Object item, RecyclerView.ViewHolder holder) {
        FileCategory fileCategory = (FileCategory) item;
        NullChecks.checkParameter(fileCategory, "item");
        NullChecks.checkParameter(holder, "holder");
        if (this.viewType == 1) {
            ListViewFileViewHolder listViewFileViewHolder = (ListViewFileViewHolder) holder;
            boolean isCheck = this.selectedItems.contains(fileCategory);
            // isNew is overwritten with the selection state so the item object agrees with the
            // checkbox.
            fileCategory.isNew = isCheck;
            listViewFileViewHolder.binding.checkBox.setChecked(isCheck);

        } else {
            GridViewFileViewHolder gridViewFileViewHolder = (GridViewFileViewHolder) holder;
            boolean isCheck = this.selectedItems.contains(fileCategory);
            fileCategory.isNew = isCheck;
            gridViewFileViewHolder.binding.checkBox.setChecked(isCheck);
        }
    }

    @Override
    public void bindStar(Object item, RecyclerView.ViewHolder holder) {
        FileCategory fileCategory = (FileCategory) item;
        NullChecks.checkParameter(fileCategory, "item");
        NullChecks.checkParameter(holder, "holder");
        if (this.viewType == 1) {
            View imgStar = ((ListViewFileViewHolder) holder).binding.imgStar;
            NullChecks.checkValue(imgStar, "holder as ListViewFileViewHolder).binding.imgStar");
            // 0 is View.VISIBLE and 8 is View.GONE. The star shows only for paths in
            // favoritePaths.
            imgStar.setVisibility(!favoritePaths.contains(fileCategory.file.getPath()) ? 8 : 0);
        } else {
            View imgStar = ((GridViewFileViewHolder) holder).binding.imgStar;
            NullChecks.checkValue(imgStar, "holder as GridViewFileViewHolder).binding.imgStar");
            imgStar.setVisibility(!favoritePaths.contains(fileCategory.file.getPath()) ? 8 : 0);
        }
    }

    @Override
    public void bindName(Object item, RecyclerView.ViewHolder holder) {
        FileCategory fileCategory = (FileCategory) item;
        NullChecks.checkParameter(fileCategory, "item");
        NullChecks.checkParameter(holder, "holder");
        if (this.viewType == 1) {
            ((ListViewFileViewHolder) holder).binding.auxText.setText(fileCategory.file.getName());
        } else {
            ((GridViewFileViewHolder) holder).binding.fileNameText.setText(fileCategory.file.getName());
        }
    }

    @Override
    public void bindSelectionMode(Object item, RecyclerView.ViewHolder holder) {
        FileCategory fileCategory = (FileCategory) item;
        NullChecks.checkParameter(fileCategory, "item");
        NullChecks.checkParameter(holder, "holder");
        if (this.viewType == 1) {
            ListViewFileViewHolder listViewFileViewHolder = (ListViewFileViewHolder) holder;
            View checkBox = listViewFileViewHolder.binding.checkBox;
            NullChecks.checkValue(checkBox, "binding.checkbox");
            // The checkbox shows only in selection mode. The list action image shows only outside
            // it.
            checkBox.setVisibility(selectionMode ? 0 : 8);
            View imgMore = listViewFileViewHolder.binding.imgAction;
            NullChecks.checkValue(imgMore, "binding.imgMore");
            imgMore.setVisibility(!selectionMode ? 0 : 8);
        } else {
            // Grid rows have no action image, so only the checkbox is toggled.
            GridViewFileViewHolder gridViewFileViewHolder = (GridViewFileViewHolder) holder;
            View checkBox = gridViewFileViewHolder.binding.checkBox;
            NullChecks.checkValue(checkBox, "binding.checkbox");
            checkBox.setVisibility(selectionMode ? 0 : 8);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NullChecks.checkParameter(holder, "holder");
        // The item is looked up by absolute adapter position, not by the position argument.
        FileCategory item = (FileCategory) getItem(holder.getAbsoluteAdapterPosition());
        if (this.viewType == 1) {
            ListViewFileViewHolder listViewFileViewHolder = (ListViewFileViewHolder) holder;
            NullChecks.checkValue(item, "item");
            listViewFileViewHolder.bind(item);
            CategoryViewBinding listViewBinding = listViewFileViewHolder.binding;
            View checkBox = listViewBinding.checkBox;
            NullChecks.checkValue(checkBox, "checkbox");
            checkBox.setVisibility(this.selectionMode ? 0 : 8);
            boolean isCheck = this.selectedItems.contains(item);
            // Selection is recomputed on every bind so that recycled holders never carry a stale
            // check state.
            item.isNew = isCheck;
            listViewBinding.checkBox.setChecked(isCheck);
            View imgMore = listViewBinding.imgAction;
            NullChecks.checkValue(imgMore, "imgMore");
            imgMore.setVisibility(!this.selectionMode ? 0 : 8);
            View imgStar = listViewBinding.imgStar;
            NullChecks.checkValue(imgStar, "imgStar");
            imgStar.setVisibility(favoritePaths.contains(item.file.getPath()) ? 0 : 8);
            // The listeners are rebuilt on each bind and hold the holder, not the item. They
            // resolve the item when clicked.
            listViewBinding.imgAction.setOnClickListener(new com.applovin.impl.adview.activity.b.m_2(this, holder, listViewFileViewHolder, 7));
            // Mode 0 here must match the list-holder cast in FileClickListener and
            // FileLongClickListener.
            listViewFileViewHolder.itemView.setOnClickListener(new FileClickListener(this, holder, 0));
            listViewFileViewHolder.itemView.setOnLongClickListener(new FileLongClickListener(this, holder, 0));
        } else {
            GridViewFileViewHolder gridViewFileViewHolder = (GridViewFileViewHolder) holder;
            NullChecks.checkValue(item, "item");
            gridViewFileViewHolder.bind(item);
            CategoryViewBinding binding = gridViewFileViewHolder.binding;
            View checkBox = binding.checkBox;
            NullChecks.checkValue(checkBox, "checkbox");
            checkBox.setVisibility(this.selectionMode ? 0 : 8);
            boolean isCheck = this.selectedItems.contains(item);
            item.isNew = isCheck;
            binding.checkBox.setChecked(isCheck);
            View imgStar = binding.imgStar;
            NullChecks.checkValue(imgStar, "imgStar");
            imgStar.setVisibility(favoritePaths.contains(item.file.getPath()) ? 0 : 8);
            // Grid rows use mode 1, which falls to the grid-holder branch of the listeners.
            gridViewFileViewHolder.itemView.setOnClickListener(new FileClickListener(this, holder, 1));
            gridViewFileViewHolder.itemView.setOnLongClickListener(new FileLongClickListener(this, holder, 1));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkParameter(viewGroup, "viewGroup");
        CategoryViewBinding categoryViewBinding;
        // The adapter's own viewType field decides the layout. The viewType argument is not
        // consulted.
        if (this.viewType == 1) {
            categoryViewBinding = CategoryViewBinding.inflateList(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new ListViewFileViewHolder(categoryViewBinding);
        } else {
            categoryViewBinding = CategoryViewBinding.inflateGrid(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            return new GridViewFileViewHolder(categoryViewBinding);
        }
    }
}
