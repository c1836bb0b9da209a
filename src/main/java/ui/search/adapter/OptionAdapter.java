/*
 * Lists TextOptionSearch search options, each row an icon and a label inside a LinearLayoutCompat.
 * Binding sets the icon resource tinted black, the label from a string resource id, the row's
 * selected state from isChecked, and a click listener built from the item, the row and the
 * adapter. The SearchFileActivity passed in is kept as listener.
 */
package ui.search.adapter;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;

import app.filemanager.data.TextOptionSearch;
import app.filemanager.util.FileUtils;
import app.util.NullChecks;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.ui.search.SearchFileActivity;

import ui.binding.MultiRootBinding;

public final class OptionAdapter extends BaseListAdapter {
    public final SearchFileActivity listener;

    public OptionAdapter(SearchFileActivity optionSearchListener) {
        NullChecks.checkParameter(optionSearchListener, "optionSearchListener");
        this.listener = optionSearchListener;
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the differ's current list.
        return differ.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        OptionViewHolder optionHolder = (OptionViewHolder) viewHolder;
        NullChecks.checkParameter(optionHolder, "viewHolder");
        TextOptionSearch item = (TextOptionSearch) differ.items.get(position);
        NullChecks.checkValue(item, "item");
        ((ImageView) optionHolder.binding.child).setImageResource(item.icon);
        // binding.child is the icon and binding.sibling the label, in the order they were passed
        // to MultiRootBinding in onCreateViewHolder.
        ImageView imgIcon = (ImageView) optionHolder.binding.child;
        NullChecks.checkValue(imgIcon, "binding.imgIcon");
        FileUtils.setImageTint(imgIcon, R.color.black);
        ((TextView) optionHolder.binding.sibling).setText(optionHolder.itemView.getContext().getString(item.text));
        View itemView = optionHolder.itemView;
        OptionAdapter optionAdapter = optionHolder.adapter;
        // Selection is reapplied on every bind, so a recycled row matches its current item.
        itemView.setSelected(item.isChecked);
        itemView.setOnClickListener(new com.applovin.impl.adview.activity.b.m_2(item, itemView, optionAdapter, 6));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkParameter(viewGroup, "viewGroup");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_option_search, viewGroup, false);
        // missingId follows the lookup, so the exception names imgIcon or text, whichever is
        // absent first.
        int missingId = R.id.imgIcon;
        ImageView imgIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.imgIcon);
        if (imgIcon != null) {
            missingId = R.id.text;
            TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.text);
            if (text != null) {
                return new OptionViewHolder(this, new MultiRootBinding((LinearLayoutCompat) view, imgIcon, text, 3));
            }
        }

        String missingNameId = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingNameId));
    }
}
