/*
 * Checks that WordListParser and WordTextFormatter both follow the BACKUP_SEPARATOR preference,
 * here set to =.
 */
package com.meldatro.apps.simplewordbook.text

import common.utils.AppUtils
import entity.WordEntity
import formatter.WordTextFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import parser.WordListParser

/** Parse and format follow the chosen separator. */
@RunWith(RobolectricTestRunner::class)
class WordTextTest {
    @Test
    fun separatorIsUsed() {
        val app = RuntimeEnvironment.getApplication()
        AppUtils.setPrefString(app, "BACKUP_SEPARATOR", "=")
        val group = WordEntity().apply { id = 7 }
        // The split is at the first = only. Words and meanings are trimmed, blank lines are
        // skipped, a line without = gets an empty meaning, and : is plain text.
        val words = WordListParser.parse(app, " apple = fruit = red\n\n  \nbare\nx:y\n", group)
        assertEquals(listOf("apple" to "fruit = red", "bare" to "", "x:y" to ""), words.map { it.word to it.meaning })
        assertEquals(listOf(7L), words.map { it.groupId }.distinct())
        // Formatting joins word and meaning with the separator and no spaces, one line per word,
        // with no trailing newline.
        assertEquals("apple=fruit = red\nbare=\nx:y=", WordTextFormatter.format(app, words))
    }
}
