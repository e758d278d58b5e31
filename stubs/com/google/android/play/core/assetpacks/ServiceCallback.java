/*
 * Stand-in for Play Core's reply callback of the asset-pack service (Play Core is not served): the
 * service calls the method of the reply; subclasses complete the pending task from it.
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.ArrayList;

public class ServiceCallback<T> {
    public final TransferService transferService;
    public final TaskCompletionSource<T> taskSource;

    public ServiceCallback(TransferService transferService, TaskCompletionSource<T> taskSource) {
        this.transferService = transferService;
        this.taskSource = taskSource;
    }

    public void onGetChunkFileDescriptor(Bundle response, Bundle request) {
        TransferService.LOG.log(Log.INFO, "onGetChunkFileDescriptor", new Object[0]);
    }

    public void onKeepAlive(Bundle response, Bundle request) {
        TransferService.LOG.log(Log.INFO, "onKeepAlive(%b)",
                new Object[]{response.getBoolean("keep_alive")});
    }

    public void onGetSessionStates(ArrayList sessionStates) {
        TransferService.LOG.log(Log.INFO, "onGetSessionStates", new Object[0]);
    }
}
