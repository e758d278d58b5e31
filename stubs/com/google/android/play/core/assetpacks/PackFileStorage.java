/*
 * Stand-in for Play Core's on-disk store of asset packs (Play Core is not served). A pack's files
 * go under files/assetpacks/<pack>/<version>; a session extracts under
 * files/assetpacks_tmp/<session>/<pack>/<version> first.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

public final class PackFileStorage {
    public static final core.LogHelper LOG = new core.LogHelper("PackFileStorage", 0);

    public final File packsDir;
    public final File sessionsDir;
    public final AppVersionCache versionCache;

    public PackFileStorage(Context context) {
        packsDir = new File(context.getFilesDir(), "assetpacks");
        sessionsDir = new File(context.getFilesDir(), "assetpacks_tmp");
        versionCache = new AppVersionCache(context);
    }

    public File getSessionDir(String packName, long version, int sessionId) {
        return new File(new File(new File(sessionsDir, String.valueOf(sessionId)), packName),
                String.valueOf(version));
    }

    /** The directory of each stored pack. */
    public ArrayList<File> getPackDirs() {
        ArrayList<File> dirs = new ArrayList<>();
        File[] files = packsDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    dirs.add(file);
                }
            }
        }
        return dirs;
    }

    /** The highest number among the names of the directory's children, or -1 when none is one. */
    public static long getLatestVersion(File dir) {
        long latest = -1L;
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                try {
                    latest = Math.max(latest, Long.parseLong(file.getName()));
                } catch (NumberFormatException e) {
                    // not a version directory
                }
            }
        }
        return latest;
    }

    /** Deletes the children named by a number lower than the latest; the others stay. */
    public static void cleanUp(File dir) {
        long latest = getLatestVersion(dir);
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            try {
                if (Long.parseLong(file.getName()) < latest) {
                    deleteRecursively(file);
                }
            } catch (NumberFormatException e) {
                // not a version directory
            }
        }
    }

    /** Deletes the file, or the directory with all it holds; true when nothing of it is left. */
    public static boolean deleteRecursively(File file) {
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                deleteRecursively(child);
            }
        }
        return file.delete() || !file.exists();
    }
}
