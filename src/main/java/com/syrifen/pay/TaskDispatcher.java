/*
 * Process-wide holder for a cached thread pool, which grows on demand and reuses idle threads, and
 * a five-thread scheduled pool; execute hands a Runnable to the cached pool without waiting for
 * it.
 */
package com.syrifen.pay;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * 这是一个简单的task dispatcher, 管理 thread pool
 */
public class TaskDispatcher {

    private TaskDispatcher(){}

    private static TaskDispatcher instance = new TaskDispatcher();

    public static TaskDispatcher getInstance() {
        return instance;
    }

    ExecutorService executor = Executors.newCachedThreadPool();
    ScheduledExecutorService scheduledExecutor = Executors.newScheduledThreadPool(5);

    public ExecutorService getExecutor() {
        return executor;
    }

    public static void execute( Runnable runnable) {
        getInstance().getExecutor().execute(runnable);
    }
}
