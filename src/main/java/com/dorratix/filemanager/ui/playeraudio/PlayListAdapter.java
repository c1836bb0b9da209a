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
import com.bumptech.glide.d_2;
import com.facebook.appevents.h_2;
import com.filemanager.systemfile.R;
import com.dorratix.filemanager.custom.CustomImageViewRounded;
import com.dorratix.filemanager.extentions.ImageViewThumbnailKt;
import com.dorratix.filemanager.utils.AppUtils;

import data.FileCategory;
import app.player.MusicListViewHolder;
import util.CommonUtils;

import adapter.BaseListAdapter;

import ui.binding.VideoItemBinding;

import functions.Function1;

/**
 * Playlist adapter. isNew marks the item currently playing, and that flag drives both the
 * visibility toggles and click handling.
 */
public final class PlayListAdapter extends BaseListAdapter {
    public Function1 clickListener;
    public Function1 closeListener;

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final MusicListViewHolder holder = (MusicListViewHolder) viewHolder;
        // The item is fetched by the holder's absolute adapter position, not by the position
        // argument.
        Object itemAt = getItem(holder.getAbsoluteAdapterPosition());
        final FileCategory item = (FileCategory) itemAt;
        int absoluteAdapterPosition = holder.getAbsoluteAdapterPosition();
        VideoItemBinding videoItemBinding = holder.binding;
        videoItemBinding.titleText.setText(item.file.getName());
        TextView tvSizeTime = videoItemBinding.durationText;
        // The second line reads size, then " | ", then the formatted time.
        StringBuilder text = new StringBuilder();
        text.append(AppUtils.formatFileSize(item.file.length()));
        text.append(" | ");
        Context context = tvSizeTime.getContext();
        text.append(CommonUtils.formatTime(item, context));
        tvSizeTime.setText(text.toString());
        CustomImageViewRounded imgThumbnail = videoItemBinding.thumbnail;
        ImageViewThumbnailKt.loadThumbnailFile(imgThumbnail, item);
        LottieAnimationView lottiePLaying = (LottieAnimationView) videoItemBinding.playingView;
        // 0 is VISIBLE and 8 is GONE. The current item shows the playing animation and hides the
        // close button; every other item does the reverse.
        lottiePLaying.setVisibility(item.isNew ? 0 : 8);
        ImageView imgClose = videoItemBinding.imageOne;
        imgClose.setVisibility(item.isNew ^ true ? 0 : 8);
        View itemView = holder.itemView;
        final PlayListAdapter playListAdapter = holder.adapter;
        // A new listener replaces the one from any earlier bind of this recycled holder.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public final void onClick(View view) {
                // Clicks on the current item are ignored.
                if (item.isNew) {
                    return;
                }
                // The position is read at click time, so it reflects moves since bind. The
                // listener is optional and may be null.
                int clickedPosition = holder.getAbsoluteAdapterPosition();
                Function1 listener = playListAdapter.clickListener;
                if (listener != null) {
                    listener.invoke(Integer.valueOf(clickedPosition));
                }
            }
        });
        ImageView imgClose2 = videoItemBinding.imageOne;
        // The close action receives the adapter and the holder, not the bound item.
        h_2.F(imgClose2, new PlayListAdapter$MusicListViewHolder$bind$3(playListAdapter, holder));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // One layout serves every view type.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_music_audio, parent, false);
        // missingId is set before each lookup, so the exception names the first view that came
        // back null. All eight views are required.
        int missingId = R.id.frame;
        FrameLayout frameLayout = (FrameLayout) d_2.q(missingId, inflate);
        if (frameLayout != null) {
            missingId = R.id.imgClose;
            ImageView imageView = (ImageView) d_2.q(missingId, inflate);
            if (imageView != null) {
                missingId = R.id.imgDrag;
                ImageView imageView2 = (ImageView) d_2.q(missingId, inflate);
                if (imageView2 != null) {
                    missingId = R.id.imgStar;
                    ImageView imageView3 = (ImageView) d_2.q(missingId, inflate);
                    if (imageView3 != null) {
                        missingId = R.id.imgThumbnail;
                        CustomImageViewRounded customImageViewRounded = (CustomImageViewRounded) d_2.q(missingId, inflate);
                        if (customImageViewRounded != null) {
                            missingId = R.id.lottiePLaying;
                            LottieAnimationView lottieAnimationView = (LottieAnimationView) d_2.q(missingId, inflate);
                            if (lottieAnimationView != null) {
                                missingId = R.id.tvFileName;
                                TextView textView = (TextView) d_2.q(missingId, inflate);
                                if (textView != null) {
                                    missingId = R.id.tvSizeTime;
                                    TextView textView2 = (TextView) d_2.q(missingId, inflate);
                                    if (textView2 != null) {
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
        String resourceName = inflate.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
