package tasks;

import init.SdkInitTask;

/**
 * A delayed job by kind; the jobs are those of init.SdkInitTask (3 clears the app-open showing
 * flag).
 */
public final class DelayedTask implements Runnable {
    public final int kind;

    public DelayedTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        new SdkInitTask(kind).run();
    }
}
