/*
 * Stand-in for Play Core's updater of installed pack states (Play Core is not served): the pack
 * files and the helper it works with, and the listener and completer it gets when first used.
 */
package com.google.android.play.core.assetpacks;

public final class PackStateUpdater {
    public final PackFileStorage fileStorage;
    public final core.LazyValue<PackStateListener> listener;
    public final PackUpdateHelper updateHelper;
    public final core.LazyValue<PackCompleter> completer;

    public PackStateUpdater(PackFileStorage fileStorage, core.LazyValue<PackStateListener> listener,
            PackUpdateHelper updateHelper, core.LazyValue<PackCompleter> completer) {
        this.fileStorage = fileStorage;
        this.listener = listener;
        this.updateHelper = updateHelper;
        this.completer = completer;
    }
}
