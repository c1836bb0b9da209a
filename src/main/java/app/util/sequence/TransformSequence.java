package app.util.sequence;

import java.util.Iterator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import app.util.Intrinsics;

/**
 * type picks the iterator. 0 gives FilterIterator, which stops at the first false result, so
 * transform must return a Boolean. 1 maps each item. Any other value, including the Function0
 * constructor's 2, uses GeneratorIterator.
 */
public final class TransformSequence implements Sequence {
    public final Object sequence;
    public final int type;
    public final Function1 transform;

    public TransformSequence(Function0 callback, Function1 function1) {
        this.type = 2;
        Intrinsics.checkNotNullParameter(function1, "getNextValue");
        this.sequence = callback;
        this.transform = function1;
    }

    public TransformSequence(Sequence sequence, Function1 function1, int i) {
        this.type = i;
        if (i != 1) {
            this.sequence = sequence;
            this.transform = function1;
            return;
        }
        this.sequence = sequence;
        this.transform = function1;
    }

    @Override
    public final Iterator iterator() {
        switch (this.type) {
            case 0:
                return new FilterIterator(this);
            case 1:
                return new TransformIterator(this);
            default:
                return new GeneratorIterator(this);
        }
    }
}
