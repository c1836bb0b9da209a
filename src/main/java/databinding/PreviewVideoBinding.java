/*
 * Builds the binding for the video preview. inflate creates fragment_preview_video without a
 * parent and passes the view to bind. bind looks up the player view, the play/pause button and six
 * text actions one by one, throwing a NullPointerException that names the id as soon as one is
 * missing, so later views are not searched. The private constructor leaves bind and inflate as the
 * only ways in, and getRoot returns the root typed as ConstraintLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.systemfile.R;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/** Views of fragment_preview_video. */
public final class PreviewVideoBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final StyledPlayerView playerView;
    public final ImageView playPauseButton;
    public final TextView tvDelete;
    public final TextView tvForward;
    public final TextView tvProperties;
    public final TextView tvRewind;
    public final TextView tvShare;
    public final TextView tvSpeed;

    private PreviewVideoBinding(ConstraintLayout rootView, StyledPlayerView playerView, ImageView playPauseButton, TextView tvDelete, TextView tvForward, TextView tvProperties, TextView tvRewind, TextView tvShare, TextView tvSpeed) {
        this.rootView = rootView;
        this.playerView = playerView;
        this.playPauseButton = playPauseButton;
        this.tvDelete = tvDelete;
        this.tvForward = tvForward;
        this.tvProperties = tvProperties;
        this.tvRewind = tvRewind;
        this.tvShare = tvShare;
        this.tvSpeed = tvSpeed;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PreviewVideoBinding inflate(LayoutInflater inflater) {
        // A null parent means layout params on the XML root are not kept; the caller adds the view
        // later.
        return bind(inflater.inflate(R.layout.fragment_preview_video, null, false));
    }

    /**
     * Also serves a view inflated elsewhere, as long as its root holds all eight ids and is a
     * ConstraintLayout; otherwise the final cast throws ClassCastException.
     */
    public static PreviewVideoBinding bind(View view) {
        int id;
        id = R.id.playerView;
        // The binding only finds the ExoPlayer UI view; it attaches no player to it.
        StyledPlayerView playerView = ViewBindings.findChildViewById(view, id);
        if (playerView == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.playPauseButton;
        ImageView playPauseButton = ViewBindings.findChildViewById(view, id);
        if (playPauseButton == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.tvDelete;
        TextView tvDelete = ViewBindings.findChildViewById(view, id);
        if (tvDelete == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.tvForward;
        TextView tvForward = ViewBindings.findChildViewById(view, id);
        if (tvForward == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.tvProperties;
        TextView tvProperties = ViewBindings.findChildViewById(view, id);
        if (tvProperties == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.tvRewind;
        TextView tvRewind = ViewBindings.findChildViewById(view, id);
        if (tvRewind == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.tvShare;
        TextView tvShare = ViewBindings.findChildViewById(view, id);
        if (tvShare == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        id = R.id.tvSpeed;
        TextView tvSpeed = ViewBindings.findChildViewById(view, id);
        if (tvSpeed == null) throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
        // Lookups ran in field order, so this line is reached only when all eight views were
        // found.
        return new PreviewVideoBinding((ConstraintLayout) view, playerView, playPauseButton, tvDelete, tvForward, tvProperties, tvRewind, tvShare, tvSpeed);
    }
}
