package app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.appcompat.app.o0_2;
import androidx.appcompat.widget.i2_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.filemanager.systemfile.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import f9.d_2;
import f9.e_2;

import java.util.WeakHashMap;

import o0.d1_2;
import o0.q0_2;

/**
 * Bottom-sheet dialog whose content is the subclass's binding root, hosted inside the
 * design_bottom_sheet layout.
 */
public abstract class AppBottomSheetDialog extends o0_2 {

	public f2.a_2 binding;

	public BottomSheetBehavior
			behavior;
	public FrameLayout
			container;

	public CoordinatorLayout
			coordinator;
	public FrameLayout
			bottomSheet;
	public boolean
			cancelable = true;

	public boolean
			canceledOnTouchOutside = true;

	/**
	 * True once setCanceledOnTouchOutside has been called at least once.
	 */
	public boolean
			canceledOnTouchOutsideSet;

	public e_2
			edgeToEdgeCallback;

	public boolean
			edgeToEdgeEnabled;

	public d_2 bottomSheetCallback = new d_2(this);

	public abstract f2.a_2 createBinding();

	public AppBottomSheetDialog(Context context) {
		super(context, R.style.AppBottomSheetDialogTheme);
		c().h(1);
		// Read from the theme; false when enableEdgeToEdge is not set.
		edgeToEdgeEnabled = getContext().getTheme().obtainStyledAttributes(new int[]{R.attr.enableEdgeToEdge}).getBoolean(0, false);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Window window = getWindow();
		if (window != null) {
			window.setStatusBarColor(Color.TRANSPARENT);
			window.addFlags(1 << 31);
			// -1 is MATCH_PARENT, so the window fills the screen and the sheet places itself
			// inside it.
			window.setLayout(-1, -1);
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		window = getWindow();
		if (window != null) {
			window.setBackgroundDrawableResource(android.R.color.transparent);
		}

		// setContentView is overridden, so the binding root ends up wrapped in the sheet rather
		// than set directly.
		binding = createBinding();
		ia.a_2.d(binding);
		setContentView(binding.getRoot());

		// behavior must exist before the expand request below.
		if (behavior == null) {
			ensureBottomSheet();
		}

		behavior.C(BottomSheetBehavior.STATE_EXPANDED);
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		Window window = getWindow();
		if (window != null) {
			// Content draws behind the system bars only when edge-to-edge is on and the navigation
			// bar is not fully opaque (alpha below 255).
			boolean transparent = edgeToEdgeEnabled && Color.alpha(window.getNavigationBarColor()) < 255;
			FrameLayout container = this.container;
			if (container != null) {
				container.setFitsSystemWindows(!transparent);
			}

			CoordinatorLayout coordinator = this.coordinator;
			if (coordinator != null) {
				coordinator.setFitsSystemWindows(!transparent);
			}

			com.bumptech.glide.d_2.z(window, !transparent);

			e_2 edgeToEdgeCallback = this.edgeToEdgeCallback;
			if (edgeToEdgeCallback != null) {
				edgeToEdgeCallback.e(window);
			}
		}
	}

	@Override
	public final void onStart() {
		super.onStart();
		BottomSheetBehavior
				behavior = this.behavior;
		// A sheet left hidden, such as after being swiped away, is collapsed again so the reshown
		// dialog is visible.
		if (behavior != null && behavior.J == BottomSheetBehavior.STATE_HIDDEN) {
			behavior.C(BottomSheetBehavior.STATE_COLLAPSED);
		}
	}

	@Override
	public final void setContentView(int layoutResId) {
		super.setContentView(attachContent(null, layoutResId, null));
	}

	/**
	 * A given view takes precedence over layoutResId. The content always goes into bottomSheet,
	 * and container is returned for super.setContentView.
	 */
	public final FrameLayout attachContent(View view, int layoutResId, ViewGroup.LayoutParams layoutParams) {
		View viewToShow;
		ensureBottomSheet();
		CoordinatorLayout coordinator = container.findViewById(R.id.coordinator);
		// Inflated against the coordinator for its layout params, but not attached to it.
		if (layoutResId != 0 && view == null) {
			viewToShow = getLayoutInflater().inflate(layoutResId, coordinator, false);
		} else {
			viewToShow = view;
		}
		if (edgeToEdgeEnabled) {
			FrameLayout bottomSheet = this.bottomSheet;
			ka.d_2 onApplyWindowInsetsListener = new ka.d_2(this, 25);
			WeakHashMap
					weakHashMap = d1_2.a;
			q0_2.u(bottomSheet, onApplyWindowInsetsListener);
		}
		// Clearing first means a later setContentView replaces the content instead of stacking it.
		bottomSheet.removeAllViews();
		if (layoutParams == null) {
			bottomSheet.addView(viewToShow);
		} else {
			bottomSheet.addView(viewToShow, layoutParams);
		}
		View
				touchOutside = coordinator.findViewById(R.id.touch_outside);
		touchOutside.setOnClickListener(new androidx.appcompat.app.d_2(this, 5));
		d1_2.m(bottomSheet, new g2.e_2(this, 1));
		bottomSheet.setOnTouchListener(new i2_2(this, 1));
		return container;
	}

	@Override
	public final void onDetachedFromWindow() {
		e_2 edgeToEdgeCallback = this.edgeToEdgeCallback;
		if (edgeToEdgeCallback != null) {
			edgeToEdgeCallback.e(null);
		}
	}

	@Override
	public final void setCancelable(boolean z) {
		super.setCancelable(z);
		// The behaviour is updated only when the flag actually changes.
		if (cancelable != z) {
			cancelable = z;
			BottomSheetBehavior behaviour = this.behavior;
			if (behaviour != null) {
				behaviour.A(z);
			}
		}
	}

	@Override
	public final void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
		super.setCanceledOnTouchOutside(canceledOnTouchOutside);
		// Allowing touch-outside cancel implies the dialog is cancelable.
		if (canceledOnTouchOutside && !cancelable) {
			cancelable = true;
		}
		this.canceledOnTouchOutside = canceledOnTouchOutside;
		canceledOnTouchOutsideSet = true;
	}

	@Override
	public final void setContentView(View view) {
		super.setContentView(attachContent(view, 0, null));
	}

	@Override
	public final void setContentView(View view, ViewGroup.LayoutParams params) {
		super.setContentView(attachContent(view, 0, params));
	}

	/**
	 * Builds the sheet hierarchy once. The contains check keeps bottomSheetCallback from being
	 * registered twice.
	 */
	public final void ensureBottomSheet() {
		if (container == null) {
			container = (FrameLayout) View.inflate(getContext(), R.layout.design_bottom_sheet_dialog, null);
			coordinator = (CoordinatorLayout) container.findViewById(R.id.coordinator);
			bottomSheet = (FrameLayout) container.findViewById(R.id.design_bottom_sheet);
			BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(bottomSheet);
			behavior = sheetBehavior;
			d_2 callback = bottomSheetCallback;
			if (!sheetBehavior.U.contains(callback)) {
				sheetBehavior.U.add(callback);
			}
			behavior.A(cancelable);
		}
	}

	@Override
	public final void cancel() {
		BottomSheetBehavior behaviour = this.behavior;
		// Building the sheet first lets cancel proceed even if onCreate has not run.
		if (behaviour == null) {
			ensureBottomSheet();
		}
		super.cancel();
	}
}
