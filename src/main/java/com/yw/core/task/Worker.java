package com.yw.core.task;

/**
 * A Task whose work gets back the arguments it was built with, in the same order.
 */
public abstract class Worker extends Task {

    public Worker(Object... params) {
        super(params);
    }

    public abstract void work(Object... args);

    @Override
    public void execute(Object... ps) {
        work(ps);
    }
}
