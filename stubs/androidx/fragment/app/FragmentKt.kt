// Stand-in for androidx.fragment-ktx's setFragmentResult/setFragmentResultListener, over a
// registry held by the hosting FragmentActivity.
@file:JvmName("FragmentKt")
package androidx.fragment.app

import android.os.Bundle

/** Replaces any listener for [requestKey]; a result kept for that key is delivered to it at once. */
fun Fragment.setFragmentResultListener(requestKey: String, listener: (requestKey: String, bundle: Bundle) -> Unit) {
    val host = requireActivity()
    host.fragmentResultListeners[requestKey] = listener
    host.pendingFragmentResults.remove(requestKey)?.let { listener(requestKey, it) }
}

/** Delivers [result] to the listener for [requestKey] now, or keeps it until one is set. */
fun Fragment.setFragmentResult(requestKey: String, result: Bundle) {
    val host = requireActivity()
    val listener = host.fragmentResultListeners[requestKey]
    // Delivers even before the listener starts, unlike androidx.
    if (listener != null) listener(requestKey, result) else host.pendingFragmentResults[requestKey] = result
}
