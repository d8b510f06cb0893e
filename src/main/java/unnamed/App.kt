package unnamed

import android.app.Application
import com.appsflyer.AppsFlyerLib
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * The app's start: builds the analytics tracker, keeps it for the rest of the app and initializes it.
 */
class App : Application() {
    lateinit var analyticsTracker: AnalyticsTracker
        private set

    override fun onCreate() {
        super.onCreate()
        analyticsTracker = AppsFlyerAnalyticsTracker(
            this,
            AppsFlyerLib.getInstance(),
            FirebaseAnalytics.getInstance(this),
            GoogleAnalytics(this),
            PreferenceProvider(this)
        )
        analyticsTracker.initialize()
    }
}
