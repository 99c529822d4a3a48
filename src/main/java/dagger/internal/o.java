package dagger.internal;

import javax.inject.Provider;

/**
 * An implementation of {@code Provider<dagger.Lazy<T>>} that delegates to a {@code
 * Provider<T>}.
 */
public final class o<T> implements Provider<dagger.Lazy<T>> {

  private final Provider<T> provider;

  private o(Provider<T> delegate) {
    this.provider = delegate;
  }

  /** Returns an {@link o} for the given delegate. */
  public static <T> Provider<dagger.Lazy<T>> create(Provider<T> delegate) {
    Preconditions.checkNotNull(delegate);
    return new o<>(delegate);
  }

  /** {@inheritDoc} */
  @Override
  public dagger.Lazy<T> get() {
    // Each call returns a fresh memoizing wrapper, so two Lazy values compute separately, unless
    // provider already is a Lazy.
    return d_2.lazy(provider);
  }
}
