/*
 * Shows a list of CategoryHome entries as rows with a title and an icon, and reports taps on a row
 * to a callback. onCreateViewHolder inflates the row layout and wraps its two views in a
 * CategoryHomeViewHolder. onBindViewHolder fills those views from the item at that position and
 * attaches a CategoryItemClickListener, which calls onItemClick with that item.
 */
package category;

import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.model.CategoryHome;
import ui.binding.MultiRootBinding;

import java.util.ArrayList;
import java.util.List;

public final class CategoryHomeAdapter extends BaseListAdapter {
    public final Context context;
    public final List items;
    /**
     * Not final, and the click listener reads it when a tap happens, so assigning a new function
     * also changes what rows that are already bound do.
     */
    public Function1<CategoryHome, kotlin.Unit> onItemClick;

    public CategoryHomeAdapter(Context context, ArrayList arrayList, Function1<CategoryHome, kotlin.Unit> function1) {
        this.context = context;
        this.items = arrayList;
        this.onItemClick = function1;
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CategoryHomeViewHolder viewHolder = (CategoryHomeViewHolder) holder;
        ia.a_2.g(viewHolder, "viewHolder");
        // item.title is used as a string resource id and item.image as a drawable id, both
        // resolved at bind time.
        CategoryHome item = (CategoryHome) this.items.get(position);
        ((TextView) viewHolder.binding.sibling).setText(this.context.getString(item.title));
        ((ImageView) viewHolder.binding.child).setImageResource(item.image);
        viewHolder.itemView.setOnClickListener(new CategoryItemClickListener(this, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ia.a_2.g(viewGroup, "viewGroup");
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_category_home, viewGroup, false);
        // i tracks the id last looked up, so the exception names the missing view; for example, it
        // names R.id.tvCategory when only the text view is absent.
        int i = R.id.imgThumbnail;
        ImageView imageView = (ImageView) com.bumptech.glide.d_2.q(R.id.imgThumbnail, inflate);
        if (imageView != null) {
            i = R.id.tvCategory;
            TextView textView = (TextView) com.bumptech.glide.d_2.q(R.id.tvCategory, inflate);
            if (textView != null) {
                return new CategoryHomeViewHolder(new MultiRootBinding((LinearLayout) inflate, imageView, textView, 2));
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
