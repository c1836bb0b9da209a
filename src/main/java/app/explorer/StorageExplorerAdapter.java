/*
 * Adapter for the storage explorer that shows FileCategory items as list rows or as a grid.
 * viewMode 1 uses one list-row holder for folders and files alike; any other mode uses folder
 * cells for directories and grid file cells for files, chosen through getItemViewType.
 * onBindViewHolder fills each holder from its item, copying selection membership into isNew and
 * favourite membership into isSelected, then attaches click and long-click listeners that forward
 * to the FileListListener or open the more menu. The bind* methods refresh one part of an already
 * bound holder, such as its checkbox, star, title or more button, using the same per-mode casts.
 */
package app.explorer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dorratix.filemanager.custom.CustomImageViewRounded;
import com.dorratix.filemanager.utils.AppUtils;
import com.dorratix.filemanager.extentions.ImageViewKt;
import com.dorratix.filemanager.viewholder.GridFileViewHolder;

import app.filemanager.data.FileCategory;
import app.sort.StringBuilderFactory;
import com.applovin.sdk.R;

import binder.SelectableItemBinder;
import adapter.BaseListAdapter;
import listener.FileListListener;


import ui.binding.CategoryDateItemBinding;
import ui.binding.CategoryViewBinding;
import ui.binding.ExplorerItemBinding;
import app.util.Checks;
import com.applovin.impl.adview.activity.b.m_2;
import com.dorratix.filemanager.ui.home.favorite.FavoriteListFileFragment;

public final class StorageExplorerAdapter extends BaseListAdapter implements SelectableItemBinder {
    /**
     * 1 means list rows; any other value means grid. Every cast below pairs this with the
     * directory flag, so holders must come from onCreateViewHolder under the same value.
     */
    public int viewMode;
    public final FileListListener listener;
    /**
     * Holds the most recent popup opened from a row's more button; ItemClickListener assigns it.
     */
    public PopupMenu popupMenu;
    /**
     * When true, the more button opens the safe-folder menu instead of the folder or file menus.
     */
    public boolean safeFolderMode;
    /**
     * Fixed at construction; while true, long presses are not forwarded and the list row's more
     * button is hidden.
     */
    public final boolean readOnly;
    public StorageExplorerAdapter(int viewMode ,  FileListListener fileListListener, boolean readOnly)  {
        super();
        Checks.checkNotNullParameter(fileListListener , "fileOnListener");
        this.viewMode = viewMode;
        this.listener = fileListListener;
        this.readOnly = readOnly;
    }

    // Folders use view type 1, files view type 2.
    @Override
    public final int getItemViewType(int position) {
        // The type ignores viewMode, so in list mode both values map to the same row holder;
        // onCreateViewHolder checks viewMode first.
        FileCategory fileCategory = (FileCategory) getItem(position);
        return fileCategory.file.isDirectory() ? 1 : 2;
    }

    @Override
    public final String getItemName(int position) {
        return StringBuilderFactory.nameSubstring(((FileCategory) getItem(position)).file, "item.file.name", 0, 1,
                "this as java.lang.String\u2026ing(startIndex, endIndex)");
    }

