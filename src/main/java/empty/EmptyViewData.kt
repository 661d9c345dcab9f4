package empty

import com.meldatro.apps.simplewordbook.R

/**
 * What an empty list shows: a message, and a picture when one is given.
 */
class EmptyViewData(val description: String, val drawable: Int? = null) {
    var descriptionColor: Int = R.color.font_secondary
        private set

    fun setDescriptionColor(colorRes: Int) {
        descriptionColor = colorRes
    }
}
