package unnamed

import com.appsflyer.AppsFlyerConversionListener

/**
 * Handed to AppsFlyer for its attribution callbacks; the app acts on none of them.
 */
class ConversionListener : AppsFlyerConversionListener
