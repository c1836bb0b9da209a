/*
 * Routes each animation frame update to one of three handlers, chosen by the opcode fixed at
 * construction, so one listener class can serve several animators.
 */
package app.capture;

import android.animation.ValueAnimator;
import android.support.v4.media.p;
import android.view.View;

import androidx.appcompat.app.e1_2;

import com.inmobi.media.s8_2;
import com.inmobi.media.t0_2;

public final class AnimatorUpdateHandler implements ValueAnimator.AnimatorUpdateListener {
    public final int opcode;
    public final Object target;
    public final View view;

    public AnimatorUpdateHandler(View view, int i, Object obj) {
        this.opcode = i;
        this.target = obj;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        // Opcodes 0 and 1 treat target as an s8_2.a_2 and pass it with the view and animator to
        // t0_2; any other opcode expects target to be a p whose b field holds an e1_2.
        switch (this.opcode) {
            case 0:
                t0_2.b((s8_2.a_2) this.target, this.view, valueAnimator);
                return;
            case 1:
                t0_2.a((s8_2.a_2) this.target, this.view, valueAnimator);
                return;
            default:
                // Invalidating the parent of that object's e view makes the parent redraw on a
                // later frame; a target of another type makes the casts throw ClassCastException.
                View view = (View) ((e1_2) ((p) this.target).b).e.getParent();
                view.invalidate();
                return;
        }
    }
}
