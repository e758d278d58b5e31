/*
 * Reads the app's versionCode from the PackageManager on first use and caches it, with -1 meaning
 * not yet known.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public final class AppVersionCache {

    public static final core.LogHelper LOG = new core.LogHelper("PackageStateCache", 0);

    public final Context context;

    public int versionCode;

    public AppVersionCache(Context pContext) {
        versionCode = -1;
        context = pContext;
    }

    /**
     * Synchronized so that concurrent callers share one lookup. If the package is not found, -1 is
     * returned and the next call tries again.
     */
    public final synchronized int getVersionCode() {
        if (versionCode == -1) {
            try {
                String packageName = context.getPackageName();
                versionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            } catch (PackageManager.NameNotFoundException exc) {
                LOG.log(Log.ERROR, "The current version of the app could not be retrieved", new Object[0]);
            }
        }
        return versionCode;
    }

}
