/*
 * Shows FileCategory items as list rows. onCreateViewHolder inflates item_file_extract, checks its
 * child views and wraps them in a DetailItemBinding inside a FileViewHolder. onBindViewHolder then
 * fills that binding with the file name, a formatted size and a thumbnail, and gives each row an
 * ItemClickListener built with this adapter and the row's item.
 */
package filelist;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

import adapter.BaseListAdapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.filemanager.data.FileCategory;

import androidx.viewbinding.ViewBindings;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.custom.CustomImageViewRounded;
import com.dorratix.filemanager.extentions.ImageViewKt;
import com.dorratix.filemanager.utils.AppUtils;


import listener.ItemClickListener;

import ui.binding.DetailItemBinding;

import kotlin.jvm.functions.Function1;

public final class FileListAdapter extends BaseListAdapter {
    /**
     * Function1 supplied at construction; the adapter passes itself, not this function, into each
     * row's ItemClickListener.
     */
    public final Function1 onItemClick;

    public FileListAdapter(Function1 onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder fileViewHolder = (FileViewHolder) holder;
        Intrinsics.checkNotNullParameter(fileViewHolder, "holder");
        // getItem comes from BaseListAdapter; the following check throws if the position holds a
        // null item.
        FileCategory fileCategory = (FileCategory) getItem(position);
        Intrinsics.checkNotNullExpressionValue(fileCategory, "item");
        DetailItemBinding detailItemBinding = fileViewHolder.binding;
        detailItemBinding.title.setText(fileCategory.file.getName());
        detailItemBinding.valueTxtView.setText(AppUtils.INSTANCE.formatFileSize(fileCategory.file.length()));
        // moreImg is cast to CustomImageViewRounded, so the bound view must be of that type or a
        // ClassCastException is thrown before the thumbnail loads.
        CustomImageViewRounded customImageViewRounded = (CustomImageViewRounded) detailItemBinding.moreImg;
        Intrinsics.checkNotNullExpressionValue(customImageViewRounded, "binding.imgThumbnail");
        ImageViewKt.loadThumbnailFile(customImageViewRounded, fileCategory);
        // A new listener is set on every bind, replacing the one left from the previous item when
        // the holder is recycled.
        fileViewHolder.itemView.setOnClickListener(new ItemClickListener(2, this, fileCategory));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "viewGroup");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_file_extract, viewGroup, false);
        // i2 is set to each ID just before its lookup, so when a lookup returns null the exception
        // names that view; for example, a layout without tvFileName fails with R.id.tvFileName's
        // resource name.
        int i2 = R.id.frameLayout;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, R.id.frameLayout);
        if (frameLayout != null) {
            i2 = R.id.imgThumbnail;
            CustomImageViewRounded customImageViewRounded = (CustomImageViewRounded) ViewBindings.findChildViewById(inflate, R.id.imgThumbnail);
            if (customImageViewRounded != null) {
                i2 = R.id.tvFileName;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvFileName);
                if (textView != null) {
                    i2 = R.id.tvSizeTime;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tvSizeTime);
                    if (textView2 != null) {
                        // All four views were found; the root is cast to ConstraintLayout, so the
                        // layout's root view must be of that type.
                        return new FileViewHolder(new DetailItemBinding((ConstraintLayout) inflate, frameLayout, customImageViewRounded, textView, textView2, 2));
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
    }
}
