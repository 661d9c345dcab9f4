/*
 * Defines the Room database over the NoteInfo, WordEntity and DateTimeData tables and hands out
 * one shared instance through getDatabase. When the database file is first created, the onCreate
 * callback calls populateDefaultData. That method inserts a default group on the IO dispatcher,
 * then one note per entry of the JSON word list that initItem reads from a raw resource. Each note
 * coroutine waits for the group insert, so every note carries the group's generated id.
 */
package com.meldatro.apps.simplewordbook.room.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.db.DateTimeDao
import app.db.NoteDao
import app.db.WordDao
import common.utils.AppUtils
import common.utils.JsonMapper
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.data.WordBookData
import com.fasterxml.jackson.core.type.TypeReference
import entity.NoteInfo
import entity.WordEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logger

/**
 * Description: 테이블 생성과 DB의 객체(DAO) 호출
 */
@Database(entities = [NoteInfo::class, WordEntity::class, DateTimeData::class], version = 1, exportSchema = false)
abstract class DatabaseManager : RoomDatabase() {
    /**
     * Typed NoteDao; populateDefaultData uses it to insert NoteInfo rows.
     */
    abstract val wordBookDao: NoteDao
    /**
     * Typed WordDao; populateDefaultData uses it to insert the default WordEntity group and get
     * back its generated id.
     */
    abstract val groupDao: WordDao
    abstract val dateTimeDao: DateTimeDao

    companion object {
        /**
         * Volatile so an instance assigned inside the lock is seen by threads doing the
         * unsynchronized first check.
         */
        @Volatile
        private var instance: DatabaseManager? = null
        fun getDatabase(context: Context?): DatabaseManager? {
            if (instance == null) {
                synchronized(DatabaseManager::class.java) {
                    // The instance is built once and reused; with a null context nothing is built,
                    // null is returned, and a later call tries again.
                    // A second caller that waited for the lock finds the instance already built.
                    if (instance == null) {
                        // fallbackToDestructiveMigration drops and recreates the tables when a
                        // stored schema version has no migration, discarding their rows.
                        // allowMainThreadQueries stops Room from throwing when DAO calls run on
                        // the UI thread.
                        instance = if (context != null) Room.databaseBuilder(context, DatabaseManager::class.java, "simple-wordbook.db")
                            .fallbackToDestructiveMigration()
                            .allowMainThreadQueries()
                            .addCallback(object : Callback() {
                                // Runs when the database file is first created, not on every open.
                                override fun onCreate(db: SupportSQLiteDatabase) {
                                    super.onCreate(db)

                                    Logger.log("simple-wordbook.db onCreate")

                                    populateDefaultData(context)
                                }

                                override fun onOpen(db: SupportSQLiteDatabase) {
                                    super.onOpen(db)
                                }

                            })
                            .build() else null
                    }

                }
            }
            return instance
        }

        // 초기 데이터 필요할 때 삽입 쿼리 실행
        fun populateDefaultData(context: Context) {
            // Shared with the note coroutines below: the group insert fills in its id, and each
            // note reads that id after join().
            val wordEntity = WordEntity()
            val groupInsert = CoroutineScope(Dispatchers.IO).launch {

                wordEntity.title = "text_for_default_group"
                wordEntity.type = 1
                wordEntity.order = 0
                val id = getDatabase(context)?.groupDao?.insert(wordEntity)
                Logger.log("id : $id")
                // If the insert chain yields null, the id falls back to 0 and the notes are stored
                // with group id 0.
                wordEntity.id = id ?: 0
            }
            // Each entry of the bundled JSON word list becomes one NoteInfo row inserted on the IO
            // dispatcher once the group insert has finished, so it carries the inserted group's id.
            val list: ArrayList<WordBookData>? =
                initItem(context)
            // The !! throws if initItem returned null.
            for (data in list!!) {
                CoroutineScope(Dispatchers.IO).launch {
                    // join suspends until the group insert completes, so wordEntity.id is set
                    // before it is copied into the note.
                    groupInsert.join()
                    val noteInfo = NoteInfo()
                    noteInfo.word = data.word
                    noteInfo.meaning = AppUtils.formatText(context, data.meaning)
                    noteInfo.setGroupId(wordEntity.id)
                    noteInfo.type = 1
                    Logger.log("noteInfo : $noteInfo")

                    val wordId = getDatabase(context)?.wordBookDao?.insertNote(noteInfo)
                    Logger.log("id : $wordId")
                }

            }
        }

        /**
         * Returns an empty list for a null context. Otherwise it reads the raw wort_data resource
         * into a string and parses it with a TypeReference, so Jackson builds WordBookData
         * elements rather than plain maps.
         */
        fun initItem(context: Context?): ArrayList<WordBookData>? {
            var items: ArrayList<WordBookData>? = ArrayList()
            if (context != null) {
                val inputStream = context.resources?.openRawResource(R.raw.wort_data)
                val jsonString = AppUtils.readStream(inputStream!!)
                items = JsonMapper.getInstance()?.readValue(
                    jsonString,
                    object : TypeReference<ArrayList<WordBookData>>() {})
            }
            return items
        }
    }
}
