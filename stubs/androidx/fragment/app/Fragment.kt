// Stand-in for androidx.fragment's Fragment and FragmentActivity, built on the framework
// android.app.Fragment: activity results reach launchers through the framework's
// startActivityForResult/onActivityResult, one request code per launcher.
@file:Suppress("DEPRECATION") // deprecated framework fragment and back-press APIs
package androidx.fragment.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract

open class FragmentActivity : ComponentActivity() {
    /** The fragment-result registry of this activity (see FragmentKt.kt). */
    internal val fragmentResultListeners = HashMap<String, (String, Bundle) -> Unit>()
    internal val pendingFragmentResults = HashMap<String, Bundle>()
}

open class Fragment : android.app.Fragment() {
    private val resultHandlers = ArrayList<(Int, Intent?) -> Unit>()

    fun requireContext(): Context = context ?: throw IllegalStateException("Fragment $this not attached to a context.")

    fun requireActivity(): FragmentActivity =
        (activity ?: throw IllegalStateException("Fragment $this not attached to an activity.")) as FragmentActivity

    /** Launcher i starts activities with request code REQUEST_CODE_BASE + i; its result comes back in onActivityResult. */
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>, callback: ActivityResultCallback<O>
    ): ActivityResultLauncher<I> {
        // Registering after the fragment is created is accepted here; androidx throws
        // IllegalStateException then.
        val requestCode = REQUEST_CODE_BASE + resultHandlers.size
        resultHandlers.add { resultCode, data -> callback.onActivityResult(contract.parseResult(resultCode, data)) }
        return object : ActivityResultLauncher<I>() {
            override fun launch(input: I) = startActivityForResult(contract.createIntent(requireContext(), input), requestCode)
        }
    }

    @Deprecated("Use registerForActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val handler = resultHandlers.getOrNull(requestCode - REQUEST_CODE_BASE)
        if (handler != null) handler(resultCode, data) else super.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val REQUEST_CODE_BASE = 0xF000
    }
}
