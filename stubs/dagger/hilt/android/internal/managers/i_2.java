// Stand-in for hilt-android under its R8 name: ViewComponentManager.FragmentContextWrapper, which is
// final with package-private constructors. This one wraps the fragment's context and hands out an
// inflater cloned into it, as the real wrapper does.
package dagger.hilt.android.internal.managers;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import androidx.fragment.app.Fragment;

public final class i_2 extends ContextWrapper {
    private final Fragment fragment;
    private LayoutInflater inflater;

    public i_2(Context base, Fragment fragment) {
        super(base);
        this.fragment = fragment;
    }

    public i_2(LayoutInflater baseInflater, Fragment fragment) {
        this(baseInflater.getContext(), fragment);
    }

    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public Object getSystemService(String name) {
        if (!LAYOUT_INFLATER_SERVICE.equals(name)) {
            return getBaseContext().getSystemService(name);
        }
        if (inflater == null) {
            inflater = ((LayoutInflater) getBaseContext().getSystemService(name)).cloneInContext(this);
        }
        return inflater;
    }
}
