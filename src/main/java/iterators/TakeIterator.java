/*
 * Wraps the source sequence's iterator with a countdown. Each next lowers left by one, and hasNext
 * turns false once left reaches zero, even if the source has more items.
 */
package iterators;

import app.util.sequence.TakeSequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Yields at most count items of the taken sequence.
 */
public final class TakeIterator implements Iterator, KMappedMarker {
    public int left;
    public final Iterator iterator;

    public TakeIterator(TakeSequence takeSequence) {
        this.left = takeSequence.count;
        this.iterator = takeSequence.sequence.iterator();
    }

    @Override
    public boolean hasNext() {
        return this.left > 0 && this.iterator.hasNext();
    }

    @Override
    public Object next() {
        // With a count of 0, or once count items have been returned, next throws without touching
        // the source, so no more than count items are pulled from it.
        if (this.left == 0) {
            throw new NoSuchElementException();
        }
        this.left--;
        return this.iterator.next();
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
