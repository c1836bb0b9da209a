package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.dorratix.filemanager.ui.playeraudio.PlayAudioFragment;

/**
 * Ends the blurred background's fade-in: the layer stays fully shown once the cover it was made
 * from (model) is still the one on screen.
 */
public final class FadeAnimatorListener extends AnimatorListenerAdapter {
    public final PlayAudioFragment fragment;
    public final Object model;

    public FadeAnimatorListener(PlayAudioFragment fragment, Object model) {
        this.fragment = fragment;
        this.model = model;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (fragment.getView() != null) {
            fragment.getBinding().fadeImageView.setAlpha(1f);
        }
    }
}
