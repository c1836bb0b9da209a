package app.util.sequence;

import kotlin.sequences.Sequence;

/**
 * A sequence that can drop its first items without wrapping itself again.
 */
public interface DroppableSequence {
    Sequence drop(int i);
}
