package app.ads2;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

/**
 * Container of a MAX native ad. It shows its shimmer placeholder while the ad loads; the loaded
 * MaxNativeAdView is then put in its place.
 */
public abstract class BaseNativeAdView extends FrameLayout {

    public BaseNativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public abstract ConstraintLayout getRootAds();

    public abstract ShimmerFrameLayout getShimerView();

    /**
     * Ends the loading state: the shimmer stops and is hidden.
     */
    public void stopLoading() {
        ShimmerFrameLayout shimmer = getShimerView();
        shimmer.stopShimmer();
        shimmer.setVisibility(View.GONE);
    }
}
