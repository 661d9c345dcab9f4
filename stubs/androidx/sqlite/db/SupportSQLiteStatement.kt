// Stand-in for androidx.sqlite's SupportSQLiteStatement: a framework SQLiteStatement underneath.
package androidx.sqlite.db

import android.database.sqlite.SQLiteStatement

class SupportSQLiteStatement(private val stmt: SQLiteStatement) {
    fun bindLong(index: Int, value: Long) = stmt.bindLong(index, value)
    fun bindString(index: Int, value: String) = stmt.bindString(index, value)
    fun bindNull(index: Int) = stmt.bindNull(index)
    fun executeUpdateDelete(): Int = stmt.executeUpdateDelete()
    fun executeInsert(): Long = stmt.executeInsert()
}
