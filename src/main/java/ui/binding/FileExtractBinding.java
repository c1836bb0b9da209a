/*
 * Holds the sheet's root, its RecyclerView and three text views, assigned once in the constructor;
 * getRoot returns the root as a View.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The extract-result sheet (dialog_file_extract).
 */
public final class FileExtractBinding implements ViewBinding {

    public final LinearLayoutCompat rootView;
    public final RecyclerView rcvFile;
    public final TextView tvFileExtracted;
    public final TextView tvFiles;
    public final TextView tvLocation;

    /**
     * The three TextView parameters share a type, so only their order ties each one to the right
     * field.
     */
    public FileExtractBinding(LinearLayoutCompat rootView, RecyclerView rcvFile, TextView tvFileExtracted, TextView tvFiles, TextView tvLocation) {
        this.rootView = rootView;
        this.rcvFile = rcvFile;
        this.tvFileExtracted = tvFileExtracted;
        this.tvFiles = tvFiles;
        this.tvLocation = tvLocation;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
