package dagger.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * A Map-creating {@link Factory} that returns an unmodifiable Map of the given Providers.
 */
public final class l<K, V> implements Factory<Map<K, Provider<V>>>,
    dagger.Lazy<Map<K, Provider<V>>> {
  private final Map<K, Provider<V>> a;

  /**
   * Returns a {@link l.a_2} using the given {@code size}.
   */
  public static <K, V> a_2<K, V> a(int size) {
    return new a_2<>(size);
  }


  /**
   * Returns the unmodifiable {@link Map} of providers, in the order given at creation.
   */
  @Override
  public Map<K, Provider<V>> get() {
    // The same map is returned on every call. No provider is invoked here.
    return a;
  }

  private l(Map<K, Provider<V>> map) {
    // This is a view, not a copy. Later puts on the builder that created it remain visible.
    this.a = Collections.unmodifiableMap(map);
  }

  /**
   * A builder for {@link l}.
   */
  public static final class a_2<K, V> {
    private final LinkedHashMap<K, Provider<V>> a;


    /**
     * Associates {@code key} with {@code providerOfValue} in the built map.
     */
    public a_2<K, V> a(K key, Provider<V> providerOfValue) {
      LinkedHashMap<K, Provider<V>> map = a;
      Preconditions.checkNotNull(key, "key");
      Preconditions.checkNotNull(providerOfValue, "provider");
      // A duplicate key overwrites the previous provider and keeps its first insertion position.
      map.put(key, providerOfValue);
      return this;
    }

    private a_2(int size) {
      this.a = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }

    /**
     * Returns a new {@link l}.
     */
    public l<K, V> a() {
      return new l<>(a);
    }
  }
}
