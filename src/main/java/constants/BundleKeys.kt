package constants

/**
 * Keys of the bundles the screens hand each other, and the default word/meaning separator.
 */
object BundleKeys {
    const val keyWord = "word"
    const val keyGroup = "group"
    const val keyResultCode = "resultCode"
    const val defaultSeparator = ":"
}
