/*
 * Starts the app under Robolectric and checks what its analytics tracker hands to the shared
 * AppsFlyer and Firebase instances, using fresh trackers over those same instances to mimic later
 * launches.
 */
package unnamed

import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics
import com.ticno.olymptrade.lite.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private val app = RuntimeEnvironment.getApplication() as App
    private val preferences = PreferenceProvider(app)
    private val appsFlyer = AppsFlyerLib.getInstance()
    private val storedId get() = preferences.getString("637fe6f7-26a5-4c33-999f-a5a02ed4bb19")

    private fun tracker() = AppsFlyerAnalyticsTracker(
        app, appsFlyer, FirebaseAnalytics.getInstance(app), GoogleAnalytics(app), preferences
    )

    private fun firebaseClientId() = FirebaseAnalytics.getInstance(app).userProperties["clientId"]

    @Test
    fun startInitializesTracker() {
        // Throws, failing the test, unless the app's start stored a well-formed UUID.
        UUID.fromString(storedId)
        assertEquals(app.getString(R.string.analytics_appsflyer_dev_key), appsFlyer.startedDevKey)
        assertEquals(storedId, appsFlyer.customerId)
        assertTrue(appsFlyer.collectsAndroidId)
        // The client id is read from SharedPreferences whatever tracking id is given, so this is
        // the same id the tracker saw.
        assertEquals(GoogleAnalytics(app).newTracker("").get("&cid"), firebaseClientId())
    }

    @Test
    fun laterLaunchReusesStoredIdAndSecondInitializeDoesNothing() {
        val firstId = storedId
        val tracker = tracker()
        // Cleared first so the assertion shows that this new tracker set the id again from the
        // stored value.
        appsFlyer.setCustomerUserId(null)
        tracker.initialize()
        assertEquals(firstId, appsFlyer.customerId)
        appsFlyer.setCustomerUserId(null)
        tracker.initialize()
        // Only the first initialize of a tracker sets anything.
        assertNull(appsFlyer.customerId)
    }

    @Test
    fun zeroClientIdLeavesStoredId() {
        // commit writes at once, so initialize sees a client id of "0"; the stored id is expected
        // in its place.
        app.getSharedPreferences("google_analytics", 0).edit().putString("cid", "0").commit()
        tracker().initialize()
        assertEquals(storedId, firebaseClientId())
    }

    @Test
    fun appsFlyerUidIsStable() {
        val uid = app.analyticsTracker.getAppsFlyerUid()
        assertEquals(appsFlyer.getAppsFlyerUID(app), uid)
        assertEquals(uid, app.analyticsTracker.getAppsFlyerUid())
    }
}
