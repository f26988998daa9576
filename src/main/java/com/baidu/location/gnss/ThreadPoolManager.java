/*
 * Gives the whole process one manager, built on the first getInstance call through a static holder
 * class, that exposes a main and a backup executor service through synchronized getters.
 * shutdownAll calls shutdown on whichever executors are non-null, so they stop taking new tasks
 * while work already submitted still runs.
 */
package com.baidu.location.gnss;

import java.util.concurrent.ExecutorService;

public class ThreadPoolManager {

    private ExecutorService executor = null;
    private ExecutorService backupExecutor = null;

    private ThreadPoolManager() {
    }

    public static ThreadPoolManager getInstance() {
        return InstanceHolder.instance;
    }

    public void shutdownAll() {
        if (executor != null) {
            executor.shutdown();
        }
        if (backupExecutor != null) {
            backupExecutor.shutdown();
        }
    }

    public synchronized ExecutorService getExecutor() {
        return executor;
    }

    public synchronized ExecutorService getBackupExecutor() {
        return backupExecutor;
    }

    private static class InstanceHolder {
        private static ThreadPoolManager instance = new ThreadPoolManager();
    }
}
