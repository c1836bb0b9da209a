/*
 * Defers a call taking a map and a key to either i8_2.a or x6_2.a, picked by the opcode.
 */
package app.capture;

import com.inmobi.media.i8_2;
import com.inmobi.media.x6_2;

import java.util.Map;

public final class MapRunnable implements Runnable {
    public final int opcode;
    public final Map map;
    public final String key;

    /**
     * The constructor takes the key before the map, while both callees receive the map first.
     */
    public MapRunnable(int i, String str, Map map) {
        this.opcode = i;
        this.map = map;
        this.key = str;
    }

    @Override
    public final void run() {
        switch (this.opcode) {
            case 0:
                i8_2.a(this.map, this.key);
                return;
            default:
                x6_2.a(this.map, this.key);
                return;
        }
    }
}
