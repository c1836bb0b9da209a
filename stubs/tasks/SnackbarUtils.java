// Stand-in for an R8-merged name: kotlinx.coroutines' launch with default arguments
// (BuildersKt.launch$default). defaults is its mask: bit 1 means the context was left out, bit 2
// the start.
package tasks;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

public final class SnackbarUtils {
    private SnackbarUtils() {}

    public static Job launch(CoroutineScope scope, CoroutineContext context,
            Function2<? super CoroutineScope, ? super Continuation<? super Unit>, ? extends Object> block, int defaults) {
        CoroutineContext used = (defaults & 1) != 0 || context == null ? EmptyCoroutineContext.INSTANCE : context;
        return BuildersKt.launch(scope, used, CoroutineStart.DEFAULT, block);
    }
}
