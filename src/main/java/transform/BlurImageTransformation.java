/*
 * Downsamples the decoded image, averages each pixel over a 5 by 5 window and writes the result
 * into a pooled bitmap. ID keys equals, hashCode and the disk cache, so all instances share cached
 * results.
 */
package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Blurs the cover for the player background: the image is shrunk 8 times, box-blurred with a
 * radius of 2 pixels and handed back at the small size (the view scales it up, which smooths it
 * further).
 */
public final class BlurImageTransformation extends BitmapTransformation {
    private static final String ID = "transform.BlurImageTransformation";
    private static final int SAMPLING = 8;
    private static final int RADIUS = 2;

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // An 800 by 600 cover becomes 100 by 75; Math.max keeps a side at 1 when it is under 8
        // pixels. outWidth and outHeight do not set the size.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] blurred = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                for (int dy = -RADIUS; dy <= RADIUS; dy++) {
                    int yy = y + dy;
                    // Off-image neighbours are skipped, so a corner pixel averages 9 values and an
                    // inner one 25.
                    if (yy < 0 || yy >= height) continue;
                    for (int dx = -RADIUS; dx <= RADIUS; dx++) {
                        int xx = x + dx;
                        if (xx < 0 || xx >= width) continue;
                        int c = pixels[yy * width + xx];
                        // The unsigned shift keeps alpha in 0 to 255; at most 25 values of 255 are
                        // summed per channel, far within int range.
                        a += c >>> 24;
                        r += (c >> 16) & 0xFF;
                        g += (c >> 8) & 0xFF;
                        b += c & 0xFF;
                        count++;
                    }
                }
                blurred[y * width + x] = ((a / count) << 24) | ((r / count) << 16) | ((g / count) << 8) | (b / count);
            }
        }
        // A pooled bitmap may hold old pixels, but setPixels overwrites all of them.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(blurred, 0, width, 0, 0, width, height);
        // createScaledBitmap can return the input itself when the size is unchanged, so the input
        // is never recycled here, only a separate scaled copy.
        if (small != toTransform) {
            small.recycle();
        }
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BlurImageTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }
}
