package app.ads2;

/**
 * Told when a shown MAX app-open ad is over (closed, or failed to display), so the caller can go on.
 */
public interface AdsCallback {
    void onTimeout();
}
