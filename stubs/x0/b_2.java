// Stand-in for ZXing's ByteMatrix (compiled name x0.b_2): b is the width, c the height and d the
// rows (byte[height][width]); app.filemanager.util's pasted mask-penalty code reads them.
package x0;

public class b_2 {
    public final int b;
    public final int c;
    public final Object d;

    public b_2(int width, int height) {
        this.b = width;
        this.c = height;
        this.d = new byte[height][width];
    }
}
