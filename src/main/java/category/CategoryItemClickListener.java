/*
 * Click handler created for each bound row: it keeps the adapter and that row's CategoryHome, and
 * on a tap passes the item to whatever the adapter's onItemClick holds at that moment.
 */
package category;


import android.view.View;

import com.dorratix.filemanager.model.CategoryHome;

public final class CategoryItemClickListener implements View.OnClickListener {
    public final CategoryHomeAdapter adapter;
    public final CategoryHome item;

    public CategoryItemClickListener(CategoryHomeAdapter this_apply, CategoryHome categoryHome) {
        this.adapter = this_apply;
        this.item = categoryHome;
    }

    @Override
    public final void onClick(View view) {
        CategoryHomeAdapter this_apply = this.adapter;
        CategoryHome item = this.item;
        ia.a_2.g(this_apply, "this$0");
        ia.a_2.g(item, "$item");
        this_apply.onItemClick.invoke(item);
    }
}
