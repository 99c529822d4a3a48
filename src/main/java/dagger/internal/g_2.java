package dagger.internal;

/** A {@link Factory} implementation that returns the provided instance on every invocation. */
public final class g_2<T> implements Factory<T>, dagger.Lazy<T> {
  /**
   * Shared by every b(null) call. The unchecked cast in a() holds because this instance only ever
   * returns null.
   */
  private static final g_2<Object> a =
      new g_2<>(null);

  private final T b;

  private g_2(T instance) {
    this.b = instance;
  }

  /**
   * Returns a {@link Factory} which returns the given {@code instance} on every invocation. The
   * instance must not be null.
   */
  public static <T> Factory<T> a(T instance) {
    Preconditions.checkNotNull(instance, "instance cannot be null");
    return new g_2<>(instance);
  }

  /**
   * Returns a {@link Factory} which returns the same {@code instance} on every invocation. A null
   * instance is allowed.
   */
  public static <T> Factory<T> b(T instance) {
    return instance == null ? g_2.<T>a() : new g_2<T>(instance);
  }

  /** {@inheritDoc} */
  @Override
  public T get() {
    return b;
  }

  private static <T> g_2<T> a() {
    @SuppressWarnings("unchecked")
    g_2<T> empty = (g_2<T>) a;
    return empty;
  }
}
