// Stand-in for hilt-android/dagger under its R8 name: Hilt's GeneratedComponentManager, k() being
// generatedComponent().
package gf;

public interface b_2 extends dagger.hilt.internal.GeneratedComponentManager<Object> {
    Object k();

    @Override
    default Object generatedComponent() {
        return k();
    }
}
