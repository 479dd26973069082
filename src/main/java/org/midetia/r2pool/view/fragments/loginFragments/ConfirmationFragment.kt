/*
 * Confirms a six-digit verification code during registration. onCreateView binds the layout's
 * views by hand into a ConfirmationBinding and throws if any of them is missing. onViewCreated
 * then wires the per-input watchers, the verify and resend buttons, a countdown, and an SMS
 * receiver that spreads a retrieved code over the six inputs. The view model is scoped to the
 * registration graph's back stack entry, so it holds the same instance and email as the other
 * screens of that graph. Verifying joins the six inputs, calls userVerify, and on success stores a
 * "tokenType accessToken" string before navigating and testing the token.
 */
package org.midetia.r2pool.view.fragments.loginFragments

import app.checks.ErrorMessages
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import dagger.hilt.android.AndroidEntryPoint
import app.preferences.AppPreferences
import javax.inject.Inject
import app.license.countDownFlowCoroutine
import app.home.nav.FragmentSignalObserver
import app.ui.listeners.ResultObserver
import org.midetia.domain.model.register.AccessToken
import app.license.FirstInputWatcher
import app.license.OtpErrorHideWatcher
import app.license.SecondInputWatcher
import app.license.ThirdInputWatcher
import app.license.FourthInputWatcher
import app.license.FifthInputWatcher
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.core.MSmsBroadcastReceiver
import org.midetia.r2pool.viewModels.RegistrationViewModel
import timber.log.Timber
import org.midetia.r2pool.databinding.ConfirmationBinding
import app.view.hide
import app.view.resetButton
import app.view.show

/**
 * Hilt entry point: sharedPref is filled by field injection when the fragment is attached, so it
 * cannot be read before that.
 */
@AndroidEntryPoint
class ConfirmationFragment : Hilt_ConfirmationFragment() {

    companion object {
        const val DEFAULT_ERROR_CODE = 0
    }

    /**
     * Set only in onCreateView; binding throws a NullPointerException if read while this is still
     * null.
     */
    private var _binding: ConfirmationBinding? = null
    val binding get() = _binding!!

    /** Backstack entry for Hilt View Model scope. */
    private val backStackEntry by lazy {
        // Lazy so the NavController is looked up only on first use, once the fragment sits in a
        // NavHost; getBackStackEntry throws if registration_graph is not on the back stack.
        findNavController().getBackStackEntry(R.id.registration_graph)
    }

    /** Hilt View Model. */
    val viewModel: RegistrationViewModel by createViewModelLazy(
        RegistrationViewModel::class,
        { backStackEntry.viewModelStore },
        { HiltViewModelFactory(requireActivity(), backStackEntry) }
    )

    @Inject
    lateinit var sharedPref: AppPreferences

