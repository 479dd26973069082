package org.midetia.r2pool.view.fragments.homeFragments.moreFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.checks.ErrorMessages
import app.more.fragments.ReferralCodeSubmitCoroutine
import app.view.ViewAnimations
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.midetia.r2pool.R
import org.midetia.r2pool.databinding.AddReferralCodeBinding
import org.midetia.r2pool.viewModels.ReferralViewModel

/**
 * Entering the referral code of the user who invited this one.
 */
@AndroidEntryPoint
class AddReferralCodeFragment : Hilt_AddReferralCodeFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    @JvmField
    var binding: AddReferralCodeBinding? = null

    @JvmField
    val viewModel = viewModels<ReferralViewModel>()

    /** Views looked up by id from the root view (ClickDispatcher2's addReferralCodeBtn). */
    @JvmField
    val viewCache = mutableMapOf<Int, View>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddReferralCodeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A non-empty code starts the submit; an empty one bounces the button and sets an error on
        // the wrapper instead.
        binding!!.addReferralCodeBtn.setOnClickListener {
            if (ErrorMessages.textOf(binding!!.referralCodeInput).isNotEmpty()) {
                binding!!.addReferralCodeBtn.startAnimation()
                viewLifecycleOwner.lifecycleScope.launch { ReferralCodeSubmitCoroutine(this@AddReferralCodeFragment) }
            } else {
                ViewAnimations.bounce(binding!!.addReferralCodeBtn)
                binding!!.referralCodeWrapper.error = getString(R.string.referral_code_empty_error)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
