/*
 * A Runnable that sweeps every pack directory reported by PackFileStorage. For each directory that
 * can be listed, it cleans the directory itself. When the newest stored version differs from the
 * app's current version code, it drops an empty stale.tmp marker into that version's directory.
 * Finally it cleans each child directory.
 */
package com.google.android.play.core.assetpacks;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class StaleExtractionCleaner
implements Runnable {

    public final PackFileStorage fileStorage;

    public StaleExtractionCleaner(PackFileStorage pFileStorage) {
        fileStorage = pFileStorage;
    }
    
    @Override
    public final void run() {
        ArrayList<File> storageVersions = fileStorage.getPackDirs();
        int count = storageVersions.size();

        for (int i = 0; i < count; i++) {
            File filesDir = storageVersions.get(i);

            // listFiles returns null when the path is not a readable directory, so such entries
            // are skipped entirely.
            if (filesDir.listFiles() != null) {
                PackFileStorage.cleanUp(filesDir);

                long latestVersion = PackFileStorage.getLatestVersion(filesDir);
                // The latest stored version no longer matches the app version, so mark it as stale.
                if (fileStorage.versionCache.getVersionCode() != latestVersion) {
                    // Example: with app version code 12 and a newest stored version of 11, the
                    // marker is created at packDir/11/stale.tmp.
                    File file = new File(new File(filesDir, String.valueOf(latestVersion)), "stale.tmp");

                    try {
                        file.createNewFile();
                    } catch (IOException exc) {
                        PackFileStorage.LOG.log(Log.ERROR, "Could not write staleness marker.", new Object[0]);
                    }
                }

                // The directory is listed again after cleanUp and marker creation, so the loop
                // sees its current children.
                File[] sessionDirs = filesDir.listFiles();
                for (File sessionDir : sessionDirs) {
                    PackFileStorage.cleanUp(sessionDir);
                }
            }
        }
    }

}
