/*
 * Holds one process-wide thread pool, created eagerly when the class loads, for running background
 * Runnables. Core and maximum sizes are equal, both processors × 2 + 1; e.g. 4 processors give 9
 * threads. The queue is an unbounded LinkedBlockingQueue, so extra tasks wait instead of adding
 * threads.
 */
package com.telmeto.hprinter.dal;

import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 *  线程池工具
 */

public class ThreadPoolManager {

    /**
     * 单例
     */
    private static ThreadPoolManager mInstance = new ThreadPoolManager();

    public static ThreadPoolManager getInstance() {
        return mInstance;
    }


    // 核心线程池的数量，同时能够执行的线程数量
    private int corePoolSize;
    // 最大线程池数量，其实是包含了核心线程数量
    private int maximumPoolSize;
    // 空闲线程的存活时间
    private long keepAliveTime = 1;
    // 单位
    private TimeUnit unit = TimeUnit.HOURS;
    // 线程池
    private ThreadPoolExecutor executor;


    /**
     * 私有
     */
    private ThreadPoolManager() {
        // 核心数量：可用处理器数 * 2 + 1
        corePoolSize = Runtime.getRuntime().availableProcessors() * 2 + 1;
        // 最大数量：包含了核心线程数量
        maximumPoolSize = corePoolSize;
        // With no timeout set on core threads and core equal to maximum, the one-hour keep-alive
        // does not shrink the pool.
        executor = new ThreadPoolExecutor(
                corePoolSize,
                maximumPoolSize,
                keepAliveTime,
                unit,
                new LinkedBlockingQueue<Runnable>(),
                Executors.defaultThreadFactory(),
                new ThreadPoolExecutor.AbortPolicy()
        );
    }

    // 执行线程 runnable
    public void execute(Runnable r) {
        // Null tasks are ignored instead of reaching the executor, which would throw.
        if (r == null) return;
        executor.execute(r);
    }

    // 删除线程
    public void remove(Runnable r) {
        if (r == null) return;
        // Removes only a task still waiting in the queue; a task already running is not stopped.
        executor.remove(r);
    }

}
