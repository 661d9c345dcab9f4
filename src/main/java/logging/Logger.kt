package logging

import android.util.Log

/**
 * The app's log: one tag, printf-style messages.
 */
object Logger {
    private const val TAG = "SimpleWordBook"

    fun log(format: String, vararg args: Any?) {
        // Without args the text is logged as-is, so a literal % never reaches String.format.
        Log.d(TAG, if (args.isEmpty()) format else String.format(format, *args))
    }

    fun error(e: Throwable, msg: String) {
        Log.e(TAG, msg, e)
    }
}
