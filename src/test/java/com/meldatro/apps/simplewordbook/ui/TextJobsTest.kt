/*
 * Drives the toolbar's import and export menus. Each job clicks a menu item, taps a row in the
 * list dialog that follows, then works on the next MaterialDialog. The test checks the database,
 * the shown list, the clipboard, a stored preference or the intents the activity started. File
 * picking and saving go through Robolectric's record of started activities, answered with
 * receiveResult. shownText gives the expected text, word:meaning per line, which export, copy and
 * share must each produce.
 */
package com.meldatro.apps.simplewordbook.ui

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.list.getRecyclerView
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.resetDatabase
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import com.meldatro.apps.simplewordbook.startMainScreen
import com.meldatro.apps.simplewordbook.ui.main.main.MainActivity
import com.meldatro.apps.simplewordbook.ui.main.main.MainFragment
import com.meldatro.apps.simplewordbook.waitUntil
import common.utils.AppUtils
import dialogview.ImportPreviewView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** Typing, importing, exporting, copying and sharing the word list as text, from the toolbar menu. */
@RunWith(RobolectricTestRunner::class)
class TextJobsTest {
    /**
     * Set by openSeededGroup, or directly in the empty-list test.
     */
    private lateinit var activity: MainActivity
    private lateinit var fragment: MainFragment

    @Before
    fun setUp() = resetDatabase()

    /** The default group selected in the drawer, as a user would. */
    private fun openSeededGroup() {
        // Calls the shared helper of the same name; the full name keeps this method from calling
        // itself.
        fragment = com.meldatro.apps.simplewordbook.openSeededGroup()
        activity = fragment.activity as MainActivity
    }

    private fun tap(list: RecyclerView, row: Int) = list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()

    private fun dialog() = ShadowDialog.getLatestDialog() as MaterialDialog

    /**
     * Clicks the toolbar item, taps row [row] of the list dialog it shows, and returns whatever
     * dialog that tap showed.
     */
    private fun menu(id: Int, row: Int): MaterialDialog {
        shadowOf(activity).clickMenuItem(id)
        tap(dialog().getRecyclerView(), row)
        return dialog()
    }

    private fun click(d: MaterialDialog, which: WhichButton) = d.getActionButton(which).performClick()

    /**
     * Joined with newlines and no trailing newline, e.g. apple:사과 on its own line.
     */
    private fun shownText() = fragment.wordList!!.joinToString("\n") { "${it.word}:${it.meaning}" }

    @Test
    fun typedListIsStoredInSelectedGroup() {
        openSeededGroup()
        // Row 0 opens the typing dialog, whose custom view's first child is the text box.
        val d = menu(R.id.menu_import, 0)
        val edit = (d.getCustomView() as ViewGroup).getChildAt(0) as EditText
        // OK is disabled until text is entered.
        assertFalse(d.getActionButton(WhichButton.POSITIVE).isEnabled)
        // Spaces around the colon are trimmed and the trailing newline adds no word, so two words
        // are stored as cat and dog.
        edit.setText("cat : 고양이\ndog:개\n")
        assertTrue(d.getActionButton(WhichButton.POSITIVE).isEnabled)
        click(d, WhichButton.POSITIVE)
        // 5 seed words + 2 typed = 7, and the dialog has closed.
        waitUntil { fragment.wordList?.size == 7 && !d.isShowing }
        val db = DatabaseManager.getDatabase(activity)!!
        val stored = db.wordBookDao.getNotesByGroup(db.groupDao.getSelected()!!.id).associate { it.word to it.meaning }
        assertEquals("고양이", stored["cat"])
        assertEquals("개", stored["dog"])
        assertEquals("(7)", fragment.binding!!.titleText.text.toString())
    }

