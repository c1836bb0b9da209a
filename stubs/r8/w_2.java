// Stand-in for ExoPlayer 2.x UI internals (StyledPlayerControlView and its adapters, private in the
// library; R8 names in r8): the playback speed adapter.
package r8;

import androidx.recyclerview.widget.RecyclerView;

public abstract class w_2 extends RecyclerView.Adapter {
}
