package app.files;

import android.widget.TextView;

/**
 * The text a view shows, as a string.
 */
final class ViewTextUtils {
    private ViewTextUtils() {
    }

    static String getText(TextView view) {
        CharSequence text = view.getText();
        return text == null ? null : text.toString();
    }
}
