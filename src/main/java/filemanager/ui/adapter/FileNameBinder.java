/*
 * Supplies the tab labels for a TabLayoutMediator. Each tab takes the folder name of the
 * CategoryGroup at its own position, and long names are shortened before being set.
 */
package filemanager.ui.adapter;


import com.dorratix.filemanager.ui.selectfile.SelectFileFragment;

import java.util.List;

import app.filemanager.data.CategoryGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

public final class FileNameBinder implements TabLayoutMediator.TabConfigurationStrategy {

    public final SelectFileFragment fragment;
    /**
     * Indexed by tab position, so it must hold an entry for every tab the mediator configures, or
     * get throws IndexOutOfBoundsException.
     */
    public final List<CategoryGroup> files;

    public FileNameBinder(SelectFileFragment fragment, List<CategoryGroup> list) {
        this.fragment = fragment;
        this.files = list;
    }

    @Override
    public void onConfigureTab(TabLayout.Tab holder, int position) {
        SelectFileFragment fragment = this.fragment;
        List files = this.files;
        ia.a_2.g(fragment, "this$0");
        String folderName = ((CategoryGroup)files.get(position)).folderName;
        int marker = SelectFileFragment.initMarker;

        // Names longer than 30 characters keep their first 30 and gain "...", so a 45-character
        // name becomes a 33-character label, while 30 or fewer stay unchanged.
        if (folderName.length() > 30) {
            String substring = folderName.substring(0, 30);
            ia.a_2.f(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            folderName = substring + "...";
        }
        holder.setText(folderName);
    }
}
