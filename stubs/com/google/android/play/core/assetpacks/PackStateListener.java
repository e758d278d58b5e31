/*
 * Stand-in for Play Core's listener told of pack state changes (Play Core is not served); the pack
 * code only passes it on.
 */
package com.google.android.play.core.assetpacks;

public final class PackStateListener {
}
