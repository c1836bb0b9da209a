package app.dialog;

import androidx.viewbinding.ViewBinding;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.filemanager.systemfile.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A bottom sheet whose content is the binding the subclass creates.
 */
public abstract class AppBottomSheetDialog extends BottomSheetDialog {

	public ViewBinding binding;

	public BottomSheetBehavior behavior;

	public abstract ViewBinding createBinding();

	public AppBottomSheetDialog(Context context) {
		super(context, R.style.AppBottomSheetDialogTheme);
		// Subclasses set the sheet's state in their constructors, before onCreate
		behavior = getBehavior();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		if (window != null) {
			window.setBackgroundDrawableResource(android.R.color.transparent);
		}

		// setContentView is overridden, so the binding root ends up wrapped in the sheet rather
		// than replacing it.
		binding = createBinding();
		ia.a_2.d(binding);
		setContentView(binding.getRoot());
		behavior = getBehavior();
		behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
	}
}
