// Stand-in for androidx.room's RoomSQLiteQuery: SQL text plus typed arguments, bound when the query runs.
package androidx.room

import android.database.sqlite.SQLiteProgram

class RoomSQLiteQuery private constructor(val sql: String, argCount: Int) {
    private val args = arrayOfNulls<Any>(argCount)

    fun bindLong(index: Int, value: Long) { args[index - 1] = value }
    fun bindDouble(index: Int, value: Double) { args[index - 1] = value }
    fun bindString(index: Int, value: String) { args[index - 1] = value }
    fun bindNull(index: Int) { args[index - 1] = null }
    fun release() = args.fill(null)

    internal fun bindTo(p: SQLiteProgram) = args.forEachIndexed { i, a ->
        when (a) {
            null -> p.bindNull(i + 1)
            is Long -> p.bindLong(i + 1, a)
            is Double -> p.bindDouble(i + 1, a)
            else -> p.bindString(i + 1, a as String)
        }
    }

    /**
     * acquire always builds a new query; Room reuses released ones from a shared pool.
     */
    companion object {
        @JvmStatic
        fun acquire(query: String, argumentCount: Int) = RoomSQLiteQuery(query, argumentCount)
    }
}
