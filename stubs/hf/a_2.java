// Stand-in for hilt-android/dagger under its R8 name: dagger.internal.DoubleCheck.provider.
package hf;

import javax.inject.Provider;

public final class a_2 {
    private a_2() {
    }

    public static jf.a_2 a(jf.a_2 delegate) {
        Provider<Object> provider = dagger.internal.DoubleCheck.provider(delegate);
        return provider::get;
    }
}
