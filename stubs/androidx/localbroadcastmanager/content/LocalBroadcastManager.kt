// Stand-in for androidx.localbroadcastmanager's LocalBroadcastManager: in-process broadcasts to the
// receivers whose IntentFilter matches, delivered on the main looper.
package androidx.localbroadcastmanager.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

/**
 * This stub has no unregisterReceiver or sendBroadcastSync, so a registered receiver stays
 * registered and every delivery is posted.
 */
class LocalBroadcastManager private constructor(private val appContext: Context) {
    private val receivers = ArrayList<Pair<BroadcastReceiver, IntentFilter>>()
    private val mainHandler = Handler(Looper.getMainLooper())

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        synchronized(receivers) { receivers.add(receiver to filter) }
    }

    /** Posts [intent] to each matching receiver; false when none matched. */
    fun sendBroadcast(intent: Intent): Boolean {
        val matched = synchronized(receivers) {
            receivers.filter {
                it.second.match(intent.action, intent.resolveTypeIfNeeded(appContext.contentResolver), intent.scheme,
                    intent.data, intent.categories, "LocalBroadcastManager") >= 0
            }
        }
        for (entry in matched) mainHandler.post { entry.first.onReceive(appContext, intent) }
        return matched.isNotEmpty()
    }

    companion object {
        private var instance: LocalBroadcastManager? = null

        @JvmStatic
        fun getInstance(context: Context): LocalBroadcastManager = synchronized(this) {
            instance?.takeIf { it.appContext === context.applicationContext }
                ?: LocalBroadcastManager(context.applicationContext).also { instance = it }
        }
    }
}
