/*
 * Relays platform fingerprint-manager callbacks to the listener reached by casting the adapter to
 * androidx.biometric.a_2 and reading its field a. Errors and failures pass straight through. Help
 * strings are pushed into a live-data holder on a weakly held view model. On success, the platform
 * crypto object is converted through FingerprintCompat.CryptoResult into a BiometricPrompt crypto
 * object before the result is delivered. Every callback performs that cast, so an adapter not of
 * that type throws ClassCastException.
 */
package app.auth;

import android.hardware.fingerprint.FingerprintManager;

import androidx.biometric.BiometricPrompt;
import androidx.biometric.BiometricViewModel;
import androidx.lifecycle.MutableLiveData;

import java.security.Signature;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.Mac;

public class BiometricAuthCallback extends FingerprintManager.AuthenticationCallback {

    /**
     * Set once in the constructor; all four callbacks reach the listener through it.
     */
    public final FingerprintCompat.AuthAdapter adapter;

    public BiometricAuthCallback(FingerprintCompat.AuthAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        ((androidx.biometric.a_2) adapter).a.mListener.onError(errMsgId, errString);
    }

    @Override
    public void onAuthenticationFailed() {
        ((androidx.biometric.a_2) adapter).a.mListener.onFailure();
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        // Only a listener of the view model's callback-listener type works here; any other
        // listener type throws ClassCastException on this cast.
        BiometricViewModel.CallbackListener listener =
                (BiometricViewModel.CallbackListener) ((androidx.biometric.a_2) adapter).a.mListener;
        // The view model is held through a weak reference; once it has been collected, the help
        // string is dropped.
        if (listener.mViewModelRef.get() != null) {
            BiometricViewModel viewModel = listener.mViewModelRef.get();
            // The live-data holder is created on the first help message, and later messages reuse
            // it.
            if (viewModel.mAuthenticationHelpMessage == null) {
                viewModel.mAuthenticationHelpMessage = new MutableLiveData<>();
            }
            BiometricViewModel.updateValue(viewModel.mAuthenticationHelpMessage, helpString);
        }
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        // At most one primitive is carried forward, checked in the order cipher, signature, mac. A
        // missing crypto object, or one holding none of the three, leaves crypto null, and the
        // result then carries no crypto object.
        FingerprintCompat.CryptoResult crypto = null;
        android.hardware.fingerprint.FingerprintManager.CryptoObject cryptoObject = result.getCryptoObject();
        if (cryptoObject != null) {
            if (cryptoObject.getCipher() != null) {
                crypto = new FingerprintCompat.CryptoResult(cryptoObject.getCipher());
            } else if (cryptoObject.getSignature() != null) {
                crypto = new FingerprintCompat.CryptoResult(cryptoObject.getSignature());
            } else if (cryptoObject.getMac() != null) {
                crypto = new FingerprintCompat.CryptoResult(cryptoObject.getMac());
            }
        }
        androidx.biometric.a_2 provider = (androidx.biometric.a_2) adapter;
        Objects.requireNonNull(provider);
        // Uses the same cipher-then-signature-then-mac order as above, so the primitive picked
        // there is the one wrapped here.
        BiometricPrompt.CryptoObject promptCrypto = null;
        if (crypto != null) {
            Cipher cipher = crypto.cipher;
            if (cipher != null) {
                promptCrypto = new BiometricPrompt.CryptoObject(cipher);
            } else {
                Signature signature = crypto.signature;
                if (signature != null) {
                    promptCrypto = new BiometricPrompt.CryptoObject(signature);
                } else {
                    Mac mac = crypto.mac;
                    if (mac != null) {
                        promptCrypto = new BiometricPrompt.CryptoObject(mac);
                    }
                }
            }
        }
        // 2 marks an authentication done with a biometric
        BiometricPrompt.AuthenticationResult authResult = new BiometricPrompt.AuthenticationResult(promptCrypto, 2);
        provider.a.mListener.onSuccess(authResult);
    }
}
