package dagger.internal;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that memoizes the result of another Provider using
 * the double-check idiom.
 */
public final class d_2<T> implements Provider<T>, dagger.Lazy<T> {
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private d_2(Provider<T> delegate) {
    this.provider = delegate;
  }

  /** Returns a {@link dagger.Lazy} that memoizes the value. */
  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> dagger.Lazy<T> lazy(P delegate) {
    if (delegate instanceof dagger.Lazy) {
      return (dagger.Lazy<T>) delegate;
    }
    Preconditions.checkNotNull(delegate);
    return new d_2<>(delegate);
  }

  /**
   * Returns a {@link Provider} that memoizes the value returned from a delegate. A delegate that
   * already is a {@link d_2} is returned unchanged.
   */
  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
    Preconditions.checkNotNull(delegate);
    if (delegate instanceof d_2) {
      return delegate;
    }
    return new d_2<>(delegate);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    // The volatile field is read once into a local so that the common already-initialized path
    // costs a single volatile read.
    Object result = instance;
    if (result == UNINITIALIZED) {
      synchronized (this) {
        result = instance;
        if (result == UNINITIALIZED) {
          result = provider.get();
          // provider.get() can re-enter get() on this same instance, since the lock is reentrant,
          // and store a value first. The same result is tolerated; a different one is rejected.
          Object currentValue = instance;
          if (currentValue != UNINITIALIZED && currentValue != result) {
            throw new IllegalStateException("Scoped provider was invoked recursively returning "
                + "different results: " + currentValue + " & " + result + ". This is likely "
                + "due to a circular dependency.");
          }
          instance = result;
          // The delegate is dropped only after instance is set, so later calls never reach it and
          // it can be collected.
          provider = null;
        }
      }
    }
    return (T) result;
  }
}
