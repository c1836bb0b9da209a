// Stand-in for an R8-shrunk name: the app calls Kotlin's Intrinsics (and Hilt's
// DefaultViewModelFactories, and a toast helper) as ia.a_2; each member hands on to the real one.
package ia;

import android.content.Context;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import kotlin.jvm.internal.Intrinsics;

/**
 * Static helpers that pass each call straight on to Kotlin's Intrinsics, Hilt's
 * DefaultViewModelFactories or Android's Toast, adding no checks of their own.
 */
public final class a_2 {
    private a_2() {}

    public static void g(Object value, String name) { Intrinsics.checkNotNullParameter(value, name); }

    public static void f(Object value, String expression) { Intrinsics.checkNotNullExpressionValue(value, expression); }

    public static void d(Object value) { Intrinsics.checkNotNull(value); }

    public static boolean a(Object first, Object second) { return Intrinsics.areEqual(first, second); }

    public static void F(String name) { Intrinsics.throwUninitializedPropertyAccessException(name); }

    public static void D(Context context, int resId, int duration) { Toast.makeText(context, resId, duration).show(); }

    public static ViewModelProvider.Factory o(ComponentActivity activity, ViewModelProvider.Factory factory) {
        return DefaultViewModelFactories.getActivityFactory(activity, factory);
    }

    public static ViewModelProvider.Factory r(Fragment fragment, ViewModelProvider.Factory factory) {
        return DefaultViewModelFactories.getFragmentFactory(fragment, factory);
    }
}
