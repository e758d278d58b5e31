/*
 * Stand-in for Play Core's receiver of a pack's extracted bytes (Play Core is not served); see
 * ExtractionOutputStream for when each is called.
 */
package com.google.android.play.core.assetpacks;

import java.io.IOException;

public interface ExtractionListener {
    /** A stored file entry begins; header holds its local header. */
    void beginEntry(byte[] header) throws IOException;

    /** The first length bytes of data, at the start of the forwarded stream. */
    void writeBytes(byte[] data, int length) throws IOException;

    /** length bytes of data from offset, at position in the forwarded stream. */
    void writeChunk(long position, byte[] data, int offset, int length) throws IOException;
}
