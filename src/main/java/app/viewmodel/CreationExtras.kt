/*
 * Extra values handed to a ViewModel factory's create, by key. lifecycle-viewmodel has this type
 * only from 2.5 on, with its map and constructor internal to the library; the build runs lifecycle
 * 2.3.1, so the factory here gets its own.
 */
package app.viewmodel

abstract class CreationExtras internal constructor() {
    internal val extras: MutableMap<Key<*>, Any?> = mutableMapOf()

    /** The key of one extra, typed by the value it holds. */
    interface Key<T>

    /** The value stored under key, or null when there is none. */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: Key<T>): T? = extras[key] as T?

    /** No extras. */
    object Empty : CreationExtras()
}
