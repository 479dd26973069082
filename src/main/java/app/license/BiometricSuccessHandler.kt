/*
 * Runs after a successful biometric prompt. It decrypts the stored message with the cipher the
 * prompt unlocked, reads it as UTF-8, and passes it with the saved email to loginWithEmail,
 * handing each result to biometricLoginResult.
 */
package app.license

import androidx.biometric.BiometricPrompt
import androidx.lifecycle.lifecycleScope
import java.nio.charset.Charset
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment
import update.EncryptedMessage

internal class BiometricSuccessHandler(
    private val fragment: IntroFragment,
    private val encryptedData: EncryptedMessage?
) : (BiometricPrompt.AuthenticationResult) -> Unit {
    override fun invoke(it: BiometricPrompt.AuthenticationResult) {
        // With no saved email, nothing is decrypted and no login starts.
        val email = fragment.sharedPref.getEmail() ?: return
        val cipher = it.cryptoObject?.cipher
        // A missing encrypted message or crypto object throws NullPointerException here or on the
        // next line.
        val cipherText = encryptedData?.cipherText!!
        val plaintext = cipher!!.doFinal(cipherText)
        val decryptedMessage =
            String(plaintext, Charset.forName("UTF-8"))
        fragment.fingerprintViewModel.loginWithEmail(email, decryptedMessage)
            .onEach {
                fragment.biometricLoginResult(it)
            }
            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)
    }
}
