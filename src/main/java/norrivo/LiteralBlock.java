/*
 * Writes a run of input bytes as literals, each header being code 31 plus a length; toString shows
 * the inclusive index range.
 */
package norrivo;

import util.bits.BitArray;

public final class LiteralBlock extends EncodeStep {
    public final short start, count;

    public LiteralBlock(EncodeStep prev, int start, int count) {
        super(prev);
        this.start = (short) start;
        this.count = (short) count;
    }

    @Override
    public void writeTo(BitArray bits, byte[] data) {
        for (int i = 0; i < count; i++) {
            // a header (code 31, then the length) before the first byte and, for up to 62 bytes, again before byte 31
            if (i == 0 || (i == 31 && count <= 62)) {
                bits.appendBits(31, 5);
                // For 40 bytes it writes 31,31, then 31 bytes, then 31,9 and 9 bytes. For 100
                // bytes it writes one header of 31 followed by 69 in 16 bits.
                if (count > 62) {
                    bits.appendBits(count - 31, 16);
                } else if (i == 0) {
                    bits.appendBits(Math.min(count, 31), 5);
                } else {
                    bits.appendBits(count - 31, 5);
                }
            }
            bits.appendBits(data[start + i], 8);
        }
    }

    @Override
    public String toString() {
        return "<" + start + "::" + (start + count - 1) + ">";
    }
}
