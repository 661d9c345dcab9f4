// Stand-in for androidx.room's DBUtil: runs a query on the database (the cursor is never copied here).
@file:JvmName("DBUtil")

package androidx.room.util

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery

@Suppress("UNUSED_PARAMETER")
fun query(db: RoomDatabase, sqLiteQuery: RoomSQLiteQuery, maybeCopy: Boolean, signal: CancellationSignal?): Cursor =
    db.query(sqLiteQuery, signal)
