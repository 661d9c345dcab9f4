/*
 * Robolectric tests of the Room DAOs as the app opens the database. Before each test the
 * DatabaseManager singleton is cleared and the database reopened, and the test waits until
 * first-create seeding has put every initItem word into the group named text_for_default_group,
 * remembering that group's id. The tests then cover note and group calls, the six sort orders of
 * the selected group's words, search, and what happens with no selected group. After each test the
 * database is closed and the singleton cleared again.
 */
package app.db

import com.meldatro.apps.simplewordbook.resetDatabase
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import com.meldatro.apps.simplewordbook.waitUntil
import entity.NoteInfo
import entity.WordEntity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.math.abs

/** The data layer as the app builds it: DatabaseManager.getDatabase, seeded on first create. */
@RunWith(RobolectricTestRunner::class)
class DaoTest {
    private val context by lazy { RuntimeEnvironment.getApplication() }
    /**
     * The seed words sorted; query results are sorted too before comparing, so insertion order
     * does not matter.
     */
    private val seed by lazy { DatabaseManager.initItem(context)!!.map { it.word!! }.sorted() }
    private lateinit var db: DatabaseManager
    private lateinit var notes: NoteDao
    private lateinit var groups: WordDao
    /**
     * Id of the seeded group, found by name in open; it stays 0 until seeding is seen.
     */
    private var defaultId = 0L

    @Before
    fun open() {
        resetDatabase()
        db = DatabaseManager.getDatabase(context)!!
        notes = db.wordBookDao
        groups = db.groupDao
        // Seeding runs off the test thread, so open polls until the default group exists and holds
        // as many notes as the seed list.
        waitUntil {
            val def = groups.getAll().firstOrNull { it.name == "text_for_default_group" }
            defaultId = def?.id ?: 0L
            def != null && notes.getNotesByGroup(def.id).size == seed.size
        }
    }

    @After
    fun close() {
        db.close()
        resetDatabase()
    }

    private fun group(name: String, selected: Int = 0, sort: Int = 0, color: String? = null) =
        WordEntity().apply { this.name = name; this.selected = selected; this.sort = sort; this.color = color }

    /**
     * created and updated are epoch milliseconds. The default 0 gives equal dates, so only
     * explicitly set dates decide the date orders.
     */
    private fun note(group: Long, word: String, meaning: String = "-", fav: Long = 0, sort: Long = 0, created: Long = 0, updated: Long = 0) =
        NoteInfo().apply {
            groupId = group; this.word = word; this.meaning = meaning; favorite = fav; this.sort = sort
            createAt = Date(created); updateAt = Date(updated)
        }

    private fun words(list: List<NoteInfo>) = list.map { it.word }

    @Test
    fun firstStartSeedsDefaultGroupOnce() {
        val def = groups.findById(defaultId)!!
        assertEquals(1, def.type)
        assertEquals(seed, words(notes.getNotesByGroup(defaultId)).sorted())
        // Seeded words go to the real group id, so group id 0 holds none.
        assertTrue(notes.getNotesByGroup(0).isEmpty())
        // Reopening with the singleton cleared must not seed again: the count is checked at once
        // and again after a 300 ms pause that leaves time for any background seeding.
        db.close()
        resetDatabase()
        db = DatabaseManager.getDatabase(context)!!
        assertEquals(1, db.groupDao.getAll().size)
        Thread.sleep(300)
        assertEquals(1, db.groupDao.getAll().size)
        assertEquals(seed.size, db.wordBookDao.getNotesByGroup(defaultId).size)
    }

    @Test
    fun noteDaoCalls() {
        val g = groups.insert(group("g", selected = 1))
        val id = notes.insertNote(note(g, "alpha"))!!
        assertTrue(id > 0)
        notes.insertNotes(listOf(note(g, "beta"), note(g, "gamma")))
        assertEquals(listOf("alpha", "beta", "gamma"), words(notes.getNotesByGroup(g)).sorted())
        val alpha = notes.getNotesByGroup(g).first { it.id == id }
        alpha.meaning = "first"
        notes.updateNote(alpha)
        // The list is re-read after the single update, so the meaning set on alpha must survive
        // the bulk update of etc.
        notes.updateNotes(notes.getNotesByGroup(g).onEach { it.etc = "memo" })
        assertEquals("first", notes.getNotesByGroup(g).first { it.id == id }.meaning)
        assertTrue(notes.getNotesByGroup(g).all { it.etc == "memo" })
        notes.updateFavorite(id, 1)
        assertEquals(1L, notes.getNotesByGroup(g).first { it.id == id }.favorite)
        notes.updateFavorite(id, 0)
        assertEquals(0L, notes.getNotesByGroup(g).first { it.id == id }.favorite)
        notes.deleteNote(alpha)
        assertEquals(listOf("beta", "gamma"), words(notes.getAllNotes()).sorted())
        // Order 5 is word ascending (see the six-order test), hence beta before gamma. The search
        // with the same code finds only gamma, the only word containing amm.
        assertEquals(listOf("beta", "gamma"), words(notes.getNotesOfSelectedGroup(5)))
        assertEquals(listOf("gamma"), words(notes.searchNotes("amm", 5)))
        // Only the selected group g is emptied; the seeded group keeps all its words.
        notes.deleteNotesOfSelectedGroup()
        assertTrue(notes.getNotesByGroup(g).isEmpty())
        assertEquals(seed.size, notes.getNotesByGroup(defaultId).size)

        val now = db.dateTimeDao.currentDateTime
        // currentDateTime is a yyyy-MM-dd HH:mm:ss string and must parse to within a minute of the
        // test's clock.
        assertTrue(now, now.matches(Regex("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d")))
        assertTrue(abs(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(now)!!.time - System.currentTimeMillis()) < 60_000)
    }

