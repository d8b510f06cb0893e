// Stand-in for Firebase Analytics, which no registry here serves: it keeps the user properties set.
package com.google.firebase.analytics

import android.content.Context

class FirebaseAnalytics private constructor() {
    val userProperties = HashMap<String, String?>()

    fun setUserProperty(name: String, value: String?) {
        userProperties[name] = value
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context) = instance
    }
}
