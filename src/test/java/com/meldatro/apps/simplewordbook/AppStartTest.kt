/*
 * Launches the app from the splash activity under Robolectric with native graphics and follows the
 * intent it starts into MainActivity. It waits for background seeding, checks that there is a
 * single seeded default group and that the toolbar and list are visible, then draws the window to
 * target/main-screen.png. A second start with the singleton cleared must add no groups or notes.
 */
package com.meldatro.apps.simplewordbook

import android.graphics.Bitmap
import android.graphics.Canvas
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import com.meldatro.apps.simplewordbook.ui.main.main.MainActivity
import com.meldatro.apps.simplewordbook.ui.main.main.MainFragment
import com.meldatro.apps.simplewordbook.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The launcher opens the main screen, seeded once; also the README's start command (writes a PNG). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {
    @Before
    fun setUp() = resetDatabase()

    @Test
    fun launcherOpensMainScreenWithSeededDefaultGroup() {
        // setup runs the splash activity's lifecycle, which must start MainActivity and finish
        // itself.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        // Building with the captured intent gives MainActivity exactly what the splash passed.
        val activity = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        val host = activity.fragmentManager.findFragmentById(R.id.nav_host_fragment)
        val fragment = host.childFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        val dao = DatabaseManager.getDatabase(activity)!!
        val words = DatabaseManager.initItem(activity)!!.size
        // Seeding runs on background threads, so the test polls until one group holds every
        // initItem word.
        waitUntil { dao.groupDao.getAll().size == 1 && dao.wordBookDao.getNotesByGroup(dao.groupDao.getAll()[0].id).size == words }

        val groups = dao.groupDao.getAll()
        assertEquals(listOf("text_for_default_group"), groups.map { it.name })
        assertEquals(1, groups[0].type)
        val seeded = dao.wordBookDao.getNotesByGroup(groups[0].id)
        assertTrue(words > 0)
        assertTrue(fragment.binding!!.secondToolbar.isShown)
        assertTrue(fragment.binding!!.recyclerView.isShown)

        val root = activity.window.decorView
        // NATIVE graphics mode makes the draw produce real pixels; the size comes from the layout
        // done during setup.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target").mkdirs()
        File("target/main-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

        // A second start adds nothing.
        resetDatabase()
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val again = DatabaseManager.getDatabase(activity)!!
        // With a condition that is already true, this only idles the main looper once, so work
        // posted by the second start runs before the counts are read.
        waitUntil { true }
        assertEquals(1, again.groupDao.getAll().size)
        assertEquals(seeded.size, again.wordBookDao.getNotesByGroup(groups[0].id).size)
    }
}
