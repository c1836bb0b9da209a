/*
 * A chain step holding a fixed-width bit field. writeTo appends it to the output, and toString
 * shows it as zero-padded binary: value 5 with width 4 gives 5 | 16 = 10101, shown as "<0101>".
 */
package norrivo;

import util.bits.BitArray;

public final class BitsCommand extends EncodeStep {

    public final short value, width;

    public BitsCommand(EncodeStep prev, int value, int width) {
        super(prev);
        this.value = (short) value;
        this.width = (short) width;
    }


    @Override
    public void writeTo(BitArray bits, byte[] data) {
        bits.appendBits(value, width);
    }

    @Override
    public String toString() {
        final int n = value & ((1 << width) - 1);
        String s = Integer.toBinaryString(n | (1 << width) | (1 << width));
        return "<" + s.substring(1) + ">";
    }
}
