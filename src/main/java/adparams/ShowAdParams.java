package adparams;

import app.ads2.AdsCallback;

/**
 * The callback App gives the MAX app-open show on return to the foreground: the user simply stays
 * where they were, so there is nothing to do when the ad is over.
 */
public final class ShowAdParams implements AdsCallback {
    @Override
    public final void onTimeout() {
    }
}
