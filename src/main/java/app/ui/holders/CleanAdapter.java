/*
 * Builds and fills rows for one of two lists. The list is chosen once, by the viewType given to
 * the constructor, and not by the per-item type RecyclerView passes in. With viewType 0 each item
 * is a file path string, shown as a rounded thumbnail in a CleanSelectViewHolder. Any other value
 * treats each item as a Pair of a CategoryEnum and a size number, shown as a label, a formatted
 * size and a tinted dot in a StorageHomeViewHolder. onBindViewHolder casts each holder to the
 * class that onCreateViewHolder made for the same viewType, so the two switches must stay in step.
 */
package app.ui.holders;


import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.custom.CustomImageViewRounded;
import com.dorratix.filemanager.enums.CategoryEnum;
import com.dorratix.filemanager.extentions.ImageViewKt;
import com.dorratix.filemanager.utils.AppUtils;

import adapter.BaseListAdapter;
import ui.binding.ItemTextBinding;
import ui.binding.ToolbarIncludeBinding;
import app.filemanager.util.FileUtils;
import app.util.filetype.FileExtensionUtils;
import storage.StorageHomeViewHolder;
import app.util.Checks;

import java.util.Map;

import kotlin.Pair;

public final class CleanAdapter extends BaseListAdapter {

    /**
     * Fixed for the adapter's whole life, so every row uses the same layout and holder class.
     */
    public final int viewType;

    public CleanAdapter(int viewType) {
        this.viewType = viewType;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        // Switches on the field, not on the type argument, so the type argument has no effect
        // here.
        switch (viewType) {
            case 0:
                Checks.checkNotNullParameter(viewGroup, "viewGroup");
                View itemView_ = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_inner_clean_select, viewGroup, false);
                CustomImageViewRounded image = (CustomImageViewRounded) com.bumptech.glide.d_2.q(com.applovin.sdk.R.id.image, itemView_);
                // A null result is treated as the rounded image being absent from the inflated
                // layout, and creation fails with the resource name in the message.
                if (image == null) {
                    String name = itemView_.getResources().getResourceName(com.applovin.sdk.R.id.image);
                    throw new NullPointerException("Missing required view with ID: ".concat(name));
                }

                // The image is stored as the binding's toolbar field, which onBindViewHolder reads
                // back and casts to CustomImageViewRounded.
                ToolbarIncludeBinding binding = new ToolbarIncludeBinding(1, image, (FrameLayout) itemView_);
                return new CleanSelectViewHolder(binding);
            default:
                Checks.checkNotNullParameter(viewGroup, "viewGroup");
                View view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.item_inner_storage_home, viewGroup, false);
                // Tracks the id of the child that is being looked up, for the error message.
                int missingId = R.id.imgDot;
                ImageView dotView = (ImageView) com.bumptech.glide.d_2.q(R.id.imgDot, view);
                if (dotView != null) {
                    // missingId moves ahead before each lookup, so a null result reports the child
                    // that failed. For example, if imgDot is found but tvSize is not, the message
                    // names tvSize.
                    missingId = R.id.tvSize;
                    TextView sizeView = (TextView) com.bumptech.glide.d_2.q(R.id.tvSize, view);
                    if (sizeView != null) {
                        missingId = R.id.tvType;
                        TextView typeView = (TextView) com.bumptech.glide.d_2.q(R.id.tvType, view);
                        if (typeView != null) {
                            // Binding happens only when all three children exist. The bind step
                            // then sets the category label, the formatted size and the dot tint
                            // through this binding's textView, includeLayout and icon fields.
                            ItemTextBinding itemBinding = new ItemTextBinding((ConstraintLayout) view, dotView, sizeView, typeView, 0);
                            return new StorageHomeViewHolder(itemBinding);
                        }
                    }
                }
                // Reached when any of the three lookups returns null, with missingId holding the
                // id of the first child that was missing.
                String resourceName = view.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (viewType) {
            case 0:
                CleanSelectViewHolder binding = (CleanSelectViewHolder) viewHolder;
                Checks.checkNotNullParameter(binding, "viewHolder");

                Object item = getItem(position);
                Checks.checkNotNullExpressionValue(item, "getItem(position)");
                // Items in this mode must be path strings; any other item type fails this cast
                // with a ClassCastException.
                String path = (String) item;
                CustomImageViewRounded image = (CustomImageViewRounded) binding.binding.toolbar;
                Checks.checkNotNullExpressionValue(image, "binding.image");

                // The thumbnail loads for every path; only the padding below depends on the file
                // kind.
                ImageViewKt.loadThumbnail(image, path);
                // isArchiveFile also needs the path to exist as a regular file, so an archive name
                // with nothing on disk behind it gets zero padding.
                if (FileExtensionUtils.isDocumentFile(path) || FileExtensionUtils.isArchiveFile(path)) {
                    Map dateCache = AppUtils.dateCache;

                    Context context = ((CustomImageViewRounded) binding.binding.toolbar).getContext();
                    Checks.checkNotNullExpressionValue(context, "binding.image.context");

                    // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so 8dp becomes 8 times the screen
                    // density in pixels. At density 3.0 that is 24 px, and the int cast drops any
                    // fraction.
                    int px = (int) TypedValue.applyDimension(1, 8f, context.getResources().getDisplayMetrics());
                    ((CustomImageViewRounded) binding.binding.toolbar).setPadding(px, px, px, px);

                    return;
                }
                ((CustomImageViewRounded) binding.binding.toolbar).setPadding(0, 0, 0, 0);
                return;
            default:
                StorageHomeViewHolder binding_ = (StorageHomeViewHolder) viewHolder;
                Checks.checkNotNullParameter(binding_, "viewHolder");
                Object entry = getItem(position);
                Checks.checkNotNullExpressionValue(entry, "getItem(position)");
                // Items in this mode are Pairs with a CategoryEnum first and a Number second, and
                // the size is read as a long.
                Pair pair = (Pair) entry;
                // getText gives a string resource id, which is resolved with the row's own
                // context.
                binding_.binding.textView.setText(binding_.itemView.getContext().getString(((CategoryEnum) pair.getFirst()).getText()));
                TextView sizeText = binding_.binding.includeLayout;
                Map cache = AppUtils.dateCache;
                sizeText.setText(AppUtils.formatFileSize(((Number) pair.getSecond()).longValue()));
                ImageView imageView = binding_.binding.icon;
                Checks.checkNotNullExpressionValue(imageView, "binding.imgDot");
                // Tints the dot with the category's colour, so each row's dot matches its
                // category.
                FileUtils.setImageTint(imageView, ((CategoryEnum) pair.getFirst()).getColor());
                return;
        }
    }
}
