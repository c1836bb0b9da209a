// Stand-in for hilt-android/dagger under its R8 name: dagger.hilt.internal.GeneratedComponent.
package gf;

public interface a_2 extends dagger.hilt.internal.GeneratedComponent {
}
