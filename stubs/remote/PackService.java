/*
 * Stand-in for the Play Store's asset-pack service interface that Play Core binds to (neither is
 * available here): the calls the pack code makes; each reply goes to the given callback.
 */
package remote;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.play.core.assetpacks.ServiceCallback;

public interface PackService {
    void getChunkFileDescriptor(String packageName, Bundle chunk, Bundle options,
            ServiceCallback<?> callback) throws RemoteException;

    void notifyChunkTransferred(String packageName, Bundle chunk, Bundle options,
            ServiceCallback<?> callback) throws RemoteException;

    void notifyModuleCompleted(String packageName, Bundle module, Bundle options,
            ServiceCallback<?> callback) throws RemoteException;

    void notifySessionFailed(String packageName, Bundle session, Bundle options,
            ServiceCallback<?> callback) throws RemoteException;

    void keepAlive(String packageName, Bundle options, ServiceCallback<?> callback)
            throws RemoteException;
}
