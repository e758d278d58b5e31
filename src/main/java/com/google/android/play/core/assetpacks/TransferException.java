/*
 * Unchecked exception for transfer failures, with an optional underlying cause. It carries a
 * numeric code that is -1 whenever a constructor without a code is used.
 */
package com.google.android.play.core.assetpacks;

public final class TransferException extends RuntimeException {
    public final int code;
    
    public TransferException(String mainError) {
        super(mainError);
        this.code=-1;
    }
    
    public TransferException(String mainError, int code) {
        super(mainError);
        this.code=code;
    }
    
    public TransferException(String mainError, Exception originalError) {
        super(mainError,originalError);
        this.code=-1;
    }
    
    public TransferException(String mainError, Exception originalError, int code) {
        super(mainError,originalError);
        this.code=code;
    }
}
