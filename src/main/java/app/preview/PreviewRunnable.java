/*
 * Deferred action on the preview fragment, chosen by kind: it sets or clears the dialog-showing
 * flag, or resets the play/pause icon. PreviewDismissListener posts kinds 0, 3 and 4 to clear the
 * flag after a dialog closes.
 */
package app.preview;

import com.filemanager.systemfile.R;
import com.dorratix.filemanager.base.fragment.BaseFragment;
import com.dorratix.filemanager.ui.previewvideo.PreviewVideoFragment;

import databinding.PreviewVideoBinding;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;

public final class PreviewRunnable implements Runnable {

    /**
     * Kind 1 sets the flag to true, and kind 2 shows the play icon. Kind 0, kind 3 and every other
     * value set the flag to false.
     */
    public final int kind;

    public final PreviewVideoFragment fragment;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    PreviewVideoFragment target = this.fragment;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.setShowingDialog(false);
                    break;
                }

            case 1:
                {
                    PreviewVideoFragment target = this.fragment;
                    int seed = PreviewVideoFragment.STATE_FLAG;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.setShowingDialog(true);
                    break;
                }

            case 2:
                {
                    // Typed as BaseFragment for getBinding, whose generic result must then be cast
                    // to PreviewVideoBinding.
                    BaseFragment target = this.fragment;
                    int seed = PreviewVideoFragment.STATE_FLAG;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    // The binding is read when the runnable runs, not when it is posted, so it
                    // reflects the fragment's view at that moment; a null binding throws.
                    ViewBinding binding = target.getBinding();
                    Intrinsics.checkNotNull(binding);
                    ((PreviewVideoBinding) binding).playPauseButton.setImageResource(R.drawable.ic_play);
                    break;
                }

            case 3:
                {
                    PreviewVideoFragment target = this.fragment;
                    int seed = PreviewVideoFragment.STATE_FLAG;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.setShowingDialog(false);
                    break;
                }

            default:
                {
                    PreviewVideoFragment target = this.fragment;
                    int seed = PreviewVideoFragment.STATE_FLAG;
                    Intrinsics.checkNotNullParameter(target, "this$0");
                    target.setShowingDialog(false);
                    break;
                }
        }
    }

    public PreviewRunnable(final PreviewVideoFragment fragment, final int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }
}
