// Stand-in for androidx.sqlite's SupportSQLiteDatabase: a thin wrapper over the framework SQLiteDatabase.
package androidx.sqlite.db

import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteProgram
import android.os.CancellationSignal

class SupportSQLiteDatabase(private val db: SQLiteDatabase) {
    fun execSQL(sql: String) = db.execSQL(sql)
    fun query(sql: String): Cursor = query(sql, null) {}
    fun compileStatement(sql: String) = SupportSQLiteStatement(db.compileStatement(sql))
    fun beginTransaction() = db.beginTransaction()
    fun setTransactionSuccessful() = db.setTransactionSuccessful()
    fun endTransaction() = db.endTransaction()

    // Binds typed arguments (not all as strings, as rawQuery would) to the prepared query.
    internal fun query(sql: String, signal: CancellationSignal?, bind: (SQLiteProgram) -> Unit): Cursor =
        db.rawQueryWithFactory({ _, driver, table, q -> bind(q); SQLiteCursor(driver, table, q) }, sql, null, "", signal)
}
