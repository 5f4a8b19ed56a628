package com.common.mellera.utils;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Names the container's worker threads "mellera-pool-N" and keeps them from holding the process.
 */
public class DefaultThreadFactory implements ThreadFactory {

    private final AtomicInteger count = new AtomicInteger(1);

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "mellera-pool-" + count.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
