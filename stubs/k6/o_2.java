// Stand-in for PhotoView (com.github.chrisbanes:PhotoView, served only by JitPack), R8 names:
// PhotoViewAttacher, the zoom state of an ImageView: its display matrix m and the view h.
package k6;

import android.graphics.Matrix;
import android.widget.ImageView;

public class o_2 {
    public final Matrix m = new Matrix();
    public final ImageView h;

    public o_2(ImageView imageView) {
        this.h = imageView;
    }

    // checks the matrix and shows it on the view
    public void a() {
        h.setImageMatrix(m);
    }
}
