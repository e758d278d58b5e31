/*
 * Stand-in for Play Core's internal provider helpers (Play Core is not served).
 */
package core;

public final class Providers {
    private Providers() {
    }

    /** Wraps the provider so that it is asked once, on the first get(). */
    public static <T> LazyValue<T> lazy(ValueProvider<T> provider) {
        return new LazyValue<>(provider);
    }
}
