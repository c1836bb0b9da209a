package app.sytalix.ui;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

public final class BinPagerAdapter extends androidx.viewpager2.adapter.e_2 {
    // Which pager variant this adapter serves
    public final int type;
    /**
     * Types other than 2 start with zero pages until setItemCount is called.
     */
    public int itemCount;

    public BinPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int type) {
        super(fragmentManager, lifecycle);
        this.type = type;
        // The type 2 pager starts with three pages
        if (type == 2) {
            itemCount = 3;
        }
    }

    @Override
    public final int getItemCount() {
        return itemCount;
    }

    /**
     * Only stores the count; no observer is notified here.
     */
    public final void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
