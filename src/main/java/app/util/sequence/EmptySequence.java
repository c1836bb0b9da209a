/*
 * Provides a sequence with no elements, shared through the EMPTY singleton.
 */
package app.util.sequence;

import java.util.Iterator;

import kotlin.sequences.Sequence;

import kotlin.collections.EmptyIterator;

public final class EmptySequence implements Sequence, DroppableSequence {
    public static final EmptySequence EMPTY = new EmptySequence();

    @Override
    public final Sequence drop(int i) {
        // Dropping any count, including zero or a negative one, returns the same empty instance.
        return EMPTY;
    }

    @Override
    public final Iterator iterator() {
        return EmptyIterator.INSTANCE;
    }
}
