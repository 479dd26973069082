// Stands in for the biometric hardware's answer to the platform BiometricPrompt. Robolectric's own
// shadow ends a session with a result that carries no CryptoObject, so the cipher the app hands to the
// prompt never comes back; this shadow keeps the session's CryptoObject and returns it in the result
// when a recognised finger is put on (succeed), as a device does; fail() is an unrecognised finger.
// robolectric.properties (src/test/resources) puts it in place of Robolectric's shadow.
package apphost

import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.annotation.Resetter
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.util.concurrent.Executor

@Implements(BiometricPrompt::class)
class BiometricPromptStandIn {
    @RealObject
    lateinit var prompt: BiometricPrompt

    class Session(
        val prompt: BiometricPrompt,
        val crypto: BiometricPrompt.CryptoObject?,
        val executor: Executor,
        val callback: BiometricPrompt.AuthenticationCallback
    )

    @Implementation
    protected fun authenticate(
        crypto: BiometricPrompt.CryptoObject, cancel: CancellationSignal, executor: Executor,
        callback: BiometricPrompt.AuthenticationCallback
    ) {
        session = Session(prompt, crypto, executor, callback)
    }

    @Implementation
    protected fun authenticate(cancel: CancellationSignal, executor: Executor, callback: BiometricPrompt.AuthenticationCallback) {
        session = Session(prompt, null, executor, callback)
    }

    companion object {
        /** The prompt on screen, if any. */
        @JvmStatic
        var session: Session? = null

        fun succeed() {
            val s = session ?: throw IllegalStateException("no fingerprint prompt is open")
            session = null
            val result = ReflectionHelpers.callConstructor(
                BiometricPrompt.AuthenticationResult::class.java,
                ClassParameter.from(BiometricPrompt.CryptoObject::class.java, s.crypto),
                ClassParameter.from(Int::class.javaPrimitiveType, BiometricPrompt.AUTHENTICATION_RESULT_TYPE_BIOMETRIC)
            )
            s.executor.execute { s.callback.onAuthenticationSucceeded(result) }
        }

        fun fail() {
            val s = session ?: throw IllegalStateException("no fingerprint prompt is open")
            s.executor.execute { s.callback.onAuthenticationFailed() }
        }

        @Resetter
        @JvmStatic
        fun reset() {
            session = null
        }
    }
}
