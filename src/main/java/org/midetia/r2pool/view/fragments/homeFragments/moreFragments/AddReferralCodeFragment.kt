package org.midetia.r2pool.view.fragments.homeFragments.moreFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.ui.listeners.ClickDispatcher2
import dagger.hilt.android.AndroidEntryPoint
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
        // ClickDispatcher2 case 5: a non-empty code starts ReferralCodeSubmitCoroutine, an empty one
        // bounces the button and sets an error on the wrapper.
        binding!!.addReferralCodeBtn.setOnClickListener(ClickDispatcher2(this, 5))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
