// Stand-in for androidx.room's Room: the entry point to a database builder.
package androidx.room

import android.content.Context

object Room {
    /**
     * A null name gives an in-memory database here, while Room throws on a null or blank name.
     */
    @JvmStatic
    fun <T : RoomDatabase> databaseBuilder(context: Context, klass: Class<T>, name: String?) =
        RoomDatabase.Builder(context, klass, name)
}
