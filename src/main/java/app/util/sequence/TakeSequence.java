/*
 * Pairs a source sequence with a non-negative count and gives iteration to TakeIterator.
 */
package app.util.sequence;

import java.util.Iterator;

import app.util.Intrinsics;
import kotlin.sequences.Sequence;
import iterators.TakeIterator;

public final class TakeSequence implements Sequence, DroppableSequence {
    public final int count;
    public final Sequence sequence;

    public TakeSequence(Sequence sequence, int i) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        this.sequence = sequence;
        this.count = i;
        // Rejects a negative count when the sequence is built, not when it is iterated.
        if ((i >= 0 ? 1 : 0) == 0) {
            throw new IllegalArgumentException(("count must be non-negative, but was " + i + '.').toString());
        }
    }

    @Override
    public final Sequence drop(int i) {
        // Adds the counts: a count of 3 with drop(2) gives TakeSequence(sequence, 5). If the sum
        // overflows int and turns negative, this sequence is wrapped instead. A negative i with a
        // small count also ends up there and throws.
        int i2 = this.count + i;
        return i2 < 0 ? new TakeSequence(this, i) : new TakeSequence(this.sequence, i2);
    }

    @Override
    public final Iterator iterator() {
        return new TakeIterator(this);
    }
}
