/*
 * Stand-in for Play Core's internal base of a call to the remote service (Play Core is not
 * served): run() performs the call, and a failure it throws fails the task's completion source.
 */
package core;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class RemoteTask implements Runnable {
    protected final TaskCompletionSource<?> task;

    public RemoteTask(TaskCompletionSource<?> task) {
        this.task = task;
    }

    public abstract void perform();

    @Override
    public void run() {
        try {
            perform();
        } catch (RuntimeException e) {
            if (task != null) {
                task.trySetException(e);
            }
        }
    }
}
