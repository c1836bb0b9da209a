// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): the video view; its task and video size bridges.
package com.inmobi.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class v9_2 extends View {
    public v9_2(Context context) {
        super(context);
    }

    public static void a(v9_2 t) { }

    public static void b(v9_2 t) { }

    public static void c(v9_2 t, MediaPlayer player, int width, int height) { }

}
