/*
 * Stand-in for Play Core's asset-pack states (Play Core is not served): the states of the packs of
 * a session by pack name, with the bytes the session has to download.
 */
package com.google.android.play.core.assetpacks;

import java.util.Map;

public final class PackStatesSnapshot {
    public final long totalBytes;
    public final Map packStates;

    public PackStatesSnapshot(long totalBytes, Map packStates) {
        this.totalBytes = totalBytes;
        this.packStates = packStates;
    }
}
