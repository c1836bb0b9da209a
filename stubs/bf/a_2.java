// Stand-in for hilt-android/dagger under its R8 name: dagger.hilt.components.SingletonComponent.
package bf;

public interface a_2 extends dagger.hilt.components.SingletonComponent {
}
