// Stand-in for the AppsFlyer SDK, which no registry here serves: it keeps what the app hands it,
// and its UID is a random id made on first call and kept in SharedPreferences.
package com.appsflyer

import android.app.Application
import android.content.Context
import java.util.UUID

class AppsFlyerLib private constructor() {
    var devKey: String? = null
    var listener: AppsFlyerConversionListener? = null
    var customerId: String? = null
    var collectsAndroidId = false
    var startedDevKey: String? = null

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        this.devKey = devKey
        this.listener = listener
        return this
    }

    fun setCustomerUserId(id: String?) {
        customerId = id
    }

    fun setCollectAndroidID(collect: Boolean) {
        collectsAndroidId = collect
    }

    fun start(application: Application, devKey: String) {
        startedDevKey = devKey
    }

    fun getAppsFlyerUID(context: Context): String {
        val preferences = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE)
        preferences.getString("uid", null)?.let { return it }
        val uid = UUID.randomUUID().toString()
        preferences.edit().putString("uid", uid).apply()
        return uid
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance() = instance
    }
}
