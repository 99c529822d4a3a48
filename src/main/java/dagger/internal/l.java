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
  private final Map<K, Provider<V>> contributingMap;

  /**
   * Returns a {@link l.Builder} using the given {@code size}.
   */
  public static <K, V> Builder<K, V> builder(int size) {
    return new Builder<>(size);
  }


  /**
   * Returns the unmodifiable {@link Map} of providers, in the order given at creation.
   */
  @Override
  public Map<K, Provider<V>> get() {
    // The same map is returned on every call. No provider is invoked here.
    return contributingMap;
  }

  private l(Map<K, Provider<V>> map) {
    // This is a view, not a copy. Later puts on the builder that created it remain visible.
    this.contributingMap = Collections.unmodifiableMap(map);
  }

  /**
   * A builder for {@link l}.
   */
  public static final class Builder<K, V> {
    private final LinkedHashMap<K, Provider<V>> providers;


    /**
     * Associates {@code key} with {@code providerOfValue} in the built map.
     */
    public Builder<K, V> put(K key, Provider<V> providerOfValue) {
      LinkedHashMap<K, Provider<V>> map = providers;
      Preconditions.checkNotNull(key, "key");
      Preconditions.checkNotNull(providerOfValue, "provider");
      // A duplicate key overwrites the previous provider and keeps its first insertion position.
      map.put(key, providerOfValue);
      return this;
    }

    private Builder(int size) {
      this.providers = DaggerCollections.newLinkedHashMapWithExpectedSize(size);
    }

    /**
     * Returns a new {@link l}.
     */
    public l<K, V> build() {
      return new l<>(providers);
    }
  }
}
