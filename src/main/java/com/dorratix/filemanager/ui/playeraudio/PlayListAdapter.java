/*
 * Shows an audio playlist. Each FileCategory row displays the file's name, a size-and-date line
 * and a thumbnail, and its isNew flag chooses between a playing animation and a close icon. Row
 * taps go to clickListener. Close taps remove the row from the adapter's list before going to
 * closeListener. Both use the holder's position at click time. onCreateViewHolder builds the same
 * row layout whatever the view type.
 */
package com.dorratix.filemanager.ui.playeraudio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import androidx.viewbinding.ViewBindings;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.custom.CustomImageViewRounded;
import com.dorratix.filemanager.extentions.ImageViewKt;
import com.dorratix.filemanager.utils.AppUtils;

import app.filemanager.data.FileCategory;
import app.player.MusicListViewHolder;

import adapter.BaseListAdapter;

import ui.binding.VideoItemBinding;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PlayListAdapter extends BaseListAdapter {
    /**
     * Both listeners may be null: a null clickListener makes taps do nothing, and a null
     * closeListener still lets a row be removed.
     */
    public Function1<Integer, Unit> clickListener;
    public Function1<Integer, Unit> closeListener;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final MusicListViewHolder holder = (MusicListViewHolder) viewHolder;
        Object itemAt = getItem(position);
        final FileCategory item = (FileCategory) itemAt;
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        VideoItemBinding videoItemBinding = holder.binding;
        // tvDuration receives the file name, and tvTitle receives size and date joined with " | ",
        // size first.
        videoItemBinding.tvDuration.setText(item.file.getName());
        TextView tvSizeTime = videoItemBinding.tvTitle;
        StringBuilder text = new StringBuilder();
        text.append(AppUtils.INSTANCE.formatFileSize(item.file.length()));
        text.append(" | ");
        Context context = tvSizeTime.getContext();
        text.append(AppUtils.INSTANCE.formatDate(item.file.lastModified(), context));
        tvSizeTime.setText(text.toString());
        CustomImageViewRounded imgThumbnail = videoItemBinding.imgThumbnail;
        ImageViewKt.loadThumbnailFile(imgThumbnail, item);
        LottieAnimationView lottiePLaying = (LottieAnimationView) videoItemBinding.viewPlaying;
        // 0 and 8 are View.VISIBLE and View.GONE, so a flagged row shows the animation and hides
        // imgPlay, every other row the reverse; exactly one of the two is visible.
        lottiePLaying.setVisibility(item.isNew ? 0 : 8);
        ImageView imgClose = videoItemBinding.imgPlay;
        imgClose.setVisibility(item.isNew ^ true ? 0 : 8);
        View itemView = holder.itemView;
        final PlayListAdapter playListAdapter = holder.adapter;
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Taps on the flagged row are ignored; only unflagged rows reach clickListener.
                if (item.isNew) {
                    return;
                }
                // The position is read when clicked, not captured at bind time, so a row moved
                // since binding reports where it is now.
                int clickedPosition = holder.getAbsoluteAdapterPosition();
                Function1<Integer, Unit> listener = playListAdapter.clickListener;
                if (listener != null) {
                    listener.invoke(Integer.valueOf(clickedPosition));
                }
            }
        });
        ImageView imgClose2 = videoItemBinding.imgPlay;
        // The close action takes the row out of the list on screen and reports its position.
        imgClose2.setOnClickListener(view -> {
            int closedPosition = holder.getAbsoluteAdapterPosition();
            // NO_POSITION is -1, which the holder reports while it is not attached to a valid
            // adapter position; without this check remove(-1) would throw.
            if (closedPosition == RecyclerView.NO_POSITION) {
                return;
            }
            // The current list is copied and the copy edited by index; remove(int) drops the
            // element at closedPosition, so closing position 2 in a five-item list submits four
            // items.
            List<Object> remaining = new ArrayList<>(playListAdapter.getCurrentList());
            remaining.remove(closedPosition);
            playListAdapter.submitList(remaining);
            if (playListAdapter.closeListener != null) {
                // The index passed on refers to the list as it was before the removal.
                playListAdapter.closeListener.invoke(closedPosition);
            }
        });
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_audio, parent, false);
        // missingId is set before each lookup, so when one returns null the exception names
        // exactly that view; an absent imgDrag, for example, stops the chain with missingId at
        // imgDrag.
        int missingId = R.id.frame;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(inflate, missingId);
        if (frameLayout != null) {
            missingId = R.id.imgClose;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, missingId);
            if (imageView != null) {
                missingId = R.id.imgDrag;
                ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, missingId);
                if (imageView2 != null) {
                    missingId = R.id.imgStar;
                    ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(inflate, missingId);
                    if (imageView3 != null) {
                        missingId = R.id.imgThumbnail;
                        CustomImageViewRounded customImageViewRounded = (CustomImageViewRounded) ViewBindings.findChildViewById(inflate, missingId);
                        if (customImageViewRounded != null) {
                            missingId = R.id.lottiePLaying;
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) ViewBindings.findChildViewById(inflate, missingId);
                            if (lottieAnimationView != null) {
                                missingId = R.id.tvFileName;
                                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, missingId);
                                if (textView != null) {
                                    missingId = R.id.tvSizeTime;
                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, missingId);
                                    if (textView2 != null) {
                                        // The holder is built only when all eight lookups succeed,
                                        // and it receives this adapter along with the binding.
                                        VideoItemBinding videoItemBinding = new VideoItemBinding((ConstraintLayout) inflate, frameLayout, imageView, imageView2, imageView3, customImageViewRounded, lottieAnimationView, textView, textView2);
                                        return new MusicListViewHolder(this, videoItemBinding);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the package-qualified name of the missing ID for the exception
        // message.
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
