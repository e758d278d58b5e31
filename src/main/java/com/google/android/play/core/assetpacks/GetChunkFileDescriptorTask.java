/*
 * Asks the bound remote module service for a file descriptor for one chunk of a pack slice. The
 * constructor captures the session, pack, slice and chunk identifiers. perform() puts them into a
 * Bundle and passes it, with a ChunkFileDescriptorCallback, to the service proxy, so the
 * descriptor arrives later through that callback. If the call throws a RemoteException, the
 * failure is logged and set on the completion source instead.
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class GetChunkFileDescriptorTask
extends core.RemoteTask {

    public final int sessionId;
    public final TransferService service;
    public final String packName;
    public final String sliceId;
    public final int chunkNumber;
    public final TaskCompletionSource callback;

    public GetChunkFileDescriptorTask(TransferService pTransferService, 
            TaskCompletionSource pTaskCallback,
            int pSessionId, String pPackName, String pSliceId, 
            int pChunkNumber, TaskCompletionSource pCallback) {
        // The first completion source goes to the base task; the descriptor or the failure is
        // delivered to the separate callback field.
        super(pTaskCallback);
        service = pTransferService;
        sessionId = pSessionId;
        packName = pPackName;
        sliceId = pSliceId;
        chunkNumber = pChunkNumber;
        callback = pCallback;
    }
    
    @Override
    public final void perform() {
        try {
            // The proxy is read when perform runs, not when the task is built; the caller's
            // package name is sent with every request.
            remote.PackService proxy = service.connection.remoteService;
            String packageName = service.packageName;

            // The service reads these four keys to find the chunk, so their spelling has to match
            // what it expects.
            Bundle bundle = new Bundle();
            bundle.putInt("session_id", sessionId);
            bundle.putString("module_name", packName);
            bundle.putString("slice_id", sliceId);
            bundle.putInt("chunk_number", chunkNumber);

            proxy.getChunkFileDescriptor(
                    packageName, 
                    bundle, 
                    TransferService.createOptions(), 
                    new ChunkFileDescriptorCallback(service, callback));
        } catch (RemoteException exc) {
            TransferService.LOG.log(Log.ERROR, "getChunkFileDescriptor(%s, %s, %d, session=%d)", 
                    new Object[]{packName, sliceId, chunkNumber, sessionId});
            // Wrapping in a RuntimeException lets the checked RemoteException fail the pending
            // result through the same callback a success would use.
            callback.setException(new RuntimeException(exc));
        }
    }
    
}
