/*
 * Lazily yields the items of a TransformSequence that a predicate rejects, using state-0
 * FilterIterator.
 */
package app.util.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class FilterSequence implements Sequence {
    public final Function1 predicate;
    public final boolean sendWhen;
    public final Sequence source;

    public FilterSequence(TransformSequence transformSequence, Function1 function1) {
        this.source = transformSequence;
        // sendWhen false keeps only the items for which the predicate returns false.
        this.sendWhen = false;
        this.predicate = function1;
    }

    @Override
    public final Iterator iterator() {
        return new FilterIterator(this);
    }
}
