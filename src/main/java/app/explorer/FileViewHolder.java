package app.explorer;

import androidx.recyclerview.widget.h2;

import ui.binding.VideoItemBinding;

/**
 * List-mode row (viewMode 1). It is used for folders and files alike, since list mode ignores the
 * view type.
 */
public final class FileViewHolder extends h2{

    public final VideoItemBinding binding;
    public final StorageExplorerAdapter fragment;

    public static final int DEFAULT_FLAG = 0;
    public FileViewHolder(StorageExplorerAdapter fragment , VideoItemBinding binding){
        this.fragment = fragment;
        super(binding.getRootLayout());
        this.binding = binding;
    }
}
