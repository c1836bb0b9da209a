/*
 * Application lifecycle callbacks that serve two roles, picked by an integer at construction, so
 * the same class can be registered twice with different behaviour. Every callback first
 * null-checks its activity, and also its bundle when saving state, then branches on the type. Only
 * four of the twelve branches do more than that check. Besides what the class comment describes,
 * the non-zero role also records the current activity on start, but only while no app-open ad is
 * showing.
 */
package app.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;
import com.melrovik.libads.AppOpenAdManager;
import com.dorratix.filemanager.App;

import app.util.Intrinsics;

// Type 0 forwards pause and resume to Adjust; any other type tracks the current activity of the App.
public final class AppLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final int type;
    /**
     * The non-zero branches cast this to App, so for any type other than 0 it must be the App
     * instance or those casts throw ClassCastException; type 0 never reads it.
     */
    public final Object owner;

    public AppLifecycleCallbacks(Object owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
        }
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "activity");
                // Paired with Adjust.onResume in onActivityResumed, so Adjust is told each time an
                // activity leaves the foreground and each time one returns.
                Adjust.onPause();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "activity");
                Adjust.onResume();
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                ((App) owner).setCurrentActivity(activity);
                return;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                Intrinsics.checkNotNullParameter(bundle, "bundle");
                return;
        }
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                // While AppOpenAdManager reports an ad on screen, starts leave the tracked
                // activity unchanged; the later resume callback still updates it.
                if (!AppOpenAdManager.isShowingAd) {
                    ((App) owner).setCurrentActivity(activity);
                }
                return;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        switch (type) {
            case 0:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
            default:
                Intrinsics.checkNotNullParameter(activity, "activity");
                return;
        }
    }
}
