/*
 * Stand-in for Play Core's helper that updates installed packs (Play Core is not served); the pack
 * code only passes it on.
 */
package oblanex;

public final class PackUpdateHelper {
}
