/*
 * Maps each item of a TransformSequence's source through its transform, lazily, one item per next
 * call.
 */
package app.util.sequence;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class TransformIterator implements Iterator, KMappedMarker {
    public final Iterator iterator;
    public final TransformSequence parent;

    public TransformIterator(TransformSequence transformSequence) {
        this.parent = transformSequence;
        // Casts the parent's sequence to Sequence; only type-1 TransformSequence instances build
        // this iterator.
        this.iterator = ((Sequence) transformSequence.sequence).iterator();
    }

    @Override // java.util.Iterator
    public final Object next() {
        // The transform runs on every call and its result is not cached. When the source is
        // exhausted, the source iterator's own exception comes through.
        return this.parent.transform.invoke(this.iterator.next());
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Has the same length as the source, because nothing is skipped.
        return this.iterator.hasNext();
    }

    @Override // java.util.Iterator
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
