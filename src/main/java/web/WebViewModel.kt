package web

/** What the web page screen shows: the page it was opened with and the title it has loaded. */
class WebViewModel(var url: String? = null) {
    var title: String? = null

    /** The page's title once known, else its address. */
    val displayTitle: String
        get() = title?.takeIf { it.isNotBlank() } ?: url.orEmpty()
}
