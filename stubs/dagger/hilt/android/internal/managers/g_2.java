// Stand-in for hilt-android/dagger under its R8 name: ApplicationComponentManager, k() being generatedComponent().
package dagger.hilt.android.internal.managers;

public final class g_2 {
    private final ApplicationComponentManager manager;

    public g_2(ComponentSupplier supplier) {
        this.manager = new ApplicationComponentManager(supplier);
    }

    public Object k() {
        return manager.generatedComponent();
    }
}
