/*
 * Receives Task.run's callbacks: onStart, then onComplete, or onError when a step throws.
 */
package com.yw.core.task;

public interface TaskListener {

    void onStart(Task task);

    void onComplete(Task task);

    void onError(Task task, Throwable th);
}
