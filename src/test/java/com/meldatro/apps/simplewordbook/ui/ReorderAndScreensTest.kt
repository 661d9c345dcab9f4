/*
 * Exercises drag and swipe on the word and group lists, the word viewer and editor reached from
 * the list, and the settings screen. Helpers open the screen with the seeded group selected or
 * start a fresh MainActivity, read rows by adapter position, and dispatch MotionEvents in a list's
 * own coordinates. Reorders are checked three ways: what the list shows, what the DAO returns, and
 * what a newly started activity shows.
 */
package com.meldatro.apps.simplewordbook.ui

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainFragmentBindingImpl
import app.binding.NoteInputFragmentBindingBase
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.mainFragment
import com.meldatro.apps.simplewordbook.openSeededGroup
import com.meldatro.apps.simplewordbook.resetDatabase
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import com.meldatro.apps.simplewordbook.startMainScreen
import com.meldatro.apps.simplewordbook.ui.main.main.MainActivity
import com.meldatro.apps.simplewordbook.ui.main.main.MainFragment
import com.meldatro.apps.simplewordbook.ui.main.note.NoteInputFragment
import com.meldatro.apps.simplewordbook.ui.main.viewer.WordViewerFragment
import com.meldatro.apps.simplewordbook.ui.settings.SettingsFragment
import com.meldatro.apps.simplewordbook.waitUntil
import common.utils.AppUtils
import entity.WordEntity
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Drag/swipe on the lists, the word viewer and editor, the settings. */
@RunWith(RobolectricTestRunner::class)
class ReorderAndScreensTest {
    @Before
    fun setUp() = resetDatabase()

    private fun row(rv: RecyclerView, i: Int) = rv.findViewHolderForAdapterPosition(i)!!.itemView

    /**
     * Reads one TextView from every row, so every row must be laid out; an off-screen row makes
     * row() fail.
     */
    private fun texts(rv: RecyclerView, id: Int) =
        (0 until rv.adapter!!.itemCount).map { row(rv, it).findViewById<TextView>(id)!!.text.toString() }

    /** Point of [v]'s centre in [rv]'s coordinates. */
    private fun at(rv: View, v: View): FloatArray {
        // Both locations are window coordinates. Subtracting rv's origin and adding half the size
        // gives v's centre relative to rv: rv at (0, 100) with a 40x20 handle at (300, 180) gives
        // (320, 90).
        val a = IntArray(2).also { rv.getLocationInWindow(it) }
        val b = IntArray(2).also { v.getLocationInWindow(it) }
        return floatArrayOf(b[0] - a[0] + v.width / 2f, b[1] - a[1] + v.height / 2f)
    }

    /**
     * Each step becomes a MotionEvent at the current uptime, is dispatched to rv and recycled, in
     * the given order.
     */
    private fun touch(rv: View, vararg steps: Triple<Int, Float, Float>) = steps.forEach { (action, x, y) ->
        val t = SystemClock.uptimeMillis()
        MotionEvent.obtain(t, t, action, x, y, 0).also { rv.dispatchTouchEvent(it) }.recycle()
    }

    /** DOWN on row [from]'s drag handle, MOVE over row [to], UP. */
    private fun drag(rv: RecyclerView, from: Int, to: Int) {
        // The press starts at the centre of the source row's drag handle.
        val h = at(rv, row(rv, from).findViewById<View>(R.id.dragHandle)!!)
        // Only the target row's centre y is used; x stays at the handle.
        val y = at(rv, row(rv, to))[1]
        touch(rv, Triple(MotionEvent.ACTION_DOWN, h[0], h[1]), Triple(MotionEvent.ACTION_MOVE, h[0], y), Triple(MotionEvent.ACTION_UP, h[0], y))
    }

