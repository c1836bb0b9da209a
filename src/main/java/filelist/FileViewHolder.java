package filelist;

import androidx.recyclerview.widget.h2;

import ui.binding.DetailItemBinding;

/**
 * Keeps the row binding so binding a row needs no view lookups.
 */
public final class FileViewHolder extends h2 {
    public final DetailItemBinding binding;

    public FileViewHolder(DetailItemBinding detailItemBinding) {
        super(detailItemBinding.getRootLayout());
        this.binding = detailItemBinding;
    }
}
