package com.meldatro.apps.simplewordbook

import android.os.Looper
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import com.meldatro.apps.simplewordbook.ui.main.main.MainActivity
import com.meldatro.apps.simplewordbook.ui.main.main.MainFragment
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [done] holds (the app's work also runs on Dispatchers.IO threads). */
fun waitUntil(timeoutMs: Long = 20000, done: () -> Boolean) {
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

/** Starts the main screen as the launcher does, waits for the first-start data, and returns its fragment. */
fun startMainScreen(): Pair<ActivityController<MainActivity>, MainFragment> {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val dao = DatabaseManager.getDatabase(controller.get())!!
    waitUntil { dao.groupDao.getAll().isNotEmpty() && dao.wordBookDao.getNotesByGroup(dao.groupDao.getAll()[0].id).isNotEmpty() }
    return controller to mainFragment(controller.get())
}

/** The MainFragment the navigation host shows now. */
fun mainFragment(activity: MainActivity): MainFragment =
    activity.fragmentManager.findFragmentById(R.id.nav_host_fragment).childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
