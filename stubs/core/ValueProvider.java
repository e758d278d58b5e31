/*
 * Stand-in for Play Core's internal provider type (Play Core is not served): hands out a value
 * each time it is asked.
 */
package core;

public interface ValueProvider<T> {
    T get();
}
