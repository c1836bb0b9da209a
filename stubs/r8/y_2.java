// Stand-in for ExoPlayer 2.x UI internals (StyledPlayerControlView and its adapters, private in the
// library; R8 names in r8): a settings row holder; e is its control view.
package r8;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class y_2 extends RecyclerView.ViewHolder {
    public f0_2 e;

    public y_2(View itemView) {
        super(itemView);
    }
}
