/*
 * Stand-in for Play Core's keeper of what the extractor loop works on (Play Core is not served):
 * the pack files, the session store and the pack states, with the listener and executor it gets
 * only when first used.
 */
package com.google.android.play.core.assetpacks;

import java.util.concurrent.Executor;

public final class ExtractionStateManager {
    public final PackFileStorage fileStorage;
    public final core.LazyValue<PackStateListener> listener;
    public final PackSessionStorage sessionStorage;
    public final core.LazyValue<Executor> executor;
    public final PackStateMap packStateMap;

    public ExtractionStateManager(PackFileStorage fileStorage,
            core.LazyValue<PackStateListener> listener, PackSessionStorage sessionStorage,
            core.LazyValue<Executor> executor, PackStateMap packStateMap) {
        this.fileStorage = fileStorage;
        this.listener = listener;
        this.sessionStorage = sessionStorage;
        this.executor = executor;
        this.packStateMap = packStateMap;
    }
}
