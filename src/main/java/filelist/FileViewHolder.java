/*
 * Holds a row's DetailItemBinding so binding code reaches child views directly; the root layout
 * becomes the item view.
 */
package filelist;

import androidx.recyclerview.widget.RecyclerView;

import ui.binding.DetailItemBinding;

public final class FileViewHolder extends RecyclerView.ViewHolder {
    public final DetailItemBinding binding;

    public FileViewHolder(DetailItemBinding detailItemBinding) {
        super(detailItemBinding.getRootLayout());
        this.binding = detailItemBinding;
    }
}
