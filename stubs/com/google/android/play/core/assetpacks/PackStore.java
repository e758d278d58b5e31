/*
 * Stand-in for Play Core's store of installed packs (Play Core is not served); the pack code only
 * passes it on.
 */
package com.google.android.play.core.assetpacks;

public final class PackStore {
}
