/*
 * Stand-in for Play Core's byte helpers (Play Core is not served).
 */
package com.google.android.play.core.assetpacks;

public final class ByteUtils {
    private ByteUtils() {
    }

    /** The little-endian unsigned 16-bit number at offset, as ZIP headers store them. */
    public static int readUnsignedShort(byte[] data, int offset) {
        return (data[offset] & 0xff) | (data[offset + 1] & 0xff) << 8;
    }
}
