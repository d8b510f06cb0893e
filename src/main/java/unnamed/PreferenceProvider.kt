package unnamed

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager

/**
 * The app's SharedPreferences; strings read from it are "" when nothing is stored.
 */
class PreferenceProvider(context: Context) {
    val preferences: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    fun getString(key: String): String = preferences.getString(key, "") ?: ""
}
