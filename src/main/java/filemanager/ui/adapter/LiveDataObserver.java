package filemanager.ui.adapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.Observer;

import com.dorratix.filemanager.ui.selectfile.SelectFileFragment;
import com.dorratix.filemanager.ui.selectfile.SelectFileListFragment;


// Forwards each observed value to the wrapped callback; the branch only tells which fragment created it.
public final class LiveDataObserver implements Observer {


    @Override
    public void onChanged(Object t) {
        // Every case passes t unchanged to callback; the cases differ only in which fragment's
        // initMarker they read.
        switch (branch) {
            case 0: {
                l_2 tmp = callback;
                int marker = SelectFileFragment.initMarker;
                Intrinsics.checkNotNullParameter(tmp, "$tmp0");
                tmp.invoke(t);
                return;
            }
            case 1: {
                l_2 tmp = callback;
                int marker = SelectFileListFragment.initMarker;
                Intrinsics.checkNotNullParameter(tmp, "$tmp0");
                tmp.invoke(t);
                return;
            }
            case 2: {
                l_2 tmp = callback;
                int marker = SelectFileListFragment.initMarker;
                Intrinsics.checkNotNullParameter(tmp, "$tmp0");
                tmp.invoke(t);
                return;
            }
            // Any branch other than 0 to 2 lands here and acts like 1 and 2.
            default: {
                l_2 tmp = callback;
                int marker = SelectFileListFragment.initMarker;
                Intrinsics.checkNotNullParameter(tmp, "$tmp0");
                tmp.invoke(t);
                return;
            }
        }
    }

    /**
     * branch picks the case in onChanged, and callback receives every value.
     */
    public LiveDataObserver(int branch, l_2 callback) {
        this.branch = branch;
        this.callback = callback;
    }

    public final int branch;
    public final l_2 callback;
}
