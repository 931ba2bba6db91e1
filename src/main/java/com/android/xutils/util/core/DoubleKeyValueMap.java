/*
 * Stores values under a pair of keys as a two-level map, where each first key owns a concurrent
 * inner map from second key to value. put creates an inner map on first use, lookups and removals
 * go through the outer map to the inner one, and size and getAllValues walk every inner map.
 * get(firstKey) and getAllValues(firstKey) hand out the inner map or its live values, so callers
 * share state with this object.
 */
package com.android.xutils.util.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DoubleKeyValueMap<K1, K2, V> {
    /**
     * An outer entry appears only once put stores a pair for that first key; remove(firstKey,
     * secondKey) can leave an empty inner map behind.
     */
    private ConcurrentHashMap<K1, ConcurrentHashMap<K2, V>> k1_k2V_map;

    public DoubleKeyValueMap() {
        this.k1_k2V_map = new ConcurrentHashMap();
    }

    public void put(K1 firstKey, K2 secondKey, V v) {
        // Any null argument makes the call do nothing, since ConcurrentHashMap rejects null keys
        // and values.
        if (firstKey != null && secondKey != null && v != null) {
            if (this.k1_k2V_map.containsKey(firstKey)) {
                ConcurrentHashMap<K2, V> k2V_map = this.k1_k2V_map.get(firstKey);
                k2V_map.put(secondKey, v);
                return;
            }
            // If two threads add the same new first key at once, putIfAbsent keeps one inner map
            // and the other thread writes its pair into it, so neither value is lost.
            ConcurrentHashMap k2V_map2 = new ConcurrentHashMap();
            k2V_map2.put(secondKey, v);
            ConcurrentHashMap<K2, V> existing = this.k1_k2V_map.putIfAbsent(firstKey, k2V_map2);
            if (existing != null) {
                existing.put(secondKey, v);
            }
        }
    }

    public Set<K1> getFirstKeys() {
        return this.k1_k2V_map.keySet();
    }

    public ConcurrentHashMap<K2, V> get(K1 firstKey) {
        return this.k1_k2V_map.get(firstKey);
    }

    public V get(K1 firstKey, K2 secondKey) {
        ConcurrentHashMap<K2, V> k2V_map = this.k1_k2V_map.get(firstKey);
        return k2V_map == null ? null : k2V_map.get(secondKey);
    }

    public Collection<V> getAllValues(K1 firstKey) {
        ConcurrentHashMap<K2, V> k2V_map = this.k1_k2V_map.get(firstKey);
        return k2V_map == null ? null : k2V_map.values();
    }

    public Collection<V> getAllValues() {
        Collection<V> all = null;
        Set<K1> firstKeySet = this.k1_k2V_map.keySet();
        if (firstKeySet != null) {
            all = new ArrayList();
            for (K1 firstKey : firstKeySet) {
                Collection<V> values = this.k1_k2V_map.get(firstKey).values();
                if (values != null) {
                    all.addAll(values);
                }
            }
        }
        return all;
    }

    public boolean containsKey(K1 k1, K2 k2) {
        return this.k1_k2V_map.containsKey(k1) ? this.k1_k2V_map.get(k1).containsKey(k2) : false;
    }

    public boolean containsKey(K1 k1) {
        return this.k1_k2V_map.containsKey(k1);
    }

    /**
     * Counts pairs, not first keys: first key a holding two pairs and b holding one gives 3.
     */
    public int size() {
        int size = 0;
        if (this.k1_k2V_map.size() != 0) {
            for (ConcurrentHashMap<K2, V> k2V_map : this.k1_k2V_map.values()) {
                size += k2V_map.size();
            }
        }
        return size;
    }

    public void remove(K1 firstKey) {
        this.k1_k2V_map.remove(firstKey);
    }

    public void remove(K1 firstKey, K2 secondKey) {
        ConcurrentHashMap<K2, V> k2V_map = this.k1_k2V_map.get(firstKey);
        if (k2V_map != null) {
            k2V_map.remove(secondKey);
        }
    }

    public void clear() {
        // Inner maps are emptied before the outer map, so an inner map a caller got from
        // get(firstKey) is cleared too.
        if (this.k1_k2V_map.size() > 0) {
            for (ConcurrentHashMap<K2, V> map : this.k1_k2V_map.values()) {
                map.clear();
            }
            this.k1_k2V_map.clear();
        }
    }
}
