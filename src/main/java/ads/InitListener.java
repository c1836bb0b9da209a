package ads;

import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Completion listener for MobileAds.initialize. Kind 1 is passed at process start (App), kind 0
 * after the consent flow (ConsentFormInitAction); both only log the completion.
 */
public final class InitListener implements OnInitializationCompleteListener {
    public final int kind;

    public InitListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onInitializationComplete(InitializationStatus status) {
        Log.d("MobileAds", "initialized (" + (kind == 0 ? "after consent" : "at start") + ")");
    }
}
