// Stand-in for a renamed Kotlin stdlib helper: CollectionsKt.collectionSizeOrDefault (the size of
// a collection, or the given default for any other iterable).
package collections;

import java.util.Collection;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return iterable instanceof Collection ? ((Collection<?>) iterable).size() : defaultSize;
    }
}
