package adcallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What App runs when its "welcome back" app-open ad closes: the user stays on the screen they came
 * back to, so nothing.
 */
public final class FullScreenCallback implements Function0<Unit> {
    @Override
    public final Unit invoke() {
        return Unit.INSTANCE;
    }
}
