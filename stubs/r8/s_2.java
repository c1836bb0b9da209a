// Stand-in for ExoPlayer 2.x UI internals (StyledPlayerControlView and its adapters, private in the
// library; R8 names in r8): a track selection adapter; g is its control view.
package r8;

import androidx.recyclerview.widget.RecyclerView;

public abstract class s_2 extends RecyclerView.Adapter {
    public f0_2 g;
}
