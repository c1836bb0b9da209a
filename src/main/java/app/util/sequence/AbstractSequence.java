/*
 * Abstract base with no members of its own; its behaviour comes from kotlin.sequences.a_2.
 */
package app.util.sequence;

public abstract class AbstractSequence extends kotlin.sequences.a_2 {
}
