/*
 * An OutputStream that takes a raw ZIP byte stream and splits it into entries as bytes arrive, in
 * whatever chunk sizes the caller writes. A ZipLocalHeaderReader parses each local header. Stored
 * file entries are written to files under outputDir; other entries have their header and data
 * forwarded to the ExtractionListener at a running offset. The fields currentEntry, output,
 * entryRemaining and totalWritten carry state across write calls, so one entry may span many
 * writes.
 */
package com.google.android.play.core.assetpacks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public final class ExtractionOutputStream extends OutputStream {

    public final ExtractionListener listener;
    public final ZipLocalHeaderReader headerReader = new ZipLocalHeaderReader();
    public final File outputDir;

    public ZipEntry currentEntry;
    public FileOutputStream output;
    /**
     * Counts the bytes of the current entry's data still expected; when it and totalWritten are
     * both 0, the next bytes are taken as a new local header.
     */
    public long entryRemaining;
    /**
     * Set only for headerOnly entries: it starts at the header length and grows with each
     * forwarded chunk, so once set no further header is parsed.
     */
    public long totalWritten;
    
    public ExtractionOutputStream(File pOutputDir, ExtractionListener pListener) {
        outputDir = pOutputDir;
        listener = pListener;
    }

    /**
     * Canonical paths resolve '..' and symbolic links. The appended separator stops a sibling such
     * as /data/out2 from passing a base of /data/out.
     */
    private boolean isInsideOutputDir(File file) throws IOException {
        String basePath = outputDir.getCanonicalPath();
        if (!basePath.endsWith(File.separator)) {
            basePath = basePath + File.separator;
        }
        return file.getCanonicalPath().startsWith(basePath);
    }

    @Override
    public final void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public final void write(byte[] data) throws IOException {
        write(data, 0, data.length);
    }

    @Override
    public final void write(byte[] data, int offset, int length) throws IOException {
        while (length > 0) {
            if (entryRemaining == 0 && totalWritten == 0) {
                // On -1 the call returns with entryRemaining and totalWritten unchanged, so the
                // next write begins by parsing a header again.
                int headerOffset = headerReader.parse(data, offset, length);
                if (headerOffset == -1) return;

                // headerOffset is the number of header bytes consumed; skipping them leaves offset
                // at the first byte of entry data.
                offset += headerOffset;
                length -= headerOffset;

                ZipEntry newEntry = headerReader.toEntry();
                currentEntry = newEntry;

                // For headerOnly entries the header bytes go to the listener, and totalWritten
                // starts at their length so later chunks land right after them.
                if (newEntry.headerOnly) {
                    entryRemaining = 0L;

                    listener.writeBytes(newEntry.data, newEntry.data.length);
                    totalWritten = currentEntry.data.length;
                } else {
                    if (newEntry.compressionMethod == 0) {
                        boolean isNewEntryFile = true;
                        String entryName = newEntry.entryName;
                        if (entryName != null && entryName.endsWith("/")) {
                            isNewEntryFile = false;
                        }

                        // Only stored (method 0) entries whose names lack a trailing '/' get a
                        // real file; directories and compressed entries pass their header bytes to
                        // the listener instead.
                        if (isNewEntryFile) {
                            listener.beginEntry(currentEntry.data);

                            File file = new File(outputDir, currentEntry.entryName);
                            if (!isInsideOutputDir(file)) {
                                throw new IOException("Entry " + currentEntry.entryName + " is outside the output directory.");
                            }
                            // Parent directories are created so nested names such as a/b/c.bin can
                            // be opened.
                            file.getParentFile().mkdirs();

                            entryRemaining = currentEntry.size;

                            output = new FileOutputStream(file);
                        } else {
                            listener.writeBytes(newEntry.data, newEntry.data.length);
                            entryRemaining = currentEntry.size;
                        }
                    } else {
                        listener.writeBytes(newEntry.data, newEntry.data.length);
                        entryRemaining = currentEntry.size;
                    }
                }
            }

            // A directory entry has no data to copy; with its entryRemaining at 0, the loop
            // returns to the header check with offset already past this header.
            String entryName = currentEntry.entryName;
            if (entryName != null && entryName.endsWith("/")) continue;

            ZipEntry entry = currentEntry;
            int consumed;
            if (entry.headerOnly) {
                listener.writeChunk(totalWritten, data, offset, length);
                totalWritten += length;
                consumed = length;
            } else {
                boolean isStored = true;
                if (entry.compressionMethod != 0) {
                    isStored = false;
                }

                // Writing is capped at the entry's remaining bytes, so the next header is left for
                // the next pass: with length 100 and 30 remaining, 30 are written and 70 stay.
                consumed = (int) Math.min(length, this.entryRemaining);
                if (isStored) {
                    output.write(data, offset, consumed);
                    entryRemaining -= consumed;
                    // Closing at exactly zero finishes the file; the next pass sees entryRemaining
                    // 0 and parses a new header.
                    if (entryRemaining == 0L) {
                        output.close();
                    }
                } else {
                    // position is the chunk's place in the listener's stream: header length plus the
                    // data bytes already sent. Example: 40-byte header, size 1000, 600 remaining
                    // gives 40 + 1000 - 600 = 440.
                    long position = currentEntry.data.length + currentEntry.size - entryRemaining;

                    listener.writeChunk(position, data, offset, consumed);
                    entryRemaining -= consumed;
                }
            }
            length -= consumed;
            offset += consumed;
        }
    }
}
