package util

/**
 * Null/empty checks for the values the app reads from messages, rows and fields.
 */
object EntryChecks {
    /**
     * Only text, collections and maps can be empty; any other non-null value, such as 0, counts as
     * present.
     */
    fun isEmpty(value: Any?): Boolean = when (value) {
        null -> true
        is CharSequence -> value.isEmpty()
        is Collection<*> -> value.isEmpty()
        is Map<*, *> -> value.isEmpty()
        else -> false
    }

    fun isNullOrEmpty(value: Any?): Boolean = isEmpty(value)
}
