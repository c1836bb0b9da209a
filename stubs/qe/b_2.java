// Stand-in for an ad SDK's internal (R8 name) that the merged runnable app.dispatch.Dispatcher
// runs as kind 27; the SDK is not part of this build, so the task does nothing.
package qe;

public final class b_2 {
    public static void a(b_2 target, n0.a_2 argument) {}
}
