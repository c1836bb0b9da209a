// Stand-in for an R8-merged name: androidx.lifecycle's lifecycleScope extension
// (LifecycleOwnerKt.getLifecycleScope), under both names the app's decompiled code calls it by.
package lifecycle;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

public final class HiltPreconditions {
    private HiltPreconditions() {}

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope getLifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}
