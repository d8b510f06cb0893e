/*
 * Sets up three analytics libraries once per instance under one client id. initialize reads a
 * stored id, creating and storing a random UUID when none is stored, and hands that id to
 * AppsFlyer before starting it. The Google Analytics client id then replaces it when that id is
 * non-blank and not "0", and the chosen value becomes the Firebase "clientId" user property.
 * getAppsFlyerUid only asks AppsFlyer for its own uid.
 */
package unnamed

import android.app.Application
import android.content.Context
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.ticno.olymptrade.lite.R
import java.util.UUID

class AppsFlyerAnalyticsTracker(
    private val context: Context,
    private val appsFlyerLib: AppsFlyerLib,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val googleAnalytics: GoogleAnalytics,
    private val preferenceProvider: PreferenceProvider
) : AnalyticsTracker {
    /**
     * Set before any setup work, so every call after the first returns at once.
     */
    private var started = false

    override fun initialize() {
        if (started) {
            return
        }
        started = true

        var userId = if (preferenceProvider.getString("637fe6f7-26a5-4c33-999f-a5a02ed4bb19").isNotEmpty()) {
            preferenceProvider.getString("637fe6f7-26a5-4c33-999f-a5a02ed4bb19")
        } else {
            // A fresh random UUID is written and then read back through the provider, so later
            // calls reuse the same id.
            preferenceProvider.preferences.edit().putString("637fe6f7-26a5-4c33-999f-a5a02ed4bb19", UUID.randomUUID().toString()).apply()
            preferenceProvider.getString("637fe6f7-26a5-4c33-999f-a5a02ed4bb19")
        }

        appsFlyerLib.init(context.getString(R.string.analytics_appsflyer_dev_key), ConversionListener(), context)
        // AppsFlyer gets the stored id before the Google Analytics override below, so AppsFlyer
        // and Firebase can end up with different values.
        appsFlyerLib.setCustomerUserId(userId)
        appsFlyerLib.setCollectAndroidID(true)
        // init must run before start, and start needs the Application, so the application context
        // is cast.
        appsFlyerLib.start(context.applicationContext as Application, context.getString(R.string.analytics_appsflyer_dev_key))

        val tracker = googleAnalytics.newTracker(context.getString(R.string.analytics_google_analytics_tracker_id))
        tracker.enableAdvertisingIdCollection(true)
        // Prefer the Google Analytics client id when it holds a real value
        val gaClientId = tracker.get("&cid")
        if (gaClientId != null && gaClientId.trim().isNotEmpty() && gaClientId != "0") {
            userId = gaClientId
        }

        firebaseAnalytics.setUserProperty("clientId", userId)
    }

    override fun getAppsFlyerUid(): String {
        return appsFlyerLib.getAppsFlyerUID(context)
    }
}
