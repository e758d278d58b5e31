/*
 * A session task that finishes a pack. It looks the pack up through a storage operation and logs
 * when the pack is absent or its status is 4, 5 or 6. It then deletes the session directory for
 * the given bundle version and session id, if that directory exists, and sets the status of a
 * found pack to 4. It returns null, so its only effects are the deletion and the status change.
 */
package com.google.android.play.core.assetpacks;

import android.util.Log;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public final class CompletePackTask 
implements SessionTask {

    public final PackSessionStorage storage;
    public final String packName;
    public final int sessionId;
    public final long bundleVersion;

    public CompletePackTask(PackSessionStorage pStorage, String pPackName, int pSessionId, long pBundleVersion) {
        storage = pStorage;
        packName = pPackName;
        sessionId = pSessionId;
        bundleVersion = pBundleVersion;
    }
    
    @Override
    public final Object execute() {
        List packNames = Arrays.asList(packName);
        // A SESSIONS_BY_PACK StorageOperation with a one-name list runs through the storage's task
        // runner and returns a map keyed by pack name.
        Map packList = (Map) storage.runTask(new util.StorageOperation(storage, util.StorageOperation.SESSIONS_BY_PACK, packNames));

        PackSession pack = (PackSession) packList.get(packName);

        String format;
        Object[] arguments;
        if (pack != null) {
            int packStatus = pack.state.status;
            // Statuses 5, 6 and 4 are logged with the same message as a missing pack; any other
            // status passes silently.
            boolean finished = packStatus == 5 || packStatus == 6 || packStatus == 4;

            if (finished) {
              format = String.format("Could not find pack %s while trying to complete it", packName);
              arguments = new Object[0];
              PackSessionStorage.LOG.log(Log.ERROR, format, arguments);
            }
        } else {
            format = String.format("Could not find pack %s while trying to complete it", packName);
            arguments = new Object[0];
            PackSessionStorage.LOG.log(Log.ERROR, format, arguments);
        }

        PackFileStorage fileStorage = storage.fileStorage;

        // The deletion is recursive, so every file extracted under that session directory goes
        // with it.
        if (fileStorage.getSessionDir(packName, bundleVersion, sessionId).exists()) {
            PackFileStorage.deleteRecursively(fileStorage.getSessionDir(packName, bundleVersion, sessionId));
        }
        // The status is set only after the session directory has been handled, and only on a pack
        // that was found.
        if (pack != null) {
            pack.state.status = 4;
        }
        
        return null;
    }

}
