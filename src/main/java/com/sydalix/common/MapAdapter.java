package com.sydalix.common;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * Base for map views that compute their values: a subclass overrides get, and entrySet or size
 * where it can list its entries. Without an entrySet the view lists no entries, and it cannot be
 * changed.
 */
public abstract class MapAdapter<K, V> extends AbstractMap<K, V> {

    @Override
    public abstract V get(Object key);

    @Override
    public boolean containsKey(Object key) {
        // A key mapped to null counts as absent. The check calls get, so it costs a lookup.
        return get(key) != null;
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        // AbstractMap's size and isEmpty use this set, so without an override size is 0.
        return Collections.emptySet();
    }
}
