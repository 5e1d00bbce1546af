package com.ixdatia.datasdk.utils;

import java.util.HashMap;

/**
 * A HashMap that stores an empty string in place of a null value, so query maps never carry
 * nulls.
 */
public class HashMapReplaceNull<K, V> extends HashMap<K, V> {
    @Override
    @SuppressWarnings("unchecked")
    public V put(K key, V value) {
        return super.put(key, value == null ? (V) "" : value);
    }
}
