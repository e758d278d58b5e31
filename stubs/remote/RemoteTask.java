/*
 * Stand-in for Play Core's internal base of a notification to the remote service (Play Core is
 * not served): a Runnable that keeps the completion source of the call it makes.
 */
package remote;

import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class RemoteTask implements Runnable {
    protected final TaskCompletionSource<?> task;

    public RemoteTask(TaskCompletionSource<?> task) {
        this.task = task;
    }
}
