package dagger.internal;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Provider;

/**
 * A {@link Factory} implementation that constructs a {@link Map} from individual factories.
 */
public final class j<K, V> implements Factory<Map<K, V>> {
  /**
   * One shared provider of an empty map. The raw cast in a() holds for any K and V because the map
   * has no entries.
   */
  private static final Provider<Map<Object, Object>> a =
      g_2.<Map<Object, Object>>create(Collections.<Object, Object>emptyMap());

  private final Map<K, Provider<V>> b;


  /** Returns a {@link j.a_2} using the given {@code size}. */
  public static <K, V> a_2<K, V> a(int size) {
    return new a_2<>(size);
  }

  /**
   * Returns a factory that always supplies an empty map.
   */
  @SuppressWarnings("unchecked")
  public static <K, V> Provider<Map<K, V>> a() {
    return (Provider<Map<K, V>>) (Provider) a;
  }

  private j(Map<K, Provider<V>> providers) {
    // This wraps the builder's map without copying it, so entries added to that builder after a()
    // appear here too.
    this.b = Collections.unmodifiableMap(providers);
  }

  /**
   * Returns a {@link Map} whose iteration order is that of the elements given by each of the
   * providers, which are invoked in the order given at creation.
   */
  @Override
  public Map<K, V> get() {
    // Each call invokes every provider again and builds a new map, so values are not cached
    // between calls.
    Map<K, V> result = DaggerCollections.newLinkedHashMapWithExpectedSize(b.size());
    for (Map.Entry<K, Provider<V>> entry : b.entrySet()) {
      result.put(entry.getKey(), entry.getValue().get());
    }
    return Collections.unmodifiableMap(result);
  }

  /**
   * A builder for {@link j}.
   */
  public static final class a_2<K, V> {
    private final LinkedHashMap<K, Provider<V>> a;

    private a_2(int size) {
      this.a = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }

    /**
     * Associates {@code key} with {@code providerOfValue} in the built map.
     */
    public a_2<K, V> a(K key, Provider<V> providerOfValue) {
      LinkedHashMap<K, Provider<V>> map = a;
      Preconditions.checkNotNull(key, "key");
      Preconditions.checkNotNull(providerOfValue, "provider");
      // A repeated key replaces the earlier provider but keeps the key's original position in the
      // iteration order.
      map.put(key, providerOfValue);
      return this;
    }

    /**
     * Returns a new {@link j}.
     */
    public j<K, V> a() {
      return new j<>(a);
    }
  }
}
