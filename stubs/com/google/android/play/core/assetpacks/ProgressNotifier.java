/*
 * Stand-in for Play Core's notifier of download progress (Play Core is not served); the pack code
 * only passes it on.
 */
package com.google.android.play.core.assetpacks;

public final class ProgressNotifier {
}
