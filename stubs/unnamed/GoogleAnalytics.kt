// Stand-in for Google Analytics, which no registry here serves: trackers keep their settings, and
// "&cid" is this install's client id, a random UUID made once and kept in SharedPreferences.
package unnamed

import android.content.Context
import java.util.UUID

class GoogleAnalytics(private val context: Context) {
    fun newTracker(trackingId: String) = Tracker(trackingId)

    inner class Tracker(val trackingId: String) {
        var advertisingIdCollection = false

        fun enableAdvertisingIdCollection(enabled: Boolean) {
            advertisingIdCollection = enabled
        }

        fun get(key: String): String? {
            if (key != "&cid") return null
            val preferences = context.getSharedPreferences("google_analytics", Context.MODE_PRIVATE)
            preferences.getString("cid", null)?.let { return it }
            val clientId = UUID.randomUUID().toString()
            preferences.edit().putString("cid", clientId).apply()
            return clientId
        }
    }
}
