// Stand-in for androidx.room's CursorUtil: the cursor's column index, or an exception naming the column.
@file:JvmName("CursorUtil")

package androidx.room.util

import android.database.Cursor

/**
 * Room also retries the name in backquotes, which this stub does not.
 */
fun getColumnIndexOrThrow(c: Cursor, name: String): Int = c.getColumnIndexOrThrow(name)

