// Stand-in for androidx.room's EntityDeletionOrUpdateAdapter: binds each entity to the shared
// UPDATE/DELETE and returns the number of rows changed.
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement

abstract class EntityDeletionOrUpdateAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {
    protected abstract fun bind(statement: SupportSQLiteStatement, entity: T)

    fun handle(entity: T): Int = handleMultiple(listOf(entity))

    fun handleMultiple(entities: Iterable<T>): Int {
        val stmt = acquire()
        try {
            return entities.sumOf { bind(stmt, it); stmt.executeUpdateDelete() }
        } finally { release(stmt) }
    }
}
