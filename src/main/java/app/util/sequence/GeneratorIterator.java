package app.util.sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * Yields the initial value, then each value computed from the one before, until one is null.
 */
public final class GeneratorIterator implements Iterator, KMappedMarker {
    public final TransformSequence parent;
    public Object nextItem;
    // -2 before the first value, -1 when the next value is not computed yet, 0 at the end, 1 ready
    public int nextState = -2;

    public GeneratorIterator(TransformSequence transformSequence) {
        this.parent = transformSequence;
    }

    private void computeNext() {
        this.nextItem = this.nextState == -2
                ? ((Function0) this.parent.sequence).invoke()
                : this.parent.transform.invoke(this.nextItem);
        this.nextState = this.nextItem == null ? 0 : 1;
    }

    @Override
    public boolean hasNext() {
        if (this.nextState < 0) {
            computeNext();
        }
        return this.nextState == 1;
    }

    @Override
    public Object next() {
        if (this.nextState < 0) {
            computeNext();
        }
        if (this.nextState == 0) {
            throw new NoSuchElementException();
        }
        Object result = this.nextItem;
        this.nextState = -1;
        return result;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
