/*
 * Builds a holder for a screen with a back image, a suggestion panel with its close image, and
 * send and receive text views. inflate is the only factory: it inflates activity_lanrivel detached
 * and looks up the five children in a fixed order. It either returns all of them non-null or
 * throws naming the first missing id.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.filemanager.systemfile.R;

/**
 * Views of activity_lanrivel: back, the nearby-share tip with its close button, send and receive.
 */
public final class LanriVelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imgBack;
    public final ConstraintLayout clSuggest;
    public final ImageView imgClose;
    public final TextView tvSend;
    public final TextView tvReceive;

    public LanriVelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imgBack, @NonNull ConstraintLayout clSuggest,
            @NonNull ImageView imgClose, @NonNull TextView tvSend, @NonNull TextView tvReceive) {
        this.rootView = rootView;
        this.imgBack = imgBack;
        this.clSuggest = clSuggest;
        this.imgClose = imgClose;
        this.tvSend = tvSend;
        this.tvReceive = tvReceive;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LanriVelBinding inflate(LayoutInflater inflater) {
        // A null parent with attachToRoot false returns the root unattached, for the caller to
        // attach.
        View root = inflater.inflate(R.layout.activity_lanrivel, null, false);
        int id = R.id.imgBack;
        ImageView imgBack = ViewBindings.findChildViewById(root, id);
        if (imgBack != null) {
            id = R.id.clSuggest;
            ConstraintLayout clSuggest = ViewBindings.findChildViewById(root, id);
            if (clSuggest != null) {
                id = R.id.imgClose;
                // imgClose is searched from the root, not from clSuggest, so the lookup succeeds
                // wherever it sits beneath the root.
                ImageView imgClose = ViewBindings.findChildViewById(root, id);
                if (imgClose != null) {
                    id = R.id.tvSend;
                    TextView tvSend = ViewBindings.findChildViewById(root, id);
                    if (tvSend != null) {
                        id = R.id.tvReceive;
                        TextView tvReceive = ViewBindings.findChildViewById(root, id);
                        if (tvReceive != null) {
                            return new LanriVelBinding((ConstraintLayout) root, imgBack, clSuggest, imgClose, tvSend, tvReceive);
                        }
                    }
                }
            }
        }
        // id holds the last id tried. For example, it is tvSend when back, panel and close were
        // found but tvSend was not.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }
}
