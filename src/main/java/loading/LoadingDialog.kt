package loading

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/**
 * A spinner shown while long work runs.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        // Back and outside taps can't close it; code must dismiss it.
        setCancelable(false)
    }
}
