package callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The action an ad step runs when it is over (a no-argument function).
 */
public interface Callback extends Function0<Unit> {
}
