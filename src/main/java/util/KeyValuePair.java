/*
 * Both fields are public and final and are set once in the constructor; create only adds type
 * inference.
 */
package util;

/**
 * An immutable key and value.
 */
public class KeyValuePair<K, V> {
    public final K key;
    public final V value;

    public KeyValuePair(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public static <K, V> KeyValuePair<K, V> create(K key, V value) {
        return new KeyValuePair<>(key, value);
    }
}
