/*
 * Shows the user's own referral code, lets them copy or share it, and shows either the code they
 * already entered or a prompt to enter one. onCreateView creates the binding, and onViewCreated
 * renders each state from the view model's referrals flow and then wires the click listeners.
 * Copying and sharing read the code from the displayed text view, not from the view model, so they
 * use whatever the last state rendered.
 */
package org.midetia.r2pool.view.fragments.homeFragments.moreFragments

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.checks.ErrorMessages
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.ReferralBinding
import app.view.fadeIn
import app.view.hide
import app.view.show
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import org.midetia.r2pool.R
import app.ui.listeners.ClickDispatcher2
import org.midetia.r2pool.viewModels.ReferralViewModel
import app.viewmodel.UiState
import java.util.Locale

@AndroidEntryPoint
class ReferralFragment : Hilt_ReferralFragment() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    private var _binding: ReferralBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used between onCreateView and the
     * view's destruction.
     */
    val binding get() = _binding!!

    private val viewModel: ReferralViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ReferralBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled when the view drops below RESUMED and restarts when it
            // resumes, so views are only updated while they are on screen.
            viewModel.referrals
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED)
                .onEach { state ->
                    when (state) {

                        is UiState.Success -> {
                            // A Success with null data leaves every view as it was.
                            val refData = state.data
                            if (refData != null) {
                                // Locale.ROOT keeps the casing independent of the device language,
                                // e.g. "ab12cd" is shown as "AB12CD".
                                val code = refData.referralCode.uppercase(Locale.ROOT)
                                binding.referralCode.text = code

                                // A code that was already entered replaces the input prompt
                                if (refData.refereed.isNotEmpty()) {
                                    binding.refereedWrapper.fadeIn()
                                    binding.refereedCode.text = refData.refereed
                                    binding.enterReferralBtn.hide()
                                    binding.enterReferralCodeTitle.hide()
                                } else {
                                    // Restores the prompt explicitly, so a later state without a
                                    // refereed code undoes an earlier one that had one.
                                    binding.refereedWrapper.hide()
                                    binding.enterReferralBtn.show()
                                    binding.enterReferralCodeTitle.show()
                                }
                            }

                        }

                        is UiState.Error -> {
                            // After an error, copy and share use "-" as the code, because they
                            // read this text view.
                            binding.referralCode.text = "-"
                        }

                        else -> {}
                    }
                }
                .collect()
        }

        binding.enterReferralBtn.setOnClickListener {
            ErrorMessages.navigate(findNavController(), ActionOnlyNavDirections(R.id.action_referralFragment_to_addReferralCodeFragment))
        }

        binding.copyReferralCode.setOnClickListener {
            copyToClipboard()
        }

        binding.howItWorks.setOnClickListener(ClickDispatcher2(this, 6))

        binding.inviteFriendsBtn.setOnClickListener {
            openExternalShare()
        }
    }

    fun openExternalShare() {
        val appId = activity?.applicationContext?.packageName
        // The store link is built from the package name of the hosting activity's application
        // context.
        val appUri = "http://play.google.com/store/apps/details?id=${appId}"
        val shareText = """Join me on ${getString(R.string.app_name)} Energy and get àssuread of highly competative returns.

use my referral code: ${binding.referralCode.text}
${appUri}"""
        // ACTION_SEND wrapped in a chooser lets the user pick any app that accepts text.
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, shareText)
            type = "text/*"
        }
        startActivity(Intent.createChooser(sendIntent, getString(R.string.shareTitle)))
    }

    private fun copyToClipboard() {
        val toastMessage = "Referral Code"
        val refCode = binding.referralCode.text.toString()
        // Skips the copy when the code text is empty, and does nothing at all while the fragment
        // has no context.
        if (refCode.isNotEmpty()) {
            context?.let { ctx ->
                val cManager =
                    ctx.getSystemService(Context.CLIPBOARD_SERVICE) as android.content.ClipboardManager
                // The same "Referral Code" string is the clip label and the start of the toast
                // message.
                val cData = ClipData.newPlainText(toastMessage, refCode)
                cManager.setPrimaryClip(cData)
                Toast.makeText(ctx, "$toastMessage,  copied!", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
