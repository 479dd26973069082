/*
 * Runs the login intro screen. onCreate starts Google's SMS Retriever. onCreateView inflates the
 * layout and builds an IntroBinding from its child views. onViewCreated animates the views, fills
 * in a saved mobile number, and wires the login, email-login and fingerprint controls, so it
 * relies on the binding that onCreateView assigned. Fingerprint login prepares an AES/GCM cipher
 * from the Android Keystore with the initialization vector of an EncryptedMessage stored as JSON
 * in preferences. Send-SMS results arrive through the registration view model, which is shared
 * with the rest of the navigation graph.
 */
package org.midetia.r2pool.view.fragments.loginFragments

import android.os.Bundle
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.transition.TransitionInflater
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.biometric.BiometricPrompt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import app.ui.listeners.ClickDispatcher2
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import app.ui.listeners.FingerprintClickListener
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.TaskExecutors
import com.google.gson.Gson
import app.callbacks.ClickListener
import app.callbacks.TaskFailureListener
import app.callbacks.TaskSuccessListener
import dagger.hilt.android.AndroidEntryPoint
import app.home.nav.FragmentResultObserver
import app.ui.listeners.ResultObserver
import org.midetia.domain.model.register.SendSmsResponse
import org.midetia.domain.model.state.MResult
import app.preferences.AppPreferences
import java.security.KeyStore
import java.util.concurrent.Executor
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec
import javax.inject.Inject
import app.license.BiometricFailHandler
import app.license.BiometricSuccessHandler
import app.license.LoginErrorHandler
import app.license.MobileInputWatcher
import org.midetia.r2pool.databinding.IntroBinding
import androidx.viewbinding.ViewBindings
import update.EncryptedMessage
import com.google.firebase.crashlytics.FirebaseCrashlytics
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.FingerprintViewModel
import org.midetia.r2pool.viewModels.RegistrationViewModel
import app.view.ViewAnimations
import helpers.FingerprintHelper as BiometricDialogPrompt
import helpers.BiometricManagerUtil

@AndroidEntryPoint(Fragment::class)
class IntroFragment : Hilt_IntroFragment() {

    /**
     * Scoped to the registration_graph back-stack entry, so every fragment in that graph shares
     * this instance and its message LiveData.
     */
    val registrationViewModel: RegistrationViewModel by hiltNavGraphViewModels(R.id.registration_graph)

    /**
     * Scoped to this fragment alone, unlike the registration view model above.
     */
    val fingerprintViewModel : FingerprintViewModel by viewModels()

