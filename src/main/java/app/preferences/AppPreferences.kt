package app.preferences

import android.content.Context

/**
 * The session's values in the app's preference file: the token the interceptor sends, the
 * "logged in" flag the splash reads, and the fingerprint-login keys. store, storage, preferences
 * and preferenceStore are the one PreferenceStore under the names callers use.
 */
class AppPreferences(val store: PreferenceStore, val context: Context) {

    val storage: PreferenceStore get() = store

    val preferences: PreferenceStore get() = store

    val preferenceStore: PreferenceStore get() = store

    /** The encrypted password of fingerprint login (JSON of update.EncryptedMessage), if set. */
    val encryptionKey: String? get() = getFingerprintKey()

    /** The e-mail fingerprint login was turned on for, if any. */
    val storedEmail: String? get() = getEmail()

    /** Kept as "<token_type> <access_token>": AuthTokenInterceptor sends it as Authorization. */
    fun saveToken(token: String) = store.put("Token Key", token)

    /** The splash tests the stored token only while this is set. */
    fun setLoggedIn(loggedIn: Boolean) =
        store.preferences.edit().putBoolean("License Key", loggedIn).apply()

    fun getFingerprintKey(): String? = store.getString("Enc message key", null)

    fun getEmail(): String? = store.getString("FingerPrint Email Key", null)
}
