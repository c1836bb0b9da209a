/*
 * Provides a lazy, one-pass iterator whose behaviour is fixed by the constructor used. Built from
 * a FilterSequence (state 0), it skips source items until the predicate result equals sendWhen.
 * Built from a TransformSequence (state 1), it yields items while transform returns true and ends
 * at the first false. nextState is -1 when nothing has been fetched, 1 when nextItem holds a ready
 * item, and 0 when the iteration is over. hasNext and next call computeNext only while nextState
 * is -1, so each source item is read once.
 */
package app.util.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.sequences.Sequence;

public final class FilterIterator implements Iterator, KMappedMarker {
    public Object nextItem;
    /**
     * -1 means not yet fetched, 1 means nextItem is ready, and 0 means finished.
     */
    public int nextState;
    public final Iterator iterator;
    public final Sequence source;
    /**
     * 0 selects filter behaviour and 1 selects take-while behaviour; it never changes after
     * construction.
     */
    public final int state;

    public FilterIterator(FilterSequence filterSequence) {
        this.state = 0;
        this.source = filterSequence;
        this.iterator = filterSequence.source.iterator();
        this.nextState = -1;
    }

    public FilterIterator(TransformSequence transformSequence) {
        this.state = 1;
        this.source = transformSequence;
        this.iterator = ((Sequence) transformSequence.sequence).iterator();
        this.nextState = -1;
    }

    public final void computeNext() {
        switch (this.state) {
            case 0:
                Iterator it = this.iterator;
                while (it.hasNext()) {
                    Object next = it.next();
                    // Keeps an item when the predicate result equals sendWhen. With sendWhen false
                    // and an is-even predicate over 1, 2, 3, 4, the yielded items are 1 and 3.
                    if (((Boolean) ((FilterSequence) this.source).predicate.invoke(next)).booleanValue() == ((FilterSequence) this.source).sendWhen) {
                        this.nextItem = next;
                        this.nextState = 1;
                        return;
                    }
                }
                // After this point nextState stays 0, because computeNext runs only at -1, so the
                // source is not read again.
                this.nextState = 0;
                return;
            default:
                Iterator it2 = this.iterator;
                if (it2.hasNext()) {
                    Object next2 = it2.next();
                    // Checks only one item per call, so the first false ends the iteration. With
                    // an x < 3 test over 1, 2, 5, 1, the result is 1 and 2; the 5 is consumed and
                    // dropped, and the final 1 is never read.
                    if (((Boolean) ((TransformSequence) this.source).transform.invoke(next2)).booleanValue()) {
                        this.nextState = 1;
                        this.nextItem = next2;
                        return;
                    }
                }
                this.nextState = 0;
                return;
        }
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        switch (this.state) {
            case 0:
                // Calling hasNext repeatedly reuses the fetched item and does not advance the
                // source.
                if (this.nextState == -1) {
                    computeNext();
                }
                return this.nextState == 1;
            default:
                if (this.nextState == -1) {
                    computeNext();
                }
                return this.nextState == 1;
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (this.state) {
            case 0:
                if (this.nextState == -1) {
                    computeNext();
                }
                // An exhausted iterator throws here instead of returning a stale item.
                if (this.nextState == 0) {
                    throw new NoSuchElementException();
                }
                Object obj = this.nextItem;
                // Clearing nextItem drops the reference to the returned item, and resetting to -1
                // makes the next call fetch a fresh one.
                this.nextItem = null;
                this.nextState = -1;
                return obj;
            default:
                if (this.nextState == -1) {
                    computeNext();
                }
                if (this.nextState == 0) {
                    throw new NoSuchElementException();
                }
                Object obj2 = this.nextItem;
                this.nextItem = null;
                this.nextState = -1;
                return obj2;
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (this.state) {
            case 0:
                // Both states are read-only, so removal is rejected.
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            default:
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
        }
    }
}
