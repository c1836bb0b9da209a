/*
 * A single adapter class implements many unrelated listener and factory interfaces. The int kind
 * chosen at construction decides which role an instance plays and what object delegate holds. Each
 * interface method casts delegate to the type its role expects and forwards to it, so calling a
 * method that does not fit the instance's kind ends in a ClassCastException. The roles include ad
 * interaction callbacks, an Audience Network activity lifecycle proxy, stream-to-file encoding
 * with a pooled buffer, loader factories, drawer and pager accessibility actions, navigation menu
 * handling and Crashlytics uncaught-exception handling.
 */
package app.dispatch3;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;
import androidx.viewpager2.widget.k_2;

import com.dorratix.filemanager.DrawerItemListener;

import com.applovin.adview.AppLovinAdView;
import com.applovin.exoplayer2.b.j0_2;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;
import com.bumptech.glide.load.data.j_2;
import com.facebook.ads.AudienceNetworkActivity;
import com.facebook.appevents.h_2;
import com.filemanager.systemfile.R;
import com.google.android.gms.tasks.Task;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.dorratix.filemanager.MainActivity;
import com.dorratix.filemanager.ui.sytalix.BinActivity;
import com.dorratix.filemanager.ui.clean.CleanActivity;
import com.dorratix.filemanager.ui.lanrivel.LanriVelActivity;
import com.dorratix.filemanager.ui.setting.SettingActivity;

import app.dialogs.FeedbackDialog;
import app.dialogs.RateDialog;
import preferences.AppPreferences;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeoutException;

import k.m_2;
import k.o_2;

import o0.r1_2;
import o0.s1;
import o0.t1_2;

import oa.w_2;

import s3.i_2;

import v3.g_2;

import y3.a0_2;
import y3.u;

