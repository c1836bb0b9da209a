package app.preview;

import androidx.lifecycle.Observer;

import com.dorratix.filemanager.ui.previewvideo.PreviewVideoFragment;

import functions.UnaryFunction;

import support.RuntimeIntrinsics;

/**
 * Every kind takes the same path: the value is handed to the function unchanged, null included.
 * kind only chooses which branch runs.
 */
public final class LambdaObserver implements Observer {

    public final int kind;

    public final UnaryFunction function;

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                {
                    UnaryFunction callback = this.function;
                    int seed = PreviewVideoFragment.STATE_FLAG;
                    // Only the callback is checked here. A null value passes straight through to
                    // it.
                    RuntimeIntrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    break;
                }

            case 1:
                {
                    UnaryFunction callback = this.function;
                    int seed = PreviewVideoFragment.STATE_FLAG;
                    RuntimeIntrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    break;
                }

            default:
                {
                    UnaryFunction callback = this.function;
                    int seed = PreviewVideoFragment.STATE_FLAG;
                    RuntimeIntrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    break;
                }
        }
    }

    public LambdaObserver(final int kind, final UnaryFunction function) {
        this.kind = kind;
        this.function = function;
    }
}
