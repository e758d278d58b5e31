/*
 * Stand-in for Play Core's operations on the session store (Play Core is not served), run through
 * PackSessionStorage.runTask. Operation 2 maps each of the named packs to its session; a pack with
 * no session is left out.
 */
package util;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.play.core.assetpacks.PackSession;
import com.google.android.play.core.assetpacks.PackSessionStorage;
import com.google.android.play.core.assetpacks.SessionTask;

public final class StorageOperation implements SessionTask {
    public static final int SESSIONS_BY_PACK = 2;

    public final PackSessionStorage storage;
    public final int operation;
    public final List<String> packNames;

    public StorageOperation(PackSessionStorage storage, int operation, List<String> packNames) {
        this.storage = storage;
        this.operation = operation;
        this.packNames = packNames;
    }

    @Override
    public Object execute() {
        if (operation != SESSIONS_BY_PACK) {
            throw new IllegalArgumentException("Unknown storage operation " + operation);
        }
        Map<String, PackSession> sessions = new HashMap<>();
        for (PackSession session : storage.sessions.values()) {
            if (packNames.contains(session.packName)) {
                sessions.put(session.packName, session);
            }
        }
        return sessions;
    }
}