public final class MultiplexListener
        implements androidx.appcompat.widget.p, p0.t_2,
        y3.v_2, y3.a_2, s3.a_2, com.facebook.ads.internal.api.AudienceNetworkActivityApi,
        com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionListener,
        com.google.android.material.button.b_2, m_2 {
    /**
     * Selects the role. Each constructor sets it once, and j and i read it to choose a branch.
     */
    public int kind;
    /**
     * Role-specific target; its runtime type must match whatever the methods used for this kind
     * cast it to.
     */
    public Object delegate;
    public static volatile MultiplexListener instance;

    public MultiplexListener(h_2 appEvents) {
        kind = 4;
        delegate = appEvents;
    }

    /**
     * Creates the delegate for roles that own their state. For example, kind 13 gets an empty
     * ArrayDeque, 24 gets a CopyOnWriteArrayList (the type removeListener expects), 19 gets a
     * Bundle, and 22 leaves it null. Any kind not listed gets a HashSet.
     */
    public MultiplexListener(int kind) {
        this.kind=kind;
        switch (kind){
            case 15:{
                delegate=new ka.d_2(this,14);
            }break;
            case 17:{
                delegate=new f3.b_2((j0_2) null);
            }break;
            case 13:{
                delegate=new ArrayDeque();
            }break;
            // Kind 6 chooses by platform level: API 30 and above gets t1_2, API 29 gets s1, and
            // anything older gets r1_2.
            case 6:{
                if (Build.VERSION.SDK_INT >= 30) {
                    delegate= new t1_2();
                } else {
                    if(Build.VERSION.SDK_INT >= 29)
                        delegate= new s1();
                    else
                        delegate= new r1_2();
                }

            }break;
            case 19:{
                delegate= new Bundle();
            }break;
            case 24:{
                delegate=new CopyOnWriteArrayList<>();
            }break;
            case 8:{
                delegate=new ArrayList<>();
            }break;
            case 22:{
                delegate=null;
            }break;
            default:{
                delegate=new HashSet<>();
            }break;
        }
    }

    public MultiplexListener(AppLovinSdk appLovinSdk, AppLovinAdSize appLovinAdSize, Context context ){
        kind=20;
        delegate= new AppLovinAdView(appLovinSdk,appLovinAdSize,context);
    }
    /**
     * General form that stores any object as delegate with the given kind; the drm and
     * toggle-group constructors use it with kinds 23 and 25.
     */
    public MultiplexListener(Object o, int kind) {
        this.kind=kind;
        delegate=o;
    }

    /**
     * Configures the behavior instead of wrapping it, so delegate stays null for kind 27.
     */
    public MultiplexListener(SwipeDismissBehavior swipeDismissBehavior) {
        kind=27;
            // Each value is clamped to the range 0 to 1; the constants 0.1 and 0.6 already lie
            // inside that range, so they pass through unchanged.
            swipeDismissBehavior.f_3 = Math.min(Math.max(0.0f, 0.1f), 1.0f);
            swipeDismissBehavior.g = Math.min(Math.max(0.0f, 0.6f), 1.0f);
            swipeDismissBehavior.d = 0;
    }


    public MultiplexListener(com.google.android.exoplayer2.drm.b_2 drm) {
        this(drm,23);
    }

    public MultiplexListener(MaterialButtonToggleGroup materialButtonToggleGroup) {
        this(materialButtonToggleGroup,25);
    }

    /**
     * Logs the throwable at debug level when the FirebaseCrashlytics tag allows it. It then hands
     * the timestamp, throwable, thread and settings to the controller's d as an oa.e_2 task and
     * waits on it through w_2.a. A timeout, or any other exception, is logged instead of
     * propagating. Synchronizing on the controller means only one thread at a time handles a crash
     * through it.
     */
    public final void handleUncaughtException(com.google.firebase.crashlytics.internal.settings.a_2 appSettingsData, Thread thread, Throwable ex) {
       com.google.firebase.crashlytics.internal.common.a_2 controller= (com.google.firebase.crashlytics.internal.common.a_2) delegate;
        synchronized (controller){
        String message="Handling uncaught exception \"" + ex + "\" from thread " + thread.getName();
        if (Log.isLoggable("FirebaseCrashlytics", 3))
        {
            Log.d("FirebaseCrashlytics", message, null);
        }
        // Taken before the task is queued, so the value passed in reflects the moment the crash
        // was handled.
        long l = System.currentTimeMillis();
          Task task = controller.d.B(new oa.e_2(controller, l, ex, thread, appSettingsData)
        );
            try {
                w_2.a(task);
        }
     catch (TimeoutException localTimeoutException) {
            Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
        } catch (Exception localException) {
            Log.e("FirebaseCrashlytics", "Error handling uncaught exception", localException);
        }
    }
    }
    /**
     * This menu callback has no effect in any role.
     */
    @Override
    public void m(o_2 menu) {
    }

    /**
     * Removes every entry whose b is the same object as listener, comparing by identity rather
     * than equals. Iterating a CopyOnWriteArrayList walks a snapshot, so removing inside the loop
     * does not throw ConcurrentModificationException, and every match, duplicates included, is
     * visited. Each match has c set to true before it is removed.
     */
    public final void removeListener(h7.a_2 listener) {
        CopyOnWriteArrayList<s8.c_2> cow =(CopyOnWriteArrayList<s8.c_2>) delegate;
        Iterator<s8.c_2> it =cow.iterator();
        while (it.hasNext()) {
            s8.c_2 snapshot = it.next();
            if ((snapshot.b) == listener) {
                snapshot.c = true;
                cow.remove(snapshot);
            }
        }
    }

    /**
     * Forwards to the e callback of the p6.h_2 delegate; nothing happens while e is null.
     */
    @Override
    public void onAdClicked(){
        if(((p6.h_2)delegate).e!=null){
            ((p6.h_2)delegate).e.reportAdClicked();
        }

    }

    @Override
    public void onAdDismissed(){
        if(((p6.h_2)delegate).e!=null){
            ((p6.h_2)delegate).e.onAdClosed();
        }
    }

    /**
     * Reports the opening before the impression, and both only when e is present.
     */
    @Override
    public void onAdShowed(){
        if(((p6.h_2)delegate).e!=null){
            ((p6.h_2)delegate).e.onAdOpened();
            ((p6.h_2)delegate).e.reportAdImpression();
        }

    }

    /**
     * Ignores kind and builds a j_2 for the asset path, with a fixed third argument of 1.
     */
    @Override
    public j_2 b(AssetManager assetManager, String str) {
        return new  j_2(assetManager, str, 1);
    }

    /**
     * Returns a loader factory based on kind. Kind 15 wraps the ka.d_2 delegate, kind 14 uses the
     * AssetManager delegate with this instance as the second argument, and any other kind wraps
     * the f3.b_2 delegate. The a0_2 argument is not consulted.
     */
    @Override
    public u j(a0_2 multiFactory){

        switch (kind){
            case 15:{
                return new y3.e_2((ka.d_2) delegate,1);
            }
            case 14:{
                return new y3.b_2((AssetManager) delegate,this);
            }
            default:{
                return new z3.a_2((f3.b_2)delegate); }
        }

    }


    /**
     * Copies the whole InputStream into file through a 65536-byte buffer taken from the g_2 pool
     * held in delegate. Returns true only when every chunk read was written and the stream was
     * closed. An IOException is logged under StreamEncoder when debug logging is enabled, and the
     * method returns false.
     */
    @Override
    public boolean g(Object obj, File file, i_2 options) {
        InputStream inputStream = (InputStream)obj;
        byte[] bArr = (byte[])((g_2) delegate).c(65536, byte[].class);
        FileOutputStream fileOutputStream  = null;
        boolean z = false;
        try {
            fileOutputStream = new FileOutputStream(file);
            while (true) {
                int read = inputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                // Writes only the count actually read, so a short final read (for example 1000
                // bytes into the 65536-byte buffer) does not copy stale bytes left from an earlier
                // chunk.
                fileOutputStream.write(bArr, 0, read);
            }
            fileOutputStream.close();
            z = true;
        } catch (IOException e) {
            if (Log.isLoggable("StreamEncoder", 3)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e);
            }
        } finally {
            // Closes the stream when the copy failed midway; after a successful copy it is already
            // closed. The buffer goes back to the pool in every case, so the next encode can reuse
            // it.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException unused) {
                }
            }
            ((g_2) delegate).g(bArr);
        }
        return z;
    }

    /**
     * Each lifecycle method below passes its arguments unchanged to the AudienceNetworkActivity
     * delegate through that class's static access methods, and onTouchEvent returns that call's
     * result.
     */
    @Override
    public void dump(String str, FileDescriptor fileDescriptor, PrintWriter printWriter, String[] strArr) {
        AudienceNetworkActivity.access$1201((AudienceNetworkActivity) delegate, str, fileDescriptor, printWriter, strArr);
    }

    @Override
    public void finish(int i) {
        AudienceNetworkActivity.access$601((AudienceNetworkActivity) delegate);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        AudienceNetworkActivity.access$1101((AudienceNetworkActivity) delegate, i, i2, intent);
    }

    @Override
    public void onBackPressed() {
        AudienceNetworkActivity.access$801((AudienceNetworkActivity) delegate);
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        AudienceNetworkActivity.access$901((AudienceNetworkActivity) delegate, configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        AudienceNetworkActivity.access$001((AudienceNetworkActivity) delegate, bundle);
    }

    @Override
    public void onDestroy() {
        AudienceNetworkActivity.access$701((AudienceNetworkActivity) delegate);
    }

    @Override
    public void onPause() {
        AudienceNetworkActivity.access$201((AudienceNetworkActivity) delegate);
    }

    @Override
    public void onResume() {
        AudienceNetworkActivity.access$301((AudienceNetworkActivity) delegate);
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        AudienceNetworkActivity.access$501((AudienceNetworkActivity) delegate, bundle);
    }

    @Override
    public void onStart() {
        AudienceNetworkActivity.access$101((AudienceNetworkActivity) delegate);
    }

    @Override
    public void onStop() {
        AudienceNetworkActivity.access$401((AudienceNetworkActivity) delegate);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        return AudienceNetworkActivity.access$1001((AudienceNetworkActivity) delegate, motionEvent);
    }

    /**
     * Kind 7 closes the drawer view only when DrawerLayout.n accepts it and its i value is not 2,
     * and returns whether it acted. Every other kind treats view as a ViewPager2 and asks the
     * pager of the k_2 delegate to scroll smoothly to the next item when its r flag is set. That
     * branch returns true even when no scroll happened.
     */
    @Override
    public boolean i(View view) {
        switch (kind){
            case 7:{
                DrawerLayout drawerLayout = (DrawerLayout)delegate;
                boolean z = false;
                if (DrawerLayout.n(view) && drawerLayout.i(view) != 2) {
                    drawerLayout.b(view);
                    z = true;
                }
                return z;
            }
            default:{
                ViewPager2 viewPager2  = (ViewPager2)view;
                final k_2 accessibilityProvider  = (k_2)delegate;
                // Example: from item 2 the target is item 3; no upper bound is checked here.
                int currentItem = viewPager2.getCurrentItem() + 1;
                ViewPager2 viewPager22 = accessibilityProvider.f;
                if (viewPager22.r) {
                    viewPager22.b(currentItem, true);
                }
                return true;
            }
        }

    }

    /**
     * Handles a navigation menu tap. It returns true whenever the NavigationView has a selection
     * listener, whether or not the item id matched a case, and returns false with no action when
     * it has none. Every matched item logs a click event to Firebase Analytics before acting.
     */
    @Override
    public boolean l(o_2 menu, MenuItem menuItem) {
        com.google.android.material.navigation.c_2 listener = ((NavigationView) delegate).h;
        boolean handled = false;
        if (listener != null) {
                // Assumes the listener is a DrawerItemListener whose `b` is the MainActivity.
                MainActivity activity = (MainActivity) ((DrawerItemListener) listener).b;
                switch(menuItem.getItemId()) {
                    case R.id.policy: {
                        FirebaseAnalytics.getInstance(activity).logEvent("click_home_policy",null);
                        Intent settingIntent=null;
                        settingIntent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://privacy-policy.example/home"));
                        activity.startActivity(settingIntent);
                    }
                    break;
                    case R.id.rate: {

                        FirebaseAnalytics.getInstance(activity).logEvent("click_home_rate",null);
                        AppPreferences sharePreference = activity.getSharePreference();
                        (new RateDialog(activity, sharePreference)).show();
                    }
                    break;
                    case R.id.feedback: {
                        FirebaseAnalytics.getInstance(activity).logEvent("click_home_feedback",null);
                        new FeedbackDialog(activity).show();
                    }
                    break;
                    case R.id.share_app: {
                        FirebaseAnalytics.getInstance(activity).logEvent("click_home_share_app",null);
                        String packageName = activity.getPackageName();
                        // This static flag gates sharing. It is cleared after the chooser is
                        // launched, so further taps skip sharing until the flag is set again, and
                        // a runnable is posted to the main thread 500 ms later. A failure while
                        // starting the chooser is swallowed and still clears the flag.
                        if (com.bumptech.glide.e_2.f_3) {
                            try {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");
                                intent.putExtra(Intent.EXTRA_TEXT,
                                        "https://play.google.com/store/apps/details?id=" + packageName + " ");
                                activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.choose_one)));
                            } catch (Exception ignored) {
                            }
                            com.bumptech.glide.e_2.f_3 = false;
                            new Handler(Looper.getMainLooper()).postDelayed(new dc.b_2(7), 500L);
                        }

                    }
                    break;
                    case R.id.setting: {
                        FirebaseAnalytics.getInstance(activity).logEvent("click_home_setting",null);
                        activity.startActivity(new Intent(activity, SettingActivity.class));
                    }
                    break;
                    case R.id.bin: {
                        FirebaseAnalytics.getInstance(activity).logEvent("click_home_bin",null);
                        activity.startActivity(new Intent(activity, BinActivity.class));
                    }
                    break;
                    case R.id.clean:{
                        FirebaseAnalytics.getInstance(activity).logEvent("click_home_clean",null);
                        activity.startActivity(new Intent(activity, CleanActivity.class));
                    }break;
                    case R.id.nearby_share:{
                        FirebaseAnalytics.getInstance(activity).logEvent("click_home_nearby_share",null);
                        activity.startActivity(new Intent(activity, LanriVelActivity.class));
                    }break;
                    default:
                        break;
                }
            handled = true;
        }
        return handled;
    }
}
