// Stand-in for hilt-android/dagger under its R8 name: javax.inject.Provider.
package jf;

public interface a_2 extends javax.inject.Provider<Object> {
}
