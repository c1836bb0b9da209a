// Stand-in for hilt-android/dagger under its R8 name: dagger.hilt.android.components.ActivityRetainedComponent.
package af;

public interface a_2 extends dagger.hilt.android.components.ActivityRetainedComponent {
}
