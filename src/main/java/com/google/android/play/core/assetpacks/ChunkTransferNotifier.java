/*
 * A task that, when run, tells the remote pack service that one chunk of a slice in a session has
 * been transferred. The session id, module name, slice id and chunk number go into a Bundle, which
 * is sent with the service's package name and options. The reply is routed to a ServiceCallback
 * built from the service and the stored handler.
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;
import android.os.RemoteException;

import remote.PackService;
import remote.RemoteTask;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ChunkTransferNotifier extends RemoteTask {
    public final TransferService service;
    public final int sessionId;
    public final String moduleName;
    public final String sliceId;
    public final int chunkNumber;
    public final TaskCompletionSource callback;
    
    /**
     * The first TaskCompletionSource goes to the superclass. errHandler is the one kept in the callback
     * field and handed to the reply callback.
     */
    public ChunkTransferNotifier(TransferService service, TaskCompletionSource callback, int sessionId, String moduleName, String sliceId, int chunkNumber, TaskCompletionSource errHandler) {
        super(callback);
        this.service=service;
        this.sessionId=sessionId;
        this.moduleName=moduleName;
        this.sliceId=sliceId;
        this.chunkNumber=chunkNumber;
        this.callback=errHandler;
    }
    
    @Override
    public final void run() {
        try {
            PackService apiService=service.connection.remoteService;
            String packageName=service.packageName;
            Bundle bundle=new Bundle();
            bundle.putInt("session_id",sessionId);
            bundle.putString("module_name",moduleName);
            bundle.putString("slice_id",sliceId);
            bundle.putInt("chunk_number",chunkNumber);
            apiService.notifyChunkTransferred(packageName,bundle,TransferService.createOptions(),new ServiceCallback<>(service,callback));
        } catch (RemoteException e) {
            TransferService.LOG.error(e, "notifyChunkTransferred");
        }
    }
}
