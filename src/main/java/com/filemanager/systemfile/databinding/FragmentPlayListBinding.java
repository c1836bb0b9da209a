/*
 * Holds the playlist fragment's arrow image, progress bar and music list. inflate creates the
 * layout without a parent and hands it to bind. bind looks up the three views in that order and
 * throws if any is missing. A returned binding therefore has all three child fields non-null.
 */
package com.filemanager.systemfile.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.systemfile.R;

/** Views of fragment_play_list. */
public final class FragmentPlayListBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgArrowDown;
    public final ProgressBar progress;
    public final RecyclerView rcvMusic;

    private FragmentPlayListBinding(ConstraintLayout rootView, ImageView imgArrowDown,
            ProgressBar progress, RecyclerView rcvMusic) {
        this.rootView = rootView;
        this.imgArrowDown = imgArrowDown;
        this.progress = progress;
        this.rcvMusic = rcvMusic;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentPlayListBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.fragment_play_list, null, false));
    }

    public static FragmentPlayListBinding bind(View view) {
        // id follows the current lookup. If imgArrowDown and progress are found but rcvMusic is
        // not, the exception names rcvMusic.
        int id = R.id.imgArrowDown;
        ImageView imgArrowDown = ViewBindings.findChildViewById(view, id);
        if (imgArrowDown != null) {
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(view, id);
            if (progress != null) {
                id = R.id.rcvMusic;
                RecyclerView rcvMusic = ViewBindings.findChildViewById(view, id);
                if (rcvMusic != null) {
                    // The root is cast to ConstraintLayout; another root type throws
                    // ClassCastException.
                    return new FragmentPlayListBinding((ConstraintLayout) view, imgArrowDown, progress, rcvMusic);
                }
            }
        }
        // Reached whenever any lookup returns null; the message carries that view's full resource
        // name.
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
