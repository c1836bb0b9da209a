/*
 * Feeds a RecyclerView with a mixed list. Recent entries become file cards, String entries become
 * a "more" row, and anything else becomes a loading placeholder. getItemViewType maps each item's
 * class to a type, onCreateViewHolder inflates the matching layout and looks up its child views by
 * ID, and onBindViewHolder fills recent cards and attaches a click listener to every row. The
 * adapter's own methods never invoke the two constructor callbacks, but each row's listener is
 * handed the adapter instance, whose public fields hold them.
 */
package com.dorratix.filemanager.ui.home.recent;


import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.extentions.ImageViewKt;

import adapter.BaseListAdapter;

import viewholder.RecentViewHolder;
import viewholder.ShimmerViewHolder;

import app.filemanager.data.Recent;

import ui.binding.CategoryDateItemBinding;
import ui.binding.LinearLayoutBinding;
import ui.binding.MultiRootBinding;

import app.utils.ThrottledClickListener;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import com.bumptech.glide.d_2;

public final class RecentAdapter extends BaseListAdapter {
    public final Function2<String, Integer, kotlin.Unit> clickHandler;
    public final Function0 fileOpener;

    public RecentAdapter(Function2<String, Integer, kotlin.Unit> onFileClick, Function0 fileOpener) {
        this.clickHandler = onFileClick;
        this.fileOpener = fileOpener;
    }

    // 0: recent file, 1: "more" row, 2: shimmer placeholder
    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        // The type depends only on the item's runtime class, so an item that is neither a Recent
        // nor a String, including null, falls through to type 2.
        if (getItem(position) instanceof Recent) {
            return 0;
        }
        return getItem(position) instanceof String ? 1 : 2;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object monster = getItem(position);
        if (monster instanceof Recent) {
            RecentViewHolder recentViewHolder = (RecentViewHolder) holder;
            Recent recent = (Recent) monster;
            ((TextView) recentViewHolder.binding.layoutView).setText(recent.dateModified);
            CategoryDateItemBinding categoryDateItemBinding = recentViewHolder.binding;
            categoryDateItemBinding.tvDate.setText(recent.file.getName());
            final ImageView imageView = (ImageView) categoryDateItemBinding.checkbox;
            String path = recent.file.getPath();
            // The view held in the binding's checkbox field, cast to ImageView, receives the
            // thumbnail for the file's path.
            ImageViewKt.loadThumbnail(imageView, path);
        }
        // Every row, placeholders included, gets a new listener on each bind, built from the item
        // and the position as it was at bind time, wrapped with a 1000L argument.
        holder.itemView.setOnClickListener(new ThrottledClickListener(1000L, new RecentItemClickListener(monster, this, position)));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // missingId starts at tvTime, the last ID checked in both lookup chains, and is
        // overwritten only when an earlier lookup fails, so the exception names the first view not
        // found.
        int missingId = R.id.tvTime;
        if (viewType != 0) {
            if (viewType != 1) {
                View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_home_shimmer, parent, false);
                int shimmerId = R.id.imgThumbnail;
                ImageView imageView = (ImageView) d_2.q(shimmerId, inflate);
                if (imageView != null) {
                    shimmerId = R.id.tvTime;
                    TextView textView = (TextView) d_2.q(shimmerId, inflate);
                    if (textView != null) {
                        MultiRootBinding multiRootBinding = new MultiRootBinding((ShimmerFrameLayout) inflate, imageView, textView, 4);
                        return new ShimmerViewHolder(multiRootBinding);
                    }
                } else {
                    missingId = R.id.imgThumbnail;
                }
                String resourceName = inflate.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            View moreView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_more_recent, parent, false);
            if (moreView != null) {
                // The "more" row has no child lookups; its root is cast to LinearLayoutCompat and
                // held in a ShimmerViewHolder, like the placeholder.
                LinearLayoutBinding linearLayoutBinding = new LinearLayoutBinding((LinearLayoutCompat) moreView, 0);
                return new ShimmerViewHolder(linearLayoutBinding);
            }
            throw new NullPointerException("rootView");
        }
        View recentView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recent_home, parent, false);
        ImageView imageView2 = (ImageView) d_2.q(R.id.imgThumbnail, recentView);
        if (imageView2 != null) {
            TextView textView2 = (TextView) d_2.q(R.id.tvFileName, recentView);
            if (textView2 != null) {
                TextView textView3 = (TextView) d_2.q(R.id.tvTime, recentView);
                if (textView3 != null) {
                    // Example: if item_recent_home has no tvFileName, the chain stops there,
                    // missingId becomes tvFileName, and the message names that view instead of
                    // tvTime.
                    CategoryDateItemBinding categoryDateItemBinding = new CategoryDateItemBinding((CardView) recentView, imageView2, textView2, textView3, 3);
                    return new RecentViewHolder(categoryDateItemBinding);
                }
            } else {
                missingId = R.id.tvFileName;
            }
        } else {
            missingId = R.id.imgThumbnail;
        }
        String resourceName2 = recentView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
    }
}
