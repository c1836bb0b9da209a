/*
 * Keeps the feedback layout's root, text field and send frame, each set once.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;

/**
 * Views of layout_feed_back: the feedback text and the send button.
 */
public final class FeedbackBinding implements ViewBinding {
    public final LinearLayoutCompat rootView;
    public final EditText edtContent;
    /**
     * imgSend is typed FrameLayout, so only FrameLayout and View methods apply to it.
     */
    public final FrameLayout imgSend;

    public FeedbackBinding(@NonNull LinearLayoutCompat rootView, @NonNull EditText edtContent, @NonNull FrameLayout imgSend) {
        this.rootView = rootView;
        this.edtContent = edtContent;
        this.imgSend = imgSend;
    }

    /**
     * Typed LinearLayoutCompat rather than View, so callers get the root without a cast.
     */
    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
