/*
 * Drives the main word-list screen under Robolectric against the app's real database. Each test
 * resets the database, waits in launch until the seed rows exist, adjusts rows through the DAOs,
 * then starts MainActivity and works through the fragment's bound views and the latest
 * MaterialDialog. Checks cover both what the lists show and what the DAOs and preferences hold.
 * Because lists reload asynchronously, steps wait with waitUntil before asserting. The fragment
 * and binding are read through getters so that a rebuilt activity is picked up.
 */
package com.meldatro.apps.simplewordbook.ui

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.RecyclerView
import app.binding.MainFragmentBindingImpl
import app.binding.NoteInputFragmentBindingBase
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.mainFragment
import com.meldatro.apps.simplewordbook.resetDatabase
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import com.meldatro.apps.simplewordbook.ui.main.main.MainActivity
import com.meldatro.apps.simplewordbook.ui.main.main.MainFragment
import com.meldatro.apps.simplewordbook.ui.main.note.NoteInputFragment
import com.meldatro.apps.simplewordbook.waitUntil
import common.utils.AppUtils
import constants.BundleKeys
import dialogview.GroupAddView
import entity.NoteInfo
import entity.WordEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.util.Date

/** The main screen, used through its bound views, dialogs and results. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * A getter, so each use fetches the current application instance.
     */
    private val ctx get() = RuntimeEnvironment.getApplication()
    /**
     * The !! makes a missing database fail the test at once.
     */
    private val db get() = DatabaseManager.getDatabase(ctx)!!
    /**
     * Set by launch and replaced in the sort test; reading f or b before launch throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: MainActivity
    /**
     * Re-evaluated on every access, so after the activity is rebuilt it returns the new activity's
     * fragment.
     */
    private val f get() = mainFragment(activity)
    /**
     * The cast exposes the generated mboundView fields that several tests click; any other binding
     * type throws ClassCastException.
     */
    private val b get() = f.binding as MainFragmentBindingImpl
    /**
     * The seeded words in A-to-Z order. launch gives each a creation time from its index here, so
     * this list is also the oldest-first order.
     */
    private val seed = listOf("apple", "book", "friend", "school", "water")

    /**
     * Every test starts from a reset database, and launch then waits for the seed rows to exist
     * again.
     */
    @Before
    fun setUp() = resetDatabase()

    /** The app as installed and started once (seeded), changed by [prepare], then launched. */
    private fun launch(select: Boolean = true, prepare: () -> Unit = {}) {
        // Waits until the first group holds exactly the seed count, so the timestamp update and
        // prepare act on complete data.
        waitUntil { db.groupDao.getAll().isNotEmpty() && db.wordBookDao.getNotesByGroup(db.groupDao.getAll()[0].id).size == seed.size }
        // The first stored group is taken as the seeded one; after a reset it is the only group.
        val def = db.groupDao.getAll()[0]
        // With select = false the seeded group is not marked, and prepare decides what is
        // selected.
        if (select) db.groupDao.updateAll(listOf(def.apply { selected = 1 }))
        // oldest first (the default sort) is then A to Z
        db.wordBookDao.updateNotes(db.wordBookDao.getNotesByGroup(def.id).onEach { it.createAt = Date(seed.indexOf(it.word) * 1000L) })
        // prepare runs after the seed and the timestamps but before the activity starts, so its
        // changes are what the first load reads.
        prepare()
        // setup() drives the activity through create, start and resume.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Ready once both adapters match the database: every group, and every note of the selected
        // group read with sort order 1.
        waitUntil { f.groupAdapter.items.size == db.groupDao.getAll().size && words().size == db.wordBookDao.getNotesOfSelectedGroup(1).size }
    }

    /**
     * Items are cast to NoteInfo, so any other item type in the adapter throws here.
     */
    private fun words() = f.wordAdapter.items.map { (it as NoteInfo).word }
    /**
     * Only rows that are laid out have a view holder; the !! fails the test for a position off
     * screen.
     */
    private fun row(list: RecyclerView, i: Int) = list.findViewHolderForAdapterPosition(i)!!.itemView
    private fun View.tv(id: Int) = findViewById<TextView>(id)!!
    /**
     * Each dialog step relies on the previous click having shown a new dialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog
    private fun ok(d: MaterialDialog = dialog()) = d.getActionButton(WhichButton.POSITIVE)
    /**
     * Each click is followed by a waitUntil whose condition already holds, the same settling step
     * used after scrolls and back presses.
     */
    private fun click(v: View) { v.performClick(); waitUntil { true } }
    /**
     * The meaning defaults to "m", so a note has a meaning unless "" or null is passed; memo is
     * stored in etc.
     */
    private fun note(group: Long, word: String, meaning: String? = "m", memo: String? = null) =
        NoteInfo().apply { groupId = group; this.word = word; this.meaning = meaning; etc = memo }
    /**
     * Inserts straight through the DAO and returns insert's result, which the tests pass to note
     * as the group id.
     */
    private fun group(name: String, selected: Int = 0, color: String? = null) =
        db.groupDao.insert(WordEntity().apply { this.name = name; this.selected = selected; this.color = color })
    private fun openDrawer() {
        // Finds the toolbar icon by its content description "Menu"; single() fails if none or
        // several match.
        val icon = ArrayList<View>().also { b.secondToolbar.findViewsWithText(it, "Menu", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION) }
        click(icon.single())
    }

    @Test
    fun addGroupFromBottomBar() {
        launch()
        // Clicking the bound bottom layout opens the add-group sheet.
        click(b.bottomLayout)
        val sheet = dialog()
        val name = (sheet.getCustomView() as GroupAddView).binding!!.groupNameEdit
        // OK starts disabled and is disabled again for a blank name such as a single space.
        assertFalse(ok(sheet).isEnabled)
        name.setText("Verbs"); assertTrue(ok(sheet).isEnabled)
        name.setText(" "); assertFalse(ok(sheet).isEnabled)
        name.setText("Verbs")
        click(ok(sheet))
        // Two rows: the seeded group plus Verbs.
        waitUntil { f.groupAdapter.items.size == 2 }
        val stored = db.groupDao.getAll().single { it.name == "Verbs" }
        assertEquals(0, stored.selected) // the list already held a group: the selection stays
        // The new group is listed second, after the seeded one.
        assertEquals("Verbs", row(b.secondRecyclerView, 1).tv(R.id.groupName).text.toString())
    }

    @Test
    fun addWithNoGroupOpensDrawerAndSheetAndFirstGroupIsSelected() {
        // Deleting every group leaves nothing to select, so the screen starts in its empty state
        // with mainText shown.
        launch(select = false) { db.groupDao.deleteAll() }
        waitUntil { b.mainText.visibility == View.VISIBLE }
        // With no group, this bound view opens the drawer and the add-group sheet rather than the
        // editor.
        click(b.mboundView5)
        assertTrue(f.isDrawerOpen())
        val sheet = dialog()
        (sheet.getCustomView() as GroupAddView).binding!!.groupNameEdit.setText("Nouns")
        click(ok(sheet))
        waitUntil { b.subtitleText.text == "Nouns" }
        // The first group made when none exist is stored as selected (1), unlike
        // addGroupFromBottomBar, where a second group stays at 0.
        assertEquals(listOf("Nouns" to 1), db.groupDao.getAll().map { it.name to it.selected })
        // The title shows the selected group's word count, here (0).
        assertEquals("(0)", b.titleText.text.toString())
    }

    @Test
    fun selectGroupInDrawer() {
        // Adds a second, unselected group holding two words, while the seeded group stays
        // selected.
        launch { group("Verbs").let { db.wordBookDao.insertNotes(listOf(note(it, "run"), note(it, "eat"))) } }
        openDrawer()
        assertTrue(f.isDrawerOpen())
        // Row 1 is Verbs, listed after the seeded group.
        click(row(b.secondRecyclerView, 1))
        waitUntil { words().toSet() == setOf("run", "eat") && b.titleText.text == "(2)" }
        // getGroupName shows the seeded group's stored name as Default; the selection moves from
        // it to Verbs.
        assertEquals(listOf("Default" to 0, "Verbs" to 1), db.groupDao.getAll().map { AppUtils.getGroupName(ctx, it.name) to it.selected })
        // Choosing a group also closes the drawer.
        assertFalse(f.isDrawerOpen())
        assertEquals("Verbs", b.subtitleText.text.toString())
    }

    @Test
    fun addWordInEditor() {
        launch()
        // With a group selected, this bound view opens the note editor as the only child of the
        // navigation host.
        click(b.mboundView5)
        val editor = activity.fragmentManager.findFragmentById(R.id.nav_host_fragment).childFragmentManager.fragments.single() as NoteInputFragment
        (editor.baseBinding as NoteInputFragmentBindingBase).apply {
            wordEditText.setText("zebra"); meaningEditText.setText("얼룩말"); memoEditText.setText("striped")
            click(saveButton)
        }
        waitUntil { words().contains("zebra") }
        val saved = db.wordBookDao.getNotesOfSelectedGroup(1).single { it.word == "zebra" }
        // etc holds the memo, and groupId must be the selected group's id.
        assertEquals(listOf("얼룩말", "striped", db.groupDao.getSelectedId()), listOf(saved.meaning, saved.etc, saved.groupId))
    }

    @Test
    fun sortDialogsSaveTheOrderAndTheSortOrderDialogResetsManualOrder() {
        // book gets manual sort value 3 while the others keep 0, so book leads every sort order:
        // book, then the rest oldest first.
        launch { db.wordBookDao.updateNotes(db.wordBookDao.getNotesOfSelectedGroup(1).filter { it.word == "book" }.onEach { it.sort = 3 }) }
        assertEquals(listOf("book", "apple", "friend", "school", "water"), words())
        // Clicking cancelButton shows the sort list dialog.
        click(b.cancelButton)
        click(row(dialog().getRecyclerView(), 4)) // Word Z to A
        click(ok())
        val zToA = listOf("book", "water", "school", "friend", "apple") // the manual order still comes first
        waitUntil { words() == zToA }
        // Row 4 is saved as NOTE_SORT 4 (and row 5 as 5 below). Since the default is 1, only the
        // stored value can give 4.
        assertEquals(4, AppUtils.getPrefInt(ctx, "NOTE_SORT", 1))
        activity.finish()
        // A new activity must read the saved order back and show the same Z-to-A list with book
        // first; f and b now resolve to this activity.
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitUntil { words() == zToA }

        // This bound view opens a sort dialog that also clears every manual sort value, unlike the
        // first one.
        click(b.mboundView12)
        click(row(dialog().getRecyclerView(), 5)) // Word A to Z
        click(ok())
        // With all sort values at 0, A to Z equals the seed list.
        waitUntil { words() == seed }
        assertTrue(db.wordBookDao.getNotesOfSelectedGroup(1).all { it.sort == 0L })
        assertEquals(5, AppUtils.getPrefInt(ctx, "NOTE_SORT", 1))
    }

    @Test
    fun resetManualOrder() {
        // water gets sort value 2, so it is shown first.
        launch { db.wordBookDao.updateNotes(db.wordBookDao.getNotesOfSelectedGroup(1).filter { it.word == "water" }.onEach { it.sort = 2 }) }
        assertEquals("water", words()[0])
        // b.button opens a confirmation, and OK clears all manual order, leaving the oldest-first
        // seed order.
        click(b.button)
        click(ok())
        waitUntil { words() == seed }
        assertTrue(db.wordBookDao.getNotesOfSelectedGroup(1).all { it.sort == 0L })
    }

    @Test
    fun deleteAllWordsOfTheGroup() {
        launch()
        // button is enabled while the group has words.
        assertTrue(b.button.isEnabled)
        // helpButton asks to delete the selected group's words. After OK the list empties and
        // button becomes disabled.
        click(b.helpButton)
        click(ok())
        waitUntil { words().isEmpty() && !b.button.isEnabled }
        assertEquals(0, db.wordBookDao.getNotesOfSelectedGroup(1).size)
    }

    @Test
    fun wordMeaningModeHidesMeanings() {
        launch()
        // Reads row 0's meaning view afresh on each call, since the row is rebound when the mode
        // changes.
        fun meaning() = row(b.recyclerView, 0).tv(R.id.hanjaTv).visibility
        // Mode 0 shows meanings, and the toggle offers to hide them.
        assertEquals(listOf("Hide meanings", View.VISIBLE), listOf(b.confirmButton.text.toString(), meaning()))
        click(b.confirmButton)
        // Hidden meanings are INVISIBLE rather than GONE.
        waitUntil { meaning() == View.INVISIBLE }
        // Read with default 0, so the 1 can only come from the stored mode.
        assertEquals(listOf(1, "Show meanings"), listOf(AppUtils.getPrefInt(ctx, "WORD_MEANING_MODE", 0), b.confirmButton.text.toString()))
        click(b.confirmButton)
        waitUntil { meaning() == View.VISIBLE }
        // Read with default 1, so the 0 can only come from the stored value.
        assertEquals(0, AppUtils.getPrefInt(ctx, "WORD_MEANING_MODE", 1))
    }

    @Test
    fun scrollArrowShowsOnceTheFirstItemIsAway() {
        // Forty extra words make the list longer than the screen, so it can scroll the first item
        // away.
        launch { db.wordBookDao.insertNotes((1..40).map { note(db.groupDao.getSelectedId()!!, "w$it") }) }
        assertEquals(View.GONE, b.scrollArrow.visibility)
        // Scrolling one list height moves the first item out of view.
        b.recyclerView.scrollBy(0, b.recyclerView.height); waitUntil { true }
        assertEquals(View.VISIBLE, b.scrollArrow.visibility)
        // Back at the top, the arrow hides again.
        b.recyclerView.scrollTo(0, 0); waitUntil { true }
        assertEquals(View.GONE, b.scrollArrow.visibility)
    }

    @Test
    fun drawerOpensFromToolbarAndClosesByButtonAndBack() {
        launch()
        openDrawer()
        // backButton closes the drawer.
        click(b.backButton)
        assertFalse(f.isDrawerOpen())
        openDrawer()
        // While the drawer is open, back only closes it and the activity keeps running.
        activity.onBackPressed(); waitUntil { true }
        assertFalse(f.isDrawerOpen())
        assertFalse(activity.isFinishing)
        // With the drawer closed, back finishes the activity.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun wordItemShowsMeaningMemoAndGroup() {
        launch(select = false) {
            // Verbs is inserted already selected and with a colour. run has an empty meaning and
            // no memo; eat has both.
            group("Verbs", 1, "#FF1E88E5").let { db.wordBookDao.insertNotes(listOf(note(it, "run", ""), note(it, "eat", "먹다", "irregular"))) }
        }
        // Maps each shown word to its row, so the checks don't depend on the order of run and eat.
        val rows = words().indices.associate { words()[it] to row(b.recyclerView, it) }
        fun text(w: String, id: Int) = rows.getValue(w).tv(id)
        // Group names appear only after a lookup, so they are awaited.
        waitUntil { rows.keys.all { text(it, R.id.groupTv).text == "Verbs" } }
        // An empty meaning shows as "-". The memo view is GONE without a memo and VISIBLE with
        // one.
        assertEquals(listOf("-", View.GONE, "먹다", View.VISIBLE, "irregular"), listOf(text("run", R.id.hanjaTv).text.toString(),
            text("run", R.id.descriptionView).visibility, text("eat", R.id.hanjaTv).text.toString(), text("eat", R.id.descriptionView).visibility,
            text("eat", R.id.descriptionView).text.toString()))
        // The stored string #FF1E88E5 becomes the icon's ColorDrawable colour; toInt turns the
        // Long literal into the same ARGB int.
        assertEquals(0xFF1E88E5.toInt(), (rows.getValue("eat").findViewById<View>(R.id.groupIv)!!.background as ColorDrawable).color)

        // The row reused, as a recycling list does: for a word of a colourless group, for a word read
        // without its group's colour, and twice before the first group lookup ends.
        val i = words().indexOf("eat")
        // The selected group is Verbs here.
        val verbs = db.groupDao.getSelectedId()!!
        // The eat row's icon view, kept to see what each rebind does to its background.
        val icon = row(b.recyclerView, i).findViewById<View>(R.id.groupIv)!!
        // Replaces the item in place and rebinds only that row.
        fun rebind(n: NoteInfo) { f.wordAdapter.items[i] = n; f.wordAdapter.notifyItemChanged(i) }
        fun shownGroup() = row(b.recyclerView, i).tv(R.id.groupTv).text.toString()
        // A note of the seeded group, which has no colour.
        rebind(note(db.groupDao.getAll().single { it.id != verbs }.id, "apple"))
        waitUntil { shownGroup() == "Default" }
        // A colourless group clears the background instead of keeping Verbs' colour from the
        // earlier bind.
        assertEquals(null, icon.background)
        // walk is built without any colour, so its colour can only come from the group lookup.
        rebind(note(verbs, "walk"))
        waitUntil { shownGroup() == "Verbs" }
        assertEquals(0xFF1E88E5.toInt(), (icon.background as ColorDrawable?)?.color)
        // Binds a note of the missing group 999, then walk, before the first lookup can end.
        rebind(note(999, "lost")); rebind(note(verbs, "walk"))
        Thread.sleep(300); waitUntil { true }
        // After both lookups have had time to end, the row shows the group of the last bound note,
        // not the result for 999.
        assertEquals("Verbs", shownGroup())
    }

    @Test
    fun resultsReloadTheLists() {
        launch()
        val group = db.groupDao.getSelectedId()!!
        // Delivers a result on the main fragment under the given key, with the code stored under
        // BundleKeys.keyResultCode.
        fun deliver(key: String, code: Int) = f.setFragmentResult(key, Bundle().apply { putInt(BundleKeys.keyResultCode, code) })
        // Inserted straight into the database, so only a reload can show it.
        db.wordBookDao.insertNote(note(group, "quiet"))
        deliver("REQUEST_NOTE_INPUT", Activity.RESULT_CANCELED) // the editor reloads only on OK
        // Waits 300 ms so that a reload, had one started, would have finished.
        Thread.sleep(300); waitUntil { true }
        assertFalse(words().contains("quiet"))
        // Seven results: the editor with OK, then the viewer, search and calendar, each with OK
        // and then with CANCELED.
        val results = listOf("REQUEST_NOTE_INPUT" to Activity.RESULT_OK) + listOf("REQUEST_NOTE_VIEWER", "REQUEST_NOTE_SEARCH", "REQUEST_NOTE_CALENDAR")
            .flatMap { listOf(it to Activity.RESULT_OK, it to Activity.RESULT_CANCELED) }
        // Each result after the first adds one word before delivery, so result i expects 5 + 1 + i
        // words, e.g. 6 for i = 0 (quiet) and 12 for i = 6. Every result, including the CANCELED
        // ones, must therefore reload.
        for ((i, result) in results.withIndex()) {
            if (i > 0) db.wordBookDao.insertNote(note(group, "w$i"))
            deliver(result.first, result.second)
            waitUntil { words().size == seed.size + 1 + i }
        }
    }
}
