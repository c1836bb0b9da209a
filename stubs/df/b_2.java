// Stand-in for hilt-android/dagger under its R8 name: DefaultViewModelFactories.FragmentEntryPoint.
package df;

public interface b_2 extends dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.FragmentEntryPoint {
}
