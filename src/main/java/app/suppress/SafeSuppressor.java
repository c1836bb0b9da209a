/*
 * Attaches one throwable to another as suppressed, through the reflected addSuppressed method, and
 * also supplies a fallback Random.
 */
package app.suppress;

import java.lang.reflect.Method;

import kotlin.random.FallbackThreadLocalRandom;
import kotlin.random.Random;

import support.RuntimeIntrinsics;

public class SafeSuppressor {
    public void addSuppressedSafely(Throwable cause, Throwable exception) {
        try {
            RuntimeIntrinsics.checkNotNullParameter(cause, "cause");
            RuntimeIntrinsics.checkNotNullParameter(exception, "exception");
            Method addSuppressedMethod = SuppressedMethods.addSuppressedMethod;
            // When the runtime has no addSuppressed method, the call does nothing.
            if (addSuppressedMethod != null) {
                addSuppressedMethod.invoke(cause, exception);
            }
        } catch (Throwable thrown) {
            // Null arguments and reflection failures are rethrown as they are, checked ones
            // included. sneakyThrow never returns, so this throw only satisfies flow analysis.
            throw sneakyThrow(thrown);
        }
    }

    public Random createStrategy() {
        return new FallbackThreadLocalRandom();
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
