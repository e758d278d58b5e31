/*
 * Immutable record of a slice's mode, size and name, tied through its superclass to a pack index
 * and pack name.
 */
package com.google.android.play.core.assetpacks;

public final class SliceEntry extends FailPackTask {
    public final int mode;
    public final long size;
    public final String name;
    
    public SliceEntry(int packIndex, String packName, int mode, long size, String name) {
        super(packIndex,packName);
        this.mode=mode;
        this.size=size;
        this.name=name;
    }
}
