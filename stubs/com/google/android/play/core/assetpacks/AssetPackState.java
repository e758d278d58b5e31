/*
 * Stand-in for Play asset delivery's AssetPackState (com.google.android.play:asset-delivery and
 * :core are not served): the state of one asset pack, as the service reports it in a
 * session-state Bundle under the pack's own keys ("status:<pack>" ...).
 */
package com.google.android.play.core.assetpacks;

import android.os.Bundle;

import settings.ClockSettings;

public final class AssetPackState {
    private final String name;
    private final int status;
    private final int errorCode;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;
    private final double transferProgress;

    private AssetPackState(String name, int status, int errorCode, long bytesDownloaded,
            long totalBytesToDownload, double transferProgress) {
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.transferProgress = transferProgress;
    }

    public static AssetPackState create(String name, int status, int errorCode,
            long bytesDownloaded, long totalBytesToDownload, double transferProgress) {
        return new AssetPackState(name, status, errorCode, bytesDownloaded, totalBytesToDownload,
                transferProgress);
    }

    /**
     * Reads the named pack's state from the bundle and records it in packStateMap under the name.
     * settings is the app's settings object the callers hand on; a pack's state needs nothing
     * of it.
     */
    public static AssetPackState fromBundle(Bundle bundle, String name, PackStateMap packStateMap,
            ClockSettings settings) {
        long downloaded = bundle.getLong("bytes_downloaded:" + name);
        long total = bundle.getLong("total_bytes_to_download:" + name);
        AssetPackState state = create(name, bundle.getInt("status:" + name),
                bundle.getInt("error_code:" + name), downloaded, total,
                total > 0 ? downloaded * 100.0 / total : 0.0);
        packStateMap.packs.put(name, state);
        return state;
    }

    public String name() {
        return name;
    }

    /**
     * 1 pending, 2 downloading, 3 transferring, 4 completed, 5 failed, 6 canceled, 7 waiting
     * for Wi-Fi.
     */
    public int status() {
        return status;
    }

    public int errorCode() {
        return errorCode;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    public double transferProgressPercentage() {
        return transferProgress;
    }
}
