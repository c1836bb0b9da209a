/*
 * Class with only a private constructor, reachable through the marker-taking constructor.
 */
package converter;

public final class ConverterHolder {
    private ConverterHolder() {
    }

    public ConverterHolder(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }
}
