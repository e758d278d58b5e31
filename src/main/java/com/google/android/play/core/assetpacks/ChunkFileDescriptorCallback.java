/*
 * Completes a pending chunk descriptor request. After the base callback handles the reply, the
 * ParcelFileDescriptor under chunk_file_descriptor is set as the task result.
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class ChunkFileDescriptorCallback
extends ServiceCallback<ParcelFileDescriptor> {

    public ChunkFileDescriptorCallback(
            TransferService pTransferService, 
            TaskCompletionSource pCallback) {
        super(pTransferService, pCallback);
    }

    @Override
    public final void onGetChunkFileDescriptor(Bundle pServiceResponseBundle, Bundle pTransferInitBundle) {
        super.onGetChunkFileDescriptor(pServiceResponseBundle, pTransferInitBundle);

        // If the reply lacks that key, getParcelable returns null, and null becomes the result.
        taskSource.setResult(pServiceResponseBundle.getParcelable("chunk_file_descriptor"));
    }

}
