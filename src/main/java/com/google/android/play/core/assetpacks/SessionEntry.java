/*
 * Immutable record of a session's mode and timestamp, tied through its superclass to a pack index
 * and pack name.
 */
package com.google.android.play.core.assetpacks;

public final class SessionEntry extends FailPackTask {
    public final int mode;
    public final long timestamp;
    
    public SessionEntry(int packIndex, int mode, long timestamp, String packName) {
        super(packIndex,packName);
        this.mode=mode;
        this.timestamp=timestamp;
    }
}
