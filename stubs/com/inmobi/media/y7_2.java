// Stand-in for the InMobi SDK (R8 names in com.inmobi.media): a video view; its video size bridge.
package com.inmobi.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.View;

public class y7_2 extends View {
    public y7_2(Context context) {
        super(context);
    }

    public static void a(y7_2 t, MediaPlayer player, int width, int height) { }

}
