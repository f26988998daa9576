/*
 * Base for units of work run as a Runnable: run reports onStart, calls execute with the
 * constructor's arguments, then reports onComplete, and hands any Throwable from these steps to
 * onError instead of propagating it.
 */
package com.yw.core.task;

public abstract class Task implements Runnable {
    public static final int FLAG_DEFAULT = 1;
    Object[] params;
    protected TaskListener listener;
    private long startTime = 0;

    public Task(Object... p) {
        this.params = p;
    }

    /**
     * When the first argument is a TaskListener, Java picks this overload as more specific, so it
     * becomes the listener rather than a parameter.
     */
    public Task(TaskListener listener, Object... p) {
        this.params = p;
        this.listener = listener;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setListener(TaskListener listener) {
        this.listener = listener;
    }

    public abstract void execute(Object... ps);

    @Override
    public void run() {
        try {
            TaskListener taskListener = this.listener;
            if (taskListener != null) {
                taskListener.onStart(this);
            }
            execute(this.params);
            TaskListener taskListener2 = this.listener;
            if (taskListener2 != null) {
                taskListener2.onComplete(this);
            }
        } catch (Throwable th) {
            TaskListener taskListener3 = this.listener;
            if (taskListener3 != null) {
                taskListener3.onError(this, th);
            }
        }
    }
}
