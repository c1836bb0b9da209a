/*
 * Looks up Throwable.addSuppressed by reflection once, when the class is first loaded, and
 * publishes it for SafeSuppressor. The field stays null on runtimes whose Throwable has no such
 * public method.
 */
package app.suppress;

import java.lang.reflect.Method;

import support.RuntimeIntrinsics;

public abstract class SuppressedMethods {
    public static final Method addSuppressedMethod;

    static {
        Method[] methods = Throwable.class.getMethods();
        RuntimeIntrinsics.checkNotNullExpressionValue(methods, "throwableMethods");
        int length = methods.length;
        Method found = null;
        int i = 0;
        // First public Throwable method named addSuppressed taking exactly one Throwable.
        while (true) {
            if (i >= length) {
                found = null;
                break;
            }
            Method it = methods[i];
            if (RuntimeIntrinsics.areEqual(it.getName(), "addSuppressed")) {
                Class[] parameterTypes = it.getParameterTypes();
                RuntimeIntrinsics.checkNotNullExpressionValue(parameterTypes, "it.parameterTypes");
                // A method with any other parameter count maps to null, which never equals
                // Throwable.class, so an overload taking two arguments, for example, is skipped.
                Object singleType = parameterTypes.length == 1 ? parameterTypes[0] : null;
                if (RuntimeIntrinsics.areEqual(singleType, Throwable.class)) {
                    found = it;
                    break;
                }
            }
            i++;
        }
        // Written only here, so every reader sees the same result for the life of the class.
        addSuppressedMethod = found;
        int i2 = 0;
        int length2 = methods.length;
        // The getSuppressed lookup keeps no result.
        while (true) {
            if (i2 >= length2) {
                break;
            }
            if (RuntimeIntrinsics.areEqual(methods[i2].getName(), "getSuppressed")) {
                break;
            }
            i2++;
        }
    }
}
