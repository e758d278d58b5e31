/*
 * Stand-in for Play Core's parsed ZIP local header (Play Core is not served), as
 * ZipLocalHeaderReader.toEntry makes it. headerOnly marks bytes that begin with no local-header
 * signature: they are forwarded as they are, not parsed as an entry.
 */
package com.google.android.play.core.assetpacks;

public final class ZipEntry {
    public final int compressionMethod;
    public final long size;
    public final String entryName;
    /** Not all of the header had arrived. */
    public final boolean incomplete;
    public final boolean headerOnly;
    /** The header bytes. */
    public final byte[] data;

    public ZipEntry(int compressionMethod, long size, String entryName, boolean incomplete,
            boolean headerOnly, byte[] data) {
        this.compressionMethod = compressionMethod;
        this.size = size;
        this.entryName = entryName;
        this.incomplete = incomplete;
        this.headerOnly = headerOnly;
        this.data = data;
    }
}
