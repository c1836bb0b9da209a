/*
 * Singleton comparator for descending order. It swaps the operands and calls b.compareTo(a), so
 * compare(1, 2) is positive; casting and null checks work as in the natural-order comparator.
 */
package comparator;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ReverseOrderComparator implements Comparator {
    public static final ReverseOrderComparator INSTANCE = new ReverseOrderComparator();

    @Override
    public final int compare(Object obj, Object obj2) {
        Comparable comparable = (Comparable) obj;
        Comparable comparable2 = (Comparable) obj2;
        Intrinsics.checkNotNullParameter(comparable, "a");
        Intrinsics.checkNotNullParameter(comparable2, "b");
        return comparable2.compareTo(comparable);
    }

    @Override
    public final Comparator reversed() {
        // Pairs with NaturalOrderComparator.reversed(), so the two singletons map onto each other.
        return NaturalOrderComparator.INSTANCE;
    }
}
