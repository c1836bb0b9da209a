/*
 * Shows saved search queries as strings, one row each with a label, a leading image and a close
 * image. Tapping the row calls onItemClick and tapping the close image calls onCloseClick, each
 * with the row's text, through HistoryClickListener. Either callback may be left null.
 */
package ui.search.adapter;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseListAdapter;

import app.filemanager.util.FileUtils;
import app.util.NullChecks;

import callbacks.ArgCallback;

import com.filemanager.systemfile.R;

import ui.binding.ThumbnailItemBinding;

public final class HistoryAdapter extends BaseListAdapter {
    /**
     * HistoryClickListener reads this at tap time, so setting it later still affects rows already
     * bound.
     */
    public ArgCallback onItemClick;

    public ArgCallback onCloseClick;

    @Override
    public int getItemViewType(int position) {
        // Null entries report type 1 and others 0, but onCreateViewHolder builds the same holder
        // for both, and binding checks the item with checkValue.
        return differ.items.get(position) != null ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NullChecks.checkParameter(viewHolder, "holder");
        String item = (String) differ.items.get(position);
        HistoryViewHolder historyHolder = (HistoryViewHolder) viewHolder;
        NullChecks.checkValue(item, "item");
        ThumbnailItemBinding binding = historyHolder.binding;
        HistoryAdapter adapter = historyHolder.adapter;
        binding.textLabel.setText(item);
        // The row tap uses mode 0 and the close image mode 1, which HistoryClickListener routes to
        // onItemClick and onCloseClick.
        historyHolder.itemView.setOnClickListener(new HistoryClickListener(adapter, item, 0));
        binding.secondImage.setOnClickListener(new HistoryClickListener(adapter, item, 1));
        ImageView imageView = historyHolder.binding.firstImage;
        NullChecks.checkValue(imageView, "binding.imageView");
        FileUtils.showView(imageView);
        ImageView imgClose = historyHolder.binding.secondImage;
        NullChecks.checkValue(imgClose, "binding.imgClose");
        FileUtils.showView(imgClose);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkParameter(viewGroup, "viewGroup");
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_history_search, viewGroup, false);
        // missingId tracks the view being looked up, so the exception names the first one absent
        // from the inflated layout.
        int missingId = R.id.imageView;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
        if (imageView != null) {
            missingId = R.id.imgClose;
            ImageView imgClose = (ImageView) ViewBindings.findChildViewById(view, R.id.imgClose);
            if (imgClose != null) {
                missingId = R.id.tvFileName;
                TextView tvFileName = (TextView) ViewBindings.findChildViewById(view, R.id.tvFileName);
                if (tvFileName != null) {
                    return new HistoryViewHolder(this, new ThumbnailItemBinding((ConstraintLayout) view, imageView, imgClose, tvFileName, 0));
                }
            }
        }

        String missingNameId = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(missingNameId));
    }
}
