package app.player;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.util.RuntimeHelpers;
import bindings.LayoutBinding;
import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;
import ui.binding.PlayAudioBinding;
import image.ImageLoadCallback;

/**
 * Makes the thumbnail view visible once the image is ready. It does not set the drawable itself.
 */
public final class ThumbnailCallback implements ImageLoadCallback {
    public final PlayAudioFragment fragment;

    public ThumbnailCallback(PlayAudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onLoadCleared() {
    }

    @Override
    public final void onResourceReady(Object o) {
        // The loaded resource is expected to be a Drawable. Another type fails this cast.
        Drawable resource = (Drawable) o;
        LayoutBinding binding = fragment.binding;
        RuntimeHelpers.checkNotNull(binding);
        View thumbnail = ((PlayAudioBinding) binding).imgThumbnail;
        RuntimeHelpers.checkNotNullExpressionValue(thumbnail, "binding.imgThumbnail");
        thumbnail.setVisibility(View.VISIBLE);
    }
}
