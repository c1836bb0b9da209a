/*
 * Base dialog for subclasses that supply a view binding. On creation it removes the title bar,
 * applies the bg_dialog background, sets the binding's root as content and sizes the window to 80%
 * of the screen width with wrapped height.
 */
package app.dialog;

import androidx.viewbinding.ViewBinding;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

import com.filemanager.systemfile.R;

public abstract class ViewBindingDialog extends Dialog {

    /**
     * Creates the binding whose root view becomes the dialog's content.
     */
    public abstract ViewBinding createBinding();

    public ViewBinding binding;

    public ViewBindingDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, since window features must be set before content is
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.bg_dialog);
        }

        binding = createBinding();
        ia.a_2.d(binding);
        setContentView(binding.getRoot());

        // Dialog takes 80% of the screen width.
        int desiredWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8);
        // For example, a 1080-pixel-wide display gives 864, and the int cast drops any fraction.
        Window sizeWindow = getWindow();
        if (sizeWindow != null) {
            sizeWindow.setLayout(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