    private fun restart(): MainFragment {
        // Builds a second MainActivity on the same database and waits until its group list holds a
        // row.
        val f = mainFragment(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        waitUntil { f.binding!!.secondRecyclerView.adapter!!.itemCount > 0 }
        return f
    }

    @Test
    fun dragReordersWordsPersistentlyAndSwipeHidesOne() {
        // A fragment whose selected group shows the five seed words.
        val fragment = openSeededGroup()
        val rv = fragment.binding!!.recyclerView
        val dao = DatabaseManager.getDatabase(fragment.activity)!!.wordBookDao
        val before = texts(rv, R.id.wordTv)

        drag(rv, 0, 2)
        // Dragging row 0 onto row 2 moves the first word to index 2, so [a, b, c, d, e] becomes
        // [b, c, a, d, e].
        val moved = listOf(before[1], before[2], before[0], before[3], before[4])
        assertEquals(moved, texts(rv, R.id.wordTv))
        // The new order must also reach the DAO, read with the fragment's current sort order.
        waitUntil { dao.getNotesOfSelectedGroup(fragment.sortOrder).map { it.word } == moved }
        // A new activity still shows the dragged order, so the order was stored.
        val again = restart()
        val list = again.binding!!.recyclerView
        waitUntil { list.adapter!!.itemCount == 5 }
        assertEquals(moved, texts(list, R.id.wordTv))

        // A swipe farther than half the row's width removes the word from the shown list only.
        val w = row(list, 1).width.toFloat()
        val y = at(list, row(list, 1))[1]
        // Starts 10 px in and moves 0.6 of the row width, past half; for a 1000 px row the finger
        // ends at 610.
        touch(list, Triple(MotionEvent.ACTION_DOWN, 10f, y), Triple(MotionEvent.ACTION_MOVE, 10f + w * 0.6f, y),
            Triple(MotionEvent.ACTION_UP, 10f + w * 0.6f, y))
        assertEquals(moved - moved[1], texts(list, R.id.wordTv))
        // The fragment's wordList drops the word as well as the adapter.
        assertEquals(moved - moved[1], again.wordList!!.map { it.word })
        // Lets pending work run before the database count is read.
        waitUntil { true }
        assertEquals(5, dao.getNotesOfSelectedGroup(again.sortOrder).size)
    }

    @Test
    fun groupsDragOnlyInGroupEditMode() {
        // Only the activity is used here, to reach the database before restarting.
        val controller = startMainScreen().first
        val groupDao = DatabaseManager.getDatabase(controller.get())!!.groupDao
        // A second, unselected group inserted after the first start; restart then loads it.
        groupDao.insert(WordEntity().apply { name = "Second"; color = "#336699" })
        val fragment = restart()
        // Opens the drawer, passing the fragment's root as the clicked view.
        fragment.onDrawerClicked(fragment.binding!!.root)
        val rv = fragment.binding!!.secondRecyclerView
        waitUntil { rv.adapter!!.itemCount == 2 }
        val before = texts(rv, R.id.groupName)
        val handle = row(rv, 0).findViewById<View>(R.id.dragHandle)!!
        // Handles are hidden outside group edit mode.
        assertEquals(View.GONE, handle.visibility)

        (fragment.binding as MainFragmentBindingImpl).mboundView13.performClick()
        // The bound view clicked above turns on edit mode, shown by the handle becoming visible.
        waitUntil { row(rv, 0).findViewById<View>(R.id.dragHandle)!!.visibility == View.VISIBLE }
        drag(rv, 0, 1)
        assertEquals(before.reversed(), texts(rv, R.id.groupName))
        // With two groups, dragging row 0 onto row 1 swaps them. getAll lists the stored order
        // with the seeded group's stored name, not its display name.
        waitUntil { groupDao.getAll().map { it.name } == listOf("Second", "text_for_default_group") }
        val again = restart()
        again.onDrawerClicked(again.binding!!.root)
        // A new activity's drawer keeps the swapped order.
        assertEquals(before.reversed(), texts(again.binding!!.secondRecyclerView, R.id.groupName))
    }

    @Test
    fun wordTapOpensViewerAndEditorSavesExistingWord() {
        val fragment = openSeededGroup()
        val activity = fragment.activity as MainActivity
        val rv = fragment.binding!!.recyclerView
        // Row 1's note, later edited by id through the editor.
        val word = fragment.wordList!![1]
        row(rv, 1).performClick()
        // The viewer opens inside the navigation host; its first two child views show the word and
        // the meaning.
        waitUntil { host(activity).filterIsInstance<WordViewerFragment>().isNotEmpty() }
        val shown = host(activity).filterIsInstance<WordViewerFragment>().single().view as android.view.ViewGroup
        assertEquals(word.word, (shown.getChildAt(0) as TextView).text.toString())
        assertEquals(word.meaning, (shown.getChildAt(1) as TextView).text.toString())

        // Back returns to the main fragment, which then opens the editor directly with the same
        // note.
        activity.onBackPressed()
        waitUntil { host(activity).any { it is MainFragment } }
        mainFragment(activity).navigateToWordEditor(word)
        waitUntil { host(activity).any { it is NoteInputFragment } }
        val editor = host(activity).filterIsInstance<NoteInputFragment>().single()
        // Only the meaning changes.
        editor.view!!.findViewById<EditText>(R.id.meaningEditText)!!.setText("changed meaning")
        (editor.baseBinding as NoteInputFragmentBindingBase).saveButton.performClick()
        val dao = DatabaseManager.getDatabase(activity)!!.wordBookDao
        waitUntil { host(activity).any { it is MainFragment } }
        val stored = dao.getNotesByGroup(word.groupId)
        // Still five notes, so the note with the same id was updated rather than a sixth added.
        assertEquals(5, stored.size)
        assertEquals("changed meaning", stored.single { it.id == word.id }.meaning)
        val list = mainFragment(activity).binding!!.recyclerView
        // The list reloads and shows the new meaning in a row's hanjaTv.
        waitUntil { texts(list, R.id.hanjaTv).contains("changed meaning") }
    }

    @Test
    fun bothSettingButtonsOpenTheNotificationSwitch() {
        val (controller, fragment) = startMainScreen()
        val activity = controller.get()
        fun settingsSwitch(): Switch {
            waitUntil { host(activity).any { it is SettingsFragment } }
            return host(activity).filterIsInstance<SettingsFragment>().single().view as Switch
        }
        // saveButton opens settings, whose fragment view is the notification switch itself.
        fragment.binding!!.saveButton.performClick()
        val switch = settingsSwitch()
        // Notifications start enabled.
        assertTrue(switch.isChecked)
        switch.performClick()
        // Read with default 1, so 0 can only come from the stored value after the toggle.
        assertEquals(0, AppUtils.getPrefInt(activity, "NOTIFICATION_IS_ENABLE", 1))

        activity.onBackPressed()
        waitUntil { host(activity).any { it is MainFragment } }
        // deleteButton opens the same settings screen.
        mainFragment(activity).binding!!.deleteButton.performClick()
        val again = settingsSwitch()
        // The new switch reads the stored 0 back.
        assertFalse(again.isChecked)
        again.performClick()
        assertEquals(1, AppUtils.getPrefInt(activity, "NOTIFICATION_IS_ENABLE", 0))
    }

    /**
     * The fragments inside the navigation host, reached through the framework fragmentManager.
     */
    private fun host(activity: MainActivity) =
        activity.fragmentManager.findFragmentById(R.id.nav_host_fragment).childFragmentManager.fragments
}
