/*
 * Runs the app in Robolectric and reports the screen it settles on. The class name comes from a
 * system property, as given, as a short name under the app's package, or the launcher by default.
 * Each hop idles the main looper and then takes the next started-activity Intent, so splash
 * redirects and delayed posts are followed, up to ten times. When no hop is left, the final
 * activity's decor view is walked for visible text, then laid out at a fixed phone size and drawn
 * into a PNG.
 */
package com.dorratix.filemanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.robolectric.RuntimeEnvironment;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start: creates the Application that the manifest names, starts the launcher
 * activity (or the one given as -Dstart.activity), follows the screens it opens, then prints the
 * visible texts of the screen it reaches and writes target/screen.png. Run by ./build.sh start.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {
    /**
     * Used when the start.activity system property is not set.
     */
    static final String LAUNCHER = "com.dorratix.filemanager.SplashActivity";

    /**
     * Checks only that the class can be found. Passing false for initialize keeps its static
     * initializers from running just to test the name.
     */
    static boolean loadable(String name) {
        try {
            Class.forName(name, false, StartProgram.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    @Test
    public void start() throws Exception {
        String name = System.getProperty("start.activity", LAUNCHER);
        // A short name, or one relative to the app's package, as the README's example
        if (!loadable(name) && loadable("com.dorratix.filemanager." + name)) name = "com.dorratix.filemanager." + name;
        // Prints and returns instead of throwing, so an unknown name ends the run with a message
        // and not a failed test.
        if (!loadable(name)) {
            System.out.println("Missing from the build: " + name);
            return;
        }
        // The device's primary external storage, which Robolectric starts without.
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("emulated/0");
        Application app = RuntimeEnvironment.getApplication();
        // setup() drives the activity through create, start, resume and making it visible, so the
        // first frame's views exist before any hop.
        Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        // At most ten hops, so two screens that keep starting each other cannot loop forever; each
        // round advances the main looper's clock by up to 20 s, enough for timed splash posts to
        // run.
        for (int i = 0; i < 10; i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.SECONDS);
            // Each call consumes the Intent it returns; the application is asked first, then the
            // current activity.
            Intent next = Shadows.shadowOf(app).getNextStartedActivity();
            if (next == null) next = Shadows.shadowOf(activity).getNextStartedActivity();
            // An implicit Intent has no component, so there is no class to build and the walk
            // stops on the current screen.
            if (next == null || next.getComponent() == null) break;
            // The started Intent is handed over so the new activity sees its extras; the earlier
            // activity is left as it was.
            activity = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        View root = activity.getWindow().getDecorView();
        System.out.println("Screen: " + activity.getClass().getName());
        printTexts(root);
        // The decor view is measured and laid out at exactly 1080 by 1920 so that it matches the
        // bitmap it is drawn into.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The file goes under the build.dir property, or target when it is unset.
        try (FileOutputStream out = new FileOutputStream(System.getProperty("build.dir", "target") + "/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/screen.png");
    }

    /**
     * Walks the tree depth first, in child order; a view that is not VISIBLE is skipped along with
     * its whole subtree, and a TextView with empty text prints nothing.
     */
    static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
        }
    }
}
