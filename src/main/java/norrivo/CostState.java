/*
 * Immutable cost snapshots for a bit encoder. Each holds the newest EncodeStep of a linked chain,
 * the current mode, the literal bytes not yet flushed, and a bit total that already counts those
 * bytes. extend, switchMode and withDistance each return a new state with steps appended,
 * flushLiteral turns pending bytes into a LiteralBlock, and isCheaperThan compares candidates.
 */
package norrivo;

public final class CostState {
    public static final CostState EMPTY = new CostState(EncodeStep.EMPTY, 0, 0, 0);

    public final EncodeStep prev;
    public final int bytes;
    public final int bits;
    public final int mode;

    public CostState(EncodeStep prev, int mode, int bytes, int bits) {
        this.prev = prev;
        this.mode = mode;
        this.bytes = bytes;
        this.bits = bits;
    }

    public CostState extend(int index) {
        EncodeStep prev = this.prev;
        int curMode = this.mode;
        int bits = this.bits;

        // modes 4 and 2 switch back to mode 0 first
        if (curMode == 4 || curMode == 2) {
            int code = ModeTables.switchCodes[curMode][0];
            // switchCodes entries pack the bit width in the upper 16 bits and the code in the
            // lower 16.
            int size = (code >> 16);
            prev = new BitsCommand(prev, code & 0xFFFF, size);
            bits += size;
            curMode = 0;
        }

        int nbytes = this.bytes;

        // cost += writeSize
        int costIncrement;
        // Costs mirror LiteralBlock's headers. Bytes 1 and 32 each pay a 10-bit header plus 8 data
        // bits. Byte 63 pays 1 extra because a block over 62 bytes uses one 21-bit header (5 + 16)
        // instead of two 10-bit ones.
        if (nbytes == 0 || nbytes == 31) { // start a new literal section
            costIncrement = 18;
        } else if (nbytes == 62) { // continue with 16 bit word
            costIncrement = 9;
        } else {
            costIncrement = 8;
        }

        var newState = new CostState(prev, curMode, ++nbytes, bits + costIncrement);
        // At 2078 pending bytes the block is closed, with index + 1 as the end just past the added
        // byte.
        return nbytes == 2078 ? newState.flushLiteral(index + 1) : newState;
    }

    public CostState flushLiteral(int index) {
        int nbytes = this.bytes;
        if (nbytes == 0) return this;
        // index is one past the last literal, so index 10 with 3 pending bytes covers positions 7
        // to 9.
        int start = index - nbytes;
        var prev = new LiteralBlock(this.prev, start, nbytes);
        return new CostState(prev, mode, 0, bits);
    }

    public boolean isCheaperThan(CostState other) {
        int modeCost = (ModeTables.switchCodes[mode][other.mode] >> 16);
        int cost = modeCost + bits;
        if (other.bytes > 0) {
            if (bytes == 0) cost += 10;
            else if (bytes > other.bytes) cost += 10;

        }
        // Ties count as cheaper. For example, 40 bits plus a 5-bit switch, with other holding
        // pending bytes and this none, gives 55 and wins if other.bits is at least 55.
        return cost <= other.bits;
    }

    // switches to newMode if needed, then writes len
    public CostState switchMode(int newMode, int len) {
        var prev = this.prev;
        int bits = this.bits;

        int curMode = this.mode;
        if (newMode != curMode) {
            int code = ModeTables.switchCodes[curMode][newMode];
            prev = new BitsCommand(prev, code & 0xFFFF, code >> 16);
            bits += (code >> 16);
        }

        final int nbits = newMode == 2 ? 4 : 5;
        prev = new BitsCommand(prev, len, nbits);
        // Pending bytes reset to 0 without a LiteralBlock, so they must be flushed before this
        // call. Mode 2 writes len in 4 bits and other modes in 5.
        return new CostState(prev, newMode, 0, bits + nbits);
    }

    // writes the prefix code for curMode, then a 5-bit value, staying in the current mode
    public CostState withDistance(int curMode, int distBits) {
        var prev = this.prev;
        // Width and table row come from this.mode, and the curMode parameter only picks the
        // column; in mode 2 this costs 4 + 5 = 9 bits.
        final int nBitsDist = mode == 2 ? 4 : 5;

        prev = new BitsCommand(prev, ModeTables.prefixCodes[mode][curMode], nBitsDist);
        prev = new BitsCommand(prev, distBits, 5);
        return new CostState(prev, mode, 0, this.bits + nBitsDist + 5);
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", ModeTables.modeNames[mode], bits, bytes);
    }
}
