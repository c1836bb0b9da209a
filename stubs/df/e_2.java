// Stand-in for hilt-android/dagger under its R8 name: HiltViewModelFactory.ViewModelFactoriesEntryPoint.
package df;

public interface e_2 extends dagger.hilt.android.internal.lifecycle.HiltViewModelFactory.ViewModelFactoriesEntryPoint {
}
