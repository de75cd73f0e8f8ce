package o

/**
 * A small map, under its obfuscated name: androidx.collection's ArrayMap.
 */
typealias a_2<K, V> = androidx.collection.ArrayMap<K, V>
