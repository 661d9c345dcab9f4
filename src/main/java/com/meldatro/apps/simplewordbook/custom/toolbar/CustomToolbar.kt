package com.meldatro.apps.simplewordbook.custom.toolbar

import android.content.Context
import android.util.AttributeSet
import android.widget.Toolbar

/**
 * The app's toolbar.
 */
class CustomToolbar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : Toolbar(context, attrs)
