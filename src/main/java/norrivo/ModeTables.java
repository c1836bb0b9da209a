package norrivo;

import java.util.Arrays;

/**
 * The code tables of the modes 0=UPPER, 1=LOWER, 2=DIGIT, 3=MIXED, 4=PUNCT.
 */
public final class ModeTables {
    public static final String[] modeNames = {"UPPER", "LOWER", "DIGIT", "MIXED", "PUNCT"};

    // For each pair of modes, the bits that latch from the first to the second: the number of bits
    // in the high 16 bits and their value in the low 16 bits.
    public static final int[][] switchCodes = {
            {0, (5 << 16) + 28, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(9 << 16) + (30 << 4) + 14, 0, (5 << 16) + 30, (5 << 16) + 29, (10 << 16) + (29 << 5) + 30},
            {(4 << 16) + 14, (9 << 16) + (14 << 5) + 28, 0, (9 << 16) + (14 << 5) + 29,
                    (14 << 16) + (14 << 10) + (29 << 5) + 30},
            {(5 << 16) + 29, (5 << 16) + 28, (10 << 16) + (29 << 5) + 30, 0, (5 << 16) + 30},
            {(5 << 16) + 31, (10 << 16) + (31 << 5) + 28, (10 << 16) + (31 << 5) + 30,
                    (10 << 16) + (31 << 5) + 29, 0},
    };

    // The code that shifts from a mode (first index) to another (second index) for one character,
    // or -1 when there is none.
    public static final int[][] prefixCodes = new int[6][6];

    static {
        for (int[] row : prefixCodes) {
            Arrays.fill(row, -1);
        }
        prefixCodes[0][4] = 0;
        prefixCodes[1][4] = 0;
        prefixCodes[1][0] = 28;
        prefixCodes[3][4] = 0;
        prefixCodes[2][4] = 0;
        prefixCodes[2][0] = 15;
    }

    private ModeTables() {
    }
}
