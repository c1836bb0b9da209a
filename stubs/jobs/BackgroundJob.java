// Stand-in for the Vungle (Liftoff) SDK: a background job; execute() runs it.
package jobs;

public abstract class BackgroundJob {
    public abstract void run();

    public static void execute(BackgroundJob job) {
        job.run();
    }
}
