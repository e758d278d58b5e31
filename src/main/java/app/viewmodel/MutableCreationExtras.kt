/*
 * Builds a writable CreationExtras holding a copy of another's entries.
 */
package app.viewmodel

class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {
    init {
        extras.putAll(initialExtras.extras)
    }
}
