/*
 * Watches one animation for a CleaningFragment. When the animation ends, it calls the fragment's
 * count1To100 with a CleaningAnimationEndAction built on the same fragment. Start, cancel and
 * repeat only pass the animation to ia.a_2.g.
 */
package com.dorratix.filemanager.ui.cleanning;

import android.animation.Animator;

public final class CleaningAnimatorListener implements Animator.AnimatorListener {

    public final CleaningFragment fragment;

    public CleaningAnimatorListener(CleaningFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        ia.a_2.g(animation, "animation");

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        ia.a_2.g(animation, "animation");
        CleaningFragment fragment2 = this.fragment;
        // Runs the follow-up step only once
        if (!fragment2.isAnimating) {
            // The flag is set on the fragment before count1To100 is called. A second end event,
            // even one raised during that call, therefore skips the step, and the fragment's other
            // code sees the same flag.
            fragment2.isAnimating = true;
            fragment2.count1To100(new CleaningAnimationEndAction(fragment2));
        }
    }

    /**
     * Android's Animator follows onAnimationCancel with onAnimationEnd, so a cancelled animation
     * still reaches the step above.
     */
    @Override
    public final void onAnimationCancel(Animator animation) {
        ia.a_2.g(animation, "animation");

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        ia.a_2.g(animation, "animation");

    }
}
