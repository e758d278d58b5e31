/*
 * Stand-in for Play Core's unit of work on the session store (Play Core is not served): run by
 * PackSessionStorage.runTask under the store's lock.
 */
package com.google.android.play.core.assetpacks;

public interface SessionTask {
    Object execute();
}
