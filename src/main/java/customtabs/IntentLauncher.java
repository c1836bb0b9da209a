/*
 * Opens a URI through a stored Intent with ContextCompat.startActivity and no options.
 */
package customtabs;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class IntentLauncher {
    public final Intent intent;

    public IntentLauncher(Intent intent2) {
        this.intent = intent2;
    }

    public final void launchUrl(Context context, Uri uri) {
        // Overwrites the data of the same Intent on each call, so the Intent keeps the last URI
        // launched.
        this.intent.setData(uri);
        Intent intent2 = this.intent;
        androidx.core.content.ContextCompat.startActivity(context, intent2, null);
    }
}
