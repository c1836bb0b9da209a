// Stand-in for ExoPlayer 2.x UI internals (StyledPlayerControlView and its adapters, private in the
// library; R8 names in r8): the control view: player h0, settings popup k and its rows.
package r8;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;

public class f0_2 extends FrameLayout {
    // the settings rows: e holds each row's sub text
    public static final class SettingsRows {
        public String[] e = new String[2];
    }

    public Player h0;
    public final SettingsRows f = new SettingsRows();
    public PopupWindow k;
    public w_2 g;
    public s_2 i;
    public View z;
    public RecyclerView settingsView;

    public f0_2(Context context) {
        super(context);
    }

    // shows adapter in the settings popup, anchored to anchor
    public void f(RecyclerView.Adapter adapter, View anchor) {
        if (settingsView != null) {
            settingsView.setAdapter(adapter);
        }
        if (k != null) {
            k.showAsDropDown(anchor);
        }
    }
}
