package app.sytalix.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import com.dorratix.filemanager.ui.sytalix.BinListFileFragment;

import app.filemanager.data.FileCategoriesKey;
import app.filemanager.data.DateSelectFile;

public final class BinSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    // Which list variant created the lookup; every variant computes spans the same way
    public final int type;
    public final BinListFileFragment fragment;

    /**
     * Position indexes the adapter's current list directly; each entry must be a FileCategoriesKey, and
     * lookup and adapter data must stay in step.
     */
    @Override
    public final int getSpanSize(int position) {
        // Date headers take the full row
        return ((FileCategoriesKey) fragment.getBinListAdapter().getItem(position)).getData() instanceof DateSelectFile ? 2 : 1;
    }

    public BinSpanSizeLookup(BinListFileFragment fragment, int type) {
        super();
        this.type = type;
        this.fragment = fragment;
    }
}
