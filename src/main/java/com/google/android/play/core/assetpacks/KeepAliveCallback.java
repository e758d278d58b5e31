/*
 * Handles the service's reply to a keep-alive request. After the base handling, it clears the
 * service's keepingAlive flag. If the reply sets keep_alive, it calls keepAlive again to continue
 * the cycle.
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class KeepAliveCallback 
extends ServiceCallback<Void> {

    public final TransferService service;

    public KeepAliveCallback(TransferService pTransferService, 
            TaskCompletionSource pCallback) {
        super(pTransferService, pCallback);
        service = pTransferService;
    }
    
    @Override
    public final void onKeepAlive(Bundle pServiceResponseBundle, Bundle pTransferInitBundle) {
        super.onKeepAlive(pServiceResponseBundle, pTransferInitBundle);

        // compareAndSet clears the flag atomically. Finding it already false is only logged, and
        // the reply is still checked for keep_alive.
        if (!service.keepingAlive.compareAndSet(true,  false)) {
            TransferService.LOG.log(Log.WARN, "Expected keepingAlive to be true, but was false.", new Object[0]);
        }
        if (pServiceResponseBundle.getBoolean("keep_alive")) {
            service.keepAlive();
        }
    }

}