    @Test
    fun textFileIsImportedWithSwitchableSeparator() {
        openSeededGroup()
        // The file uses commas while the separator preference still defaults to a colon.
        val file = File(activity.cacheDir, "words.txt").apply { writeText("sun,해\nmoon,달\n") }
        shadowOf(activity).clickMenuItem(R.id.menu_import)
        tap(dialog().getRecyclerView(), 1)
        // Row 1 started an ACTION_OPEN_DOCUMENT pick, answered with the file's URI.
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.action)
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        val preview = dialog()
        val view = preview.getCustomView() as ImportPreviewView
        // In ":" each line is a word without a meaning; after choosing "," they split.
        assertEquals(listOf("sun,해" to "", "moon,달" to ""), view.words.map { it.word to it.meaning })

        // The separator through the UI: neutral -> separator dialog -> pick "Comma" -> OK.
        click(preview, WhichButton.NEUTRAL)
        val sep = dialog()
        // Row 1 of the separator dialog is the comma.
        tap(sep.getRecyclerView(), 1)
        click(sep, WhichButton.POSITIVE)
        // The choice is stored as BACKUP_SEPARATOR, and the open preview parses again with it.
        assertEquals(",", AppUtils.getPrefString(activity, "BACKUP_SEPARATOR", ":"))
        // The preview shows the count, the separator's name, then each word → meaning.
        assertTrue(view.textView.text.startsWith("2 words (separator: Comma ( , ))\nsun → 해\nmoon → 달"))

        click(preview, WhichButton.POSITIVE)
        // 5 seed words + 2 imported = 7.
        waitUntil { fragment.wordList?.size == 7 && !preview.isShowing }
        assertEquals(setOf("해", "달"), fragment.wordList!!.filter { it.word in setOf("sun", "moon") }.map { it.meaning }.toSet())
    }

    @Test
    fun exportWritesWordsAsUtf8ToChosenUri() {
        openSeededGroup()
        // Row 2 leads to saving a file: OK starts ACTION_CREATE_DOCUMENT.
        val preview = menu(R.id.menu_export, 2)
        click(preview, WhichButton.POSITIVE)
        waitUntil { !preview.isShowing && shadowOf(activity).peekNextStartedActivityForResult() != null }
        val create = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
        val uri = Uri.parse("content://documents.test/export.txt")
        // Anything written to this URI through the shadow content resolver ends up in out.
        val out = ByteArrayOutputStream().also { shadowOf(activity.contentResolver).registerOutputStream(uri, it) }
        shadowOf(activity).receiveResult(create, Activity.RESULT_OK, Intent().setData(uri))
        val expected = shownText()
        assertTrue(expected.contains("apple:사과"))
        // The bytes decoded as UTF-8 must equal shownText, Korean meanings included.
        assertEquals(expected, String(out.toByteArray(), Charsets.UTF_8))
    }

    @Test
    fun exportOffersNothingForAnEmptyList() {
        val (controller, main) = startMainScreen() // no group selected yet: the list is empty
        activity = controller.get()
        waitUntil { main.wordList?.isEmpty() == true }
        shadowOf(activity).clickMenuItem(R.id.menu_export)
        // No dialog is shown at all for an empty list.
        assertNull(ShadowDialog.getLatestDialog())
    }

    @Test
    fun viewAndCopyPutsListOnClipboard() {
        openSeededGroup()
        // Row 0 shows the text in the dialog's first child; OK copies it.
        val preview = menu(R.id.menu_export, 0)
        val expected = shownText()
        assertEquals(expected, ((preview.getCustomView() as ViewGroup).getChildAt(0) as TextView).text.toString())
        click(preview, WhichButton.POSITIVE)
        waitUntil { !preview.isShowing }
        val clip = (activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals(expected, clip.getItemAt(0).text.toString())
        assertEquals("Copied to the clipboard.", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun shareStartsChooserWithText() {
        openSeededGroup()
        // Row 1 shares: OK starts a chooser wrapping an ACTION_SEND whose EXTRA_TEXT is the list.
        val preview = menu(R.id.menu_export, 1)
        click(preview, WhichButton.POSITIVE)
        waitUntil { !preview.isShowing }
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals(shownText(), send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
