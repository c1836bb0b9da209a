/*
 * Singleton comparator for ascending order. It casts both arguments to Comparable and calls
 * a.compareTo(b), so a non-Comparable argument throws ClassCastException and a null one fails the
 * not-null check.
 */
package comparator;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class NaturalOrderComparator implements Comparator {
    public static final NaturalOrderComparator INSTANCE = new NaturalOrderComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        Intrinsics.checkNotNullParameter(comparable, "a");
        Intrinsics.checkNotNullParameter(comparable2, "b");
        return comparable.compareTo(comparable2);
    }

    @Override
    public final Comparator reversed() {
        // Returns the shared reverse singleton instead of wrapping this one, so reversing twice
        // gives back INSTANCE.
        return ReverseOrderComparator.INSTANCE;
    }
}
