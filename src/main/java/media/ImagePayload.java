/*
 * Image payload carrying a thumbnail bitmap, caption, flag and content Uri, alongside the
 * inherited extras.
 */
package media;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImagePayload extends BasePayload {
    public static final int TYPE = 0;
    public Bitmap thumbnail;
    public boolean flagged;
    public String caption;
    public Uri uri;
}
