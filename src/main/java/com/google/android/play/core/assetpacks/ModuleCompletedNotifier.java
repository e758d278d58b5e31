/*
 * A task that, when run, tells the remote pack service that a module in a session has completed,
 * sending the session id and module name in a Bundle with the service's package name and options.
 * The reply goes to a ModuleCompletedCallback, which is given the session id, module name and
 * moduleIndex alongside the handler.
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;
import android.os.RemoteException;

import remote.PackService;
import remote.RemoteTask;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ModuleCompletedNotifier extends RemoteTask {
    public final TransferService service;
    public final int sessionId;
    public final String moduleName;
    public final TaskCompletionSource errorHandler;
    public final int moduleIndex;
    
    /**
     * callback goes to the superclass; errHandler is kept for the reply callback.
     */
    public ModuleCompletedNotifier(TransferService service, TaskCompletionSource callback, int sessionId, String moduleName, TaskCompletionSource errHandler, int moduleIndex) {
        super(callback);
        this.service=service;
        this.sessionId=sessionId;
        this.moduleName=moduleName;
        this.errorHandler=errHandler;
        this.moduleIndex=moduleIndex;
    }
    
    @Override
    public final void run() {
        try {
            PackService apiService=service.connection.remoteService;
            String packageName=service.packageName;
            Bundle bundle=new Bundle();
            bundle.putInt("session_id",sessionId);
            bundle.putString("module_name",moduleName);
            apiService.notifyModuleCompleted(packageName,bundle,TransferService.createOptions(),new ModuleCompletedCallback(service,errorHandler,sessionId,moduleName,moduleIndex));
        } catch (RemoteException e) {
            TransferService.LOG.error(e, "notifyModuleCompleted");
        }
    }

}
