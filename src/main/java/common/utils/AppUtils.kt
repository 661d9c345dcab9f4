package common.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import com.google.android.gms.ads.AdSize
import com.meldatro.apps.simplewordbook.R
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Preferences, text, file and system helpers shared by the screens.
 */
object AppUtils {
    private const val PREFS = "simple_wordbook"
    private const val DEFAULT_GROUP = "text_for_default_group"

    private fun prefs(context: Context?) = context?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getPrefInt(context: Context?, key: String, default: Int): Int = prefs(context)?.getInt(key, default) ?: default

    fun setPrefInt(context: Context?, key: String, value: Int) {
        prefs(context)?.edit()?.putInt(key, value)?.apply()
    }

    fun getPrefString(context: Context?, key: String, default: String): String = prefs(context)?.getString(key, default) ?: default

    fun setPrefString(context: Context?, key: String, value: String) {
        prefs(context)?.edit()?.putString(key, value)?.apply()
    }

    fun getPrefBoolean(context: Context?, key: String, default: Boolean): Boolean = prefs(context)?.getBoolean(key, default) ?: default

    fun setPrefBoolean(context: Context?, key: String, value: Boolean) {
        prefs(context)?.edit()?.putBoolean(key, value)?.apply()
    }

    /** Stored text keeps line breaks as the two characters `\n`; this turns them into real ones. */
    fun formatText(text: String?): String = text?.replace("\\n", "\n") ?: ""

    fun formatText(context: Context?, text: String?): String = formatText(text)

    fun formatDate(time: Long, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(time))

    /** The default group is stored under a fixed key and shown under its translated name. */
    fun getGroupName(context: Context?, name: String?): String =
        if (name == DEFAULT_GROUP) context?.getString(R.string.default_group) ?: "" else name ?: ""

    fun makeFileName(context: Context?, name: String?): String =
        getGroupName(context, name).replace(Regex("[\\\\/:*?\"<>|\\s]"), "_")

    fun dpToPx(context: Context?, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context?.resources?.displayMetrics).toInt()

    fun getStringResource(context: Context, name: String): String =
        context.getString(context.resources.getIdentifier(name, "string", context.packageName))

    /** A banner as wide as the screen. */
    fun getAdSize(activity: Activity): AdSize {
        val metrics = activity.resources.displayMetrics
        return AdSize((metrics.widthPixels / metrics.density).toInt(), 50)
    }

    fun readStream(input: InputStream): String = input.bufferedReader(Charsets.UTF_8).use { it.readText() }

    fun readTextFromUri(context: Context?, uri: Uri): String =
        context?.contentResolver?.openInputStream(uri)?.let { readStream(it) } ?: ""

    fun writeToUri(context: Context?, uri: Uri, data: ByteArray) {
        context?.contentResolver?.openOutputStream(uri, "wt")?.use { it.write(data) }
    }

    fun copyToClipboard(context: Context?, text: String) {
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
        clipboard?.setPrimaryClip(ClipData.newPlainText(context?.getString(R.string.app_name), text))
    }

    fun shareText(context: Context, title: String, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    fun showToast(context: Context?, message: String?) {
        if (context != null) Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    fun showKeyboard(context: Context, view: View) {
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, 0)
    }
}