    /**
     * Assigned only in onCreateView, and reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: IntroBinding

    @Inject lateinit var sharedPref: AppPreferences
    @Inject lateinit var biometricManagerUtil: BiometricManagerUtil
    @Inject lateinit var biometricDialogPrompt: BiometricDialogPrompt

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mContext = requireContext()

        // Start the SMS retriever
        val googleApiClient = SmsRetriever.getClient(mContext)

        // startSmsRetriever returns a Task whose outcome goes to the listeners below. It runs once
        // per fragment creation, not once per view creation.
        val task = googleApiClient.startSmsRetriever()

        // The listeners run on the main thread, so they may touch the UI.
        val executor: Executor = TaskExecutors.MAIN_THREAD
        task.addOnSuccessListener(executor, TaskSuccessListener(this, 7))
        task.addOnFailureListener(executor, TaskFailureListener(this, 10))
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
    val mTransitionInflater = TransitionInflater.from(requireContext())
    sharedElementEnterTransition = mTransitionInflater.inflateTransition(R.transition.logo_transision)
    val view = inflater.inflate(R.layout.intro_fragment_layout, container, false)
    // Id of the view that is looked up last, reported if it is missing
    var missingId = R.id.buttonsWrapper
    // The views are looked up in a fixed order, and each nested check runs only if the previous
    // view was found. missingId moves forward before each lookup, so if loginBtn is absent,
    // missingId is R.id.loginBtn when the throw is reached.
    val buttonsWrapper = ViewBindings.findChildViewById(view, R.id.buttonsWrapper) as LinearLayout?
    if (buttonsWrapper != null) {
        missingId = R.id.fingerPrintIcon
        val fingerPrintIcon = ViewBindings.findChildViewById(view, R.id.fingerPrintIcon) as ImageView?
        if (fingerPrintIcon != null) {
            missingId = R.id.loginBtn
            val loginBtn = ViewBindings.findChildViewById(view, R.id.loginBtn) as CircularProgressButton?
            if (loginBtn != null) {
                missingId = R.id.loginTitle
                val loginTitle = ViewBindings.findChildViewById(view, R.id.loginTitle) as TextView?
                if (loginTitle != null) {
                    missingId = R.id.loginWithEmailBtn
                    val loginWithEmailBtn = ViewBindings.findChildViewById(view, R.id.loginWithEmailBtn) as Button?
                    if (loginWithEmailBtn != null) {
                        missingId = R.id.logo
                        val logo = ViewBindings.findChildViewById(view, R.id.logo) as ImageView?
                        if (logo != null) {
                            missingId = R.id.mobileInput
                            val mobileInput = ViewBindings.findChildViewById(view, R.id.mobileInput) as TextInputEditText?
                            if (mobileInput != null) {
                                missingId = R.id.mobileInputWrapper
                                val mobileInputWrapper =
                                    ViewBindings.findChildViewById(view, R.id.mobileInputWrapper) as TextInputLayout?
                                if (mobileInputWrapper != null) {
                                    // The inflated root is cast to ConstraintLayout, and any other
                                    // root type throws ClassCastException.
                                    val root = view as ConstraintLayout
                                    binding = IntroBinding(
                                        root,
                                        buttonsWrapper,
                                        fingerPrintIcon,
                                        loginBtn,
                                        loginTitle,
                                        loginWithEmailBtn,
                                        logo,
                                        mobileInput,
                                        mobileInputWrapper
                                    )
                                    return root
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    // Reached only when a lookup returned null. getResourceName turns the id into its resource
    // name for the message.
    throw NullPointerException(
        "Missing required view with ID: " +
            view.resources.getResourceName(
                missingId
            )
    )


}

override fun onDestroyView() {
    super.onDestroyView()
}



override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

//Login views animations

    ViewAnimations.hide(binding!!.loginTitle)
    // Each view is hidden first so the fade-in starts from invisible. The buttons wrapper gets
    // 400L as an extra argument.
    ViewAnimations.fadeIn(binding!!.loginTitle)

    ViewAnimations.hide(binding!!.buttonsWrapper)
    ViewAnimations.fadeIn(binding!!.buttonsWrapper, 400L)
    // Null when no number was saved under "Mobile Key", which leaves the input as inflated.
    val memorisedMobileNumber =
        sharedPref.store.getString("Mobile Key", null)
    memorisedMobileNumber?.let {
        binding!!.mobileInput.setText(it)
    }

    binding!!.loginWithEmailBtn.setOnClickListener(ClickDispatcher2(this, 11))
// This outer try catches only NullPointerException and hides the fingerprint icon. The cipher
// setup inside has its own catch for all other exceptions.
try {
    val encryptionKey = sharedPref.encryptionKey
    val from = Gson()
    var encryptedMessageKey: EncryptedMessage? = null
    try {
        val string =
            sharedPref.store.getString("Enc message key", null)
        // Gson returns null for a null string, and malformed JSON throws. The catch below then
        // leaves encryptedMessageKey null.
        encryptedMessageKey = from.fromJson(string, EncryptedMessage::class.java)

    } catch (e: Exception) {
        e.printStackTrace()
    }
    // Both the stored encryption key and the parsed message are required. For example, a saved
    // message with a null encryptionKey gives false.
    val hasStoredKey = encryptionKey != null && encryptedMessageKey != null
    FirebaseCrashlytics.getInstance().log("The encrypted message key is $encryptedMessageKey")
    // The icon is shown only when stored data exists and biometricManagerUtil reports biometrics
    // as available.
    binding!!.fingerPrintIcon.visibility =
        if (hasStoredKey && biometricManagerUtil.available) View.VISIBLE else View.GONE
    try {
        if (encryptedMessageKey != null) {
            val encryptedValueByteArray = encryptedMessageKey.initializationVector
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            val keyStore = KeyStore.getInstance("AndroidKeyStore")
            // The Android Keystore must be loaded before any key is read from it.
            keyStore.load(null)
            val SECRET_KEY_NAME = "Password"
            // Returns null when no key exists under this alias, and then a new key is generated
            // under it.
            var secretKey = keyStore.getKey(SECRET_KEY_NAME, null) as SecretKey?
            if (secretKey == null) {
                val keyGen = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    "AndroidKeyStore"
                )

                val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                    SECRET_KEY_NAME,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                ).apply {
                    setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    setKeySize(128)
                    // With this flag, the key can only be used after the user authenticates, which
                    // is why the cipher goes through the biometric prompt.
                    setUserAuthenticationRequired(true)
                }.build()

                keyGen.init(keyGenParameterSpec)
                secretKey = keyGen.generateKey()
            }
            // 128 is the GCM authentication tag length in bits. The IV comes from the stored
            // message and must be the one used when it was encrypted.
            val spec = GCMParameterSpec(128, encryptedValueByteArray)
            // init can throw, for example for an invalidated key, and the catch below then hides
            // the icon.
            cipher.init(Cipher.DECRYPT_MODE, secretKey, spec)

            // Wrapping the cipher ties it to the biometric prompt, which authorizes its use once
            // the user authenticates.
            val cryptoObject = BiometricPrompt.CryptoObject(cipher)

            binding!!.fingerPrintIcon.setOnClickListener(
                FingerprintClickListener(
                    this,
                    cryptoObject,
                    4
                )
            )
            // Besides the icon's click listener, the prompt opens by itself on view creation
            // whenever fingerprint login is possible.
            if (hasStoredKey && biometricManagerUtil.available) {
                biometricDialogPrompt.authenticate(cryptoObject)
            }
        } else {
            // No stored message means no cipher can be prepared, so the icon is hidden.
            ViewAnimations.hide(binding!!.fingerPrintIcon)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        ViewAnimations.hide(binding!!.fingerPrintIcon)
    }
    // These handlers are set after authenticate may already have been called above. The success
    // handler receives the parsed message, which can be null.
    biometricDialogPrompt.onSuccess =
        BiometricSuccessHandler(this, encryptedMessageKey)
    biometricDialogPrompt.onError =
        LoginErrorHandler(this)
    biometricDialogPrompt.onFail =
        BiometricFailHandler(this)

} catch (e: NullPointerException) {
    e.printStackTrace()
    ViewAnimations.hide(binding!!.fingerPrintIcon)
}

    binding!!.loginBtn.setOnClickListener(ClickListener(this, 9))

    // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, while
    // the shared view model lives on.
    registrationViewModel.message.observe(viewLifecycleOwner, FragmentResultObserver(this, 2))

    // Reacts to each edit of the mobile number field.
    binding!!.mobileInput.addTextChangedListener(MobileInputWatcher(this))
}

/**
 * The send-SMS result of the login button: ResultObserver case 4 tells the user and opens the
 * confirmation screen.
 */
fun onLoginResult(result: MResult<SendSmsResponse>) = ResultObserver(this, 4).onChanged(result)

companion object {
    const val DEFAULT_FLAG = 0

}
}
