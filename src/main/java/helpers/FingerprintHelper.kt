package helpers

import android.content.Context
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.di.AppRepository
import org.midetia.r2pool.R

/**
 * Shows the biometric prompt for a fragment and hands the outcome to the callbacks the screen
 * sets: onSuccess with the result (its CryptoObject's cipher is then unlocked), onError with the
 * system's message, onFail when a fingerprint is not recognised.
 */
class FingerprintHelper(val context: Context, val appRepository: AppRepository, val fragment: Fragment) {

    var onSuccess: (BiometricPrompt.AuthenticationResult) -> Unit = {}
    var onError: (String) -> Unit = {}
    var onFail: () -> Unit = {}

    fun authenticate(cryptoObject: BiometricPrompt.CryptoObject) {
        val prompt = BiometricPrompt(fragment, ContextCompat.getMainExecutor(context),
            object : BiometricPrompt.AuthenticationCallback() {
                override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) =
                    onSuccess(result)

                override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
                    onError(errString.toString())

                override fun onAuthenticationFailed() = onFail()
            })
        val promptInfo = BiometricPrompt.PromptInfo.Builder()
            .setTitle(context.getString(R.string.fingerprint))
            .setNegativeButtonText(context.getString(android.R.string.cancel))
            .setAllowedAuthenticators(androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG)
            .build()
        prompt.authenticate(promptInfo, cryptoObject)
    }
}
