/*
 * Shows the result of extracting an archive in a bottom sheet: the archive's file name, how many
 * files came out of it, and a list of those files. createBinding inflates the layout and requires
 * four child views, throwing if any is missing. onCreate then fills those views from the archive
 * path and path list given to the constructor. Each path is wrapped as a COMPRESS-category
 * FileCategory and submitted to a lazily built FileListAdapter. onCreate reads the binding set up
 * by the base class, so it must run after createBinding has produced it.
 */
package com.dorratix.filemanager.dialog;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.enums.CategoryEnum;

import filelist.FileListAdapter;

import app.dialog.AppBottomSheetDialog;


import ui.binding.FileExtractBinding;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.filemanager.data.FileCategory;

import app.util.Intrinsics;

import app.util.StringFormats;
import com.bumptech.glide.d_2;


public final class FileExtractDialog extends AppBottomSheetDialog {
    public static final int ZERO;
    public final String path;
    /**
     * Unlike path, this list is not null-checked in the constructor, but onCreate calls size() and
     * iterates it, so it must be non-null by then.
     */
    public final List paths;
    /**
     * Built on the first getValue call; Lazy hands back that same instance afterwards, so the
     * adapter attached to the RecyclerView is the one that later receives submitList.
     */
    public final Lazy adapter;

    static {
        int i = 0;
        ZERO = i;
    }

    public FileExtractDialog(Context context, String pathZip, List<String> paths) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(pathZip, "pathZip");
        this.path = pathZip;
        this.paths = paths;
        this.adapter = LazyKt.lazy(new FileExtractAdapterProvider(context));
    }

    @Override
    public ViewBinding createBinding() {
        View view = getLayoutInflater().inflate(R.layout.dialog_file_extract, null, false);
        // id is moved forward before each lookup, so when a lookup returns null the exception
        // below names the resource of the view that was missing.
        int id = R.id.rcvFile;
        RecyclerView rcvFile = (RecyclerView) d_2.q(R.id.rcvFile, view);
        if (rcvFile != null) {
            id = R.id.tvFileExtracted;
            TextView tvFileExtracted = (TextView) d_2.q(R.id.tvFileExtracted, view);
            if (tvFileExtracted != null) {
                id = R.id.tvFiles;
                TextView tvFiles = (TextView) d_2.q(R.id.tvFiles, view);
                if (tvFiles != null) {
                    id = R.id.tvLocation;
                    TextView tvLocation = (TextView) d_2.q(R.id.tvLocation, view);
                    if (tvLocation != null) {
                        return new FileExtractBinding((LinearLayoutCompat) view, rcvFile, tvFileExtracted, tvFiles, tvLocation);
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        ViewBinding viewBinding = this.binding;
        Intrinsics.checkNotNull(viewBinding);
        FileExtractBinding binding = (FileExtractBinding) viewBinding;
        TextView textView = binding.tvFiles;
        String string = getContext().getString(R.string._s_files_extracted);
        Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.string._s_files_extracted)");
        // The list size becomes the single format argument; with three paths, "3" is placed into
        // the _s_files_extracted template, and an empty list gives "0".
        StringFormats.setFormattedText(new Object[]{String.valueOf(this.paths.size())}, 1, string, "format(format, *args)", textView);
        // Only the last path segment is shown; for example "/sdcard/Download/pics.zip" displays as
        // "pics.zip".
        binding.tvFileExtracted.setText(new File(this.path).getName());
        binding.rcvFile.setAdapter((FileListAdapter) this.adapter.getValue());
        binding.tvLocation.setOnClickListener(new com.applovin.impl.a.a.c_2(this, 17));
        List<String> paths = this.paths;
        // Presized to the path count, and each path keeps its input order, so an empty list
        // submits an empty list and the adapter shows no rows.
        ArrayList arrayList = new ArrayList(paths.size());
        for (String str : paths) {
            arrayList.add(new FileCategory(CategoryEnum.COMPRESS, new File(str)));
        }
        ((FileListAdapter) this.adapter.getValue()).submitList(arrayList);
    }
}
