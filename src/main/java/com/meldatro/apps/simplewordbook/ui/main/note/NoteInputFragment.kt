package com.meldatro.apps.simplewordbook.ui.main.note

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import app.binding.NoteInputFragmentBindingBase
import base.BaseFragment
import com.meldatro.apps.simplewordbook.R
import com.meldatro.apps.simplewordbook.room.database.DatabaseManager
import common.utils.AppUtils
import constants.BundleKeys
import entity.NoteInfo
import model.NoteInputViewModel
import java.util.Date

/**
 * The word editor: a new word of the selected group, or the word it was opened with.
 */
class NoteInputFragment : BaseFragment<NoteInputViewModel>(R.layout.note_input_fragment, NoteInputViewModel::class) {
    private val binding: NoteInputFragmentBindingBase?
        get() = baseBinding as NoteInputFragmentBindingBase?

    private var word: NoteInfo? = null

    override fun onInitView(savedInstanceState: Bundle?) {
        word = arguments?.getParcelable(BundleKeys.keyWord)
        val group = DatabaseManager.getDatabase(context)?.groupDao?.getSelected()
        binding?.categoryInput?.setText(AppUtils.getGroupName(context, group?.name))
        word?.let {
            binding?.titleText?.setText(R.string.edit_word)
            binding?.wordEditText?.setText(it.word)
            binding?.meaningEditText?.setText(it.meaning)
            binding?.memoEditText?.setText(it.etc)
        }
    }

    /** Stores the word and goes back to the list, which reloads on the result. */
    fun saveNote(view: View) {
        val text = binding?.wordEditText?.text?.toString()?.trim()
        if (text.isNullOrEmpty()) return
        val database = DatabaseManager.getDatabase(context)
        val note = word ?: NoteInfo().apply { groupId = database?.groupDao?.getSelectedId() ?: 0L }
        note.word = text
        note.meaning = binding?.meaningEditText?.text?.toString()?.trim()
        note.etc = binding?.memoEditText?.text?.toString()?.trim()
        if (word == null) {
            database?.wordBookDao?.insertNote(note)
        } else {
            note.updateAt = Date()
            database?.wordBookDao?.updateNote(note)
        }
        setFragmentResult("REQUEST_NOTE_INPUT", Bundle().apply { putInt(BundleKeys.keyResultCode, Activity.RESULT_OK) })
        findNavController().popBackStack()
    }
}
