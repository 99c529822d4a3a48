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
   * One shared provider of an empty map. The raw cast in emptyMapProvider() holds for any K and V
   * because the map has no entries.
   */
  private static final Provider<Map<Object, Object>> EMPTY =
      g_2.<Map<Object, Object>>create(Collections.<Object, Object>emptyMap());

  private final Map<K, Provider<V>> contributingMap;


  /** Returns a {@link j.Builder} using the given {@code size}. */
  public static <K, V> Builder<K, V> builder(int size) {
    return new Builder<>(size);
  }

  /**
   * Returns a factory that always supplies an empty map.
   */
  @SuppressWarnings("unchecked")
  public static <K, V> Provider<Map<K, V>> emptyMapProvider() {
    return (Provider<Map<K, V>>) (Provider) EMPTY;
  }

  private j(Map<K, Provider<V>> providers) {
    // This wraps the builder's map without copying it, so entries added to that builder after
    // build() appear here too.
    this.contributingMap = Collections.unmodifiableMap(providers);
  }

  /**
   * Returns a {@link Map} whose iteration order is that of the elements given by each of the
   * providers, which are invoked in the order given at creation.
   */
  @Override
  public Map<K, V> get() {
    // Each call invokes every provider again and builds a new map, so values are not cached
    // between calls.
    Map<K, V> result = DaggerCollections.newLinkedHashMapWithExpectedSize(contributingMap.size());
    for (Map.Entry<K, Provider<V>> entry : contributingMap.entrySet()) {
      result.put(entry.getKey(), entry.getValue().get());
    }
    return Collections.unmodifiableMap(result);
  }

  /**
   * A builder for {@link j}.
   */
  public static final class Builder<K, V> {
    private final LinkedHashMap<K, Provider<V>> providers;

    private Builder(int size) {
      this.providers = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }

    /**
     * Associates {@code key} with {@code providerOfValue} in the built map.
     */
    public Builder<K, V> put(K key, Provider<V> providerOfValue) {
      LinkedHashMap<K, Provider<V>> map = providers;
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
    public j<K, V> build() {
      return new j<>(providers);
    }
  }
}
