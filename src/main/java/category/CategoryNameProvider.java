/*
 * Supplies tab titles to a TabLayoutMediator: the tab at index i gets the folderName of the
 * CategoryGroup at the same index in items, shortened when it is long.
 */
package category;


import app.filemanager.data.CategoryGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.dorratix.filemanager.ui.home.category.CategoryFragment;

import java.util.List;

public final class CategoryNameProvider implements TabLayoutMediator.TabConfigurationStrategy {
    public final CategoryFragment fragment;
    /**
     * Must hold a CategoryGroup for every tab index, or get throws IndexOutOfBoundsException.
     */
    public final List items;

    public CategoryNameProvider(CategoryFragment categoryFragment, List list) {
        this.fragment = categoryFragment;
        this.items = list;
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab holder, int i) {
        CategoryFragment this$0 = this.fragment;
        List items = this.items;
        ia.a_2.g(this$0, "this$0");
        String folderName = ((CategoryGroup) items.get(i)).folderName;
        // Long folder names are cut to 30 characters
        if (folderName.length() > 30) {
            String substring = folderName.substring(0, 30);
            ia.a_2.f(substring, "this as java.lang.String…ing(startIndex, endIndex)");
            // For example, a 42-character name keeps its first 30 characters plus ..., giving 33
            // characters, while a name of exactly 30 characters is left as it is.
            folderName = substring + "...";
        }
        holder.setText(folderName);
    }
}
