/*
 * A session task whose execute sets status 5 on the session fetched for packIndex and returns
 * null.
 */
package com.google.android.play.core.assetpacks;

public class FailPackTask 
implements SessionTask {

    public final int packIndex;
    public final Object storage;
    
    public FailPackTask(int pPackIndex, String pPackName) {
        // packIndex is the key passed to getSession when the task runs.
        packIndex = pPackIndex;
        storage = pPackName;
    }

    /** The task that ExtractionErrorHandler runs: fails the session sessionId of the storage. */
    public FailPackTask(PackSessionStorage pStorage, int pSessionId) {
        packIndex = pSessionId;
        storage = pStorage;
    }
    
    @Override
    public final Object execute() {
        ((PackSessionStorage) storage).getSession(packIndex).state.status = 5;
        return null;
    }

}
