package com.meldatro.apps.simplewordbook.custom.edittextview

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText

/**
 * A text field drawn with the platform's underline.
 */
class UnderLineEditTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs)
