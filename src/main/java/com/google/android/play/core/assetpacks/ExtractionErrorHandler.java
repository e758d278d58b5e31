/*
 * Keeps the collaborators of the extractor loop and handles an extraction failure for a slice. It
 * marks that slice's session with status 5, then schedules a FailPackTask through the session
 * storage. The status is written under the storage lock, and the lock is released before the
 * follow-up task is submitted. The remaining injected fields and the started flag are only stored
 * here.
 */
package com.google.android.play.core.assetpacks;

import android.util.Log;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtractionErrorHandler {

    public static final core.LogHelper LOG = new core.LogHelper("ExtractorLooper", 0);
    
    public final PackSessionStorage storage;
    public final core.LazyValue<PackStateListener> listenerProvider;
    public final SessionCleaner sessionCleaner;
    public final ChunkStore chunkStore;
    public final PackStore packStore;
    public final ExtractionStateManager extractionState;
    public final ProgressNotifier progressNotifier;
    public final PackCompleter packCompleter;
    public final AtomicBoolean started;

    public ExtractionErrorHandler(PackSessionStorage pStorage,
            core.LazyValue<PackStateListener> pListenerProvider, 
            SessionCleaner pSessionCleaner, 
            ChunkStore pChunkStore, 
            PackStore pPackStore, 
            ExtractionStateManager pExtractionState,
            ProgressNotifier pProgressNotifier, 
            PackCompleter pPackCompleter) {
        storage = pStorage;
        listenerProvider = pListenerProvider;
        sessionCleaner = pSessionCleaner;
        chunkStore = pChunkStore;
        packStore = pPackStore;
        extractionState = pExtractionState;
        progressNotifier = pProgressNotifier;
        packCompleter = pPackCompleter;
        started = new AtomicBoolean(false);
    }
    
    /**
     * sessionId is used both as the session key for getSession and as the argument to
     * FailPackTask.
     */
    public final void handleError(int sessionId, Exception exc) {
        try {
            try {
                // Releasing in finally means a throwing getSession still leaves the lock free, and
                // runTask is always called with the lock already released.
                storage.lock.lock();
                storage.getSession(sessionId).state.status = 5;
            } finally {
                storage.unlock();
            }
            storage.runTask(new FailPackTask(storage, sessionId));
        } catch (ExtractorException exc2) {
            LOG.log(Log.ERROR, "Error during error handling: %s", new Object[]{exc.getMessage()});
        }
    }
}
