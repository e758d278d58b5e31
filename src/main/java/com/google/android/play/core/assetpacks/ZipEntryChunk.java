/*
 * An immutable record of one ZIP entry's header fields (compression method, sizes, CRC, flags,
 * name and modification time) together with the stream carrying its bytes. It extends FailPackTask
 * and hands it the pack index and pack name.
 */
package com.google.android.play.core.assetpacks;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;

public final class ZipEntryChunk
extends FailPackTask {

    public final int crc;
    public final int flags;
    public final int compressionMethod;
    public final InputStream stream;
    public final String entryName;
    public final long compressedSize;
    public final long lastModified;
    public final long uncompressedSize;

    public ZipEntryChunk(int pPackIndex, String pPackName, int pCompressionMethod, long pCompressedSize, int pCrc, long pUncompressedSize, int pFlags, String pEntryName, long pLastModified,
            ParcelFileDescriptor.AutoCloseInputStream pStream) {
        super(pPackIndex, pPackName);

        compressionMethod = pCompressionMethod;
        compressedSize = pCompressedSize;
        crc = pCrc;
        uncompressedSize = pUncompressedSize;
        flags = pFlags;
        entryName = pEntryName;
        lastModified = pLastModified;
        stream = pStream;
    }
    
}
