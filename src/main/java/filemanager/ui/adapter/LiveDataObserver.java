/*
 * Adapts a Kotlin function to a LiveData Observer, so each emitted value is handed to the function
 * unchanged.
 */
package filemanager.ui.adapter;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.Observer;

import com.dorratix.filemanager.ui.selectfile.SelectFileFragment;
import com.dorratix.filemanager.ui.selectfile.SelectFileListFragment;


// Forwards each observed value to the wrapped callback; the branch only tells which fragment created it.
public final class LiveDataObserver<T> implements Observer<T> {


    @Override
    public void onChanged(T t) {
        // Every branch invokes the same callback with t; they differ only in which fragment
        // class's initMarker is read.
        switch (branch) {
            case 0: {
                Function1 tmp = callback;
                int marker = SelectFileFragment.initMarker;
                ia.a_2.g(tmp, "$tmp0");
                tmp.invoke(t);
                return;
            }
            case 1: {
                Function1 tmp = callback;
                int marker = SelectFileListFragment.initMarker;
                ia.a_2.g(tmp, "$tmp0");
                tmp.invoke(t);
                return;
            }
            case 2: {
                Function1 tmp = callback;
                int marker = SelectFileListFragment.initMarker;
                ia.a_2.g(tmp, "$tmp0");
                tmp.invoke(t);
                return;
            }
            default: {
                Function1 tmp = callback;
                int marker = SelectFileListFragment.initMarker;
                ia.a_2.g(tmp, "$tmp0");
                tmp.invoke(t);
                return;
            }
        }
    }

    /**
     * branch 0 reads SelectFileFragment.initMarker, and 1, 2 and any other value read
     * SelectFileListFragment.initMarker.
     */
    public LiveDataObserver(int branch, Function1<? super T, ?> callback) {
        this.branch = branch;
        this.callback = callback;
    }

    public final int branch;
    /**
     * Kept as a raw Function1, so invoke accepts t, including null, without a type check.
     */
    public final Function1 callback;
}
