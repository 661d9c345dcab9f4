package com.meldatro.apps.simplewordbook

import android.os.Looper
import androidx.core.view.GravityCompat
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
        // Runs work posted to the main thread, such as the view model's list updates.
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return
        // Fails with IllegalStateException when time runs out.
        check(System.currentTimeMillis() < end) { "timed out" }
        // Lets the IO threads progress between checks.
        Thread.sleep(10)
    }
}

/** Each test gets a fresh database file, so the app's singleton must be rebuilt. */
fun resetDatabase() {
    // Reflection on the private static "instance"; renaming that field breaks every test.
    val field = DatabaseManager::class.java.getDeclaredField("instance")
    field.isAccessible = true
    field.set(null, null)
}

/** Starts the main screen as the launcher does, waits for the first-start data, and returns its fragment. */
fun startMainScreen(): Pair<ActivityController<MainActivity>, MainFragment> {
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val dao = DatabaseManager.getDatabase(controller.get())!!
    val words = DatabaseManager.initItem(controller.get())!!.size
    waitUntil { dao.groupDao.getAll().isNotEmpty() && dao.wordBookDao.getNotesByGroup(dao.groupDao.getAll()[0].id).size == words }
    return controller to mainFragment(controller.get())
}

/**
 * The app started once (seeded) and again (the first screen loaded before the seeding ended), then
 * the default group tapped in the drawer, as a user does; returns the screen showing its words.
 */
fun openSeededGroup(): MainFragment {
    startMainScreen()
    // The second start comes after seeding ended, so its drawer lists the default group.
    val fragment = mainFragment(Robolectric.buildActivity(MainActivity::class.java).setup().get())
    val binding = fragment.binding!!
    // The drawer holds exactly the one default group.
    waitUntil { binding.secondRecyclerView.adapter?.itemCount == 1 }
    binding.drawerLayout.openDrawer(GravityCompat.START)
    binding.secondRecyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
    // The seeded group holds five words, and tapping it closes the drawer.
    waitUntil { fragment.wordAdapter.itemCount == 5 && !fragment.isDrawerOpen() }
    return fragment
}

/** The MainFragment the navigation host shows now. */
fun mainFragment(activity: MainActivity): MainFragment =
    activity.fragmentManager.findFragmentById(R.id.nav_host_fragment).childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
