/*
 * Shows installed apps as checkable rows and reports each change of check to the AppUnUsedFragment
 * passed in. MyApplicationInfo.isSystem serves as each row's checked flag. onBindViewHolder copies
 * it into the checkbox, a row tap flips it and notifies the row with a "checked" payload, and
 * bindItem refreshes only the checkbox from it. Rows look up their items by the holder's absolute
 * adapter position, not by the position argument.
 */
package com.dorratix.filemanager.ui.clean.appunused;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;

import apps.AppOnListener;
import apps.AppViewHolder;



import ui.binding.AppManagerItemBinding;



import app.filemanager.data.MyApplicationInfo;




import file.util.FileUtils;

import android.content.pm.PackageManager;
import app.util.NullChecks;

public final class AppUnUsedAdapter extends BaseListAdapter {
    public final AppOnListener appOnListener;
    public final Context context;

    /**
     * Only the listener is null-checked; the fragment is stored in the AppOnListener field, so it
     * must implement that interface.
     */
    public AppUnUsedAdapter(Context context, AppUnUsedFragment appOnListener) {
        NullChecks.checkNotNullParameter(appOnListener, "appOnListener");
        this.context = context;
        this.appOnListener = appOnListener;
    }

    /**
     * Only the checkbox is updated, from isSystem; the icon and the label stay as they were.
     */
    public final void bindItem(Object item, RecyclerView.ViewHolder viewHolder) {
        MyApplicationInfo myApplicationInfo2 = (MyApplicationInfo) item;
        AppViewHolder appViewHolder = (AppViewHolder) viewHolder;
        NullChecks.checkNotNullParameter(myApplicationInfo2, "item");
        NullChecks.checkNotNullParameter(appViewHolder, "holder");
        ((CheckBox) appViewHolder.binding.checkbox).setChecked(myApplicationInfo2.isSystem);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder appViewHolder2 = (AppViewHolder) viewHolder;
        NullChecks.checkNotNullParameter(appViewHolder2, "holder");
        // The position comes from the holder, not from the position argument, so this bind and the
        // click handler below resolve items the same way.
        Object item = getItem(appViewHolder2.getAbsoluteAdapterPosition());
        NullChecks.checkNotNullExpressionValue(item, "getItem(holder.absoluteAdapterPosition)");
        MyApplicationInfo myApplicationInfo = (MyApplicationInfo) item;
        ImageView imageView = (ImageView) appViewHolder2.binding.thumbnail;
        NullChecks.checkNotNullExpressionValue(imageView, "binding.imgThumbnail");
        // A package that can't be found throws NameNotFoundException, and the icon is then cleared
        // so a recycled row does not keep the previous app's icon.
        try {
            imageView.setImageDrawable(imageView.getContext().getPackageManager().getApplicationIcon(myApplicationInfo.packageName));
        } catch (PackageManager.NameNotFoundException e) {
            imageView.setImageDrawable(null);
        }
        TextView textView = appViewHolder2.binding.tvName;
        String str = myApplicationInfo.packageName;
        Context context = appViewHolder2.itemView.getContext();
        NullChecks.checkNotNullExpressionValue(context, "itemView.context");
        // The label is resolved from the package name with the row's own context.
        textView.setText(FileUtils.getAppLabel(context, str));
        // A row tap flips the app's check (kept in isSystem) and reports it
        appViewHolder2.itemView.setOnClickListener(v -> {
            // The position is read at click time, not captured at bind time, so a row that has
            // moved since it was bound still toggles its current item.
            int index = appViewHolder2.getAbsoluteAdapterPosition();
            MyApplicationInfo app = (MyApplicationInfo) getItem(index);
            app.isSystem = !app.isSystem;
            // The row is notified with the "checked" payload before the listener learns the new
            // state.
            notifyItemChanged(index, "checked");
            appOnListener.onAppChecked(app, app.isSystem);
        });
        AppManagerItemBinding itemBinding = appViewHolder2.binding;
        View checkBox = (CheckBox) itemBinding.checkbox;
        NullChecks.checkNotNullExpressionValue(checkBox, "checkbox");
        // 0 is View.VISIBLE and the 8 below is View.GONE, so every row here shows its checkbox and
        // hides the more button.
        checkBox.setVisibility(0);
        ((CheckBox) itemBinding.checkbox).setChecked(((MyApplicationInfo) getItem(appViewHolder2.getAbsoluteAdapterPosition())).isSystem);
        View imageView2 = appViewHolder2.binding.imgMore;
        NullChecks.checkNotNullExpressionValue(imageView2, "holder.binding.imgMore");
        imageView2.setVisibility(8);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkNotNullParameter(viewGroup, "parent");
        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());
        // The parent is passed to the binding's inflate so the item view can get the
        // RecyclerView's layout parameters.
        return new AppViewHolder(AppManagerItemBinding.inflate(from, viewGroup));
    }

    // Checks or unchecks every row (on the main thread, where the caller is).
    public final void setCheckAll(boolean included) {
        // The work goes to an AppUnUsedAdapterSetCheckAll built from this adapter and the flag,
        // which is invoked straight away.
        new AppUnUsedAdapterSetCheckAll(this, included).invoke();
    }
}
