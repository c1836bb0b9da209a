package com.dorratix.filemanager.ui.clean.appunused;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapters.BaseListAdapter;

import apps.AppOnListener;
import apps.AppViewHolder;

import async.DispatcherSet;
import async.SupervisorHandle;
import async.WorkHandle;

import app.util.NullChecks;

import ui.binding.AppManagerItemBinding;

import launching.TaskLauncher;

import listeners.ItemClickListener;

import app.filemanager.data.MyApplicationInfo;

import scheduling.BackgroundDispatcher;

import scopes.MainDispatcherHolder;
import scopes.TaskScope;

import tasks.TaskContext;

import file.util.FileUtils;

import com.dorratix.filemanager.extentions.ImageViewThumbnailKt;

/**
 * Lists apps as rows with a thumbnail, a label and a checkbox. The more icon is always hidden.
 */
public final class AppUnUsedAdapter extends BaseListAdapter {
    public final AppOnListener appOnListener;
    public final Context context;

    public AppUnUsedAdapter(Context context, AppUnUsedFragment appOnListener) {
        NullChecks.checkNotNullParameter(appOnListener, "appOnListener");
        this.context = context;
        this.appOnListener = appOnListener;
    }

    @Override
    public final void bindItem(Object item, RecyclerView.ViewHolder viewHolder) {
        MyApplicationInfo myApplicationInfo2 = (MyApplicationInfo) item;
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        NullChecks.checkNotNullParameter(myApplicationInfo2, "item");
        NullChecks.checkNotNullParameter(appViewHolder, "holder");
        ((CheckBox) appViewHolder.binding.checkbox).setChecked(((MyApplicationInfo) getItem(appViewHolder.getAbsoluteAdapterPosition())).isSystem);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder appViewHolder2 = (AppViewHolder) viewHolder;
        NullChecks.checkNotNullParameter(appViewHolder2, "holder");
        // The item is taken from the holder's absolute position rather than from the position
        // argument.
        Object item = getItem(appViewHolder2.getAbsoluteAdapterPosition());
        NullChecks.checkNotNullExpressionValue(item, "getItem(holder.absoluteAdapterPosition)");
        MyApplicationInfo myApplicationInfo = (MyApplicationInfo) item;
        ImageView imageView = (ImageView) appViewHolder2.binding.imgThumbnail;
        NullChecks.checkNotNullExpressionValue(imageView, "binding.imgThumbnail");
        ImageViewThumbnailKt.loadThumbnail(imageView, myApplicationInfo.packageName);
        TextView textView = appViewHolder2.binding.tvName;
        String str = myApplicationInfo.packageName;
        Context context = appViewHolder2.itemView.getContext();
        NullChecks.checkNotNullExpressionValue(context, "itemView.context");
        textView.setText(FileUtils.getAppLabel(context, str));
        appViewHolder2.itemView.setOnClickListener(new ItemClickListener(6, this, appViewHolder2));
        AppManagerItemBinding itemBinding = appViewHolder2.binding;
        View checkBox = (CheckBox) itemBinding.checkbox;
        NullChecks.checkNotNullExpressionValue(checkBox, "checkbox");
        // 0 is View.VISIBLE. The checked state then mirrors the item's isSystem flag.
        checkBox.setVisibility(0);
        ((CheckBox) itemBinding.checkbox).setChecked(((MyApplicationInfo) getItem(appViewHolder2.getAbsoluteAdapterPosition())).isSystem);
        View imageView2 = appViewHolder2.binding.imgMore;
        NullChecks.checkNotNullExpressionValue(imageView2, "holder.binding.imgMore");
        // 8 is View.GONE, so the more icon takes no space in the row.
        imageView2.setVisibility(8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        return new AppViewHolder(AppManagerItemBinding.inflate(from, viewGroup));
    }

    // Launches the check-all update as a coroutine in its own scope.
    public final void setCheckAll(boolean included) {
        // Each call makes a fresh supervisor job that is not tied to any lifecycle. A later call
        // does not cancel an earlier launch.
        WorkHandle job = new SupervisorHandle(null);
        BackgroundDispatcher defaultDispatcher = DispatcherSet.defaultDispatcher;
        // The update runs on the main dispatcher.
        TaskContext taskContext = job.plus(MainDispatcherHolder.dispatcher);
        TaskLauncher.launch(new TaskScope(taskContext), null, new AppUnUsedAdapter$setCheckAll$1(this, included, null), 3);
    }
}
