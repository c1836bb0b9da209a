// Stand-in for the Vungle (Liftoff) SDK: a scheduled action; trigger() runs it.
package support;

public abstract class ScheduledAction {
    public abstract void run();

    public static void trigger(ScheduledAction action) {
        action.run();
    }
}
