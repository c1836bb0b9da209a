package app.sytalix.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;

public final class BinPagerAdapter extends androidx.viewpager2.adapter.FragmentStateAdapter {
    // Page fragment of each pager variant: 0 bin, 1 storage detail, 2 app manager, 4 select file
    private static final String[] PAGES = {
            "com.dorratix.filemanager.ui.sytalix.BinListFileFragment",
            "com.dorratix.filemanager.ui.clean.storagedetail.StorageDetailChildFragment",
            "com.dorratix.filemanager.ui.home.appmanager.ListAppFragment",
            "com.dorratix.filemanager.ui.home.category.FileListFragment",
            "com.dorratix.filemanager.ui.selectfile.SelectFileListFragment"};

    private final FragmentManager fragmentManager;

    // Which pager variant this adapter serves
    public final int type;
    /**
     * Types other than 2 start with zero pages until setItemCount is called.
     */
    public int itemCount;

    public BinPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle, int type) {
        super(fragmentManager, lifecycle);
        this.fragmentManager = fragmentManager;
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
     * Each page learns its index through the "currentTab" argument.
     */
    @Override
    public final Fragment createFragment(int position) {
        Fragment fragment = fragmentManager.getFragmentFactory().instantiate(getClass().getClassLoader(), PAGES[type]);
        Bundle args = new Bundle();
        args.putInt("currentTab", position);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only stores the count; no observer is notified here.
     */
    public final void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }
}
