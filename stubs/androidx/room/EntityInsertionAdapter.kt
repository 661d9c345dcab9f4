// Stand-in for androidx.room's EntityInsertionAdapter: binds each entity to the shared INSERT and runs it.
package androidx.room

import androidx.sqlite.db.SupportSQLiteStatement

abstract class EntityInsertionAdapter<T>(database: RoomDatabase) : SharedSQLiteStatement(database) {
    protected abstract fun bind(statement: SupportSQLiteStatement, entity: T)

    fun insert(entity: T) { insertAndReturnId(entity) }

    fun insert(entities: Iterable<T>) {
        val stmt = acquire()
        try {
            for (entity in entities) { bind(stmt, entity); stmt.executeInsert() }
        } finally { release(stmt) }
    }

    fun insertAndReturnId(entity: T): Long {
        val stmt = acquire()
        try {
            bind(stmt, entity)
            return stmt.executeInsert()
        } finally { release(stmt) }
    }
}
