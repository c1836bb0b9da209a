// Stand-in for hilt-android under a renamed name: DefaultViewModelFactories.getFragmentFactory.
package app.util;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

public final class KotlinSupport {
    private KotlinSupport() {
    }

    public static ViewModelProvider.Factory wrapDefaultViewModelFactory(Fragment fragment, ViewModelProvider.Factory factory) {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getFragmentFactory(fragment, factory);
    }
}
