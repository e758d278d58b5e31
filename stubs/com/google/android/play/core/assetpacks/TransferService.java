/*
 * Stand-in for Play Core's asset-pack service client (Play Core is not served): the app's side of
 * the connection to the store's pack service, which the pack tasks and callbacks call through.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicBoolean;

import remote.PackService;

public final class TransferService {
    public static final core.LogHelper LOG = new core.LogHelper("TransferService", 0);
    /** The version of this client, sent with every call. */
    public static final int CLIENT_VERSION = 1;

    public final String packageName;
    public final Connection connection = new Connection();
    /** True while a keep-alive call waits for its reply. */
    public final AtomicBoolean keepingAlive = new AtomicBoolean(false);
    public final PackStateMap packStateMap;

    public TransferService(Context context, PackStateMap packStateMap) {
        packageName = context.getPackageName();
        this.packStateMap = packStateMap;
    }

    /** The options sent with every call to the service. */
    public static Bundle createOptions() {
        Bundle options = new Bundle();
        options.putInt("client_version", CLIENT_VERSION);
        return options;
    }

    /** Asks the service to keep the transfer going, unless no service is bound or a call waits. */
    public void keepAlive() {
        PackService service = connection.remoteService;
        if (service == null || !keepingAlive.compareAndSet(false, true)) {
            return;
        }
        try {
            service.keepAlive(packageName, createOptions(),
                    new KeepAliveCallback(this, new TaskCompletionSource<Void>()));
        } catch (RemoteException e) {
            keepingAlive.set(false);
            LOG.error(e, "keepAlive");
        }
    }

    /** The bound service; null until it is connected. */
    public static final class Connection {
        public volatile PackService remoteService;
    }
}
