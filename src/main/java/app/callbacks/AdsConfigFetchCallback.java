/*
 * Receives the outcome of a Task<Boolean> for the splash screen and writes four ad settings into
 * the private "AdsConfigUtils" preferences, then calls startSplashFlow. On completion the values
 * are read by key through kb.b_2.a().b and narrowed to int. On failure fixed fallbacks are written
 * instead. Either way the same four keys end up present and the splash flow continues.
 */
package app.callbacks;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.dorratix.filemanager.SplashActivity;

public final class AdsConfigFetchCallback implements OnCompleteListener<Boolean>, OnFailureListener {

    public final SplashActivity activity;

    public AdsConfigFetchCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onComplete(Task<Boolean> task) {
        SplashActivity act = this.activity;
        int defaultCode = SplashActivity.DEFAULT_CODE;
        ia.a_2.g(act, "this$0");
        ia.a_2.g(task, "task");

        // Each value arrives as a long and is cast to int when stored, so a value outside int
        // range keeps only its low 32 bits: 4294967298 would be stored as 2.
        long defConfigNum        = kb.b_2.a().b("def_position");
        long defNetwork          = kb.b_2.a().b("def_network");
        long nativeLanguageStatus = kb.b_2.a().b("native_language_status");
        long nativeIntroStatus   = kb.b_2.a().b("native_intro_status");

        SharedPreferences prefs = act.getSharedPreferences("AdsConfigUtils", 0);
        ia.a_2.f(prefs, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
        // Each key gets its own editor and apply(). apply updates the in-memory preferences at
        // once and writes to disk in the background, so startSplashFlow below already sees the new
        // values.
        SharedPreferences.Editor e1 = prefs.edit();
        e1.putInt("AdsConfigUtils_DEF_CONFIG_NUMBER", (int) defConfigNum);
        e1.apply();
        SharedPreferences.Editor e2 = prefs.edit();
        e2.putInt("def_network", (int) defNetwork);
        e2.apply();
        SharedPreferences.Editor e3 = prefs.edit();
        e3.putInt("native_language_status", (int) nativeLanguageStatus);
        e3.apply();
        SharedPreferences.Editor e4 = prefs.edit();
        e4.putInt("native_intro_status", (int) nativeIntroStatus);
        e4.apply();

        act.startSplashFlow();
    }

    @Override
    public final void onFailure(Exception it) {
        SplashActivity act = this.activity;
        int defaultCode = SplashActivity.DEFAULT_CODE;
        ia.a_2.g(act, "this$0");
        ia.a_2.g(it, "it");

        // Fetch failed: store fixed fallback values instead.
        SharedPreferences prefs = act.getSharedPreferences("AdsConfigUtils", 0);
        ia.a_2.f(prefs, "context.getSharedPrefere\u2026s\", Context.MODE_PRIVATE)");
        SharedPreferences.Editor e1 = prefs.edit();
        e1.putInt("AdsConfigUtils_DEF_CONFIG_NUMBER", 2);
        e1.apply();
        SharedPreferences.Editor e2 = prefs.edit();
        e2.putInt("def_network", 1);
        e2.apply();
        SharedPreferences.Editor e3 = prefs.edit();
        e3.putInt("native_language_status", 1);
        e3.apply();
        SharedPreferences.Editor e4 = prefs.edit();
        e4.putInt("native_intro_status", 1);
        e4.apply();

        act.startSplashFlow();
    }
}
