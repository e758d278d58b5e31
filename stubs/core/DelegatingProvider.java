/*
 * Stand-in for Play Core's internal delegating provider (Play Core is not served): a provider set
 * up before the one it forwards to exists, which breaks a cycle in the wiring.
 */
package core;

public final class DelegatingProvider<T> implements ValueProvider<T> {
    /** The provider every get() forwards to, set once the wiring has built it. */
    public ValueProvider<T> delegate;

    @Override
    public T get() {
        if (delegate == null) {
            throw new IllegalStateException("get() called before the delegate was set");
        }
        return delegate.get();
    }
}
