// Stand-in for the Vungle (Liftoff) SDK: its thread pool executor.
package com.vungle.ads.internal.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class VungleThreadPoolExecutor extends ThreadPoolExecutor {
    public VungleThreadPoolExecutor() {
        super(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>());
    }

    // Static tasks (R8 names) that init.SdkInitTask 11, 12 and its default kind run; the SDK's
    // executor work they stand for has no counterpart here.
    public static void a() {
    }

    public static void b() {
    }

    public static void c() {
    }
}
