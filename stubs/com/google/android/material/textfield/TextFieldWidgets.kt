// Stand-in for material's TextInputLayout (a vertical LinearLayout), TextInputEditText (an EditText)
// and MaterialAutoCompleteTextView (an AutoCompleteTextView).
package com.google.android.material.textfield

import android.content.Context
import android.util.AttributeSet
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.LinearLayout

/**
 * No floating hint or error text, which the real one draws above its EditText.
 */
open class TextInputLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    init { orientation = VERTICAL }
}

open class TextInputEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs)

open class MaterialAutoCompleteTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AutoCompleteTextView(context, attrs)
