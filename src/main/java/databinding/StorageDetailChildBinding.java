/*
 * Inflates storage_detail_child under the given parent, adds it when asked, then finds the
 * ChartStorageHome chart, the used and total text views, and the llOther and llCategory containers
 * in that order. Each step runs only while every earlier one succeeded. The exception therefore
 * names the first absent id, and no later lookup happens. The LinearLayout root and the five views
 * are kept.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBindings;

import com.filemanager.systemfile.R;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class StorageDetailChildBinding implements ViewBinding {
    public final android.widget.LinearLayout rootView;
    public final com.dorratix.filemanager.custom.ChartStorageHome chart;
    public final android.widget.TextView tvUsed;
    public final android.widget.TextView tvTotal;
    public final android.widget.LinearLayout llOther;
    public final android.widget.LinearLayout llCategory;

    public StorageDetailChildBinding(android.widget.LinearLayout rootView, com.dorratix.filemanager.custom.ChartStorageHome chart, android.widget.TextView tvUsed, android.widget.TextView tvTotal, android.widget.LinearLayout llOther, android.widget.LinearLayout llCategory) {
        this.rootView = rootView;
        this.chart = chart;
        this.tvUsed = tvUsed;
        this.tvTotal = tvTotal;
        this.llOther = llOther;
        this.llCategory = llCategory;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static StorageDetailChildBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach false the parent only supplies layout params; any add happens on the next
        // line.
        View view = inflater.inflate(R.layout.storage_detail_child, parent, false);
        // Adding precedes the lookups, so a failed lookup leaves the view in the parent with no
        // binding; a null parent with attachToParent true throws NullPointerException here.
        if (attachToParent) parent.addView(view);
        int id = 0;
        boolean ok = true;
        com.dorratix.filemanager.custom.ChartStorageHome chart = null;
        android.widget.TextView tvUsed = null;
        android.widget.TextView tvTotal = null;
        android.widget.LinearLayout llOther = null;
        android.widget.LinearLayout llCategory = null;
        if (ok) {
            id = R.id.chart;
            chart = ViewBindings.findChildViewById(view, id);
            ok = chart != null;
        }
        if (ok) {
            id = R.id.tvUsed;
            tvUsed = ViewBindings.findChildViewById(view, id);
            ok = tvUsed != null;
        }
        if (ok) {
            id = R.id.tvTotal;
            tvTotal = ViewBindings.findChildViewById(view, id);
            ok = tvTotal != null;
        }
        if (ok) {
            id = R.id.llOther;
            llOther = ViewBindings.findChildViewById(view, id);
            ok = llOther != null;
        }
        if (ok) {
            id = R.id.llCategory;
            llCategory = ViewBindings.findChildViewById(view, id);
            ok = llCategory != null;
        }
        // The cast expects a LinearLayout at the top of storage_detail_child.
        if (ok) return new StorageDetailChildBinding((android.widget.LinearLayout) view, chart, tvUsed, tvTotal, llOther, llCategory);
        // id names the lookup that turned ok false; 0 never reaches here because the first block
        // always runs.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
