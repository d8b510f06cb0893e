package unnamed

/**
 * The app's analytics, set up once at start and reached by the rest of the app.
 */
interface AnalyticsTracker {
    fun initialize()

    fun getAppsFlyerUid(): String
}
