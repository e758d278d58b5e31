/*
 * A task that, when run, reports to the remote pack service that a session has failed. Only the
 * session id goes into the Bundle, sent with the service's package name and options. The reply
 * goes to a ServiceCallback with errHandler, and a RemoteException is only logged.
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;
import android.os.RemoteException;

import remote.PackService;
import remote.RemoteTask;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class SessionFailedNotifier extends RemoteTask {
    public final TransferService service;
    public final int sessionId;
    public final TaskCompletionSource errorHandler;
    
    /**
     * callback is passed to the superclass, and errHandler is kept for the reply.
     */
    public SessionFailedNotifier(TransferService service, TaskCompletionSource callback, int sessionId, TaskCompletionSource errHandler) {
        super(callback);
        this.service=service;
        this.sessionId=sessionId;
        this.errorHandler=errHandler;
    }
    
    @Override
    public final void run() {
        try {
            PackService apiService=service.connection.remoteService;
            String packageName=service.packageName;
            Bundle bundle=new Bundle();
            bundle.putInt("session_id",sessionId);
            apiService.notifySessionFailed(packageName,bundle,TransferService.createOptions(),new ServiceCallback<>(service,errorHandler));
        } catch (RemoteException e) {
            TransferService.LOG.error(e, "notifySessionFailed");
        }
    }
}
