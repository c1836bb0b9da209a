package compare;

/**
 * An item that tells whether another item shows the same content (for list diffing).
 */
public interface ContentComparable {
    boolean isSameContent(Object other);
}
