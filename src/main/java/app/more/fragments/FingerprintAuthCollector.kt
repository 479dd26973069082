/*
 * Handles the result of a token request made to turn on fingerprint login. On success it saves the
 * "type token" string through the fragment's shared preferences. It then gets or creates an
 * AES-GCM key under the alias "Password" in the Android keystore, which needs user authentication.
 * It sets up a cipher for encryption with that key and passes it to the fragment's biometric
 * dialog. On an error it shows a wrong-credential message for code 400 and always resets the
 * activate button.
 */
package app.more.fragments

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import androidx.biometric.BiometricPrompt
import app.checks.ErrorMessages
import app.view.ViewAnimations
import org.midetia.domain.model.register.AccessToken
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.FingerprintFragment
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class FingerprintAuthCollector(private val fragment: FingerprintFragment) {
    fun collect(result: MResult<AccessToken>) {
        if (result is MResult.Success) {
            result.data?.let {
                // Joins type and token with a space, so tokenType "Bearer" and accessToken "abc"
                // are stored as "Bearer abc".
                val newToken: String = "${it.tokenType} ${it.accessToken}"

                fragment.sharedPref.saveToken(newToken)

                val cipher = Cipher.getInstance("AES/GCM/NoPadding")
                val keyStore = KeyStore.getInstance("AndroidKeyStore")
                // The keystore must be loaded before any lookup, and AndroidKeyStore takes no
                // input stream, hence null.
                keyStore.load(null)
                val existingKey = keyStore.getKey("Password", null)
                // A key found under the alias is reused across calls, so a new key is generated
                // only when none exists yet.
                val key = if (existingKey != null) {
                    existingKey as SecretKey
                } else {
                    val specs = KeyGenParameterSpec.Builder(
                        "Password",
                        KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                    ).run {
                        setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                        setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                        setKeySize(128)
                        // The key cannot be used until the user authenticates, which is why the
                        // cipher goes through the biometric prompt as a CryptoObject instead of
                        // being used directly.
                        setUserAuthenticationRequired(true)
                        build()
                    }
                    val keyGenerator = KeyGenerator.getInstance(
                        KeyProperties.KEY_ALGORITHM_AES,
                        "AndroidKeyStore"
                    )
                    keyGenerator.init(specs)
                    keyGenerator.generateKey()
                }

                // No IV is given, so the keystore provider creates a fresh random IV during init,
                // readable afterwards from cipher.iv.
                cipher.init(Cipher.ENCRYPT_MODE, key)
                val cryptoObject = BiometricPrompt.CryptoObject(cipher)
                fragment.bioDialog.authenticate(cryptoObject)
            }
        }
        if (result is MResult.Error) {
            // A missing error or code becomes 0, so only an explicit 400 shows the
            // wrong-credential message.
            val errorCode = result.error?.code ?: 0
            result.error?.throwable?.message
            if (errorCode == 400) {
                ErrorMessages.showMessage(fragment, fragment.getString(R.string.wrong_credential))
            }
            // Runs for every error code, not only 400, so the button becomes usable again for a
            // retry.
            ViewAnimations.resetButton(fragment.binding!!.activateBtn, true)
        }
    }
}