    /**
     * Both are null until onViewCreated creates them, which always runs before onResume registers
     * them.
     */
    var smsReceiver: MSmsBroadcastReceiver? = null
    var intentFilter: IntentFilter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds every view of the layout; a missing one is reported by its resource name
        val view = inflater.inflate(R.layout.confirmation_fragment_layout, container, false)
        // id is moved forward before each lookup, so when one returns null the thrown message
        // names that view; if mobileNumberText is missing, id is R.id.mobileNumberText at the
        // throw.
        var id = R.id.errorText
        val errorText = ViewBindings.findChildViewById<TextView>(view, R.id.errorText)
        if (errorText != null) {
            id = R.id.fifthInput
            val fifthInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.fifthInput)
            if (fifthInput != null) {
                id = R.id.firstInput
                val firstInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.firstInput)
                if (firstInput != null) {
                    id = R.id.fourthInput
                    val fourthInput = ViewBindings.findChildViewById<TextInputEditText>(view, R.id.fourthInput)
                    if (fourthInput != null) {
                        id = R.id.mobileNumberText
                        val mobileNumberText = ViewBindings.findChildViewById<TextView>(view, R.id.mobileNumberText)
                        if (mobileNumberText != null) {
                            id = R.id.resendCode
                            val resendCode = ViewBindings.findChildViewById<TextView>(view, R.id.resendCode)
                            if (resendCode != null) {
                                id = R.id.secondInput
                                val secondInput =
                                    ViewBindings.findChildViewById<TextInputEditText>(view, R.id.secondInput)
                                if (secondInput != null) {
                                    id = R.id.sixthInput
                                    val sixthInput =
                                        ViewBindings.findChildViewById<TextInputEditText>(view, R.id.sixthInput)
                                    if (sixthInput != null) {
                                        id = R.id.thirdInput
                                        val thirdInput =
                                            ViewBindings.findChildViewById<TextInputEditText>(view, R.id.thirdInput)
                                        if (thirdInput != null) {
                                            id = R.id.verifyBtn
                                            val verifyBtn =
                                                ViewBindings.findChildViewById<CircularProgressButton>(view, R.id.verifyBtn)
                                            if (verifyBtn != null) {
                                                // Assumes the layout's root is a ConstraintLayout;
                                                // any other root type makes this cast throw a
                                                // ClassCastException.
                                                val root = view as ConstraintLayout
                                                _binding = ConfirmationBinding(
                                                    root, errorText, fifthInput, firstInput, fourthInput,
                                                    mobileNumberText, resendCode, secondInput, sixthInput,
                                                    thirdInput, verifyBtn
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
            }
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Action broadcast by the Google Play services SMS Retriever API when it reads a matching
        // SMS.
        intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")
        smsReceiver = MSmsBroadcastReceiver()

        // Each watcher is given the fragment itself; the sixth input gets OtpErrorHideWatcher
        // instead of a positional watcher.
        binding.firstInput.addTextChangedListener(FirstInputWatcher(this))
        binding.secondInput.addTextChangedListener(SecondInputWatcher(this))
        binding.thirdInput.addTextChangedListener(ThirdInputWatcher(this))
        binding.fourthInput.addTextChangedListener(FourthInputWatcher(this))
        binding.fifthInput.addTextChangedListener(FifthInputWatcher(this))
        binding.sixthInput.addTextChangedListener(OtpErrorHideWatcher(this))

        binding.verifyBtn.setOnClickListener { callApis() }
        binding.resendCode.setOnClickListener {
            // Resend repeats the login request with the stored email and starts another countdown;
            // every click launches a new countdown coroutine, even while an earlier one is still
            // running.
            viewModel.loginWithMobile(viewModel.email).observe(viewLifecycleOwner, FragmentSignalObserver(this, 1))
            lifecycleScope.launch { countDownFlowCoroutine() }
        }

        // Setting mobile number
        binding.mobileNumberText.text = viewModel.email
        // Stays hidden until callApis gets an error with code 400.
        binding.errorText.hide()
        lifecycleScope.launch { countDownFlowCoroutine() }

        // Spreads a six-digit code read from the SMS over the six inputs
        smsReceiver?.listener = object : MSmsBroadcastReceiver.SmsCodeListener {
            override fun onCodeReceived(code: String) {
                // Any code that is not exactly six characters is ignored; "123456" puts "1" in the
                // first input through "6" in the sixth, and each setText fires that input's
                // TextWatcher.
                if (code.isNotEmpty() && code.length == 6) {
                    binding.firstInput.setText(code[0].toString())
                    binding.secondInput.setText(code[1].toString())
                    binding.thirdInput.setText(code[2].toString())
                    binding.fourthInput.setText(code[3].toString())
                    binding.fifthInput.setText(code[4].toString())
                    binding.sixthInput.setText(code[5].toString())
                }
            }
        }

        binding.verifyBtn.setOnClickListener {
            callApis()
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so the receiver only listens while the
        // fragment is resumed.
        requireActivity().unregisterReceiver(smsReceiver)
    }

    override fun onResume() {
        super.onResume()

        // Needs intentFilter and smsReceiver from onViewCreated, which always runs before
        // onResume.
        requireActivity().registerReceiver(smsReceiver, intentFilter)
    }

    fun callApis() {
        // Each call starts a new collection of the userVerify flow in lifecycleScope, so repeated
        // clicks run in parallel.
        viewModel.userVerify(getCode()).onEach {
            when (it) {
                is MResult.Error -> {
                    Timber.e(it.error?.throwable?.message)
                    // Only a 400 shows the incorrect-code message and resets the button; any other
                    // error is only logged.
                    if (it.error?.code == 400) {
                        binding.errorText.text = getString(R.string.incorrect_verify_code)
                        binding.verifyBtn.resetButton(true)
                        binding.errorText.show()
                    }
                }
                is MResult.Success -> {
                    // With tokenType "Bearer" and accessToken "abc" this gives "Bearer abc"; a
                    // null data gives "null null" through the string template.
                    val token = (it.data as AccessToken?).let { data -> "${data?.tokenType} ${data?.accessToken}" }
                    // The token is saved before onNavigate and testToken are called.
                    viewModel.sharedPref.saveToken(token)
                    viewModel.onNavigate()
                    // ResultObserver case 3 takes the tested user on to the license check.
                    viewModel.testToken().observe(viewLifecycleOwner, ResultObserver(this, 3))
                }
                else -> {}
            }
        }.launchIn(lifecycleScope)
    }

    /**
     * Joins the inputs in order from first to sixth, so the digits 4, 8, 1, 5, 0, 9 give "481509";
     * any empty input shortens the result.
     */
    private fun getCode(): String {
        // Code to get the code from input
        val firstCode = ErrorMessages.textOf(binding.firstInput)
        val secondCode = ErrorMessages.textOf(binding.secondInput)
        val thirdCode = ErrorMessages.textOf(binding.thirdInput)
        val fourthCode = ErrorMessages.textOf(binding.fourthInput)
        val fifthCode = ErrorMessages.textOf(binding.fifthInput)
        val sixthCode = ErrorMessages.textOf(binding.sixthInput)

        return "$firstCode$secondCode$thirdCode$fourthCode$fifthCode$sixthCode"
    }
}
