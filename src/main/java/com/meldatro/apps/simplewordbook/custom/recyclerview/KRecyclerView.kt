/*
 * Draws the empty message itself: setRecyclerEmptyData stores the icon and text and asks for a
 * redraw, and onDraw paints them only while the adapter has no items.
 */
package com.meldatro.apps.simplewordbook.custom.recyclerview

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import empty.EmptyViewData

/**
 * A list that shows its empty message (and picture) while it has no items.
 */
class KRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RecyclerView(context, attrs) {
    private var emptyData: EmptyViewData? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textAlign = Paint.Align.CENTER }

    init {
        // A ViewGroup skips onDraw by default, and without this call the empty message would never
        // be painted.
        setWillNotDraw(false)
    }

    fun setRecyclerEmptyData(data: EmptyViewData) {
        emptyData = data
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val data = emptyData ?: return
        if ((adapter?.itemCount ?: 0) > 0) return
        // Example at density 2 and height 900: the 96 px icon spans 300 to 396, and the text
        // baseline sits at 444.
        var y = height / 3f
        data.drawable?.let { res ->
            context.getDrawable(res)?.let {
                val size = resources.displayMetrics.density * 48
                it.setBounds(((width - size) / 2).toInt(), y.toInt(), ((width + size) / 2).toInt(), (y + size).toInt())
                it.draw(canvas)
                y += size * 1.5f
            }
        }
        paint.color = context.getColor(data.descriptionColor)
        // Scaled density makes the 16 follow the user's font size setting.
        paint.textSize = resources.displayMetrics.scaledDensity * 16
        canvas.drawText(data.description, width / 2f, y, paint)
    }
}
