/*
 * Runs the e-mail login screen of the registration flow. It inflates the layout into binding and
 * prefills the e-mail saved in preferences. It hands login clicks to ClickDispatcher2 and messages
 * from the shared RegistrationViewModel to FragmentSignalObserver. It also installs the view
 * model's onNavigate callback, which tests the token and checks the license in the view's
 * lifecycle scope. Editing either field clears that field's error.
 */
package org.midetia.r2pool.view.fragments.loginFragments

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.LoginWithEmailBinding
import kotlinx.coroutines.launch
import app.license.checkLicenseCoroutine
import javax.inject.Inject
import app.ui.listeners.ClickDispatcher2
import app.home.nav.FragmentSignalObserver
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.RegistrationViewModel
import app.preferences.AppPreferences

@AndroidEntryPoint
class LoginWithEmailFragment : Hilt_LoginWithEmailFragment() {

    @JvmField
    var binding: LoginWithEmailBinding? = null

    @Inject
    lateinit var sharedPref: AppPreferences

    // Shared with the other screens of the registration graph
    val viewModel by hiltNavGraphViewModels<RegistrationViewModel>(R.id.registration_graph)


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            LoginWithEmailBinding.bind(inflater.inflate(R.layout.login_with_email_fragment_layout, container, false))
        return binding!!.root
    }

    /**
     * The fragment can outlive its view, for example on the back stack.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view tree.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Only a saved e-mail is filled in; with no stored value the field stays as the layout
        // left it.
        sharedPref.storage.getString("Email Key", null)?.let {
            binding!!.emailInput.setText(it)
        }

        binding!!.loginBtn.setOnClickListener(ClickDispatcher2(this, 12))

        // The view model outlives this view, so each onViewCreated replaces the callback with one
        // bound to the current view.
        viewModel.onNavigate = {
            try {
                // The emitted results are discarded, and both jobs are cancelled when the view is
                // destroyed.
                viewLifecycleOwner.lifecycleScope.launch { viewModel.flowTestToken().collect { } }
                viewLifecycleOwner.lifecycleScope.launch { checkLicenseCoroutine() }
            } catch (e: Exception) {
                // viewLifecycleOwner throws IllegalStateException when the callback runs while no
                // view exists; that case ends up here.
                e.printStackTrace();FirebaseCrashlytics.getInstance().log("Fix this error :$e")
            }
        }

        view.findViewById<TextInputEditText>(R.id.emailInput).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Each edit clears the wrapper's error, so an error stays shown only until the
                // user changes the field.
                view.findViewById<TextInputLayout>(R.id.emailInputWrapper).error = null
            }
        })

        view.findViewById<TextInputEditText>(R.id.passwordInput).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                view.findViewById<TextInputLayout>(R.id.passwordInputWrapper).error = null
            }
        })

        // Tying the observer to viewLifecycleOwner stops delivery when the view is destroyed.
        viewModel.message.observe(
            viewLifecycleOwner,
            FragmentSignalObserver(this, 2)
        )
    }

    companion object {
        const val DEFAULT_ARG = 0
    }
}
