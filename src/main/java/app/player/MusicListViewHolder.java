package app.player;

import androidx.recyclerview.widget.RecyclerView;

import com.dorratix.filemanager.ui.playeraudio.PlayListAdapter;

import ui.binding.VideoItemBinding;

/**
 * One playlist row: its binding and the adapter that bound it.
 */
public final class MusicListViewHolder extends RecyclerView.ViewHolder {
    public final PlayListAdapter adapter;
    public final VideoItemBinding binding;

    public MusicListViewHolder(PlayListAdapter adapter, VideoItemBinding binding) {
        super(binding.getRoot());
        this.adapter = adapter;
        this.binding = binding;
    }
}
