/*
 * Walks a ByteString's leaves from left to right. A stack holds the rope nodes whose right
 * subtrees have not been visited yet. The field next always holds the leaf to return next, and
 * null means the walk is finished. Leaves found after the first are skipped when empty, but the
 * first leaf is returned even if it is empty.
 */
package com.google.protobuf;

import java.util.ArrayDeque;
import java.util.Iterator;
import java.util.NoSuchElementException;

public final class y3_2 implements Iterator<ByteString.LeafByteString> {
    private final ArrayDeque<RopeByteString> breadCrumbs;
    private ByteString.LeafByteString next;

    /**
     * The marker argument is ignored.
     */
    public y3_2(ByteString byteString, w3_2 marker) {
        this(byteString);
    }

    @Override
    public ByteString.LeafByteString next() {
        // The following leaf is found before the current one is returned, so hasNext only has to
        // test for null.
        ByteString.LeafByteString leafByteString = this.next;
        if (leafByteString != null) {
            this.next = getNextNonEmptyLeaf();
            return leafByteString;
        }
        throw new NoSuchElementException();
    }

    @Override
    public boolean hasNext() {
        return this.next != null;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    private y3_2(ByteString byteString) {
        if (byteString instanceof RopeByteString) {
            RopeByteString ropeByteString = (RopeByteString) byteString;
            // Tree depth is enough capacity, since the stack holds at most one node per level.
            this.breadCrumbs = new ArrayDeque<>(ropeByteString.getTreeDepth());
            this.breadCrumbs.push(ropeByteString);
            this.next = getLeafByLeft(ropeByteString.left);
            return;
        }
        this.breadCrumbs = null;
        // A non-rope is treated as the only leaf; anything that is not a LeafByteString fails the
        // cast.
        this.next = (ByteString.LeafByteString) byteString;
    }

    /**
     * Pushes each rope on the way down the left children and returns the leftmost leaf.
     */
    private ByteString.LeafByteString getLeafByLeft(ByteString byteString) {
        while (byteString instanceof RopeByteString) {
            RopeByteString ropeByteString = (RopeByteString) byteString;
            this.breadCrumbs.push(ropeByteString);
            byteString = ropeByteString.left;
        }
        return (ByteString.LeafByteString) byteString;
    }

    private ByteString.LeafByteString getNextNonEmptyLeaf() {
        while (true) {
            ArrayDeque<RopeByteString> arrayDeque = this.breadCrumbs;
            if (arrayDeque != null && !arrayDeque.isEmpty()) {
                // Example: for rope(rope(A,B),C), the constructor pushes both ropes and sets next
                // to A. Later pops yield B, then C, then null.
                ByteString.LeafByteString leafByLeft = getLeafByLeft(this.breadCrumbs.pop().right);
                if (!leafByLeft.isEmpty()) {
                    return leafByLeft;
                }
            } else {
                return null;
            }
        }
    }
}
