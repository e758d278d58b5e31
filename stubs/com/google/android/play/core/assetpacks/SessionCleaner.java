/*
 * Stand-in for Play Core's cleaner of finished sessions (Play Core is not served); the pack code
 * only passes it on.
 */
package com.google.android.play.core.assetpacks;

public final class SessionCleaner {
}
