package dagger.internal;

/** A {@link Factory} implementation that returns the provided instance on every invocation. */
public final class g_2<T> implements Factory<T>, dagger.Lazy<T> {
  /**
   * Shared by every createNullable(null) call. The unchecked cast in nullInstanceFactory() holds
   * because this instance only ever returns null.
   */
  private static final g_2<Object> NULL_INSTANCE_FACTORY =
      new g_2<>(null);

  private final T instance;

  private g_2(T instance) {
    this.instance = instance;
  }

  /**
   * Returns a {@link Factory} which returns the given {@code instance} on every invocation. The
   * instance must not be null.
   */
  public static <T> Factory<T> create(T instance) {
    Preconditions.checkNotNull(instance, "instance cannot be null");
    return new g_2<>(instance);
  }

  /**
   * Returns a {@link Factory} which returns the same {@code instance} on every invocation. A null
   * instance is allowed.
   */
  public static <T> Factory<T> createNullable(T instance) {
    return instance == null ? g_2.<T>nullInstanceFactory() : new g_2<T>(instance);
  }

  /** {@inheritDoc} */
  @Override
  public T get() {
    return instance;
  }

  private static <T> g_2<T> nullInstanceFactory() {
    @SuppressWarnings("unchecked")
    g_2<T> empty = (g_2<T>) NULL_INSTANCE_FACTORY;
    return empty;
  }
}
