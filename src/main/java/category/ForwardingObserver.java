/*
 * Adapts a Kotlin function to an androidx Observer: onChanged passes every new value straight to
 * callback. kind picks a switch branch, but every branch, the default included, invokes callback
 * with the same value, so kind does not change what happens.
 */
package category;

import kotlin.jvm.functions.Function1;

import androidx.lifecycle.Observer;

public final class ForwardingObserver implements Observer {
    public final Function1 callback;
    public final int kind;

    @Override
    public final void onChanged(Object obj) {
        switch (kind) {
            case 0:
                Function1 tmp0 = this.callback;
                ia.a_2.g(tmp0, "$tmp0");
                tmp0.invoke(obj);
                return;
            case 1:
                forward(obj);
                return;
            case 2:
                forward(obj);
                return;
            case 3:
                forward(obj);
                return;
            case 4:
                forward(obj);
                return;
            case 5:
                forward(obj);
                return;
            case 6:
                forward(obj);
                return;
            case 7:
                forward(obj);
                return;
            case 8:
                forward(obj);
                return;
            case 9:
                forward(obj);
                return;
            default:
                forward(obj);
                return;
        }
    }

    /**
     * Shared path for all kinds other than 0; it behaves exactly like the inline code of case 0.
     */
    private void forward(Object obj) {
        Function1 tmp0 = this.callback;
        ia.a_2.g(tmp0, "$tmp0");
        tmp0.invoke(obj);
    }

    /**
     * kind is kept only to choose the branch in onChanged.
     */
    public ForwardingObserver(int i, Function1 tmp0) {
        this.kind = i;
        this.callback = tmp0;
    }

}
