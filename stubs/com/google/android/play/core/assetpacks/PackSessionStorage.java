/*
 * Stand-in for Play Core's store of asset-pack download sessions (Play Core is not served): the
 * sessions by id, guarded by one lock, and the files they extract to.
 */
package com.google.android.play.core.assetpacks;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public final class PackSessionStorage {
    public static final core.LogHelper LOG = new core.LogHelper("PackSessionStorage", 0);

    public final PackFileStorage fileStorage;
    public final ReentrantLock lock = new ReentrantLock();
    /** The sessions by id; read and changed only under the lock. */
    public final Map<Integer, PackSession> sessions = new HashMap<>();

    public PackSessionStorage(PackFileStorage fileStorage) {
        this.fileStorage = fileStorage;
    }

    public void unlock() {
        lock.unlock();
    }

    /** Runs the task under the lock and returns what it returns. */
    public Object runTask(SessionTask task) {
        lock.lock();
        try {
            return task.execute();
        } finally {
            lock.unlock();
        }
    }

    public PackSession getSession(int sessionId) {
        PackSession session = sessions.get(sessionId);
        if (session == null) {
            throw new ExtractorException("No session " + sessionId);
        }
        return session;
    }
}
