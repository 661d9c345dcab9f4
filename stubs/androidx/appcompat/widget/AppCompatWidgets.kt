// Stand-in for androidx.appcompat's AppCompatButton, AppCompatImageView and AppCompatImageButton:
// the plain framework widgets.
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView

/**
 * These are plain framework widgets, so AppCompat's background tinting and compat attributes do
 * nothing here.
 */
open class AppCompatButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Button(context, attrs)

open class AppCompatImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs)

open class AppCompatImageButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageButton(context, attrs)
