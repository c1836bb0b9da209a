package norrivo;

import util.bits.BitArray;

/**
 * One step of the encoded output. Each step links back to the step before it, so a chain is read
 * from its last step.
 */
public abstract class EncodeStep {
    public static final EncodeStep EMPTY = new BitsCommand(null, 0, 0);

    public final EncodeStep prev;

    public EncodeStep(EncodeStep prev) {
        this.prev = prev;
    }

    public abstract void writeTo(BitArray bits, byte[] data);
}
