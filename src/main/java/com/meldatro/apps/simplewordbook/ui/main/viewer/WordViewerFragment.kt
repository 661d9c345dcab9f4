package com.meldatro.apps.simplewordbook.ui.main.viewer

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import com.meldatro.apps.simplewordbook.R
import constants.BundleKeys
import entity.NoteInfo

/**
 * Shows one word: the word, its meaning and its memo.
 */
class WordViewerFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val word: NoteInfo? = arguments?.getParcelable(BundleKeys.keyWord)
        val layout = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
            setBackgroundColor(context.getColor(R.color.background))
        }
        listOf(word?.word to 28f, word?.meaning to 20f, word?.etc to 16f).forEach { (text, size) ->
            layout.addView(TextView(requireContext()).apply {
                this.text = text
                textSize = size
                setTextColor(context.getColor(R.color.font_primary))
            })
        }
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        setFragmentResult("REQUEST_NOTE_VIEWER", Bundle().apply { putInt(BundleKeys.keyResultCode, Activity.RESULT_CANCELED) })
    }
}
