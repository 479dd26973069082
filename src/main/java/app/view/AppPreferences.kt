/*
 * Reads the saved locale tag from a private shared preferences store, opened once from the app
 * instance when this object first loads.
 */
package app.view

import android.content.Context
import android.content.SharedPreferences
import org.midetia.r2pool.core.R2PoolApp
import java.util.Locale

object AppPreferences {

    private val prefs: SharedPreferences = R2PoolApp.instance!!.getSharedPreferences("R2POOL PREF", Context.MODE_PRIVATE)
    /**
     * All callers share this one editor, and its edits are saved only after apply or commit is
     * called on it.
     */
    @JvmField
    val editor: SharedPreferences.Editor = prefs.edit()

    // Retrieve selected Language from pref
    fun getLocale(): String? = prefs.getString("Locale Key", Locale.getDefault().toLanguageTag())
}
