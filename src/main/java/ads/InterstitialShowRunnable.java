package ads;

import com.dorratix.filemanager.base.fragment.BaseAdsFragment;

import app.ads.LoadingDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Goes on with the fragment's action once no interstitial is coming, and takes the fragment's
 * loading dialog away. Kinds 0 and 1 (the two delayed-show paths) do the same.
 */
public final class InterstitialShowRunnable implements Runnable {
    public final Function0<Unit> action;
    public final BaseAdsFragment owner;
    public final int kind;

    public InterstitialShowRunnable(Function0<Unit> action, BaseAdsFragment owner, int kind) {
        this.action = action;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        action.invoke();
        LoadingDialog loadingDialog = owner.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.hide();
        }
    }
}
