/*
 * Shared pool that runs request tasks with 5 core and 100 maximum threads; extra idle threads live
 * 10000 seconds. Tasks wait in a 10-slot queue once 5 threads are busy, extra threads are added
 * when it is full, and beyond 100 threads execute throws RejectedExecutionException.
 */
package com.cc.http;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class RequestExecutor {
    private static int CORE_POOL_SIZE = 5;
    private static int MAX_POOL_SIZE = 100;
    private static int KEEP_ALIVE_TIME = 10000;
    // 定义工作等待队列
    private static BlockingQueue workQueue = new ArrayBlockingQueue<Runnable>(10);

    // 创建自定义的ThreadFactory
    private static ThreadFactory threadFactory = new RequestThreadFactory();

    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(CORE_POOL_SIZE,
            MAX_POOL_SIZE, KEEP_ALIVE_TIME, TimeUnit.SECONDS, workQueue, threadFactory);

    public static void execute(Runnable command) {
        executor.execute(command);
    }
}
