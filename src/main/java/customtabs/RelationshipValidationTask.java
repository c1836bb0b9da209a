/*
 * Captures a relation code, an origin Uri, a result flag and extras so that a CallbackStub's
 * onRelationshipValidationResult call can run later on whatever thread runs this Runnable; run()
 * forwards all four unchanged.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;

public final class RelationshipValidationTask implements Runnable {
    public final Bundle $extras;
    public final boolean $result;
    public final int $relation;
    public final Uri $requestedOrigin;
    public final CallbackStub callbackStub;

    public RelationshipValidationTask(CallbackStub callbackStub, int i, Uri uri, boolean z, Bundle bundle) {
        this.callbackStub = callbackStub;
        this.$relation = i;
        this.$requestedOrigin = uri;
        this.$result = z;
        this.$extras = bundle;
    }

    @Override
    public final void run() {
        this.callbackStub.callback.onRelationshipValidationResult(this.$relation, this.$requestedOrigin, this.$result, this.$extras);
    }
}