    @Override
    public final void bindCheckBox(Object item, RecyclerView.ViewHolder holder) {

        FileCategory category = (FileCategory) item;
        Checks.checkNotNullParameter(category, "item");
        Checks.checkNotNullParameter(holder, "holder");
        if (viewMode == 1) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            // isNew is reused as the selection flag here; onBindViewHolder sets it the same way,
            // so both paths agree.
            category.isNew = selectedItems.contains(category);
            ((CheckBox) fileViewHolder.binding.checkbox).setChecked(category.isNew);
        } else if (category.file.isDirectory()) {
            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
            category.isNew = selectedItems.contains(category);
            ((CheckBox) folderViewHolder.binding.checkbox).setChecked(category.isNew);
        } else {
            GridFileViewHolder gridFileViewHolder = (GridFileViewHolder) holder;
            category.isNew = selectedItems.contains(category);
            gridFileViewHolder.binding.checkBox.setChecked(category.isNew);
        }
    }

    @Override
    public final void bindStarIcon(Object item, RecyclerView.ViewHolder holder) {

        FileCategory category = (FileCategory) item;
        Checks.checkNotNullParameter(category, "item");
        Checks.checkNotNullParameter(holder, "holder");
        if (viewMode == 1) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            View imgStar = fileViewHolder.binding.imgStar;
            Checks.checkNotNullExpressionValue(imgStar, "binding.imgStar");
            imgStar.setVisibility(favorites.contains(category.file.getPath()) ? View.VISIBLE : View.GONE);
        } else if (!category.file.isDirectory()) {
            GridFileViewHolder gridFileViewHolder = (GridFileViewHolder) holder;
            View imgStar = gridFileViewHolder.binding.imgStar;
            Checks.checkNotNullExpressionValue(imgStar, "binding.imgStar");
            imgStar.setVisibility(favorites.contains(category.file.getPath()) ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final void bindTitle(Object item, RecyclerView.ViewHolder holder) {

        FileCategory category = (FileCategory) item;
        Checks.checkNotNullParameter(category, "item");
        Checks.checkNotNullParameter(holder, "holder");

        if (viewMode == 1) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            fileViewHolder.binding.tvFileName.setText(category.file.getName());
        } else if (category.file.isDirectory()) {
            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
            // Folder cells have no file-name view; the name goes into the binding's tvDate text.
            folderViewHolder.binding.tvDate.setText(category.file.getName());
        } else {
            GridFileViewHolder gridFileViewHolder = (GridFileViewHolder) holder;
            gridFileViewHolder.binding.tvFileName.setText(category.file.getName());
        }
    }

    @Override
    public final void bindMoreButton(Object item, RecyclerView.ViewHolder holder) {

        FileCategory category = (FileCategory) item;
        Checks.checkNotNullParameter(category, "item");
        Checks.checkNotNullParameter(holder, "holder");
        // Checkbox visibility follows selection mode in every mode; only the list-row branch also
        // refreshes the more button.
        if (viewMode == 1) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            View checkBox = (CheckBox) fileViewHolder.binding.checkbox;
            Checks.checkNotNullExpressionValue(checkBox, "holder.binding.checkbox");
            checkBox.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);
            View imgMore = fileViewHolder.binding.imgMore;
            Checks.checkNotNullExpressionValue(imgMore, "holder.binding.imgMore");
            // The more button is hidden while read-only or selecting.
            imgMore.setVisibility(readOnly || isSelectionMode ? View.GONE : View.VISIBLE);
        } else if (category.file.isDirectory()) {
            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
            View checkBox = (CheckBox) folderViewHolder.binding.checkbox;
            Checks.checkNotNullExpressionValue(checkBox, "holder.binding.checkbox");
            checkBox.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);
        } else {
            GridFileViewHolder gridFileViewHolder = (GridFileViewHolder) holder;
            View checkBox = gridFileViewHolder.binding.checkBox;
            Checks.checkNotNullExpressionValue(checkBox, "holder.binding.checkbox");
            checkBox.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Checks.checkNotNullParameter(viewGroup, "viewGroup");
        // i is set to each view ID before that view's null check, so the exception reports the
        // first ID whose view came back null; for example a null imgStar result ends the chain
        // with i holding imgStar's ID.
        int i = R.id.checkbox;
        if (viewMode == 1) {
            View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(com.filemanager.systemfile.R.layout.item_storage_explorer, viewGroup, false);
            CheckBox checkBox = (CheckBox) com.bumptech.glide.d_2.q(R.id.checkbox, inflate);
            if (checkBox != null) {
                i = com.filemanager.systemfile.R.id.frame;
                FrameLayout frameLayout = (FrameLayout) com.bumptech.glide.d_2.q(com.filemanager.systemfile.R.id.frame, inflate);
                if (frameLayout != null) {
                    i = com.filemanager.systemfile.R.id.imgMore;
                    ImageView imgMore = (ImageView) com.bumptech.glide.d_2.q(com.filemanager.systemfile.R.id.imgMore, inflate);
                    if (imgMore != null) {
                        i = com.filemanager.systemfile.R.id.imgStar;
                        ImageView imgStar = (ImageView) com.bumptech.glide.d_2.q(com.filemanager.systemfile.R.id.imgStar, inflate);
                        if (imgStar != null) {
                            i = com.filemanager.systemfile.R.id.imgThumbnail;
                            CustomImageViewRounded imgThumbnail = (CustomImageViewRounded) com.bumptech.glide.d_2.q(com.filemanager.systemfile.R.id.imgThumbnail, inflate);
                            if (imgThumbnail != null) {
                                i = com.filemanager.systemfile.R.id.tvFileName;
                                TextView tvFileName = (TextView) com.bumptech.glide.d_2.q(com.filemanager.systemfile.R.id.tvFileName, inflate);
                                if (tvFileName != null) {
                                    i = com.filemanager.systemfile.R.id.tvSizeTime;
                                    TextView tvSizeTime = (TextView) com.bumptech.glide.d_2.q(com.filemanager.systemfile.R.id.tvSizeTime, inflate);
                                    if (tvSizeTime != null) {
                                        i = com.filemanager.systemfile.R.id.view;
                                        View view = com.bumptech.glide.d_2.q(com.filemanager.systemfile.R.id.view, inflate);
                                        if (view != null) {
                                            // Every required view was non-null, so the binding is
                                            // built around the inflated ConstraintLayout root and
                                            // its eight child views.
                                            return new FileViewHolder(this, new ExplorerItemBinding((ConstraintLayout) inflate, checkBox, frameLayout, imgMore, imgStar, imgThumbnail, tvFileName, tvSizeTime, view));
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached only when one of the checks above failed; the row cannot be bound without
            // every view.
            String resourceName = inflate.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        } else if (viewType == 1) {
            View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(com.filemanager.systemfile.R.layout.item_storage_explorer_view_grid_folder, viewGroup, false);
            CheckBox checkBox2 = (CheckBox) com.bumptech.glide.d_2.q(R.id.checkbox, inflate2);
            if (checkBox2 != null) {
                i = com.filemanager.systemfile.R.id.imageView8;
                ImageView imageView8 = (ImageView) com.bumptech.glide.d_2.q(com.filemanager.systemfile.R.id.imageView8, inflate2);
                if (imageView8 != null) {
                    i = com.filemanager.systemfile.R.id.tvFolderName;
                    TextView tvFolderName = (TextView) com.bumptech.glide.d_2.q(com.filemanager.systemfile.R.id.tvFolderName, inflate2);
                    if (tvFolderName != null) {
                        return new FolderViewHolder(this, new CategoryDateItemBinding((ConstraintLayout) inflate2, checkBox2, imageView8, tvFolderName, 4));
                    }
                }
            }
            String resourceName2 = inflate2.getResources().getResourceName(i);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
        } else {
            CategoryViewBinding inflateGrid = CategoryViewBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup);
            // Grid file holders get no reference to this adapter, so their click listeners are
            // attached from onBindViewHolder instead.
            return new GridFileViewHolder(inflateGrid);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Checks.checkNotNullParameter(holder, "holder");
        FileCategory item = (FileCategory) getItem(position);
        if (viewMode == 1) {
            FileViewHolder fileViewHolder = (FileViewHolder) holder;
            Checks.checkNotNullExpressionValue(item, "item");
            ExplorerItemBinding binding = fileViewHolder.binding;
            // Taken from the holder, which is this adapter for every holder built by
            // onCreateViewHolder.
            StorageExplorerAdapter adapter = fileViewHolder.fragment;
            binding.tvFileName.setText(item.file.getName());
            // isNew is the selection flag and isSelected the favourite flag; both are recomputed
            // on every bind, and ItemClickListener later reads isSelected to choose the favourite
            // menu entries.
            item.isNew = adapter.selectedItems.contains(item);
            item.isSelected = adapter.favorites.contains(item.file.getPath());
            View checkBox = (CheckBox) binding.checkbox;
            Checks.checkNotNullExpressionValue(checkBox, "checkbox");
            // The checkbox shows only in selection mode and is ticked from the freshly computed
            // isNew.
            checkBox.setVisibility(adapter.isSelectionMode ? View.VISIBLE : View.GONE);
            ((CheckBox) binding.checkbox).setChecked(item.isNew);
            View imgMore = binding.imgMore;
            Checks.checkNotNullExpressionValue(imgMore, "imgMore");
            // This visibility is set again at the end of the branch, where read-only is also taken
            // into account.
            imgMore.setVisibility(!adapter.isSelectionMode ? View.VISIBLE : View.GONE);
            TextView tvSizeTime = binding.tvSizeTime;
            String sizeTime;
            // Folders show only the modified date; files show the formatted size, a comma and the
            // date, as in "<size>, <date>".
            if (item.file.isDirectory()) {
                Context context = tvSizeTime.getContext();
                Checks.checkNotNullExpressionValue(context, "context");
                sizeTime = AppUtils.INSTANCE.formatDate(item.file.lastModified(), context);
            } else {
                String size = AppUtils.INSTANCE.formatFileSize(item.file.length());
                Context context = tvSizeTime.getContext();
                Checks.checkNotNullExpressionValue(context, "context");
                sizeTime = size + ", " + AppUtils.INSTANCE.formatDate(item.file.lastModified(), context);
            }
            tvSizeTime.setText(sizeTime);
            View imgStar = binding.imgStar;
            Checks.checkNotNullExpressionValue(imgStar, "imgStar");
            imgStar.setVisibility(item.isSelected ? View.VISIBLE : View.GONE);
            // Row taps use kind 2 and more-button taps the default kind 3, both built with this
            // bind's position.
            fileViewHolder.itemView.setOnClickListener(new ItemClickListener(adapter, item, position, 2));
            // On the favorites screen the more button opens the favorites' own menu (m_2 kind 5)
            binding.imgMore.setOnClickListener(adapter.listener instanceof FavoriteListFileFragment
                    ? new m_2(adapter, fileViewHolder, fileViewHolder, 5)
                    : new ItemClickListener(adapter, item, position, 3));
            CustomImageViewRounded imgThumbnail = binding.imgThumbnail;
            Checks.checkNotNullExpressionValue(imgThumbnail, "imgThumbnail");
            // Reloaded on each bind because the holder may be recycled from another item.
            ImageViewKt.loadThumbnailFile(imgThumbnail, item);
            // Long presses on list rows use kind 2; ItemLongClickListener applies the same
            // selection and read-only guard for every kind.
            fileViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(fileViewHolder.fragment, item, 2));
            View holderImgMore = fileViewHolder.binding.imgMore;
            Checks.checkNotNullExpressionValue(holderImgMore, "holder.binding.imgMore");
            // Last visibility call for the more button: hidden in read-only or selection mode,
            // shown otherwise.
            holderImgMore.setVisibility(readOnly || isSelectionMode ? View.GONE : View.VISIBLE);
        } else if (item.file.isDirectory()) {
            // Folder cells bind only the name, checkbox and selection state; no size, date, star
            // or thumbnail is set here.
            FolderViewHolder folderViewHolder = (FolderViewHolder) holder;
            CategoryDateItemBinding binding = folderViewHolder.binding;
            BaseListAdapter adapter = folderViewHolder.fragment;
            binding.tvDate.setText(item.file.getName());
            View checkBox = (CheckBox) binding.checkbox;
            Checks.checkNotNullExpressionValue(checkBox, "checkbox");
            checkBox.setVisibility(adapter.isSelectionMode ? View.VISIBLE : View.GONE);
            // Folder cells track selection but not favourites, so isSelected is left unchanged.
            boolean selected = item.isNew = adapter.selectedItems.contains(item);
            ((CheckBox) binding.checkbox).setChecked(selected);
            folderViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(folderViewHolder.fragment, item, 1));
            folderViewHolder.itemView.setOnClickListener(new ItemClickListener(folderViewHolder.fragment, item, position, 1));
        } else {
            // Both flags are set before GridFileViewHolder.bind draws the item; the checkbox
            // visibility and the kind 0 listeners are then applied from this adapter.
            GridFileViewHolder gridFileViewHolder = (GridFileViewHolder) holder;
            item.isNew = selectedItems.contains(item);
            item.isSelected = favorites.contains(item.file.getPath());
            gridFileViewHolder.bind(item);
            View checkBox = gridFileViewHolder.binding.checkBox;
            Checks.checkNotNullExpressionValue(checkBox, "checkbox");
            checkBox.setVisibility(isSelectionMode ? View.VISIBLE : View.GONE);
            gridFileViewHolder.itemView.setOnClickListener(new ItemClickListener(this, item, position, 0));
            gridFileViewHolder.itemView.setOnLongClickListener(new ItemLongClickListener(this, item, 0));
        }
    }

}
