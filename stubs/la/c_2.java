// Stand-in for hilt-android/dagger under its R8 name: DefaultViewModelFactories.InternalFactoryFactory, built from
// the view-model key set and the view-model component builder (the int is R8's, unused).
package la;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import java.util.Set;

public final class c_2 {
    public final DefaultViewModelFactories.InternalFactoryFactory a;

    public c_2(Set keySet, ViewModelComponentBuilder builder, int flags) {
        this.a = DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(keySet, builder);
    }
}
