// Stand-in for the Vungle (Liftoff) SDK: runs what is pending on its executor.
package sdk;

import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;

public final class ExecutorTasks {
    public static void runPending(VungleThreadPoolExecutor executor) {
    }
}
