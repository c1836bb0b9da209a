/*
 * LiveData observer that forwards each emitted value to a Kotlin function. Every kind value takes
 * the same path, so kind has no effect on the result.
 */
package app.preview;

import androidx.lifecycle.Observer;

import com.dorratix.filemanager.ui.previewvideo.PreviewVideoFragment;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class LambdaObserver implements Observer {

    /**
     * Only selects a switch branch; branches 0 and 1 and the default are identical.
     */
    public final int kind;

    public final Function1 function;

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                {
                    Function1 callback = this.function;
                    int seed = PreviewVideoFragment.STATE_FLAG;
                    // Throws if the function is null, before any value is delivered.
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    // The value is passed on unchanged, null included, and the function's return
                    // value is discarded.
                    callback.invoke(value);
                    break;
                }

            case 1:
                {
                    Function1 callback = this.function;
                    int seed = PreviewVideoFragment.STATE_FLAG;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    break;
                }

            default:
                {
                    Function1 callback = this.function;
                    int seed = PreviewVideoFragment.STATE_FLAG;
                    Intrinsics.checkNotNullParameter(callback, "$tmp0");
                    callback.invoke(value);
                    break;
                }
        }
    }

    public LambdaObserver(final int kind, final Function1 function) {
        this.kind = kind;
        this.function = function;
    }
}
