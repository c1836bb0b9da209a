/*
 * Tells a GridLayoutManager how wide each item is, for one of two fragments picked by kind. Kind 0
 * reads the category adapter of a FileListFragment, and any other value reads the list adapter of
 * a SelectFileListFragment.
 */
package category;

import androidx.recyclerview.widget.GridLayoutManager;

import app.filemanager.data.DateSelectFile;
import app.filemanager.data.FileCategoriesKey;
import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.home.category.FileListFragment;
import com.dorratix.filemanager.ui.selectfile.SelectFileListFragment;

public final class FileListSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final BaseFragment fragment;
    /**
     * Must match the fragment's real type, or the cast in getSpanSize throws ClassCastException.
     */
    public final int kind;

    public FileListSpanSizeLookup(BaseFragment baseFragment, int i) {
        super();
        this.kind = i;
        this.fragment = baseFragment;
    }

    // Date headers span the full row of two columns
    @Override
    public final int getSpanSize(int position) {
        switch (this.kind) {
            case 0:
                FileListFragment this$0 = (FileListFragment) this.fragment;
                // Example: a date header at position 0 returns 2 and fills its row, while files at
                // positions 1 and 2 return 1 each and share the next row.
                return !(((FileCategoriesKey) this$0.getCategoryAdapter().getItem(position)).getData() instanceof DateSelectFile) ? 1 : 2;
            default:
                SelectFileListFragment this$02 = (SelectFileListFragment) this.fragment;
                return !(((FileCategoriesKey) this$02.getListAdapter().getItem(position)).getData() instanceof DateSelectFile) ? 1 : 2;
        }
    }
}
