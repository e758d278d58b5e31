/*
 * Immutable record of one file's mode, size, path, offset, flags, method, timestamp and crc,
 * together with an open stream. Through its superclass it is tied to a pack index and pack name.
 */
package com.google.android.play.core.assetpacks;

import java.io.FileInputStream;
import java.io.InputStream;

public final class FileEntry extends FailPackTask {
    public final int mode;
    public final long size;
    public final String path;
    public final int offset;
    public final int flags;
    public final int method;
    public final long timestamp;
    public final int crc;
    public final InputStream stream;
    
    public FileEntry(int packIndex, String packName, int mode, long size, String path, int offset, int flags, int method, long timestamp, int crc, FileInputStream stream) {
        super(packIndex,packName);
        this.mode=mode;
        this.size=size;
        this.path=path;
        this.offset=offset;
        this.flags=flags;
        this.method=method;
        this.timestamp=timestamp;
        this.crc=crc;
        // The stream is stored as given; nothing here reads or closes it.
        this.stream=stream;
    }
}
