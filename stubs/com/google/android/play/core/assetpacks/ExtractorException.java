/*
 * Stand-in for Play Core's unchecked error of the extractor and session store (Play Core is not
 * served).
 */
package com.google.android.play.core.assetpacks;

public final class ExtractorException extends RuntimeException {
    public ExtractorException(String message) {
        super(message);
    }
}
