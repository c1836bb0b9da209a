/*
 * Glide request listener for the player thumbnail. It makes the thumbnail view visible once an
 * image loads and leaves failures to Glide's default handling.
 */
package app.player;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBinding;
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;
import ui.binding.PlayAudioBinding;

public final class ThumbnailCallback implements RequestListener<Drawable> {
    public final PlayAudioFragment fragment;

    public ThumbnailCallback(PlayAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Returning false lets Glide apply its normal failure handling. The view's visibility is
        // not changed here.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        ViewBinding binding = fragment.getBinding();
        Intrinsics.checkNotNull(binding);
        View thumbnail = ((PlayAudioBinding) binding).imgThumbnail;
        Intrinsics.checkNotNullExpressionValue(thumbnail, "binding.imgThumbnail");
        // The thumbnail becomes visible only after a successful load, so a track without art keeps
        // whatever visibility the view had.
        thumbnail.setVisibility(View.VISIBLE);
        // false lets Glide set the drawable on the target as usual.
        return false;
    }
}
