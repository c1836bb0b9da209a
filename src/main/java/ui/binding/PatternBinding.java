/*
 * Holds a pattern-lock screen's views as given: the Lock9View and three text views under a
 * RelativeLayout root. The class only stores references; nothing here draws, checks input or shows
 * messages.
 */
package ui.binding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * Views of one layout, stored as given.
 */
public final class PatternBinding implements ViewBinding {
    public final android.widget.RelativeLayout rootView;
    public final com.dorratix.filemanager.widget.Lock9View patternView;
    public final android.widget.TextView textView;
    public final android.widget.TextView tvConnect;
    public final android.widget.TextView tvError;

    public PatternBinding(android.widget.RelativeLayout rootView, com.dorratix.filemanager.widget.Lock9View patternView, android.widget.TextView textView, android.widget.TextView tvConnect, android.widget.TextView tvError) {
        this.rootView = rootView;
        this.patternView = patternView;
        this.textView = textView;
        this.tvConnect = tvConnect;
        this.tvError = tvError;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
