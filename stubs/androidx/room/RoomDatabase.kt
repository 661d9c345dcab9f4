// Stand-in for androidx.room's RoomDatabase: one framework SQLiteOpenHelper, opened on first use as Room
// does; the generated `<Db>_Impl` gives the schema version and creates the tables.
package androidx.room

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.os.CancellationSignal
import android.os.Looper
import androidx.sqlite.db.SupportSQLiteDatabase

abstract class RoomDatabase {
    private lateinit var helper: SQLiteOpenHelper
    private var allowMainThreadQueries = false

    protected abstract val schemaVersion: Int
    protected abstract fun createAllTables(db: SupportSQLiteDatabase)

    private val db get() = SupportSQLiteDatabase(helper.writableDatabase)

    fun assertNotMainThread() =
        check(allowMainThreadQueries || !Looper.getMainLooper().isCurrentThread) { "Cannot access database on the main thread" }

    // Room checks here that no suspending transaction runs; this stand-in has none.
    fun assertNotSuspendingTransaction() {}

    fun beginTransaction() { assertNotMainThread(); db.beginTransaction() }
    fun setTransactionSuccessful() = db.setTransactionSuccessful()
    fun endTransaction() = db.endTransaction()
    fun compileStatement(sql: String) = run { assertNotMainThread(); db.compileStatement(sql) }
    fun query(query: RoomSQLiteQuery, signal: CancellationSignal?): Cursor =
        run { assertNotMainThread(); db.query(query.sql, signal, query::bindTo) }
    fun close() = helper.close()

    /**
     * Unlike Room, no room_master_table identity hash is written or checked, so a schema changed
     * without a version bump opens without error.
     */
    private fun init(context: Context, name: String?, destructive: Boolean, callbacks: List<Callback>) {
        helper = object : SQLiteOpenHelper(context, name, null, schemaVersion) {
            override fun onCreate(db: SQLiteDatabase) {
                val sdb = SupportSQLiteDatabase(db)
                createAllTables(sdb)
                callbacks.forEach { it.onCreate(sdb) }
            }
            override fun onOpen(db: SQLiteDatabase) = callbacks.forEach { it.onOpen(SupportSQLiteDatabase(db)) }
            override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = onUpgrade(db, oldVersion, newVersion)
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
                check(destructive) { "A migration from $oldVersion to $newVersion was required but not found" }
                // Room drops only its entity tables and calls the callbacks'
                // onDestructiveMigration; this drops every table but sqlite_ internals and
                // android_metadata, then reruns onCreate, callbacks included.
                val tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)
                    .use { c -> generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList() }
                tables.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
                onCreate(db)
            }
        }
    }

    open class Callback {
        open fun onCreate(db: SupportSQLiteDatabase) {}
        open fun onOpen(db: SupportSQLiteDatabase) {}
    }

    class Builder<T : RoomDatabase>(private val context: Context, private val klass: Class<T>, private val name: String?) {
        private var destructive = false
        private var mainThread = false
        private val callbacks = ArrayList<Callback>()

        fun fallbackToDestructiveMigration() = apply { destructive = true }
        fun allowMainThreadQueries() = apply { mainThread = true }
        fun addCallback(callback: Callback) = apply { callbacks += callback }

        @Suppress("UNCHECKED_CAST")
        fun build(): T {
            val db = Class.forName(klass.name + "_Impl", true, klass.classLoader).getDeclaredConstructor().newInstance() as T
            db.allowMainThreadQueries = mainThread
            db.init(context.applicationContext ?: context, name, destructive, callbacks)
            return db
        }
    }
}
