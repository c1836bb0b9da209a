// Stand-in for the AppLovin MAX SDK: how every MAX load of this stand-in ends. The failure comes
// later on the main thread, as from the real SDK, through the caller's own listener.
package com.applovin.mediation.internal;

import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxErrorCode;

public final class NoFill implements MaxError {
    private NoFill() {
    }

    @Override
    public int getCode() {
        return MaxErrorCode.NO_FILL;
    }

    @Override
    public String getMessage() {
        return "No fill";
    }

    public interface Receiver {
        void onFailed(MaxError error);
    }

    public static void report(Receiver receiver) {
        new Handler(Looper.getMainLooper()).post(() -> receiver.onFailed(new NoFill()));
    }
}
