/*
 * Stand-in for Play Core's internal lazy holder (Play Core is not served): asks its provider on
 * the first get() only and returns that same value from then on, on any thread.
 */
package core;

public final class LazyValue<T> {
    private ValueProvider<T> provider;
    private volatile boolean done;
    private T value;

    LazyValue(ValueProvider<T> provider) {
        this.provider = provider;
    }

    public T get() {
        if (!done) {
            synchronized (this) {
                if (!done) {
                    value = provider.get();
                    provider = null;
                    done = true;
                }
            }
        }
        return value;
    }
}
