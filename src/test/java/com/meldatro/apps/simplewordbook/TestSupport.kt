package com.meldatro.apps.simplewordbook

import android.os.Looper
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (the app's work also runs on Dispatchers.IO threads). */
fun waitUntil(timeoutMs: Long = 5000, done: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (true) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

/** Each test gets a fresh database file, so the app's singleton must be rebuilt. */
fun resetDatabase() {
    val field = DatabaseManager::class.java.getDeclaredField("instance")
    field.isAccessible = true
    field.set(null, null)
}
