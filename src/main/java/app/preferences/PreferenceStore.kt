package app.preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preference file, "R2POOL PREF" (the same file app.view.AppPreferences reads).
 * preferences and sharedPreferences are one SharedPreferences under the two names callers use.
 */
class PreferenceStore(context: Context) {

    val preferences: SharedPreferences =
        context.getSharedPreferences("R2POOL PREF", Context.MODE_PRIVATE)

    val sharedPreferences: SharedPreferences get() = preferences

    fun getString(key: String, default: String?): String? = preferences.getString(key, default)

    fun put(key: String, value: String) = preferences.edit().putString(key, value).apply()

    fun save(key: String, value: String) = put(key, value)

    fun putString(key: String, value: String) = put(key, value)
}
