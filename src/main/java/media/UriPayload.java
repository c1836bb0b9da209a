/*
 * Payload holding only a Uri, alongside the Bundle of extras inherited from its base.
 */
package media;

import android.net.Uri;

public final class UriPayload extends BasePayload {
    public Uri uri;
}
