package view

/** A view that rebuilds what it shows, e.g. after the separator changed. */
interface Reloader {
    /**
     * Implementers read the current settings themselves.
     */
    fun reload()
}
