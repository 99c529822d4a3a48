package dagger.internal;

import javax.inject.Provider;

/**
 * A {@link Provider} implementation that memoizes the result of another Provider using the
 * single-check idiom.
 */
public final class u<T> implements Provider<T>, dagger.Lazy<T> {
  private static final Object UNINITIALIZED = new Object();

  private volatile Provider<T> provider;
  private volatile Object instance = UNINITIALIZED;

  private u(Provider<T> delegate) {
    this.provider = delegate;
  }

  /**
   * Returns a {@link u} that memoizes the value of the delegate. A delegate that already is a
   * {@link u} or a {@link d_2} is returned unchanged.
   */
  @SuppressWarnings("unchecked")
  public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
    // A d_2 memoizes too, so wrapping it again would add nothing.
    if (delegate instanceof u
        || delegate instanceof d_2) {
      return delegate;
    }
    Preconditions.checkNotNull(delegate);
    return new u<>(delegate);
  }

  /** {@inheritDoc} */
  @SuppressWarnings("unchecked")
  @Override
  public T get() {
    // provider is read before instance. Because instance is written before provider is cleared,
    // seeing instance unset guarantees the local delegate is non-null. Without a lock, racing
    // threads may each call the delegate.
    Provider<T> localDelegate = provider;
    if (instance == UNINITIALIZED) {
      instance = localDelegate.get();
      provider = null;
    }
    return (T) instance;
  }
}