    @Test
    fun wordDaoCalls() {
        // At this point no group is selected, the seeded one included, so both selected-group
        // queries return null.
        assertNull(groups.getSelectedId())
        assertNull(groups.getSelected())
        val a = groups.insert(group("a"))
        val b = groups.insert(group("b", selected = 1, sort = 5, color = "#ff0000"))
        notes.insertNotes(listOf(note(b, "x"), note(b, "y")))
        // The expected group order is sort descending, then id: b's sort of 5 puts it first. After
        // the update below sets every sort to 0, the order is by id alone, and selected plays no
        // part.
        assertEquals(listOf("b", "text_for_default_group", "a"), groups.getAll().map { it.name })
        assertEquals(b, groups.getSelectedId())
        // count is the group's number of notes, here the two inserted under b.
        with(groups.getSelected()!!) { assertEquals("b", name); assertEquals("#ff0000", color); assertEquals(2, count) }
        assertEquals(seed.size, groups.findById(defaultId)!!.count)
        assertEquals("a", groups.findById(a)!!.name)
        assertNull(groups.findById(9999))
        groups.updateAll(groups.getAll().onEach { it.selected = if (it.id == a) 1 else 0; it.sort = 0 })
        assertEquals(a, groups.getSelectedId())
        assertEquals(listOf(defaultId, a, b), groups.getAll().map { it.id })
        // deleteAll removes the seeded group too, after which nothing is selected.
        groups.deleteAll()
        assertTrue(groups.getAll().isEmpty())
        assertNull(groups.getSelectedId())
    }

    @Test
    fun selectedGroupWordsInTheSixSortOrders() {
        val g = groups.insert(group("g", selected = 1, color = "#00ff00"))
        notes.insertNotes(listOf(
            note(g, "banana", created = 1000, updated = 4000),
            note(g, "apple", created = 2000, updated = 3000),
            note(g, "cherry", created = 3000, updated = 1000),
            note(g, "date", fav = 1),
            note(g, "elder", sort = 5),
        ))
        // In every order, favorite date leads, then elder with sort 5. The rest follow by code: 0
        // and 1 are created descending and ascending (3000, 2000, 1000 gives cherry, apple,
        // banana); 2 and 3 are updated descending and ascending; 4 and 5 are word descending and
        // ascending.
        val rest = mapOf(
            0 to listOf("cherry", "apple", "banana"), 1 to listOf("banana", "apple", "cherry"),
            2 to listOf("banana", "apple", "cherry"), 3 to listOf("cherry", "apple", "banana"),
            4 to listOf("cherry", "banana", "apple"), 5 to listOf("apple", "banana", "cherry"),
        )
        for ((order, expected) in rest) {
            val list = notes.getNotesOfSelectedGroup(order)
            assertEquals("order $order", listOf("date", "elder") + expected, words(list))
            // Each row also carries its group's color.
            assertTrue(list.all { it.color == "#00ff00" })
        }
    }

    @Test
    fun searchMatchesPartOfWordOrMeaningInEveryGroup() {
        val g = groups.insert(group("g"))
        notes.insertNote(note(g, "moon", meaning = "달"))
        // Search spans every group and matches parts of words: book and school are seed words, and
        // moon sits in an unselected group. Results come back in word order.
        assertEquals(listOf("book", "moon", "school"), words(notes.searchNotes("oo", 5)))
        assertEquals(listOf("moon"), words(notes.searchNotes("달", 5)))
        // This matches the meaning of the seeded word school, so meanings are searched as well as
        // words.
        assertEquals(listOf("school"), words(notes.searchNotes("학", 5)))
        assertTrue(notes.searchNotes("zzz", 5).isEmpty())
    }

    @Test
    fun withoutSelectedGroupNothingIsListedOrDeleted() {
        // g is inserted unselected and the seeded group is not selected either, so no group is
        // selected.
        val g = groups.insert(group("g"))
        notes.insertNote(note(g, "kept"))
        assertTrue(notes.getNotesOfSelectedGroup(0).isEmpty())
        notes.deleteNotesOfSelectedGroup()
        assertEquals(listOf("kept"), words(notes.getAllNotes()))
        assertEquals(seed.size, notes.getNotesByGroup(defaultId).size)
    }
}
