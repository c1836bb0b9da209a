// Stand-in for hilt-android/dagger under its R8 name: DefaultViewModelFactories.ActivityEntryPoint, whose factory
// the component builds in a().
package df;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public interface a_2 extends DefaultViewModelFactories.ActivityEntryPoint {
    la.c_2 a();

    @Override
    default DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        return a().a;
    }
}
