/*
 * Stand-in for Play Core's step that completes an extracted pack (Play Core is not served); the
 * pack code only passes it on.
 */
package com.google.android.play.core.assetpacks;

public final class PackCompleter {
}
