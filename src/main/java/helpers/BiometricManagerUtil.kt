package helpers

import android.content.Context
import androidx.biometric.BiometricManager

/**
 * What the screens ask the device about fingerprint login (injected as biometricManagerUtil in
 * the home and more screens): whether a strong biometric can authenticate now.
 */
class BiometricManagerUtil(val context: Context) {

    val available: Boolean
        get() = BiometricManager.from(context)
            .canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG) == BiometricManager.BIOMETRIC_SUCCESS

    /** available under the name the home screen reads. */
    val isFingerprintAvailable: Boolean get() = available
}
