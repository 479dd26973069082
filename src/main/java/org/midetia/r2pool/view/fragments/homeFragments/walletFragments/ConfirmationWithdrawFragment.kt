/*
 * Shows a pending withdraw passed in through navigation arguments and lets the user confirm or
 * revert it. The withdraw is bound to the views once, each time the view is created, and its id is
 * then captured by both button listeners. The confirm and revert calls run as coroutines in the
 * fragment's lifecycle scope and get this fragment, so they can react on its views and navigation.
 */
package org.midetia.r2pool.view.fragments.homeFragments.walletFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.ConfirmationWithdrawBinding
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.di.fragments.ConfirmWithdrawCoroutine
import app.di.fragments.RevertWithdrawCoroutine
import app.di.fragments.ConfirmationWithdrawFragmentArgs
import org.midetia.domain.model.withdraw.Withdraw
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.WithdrawViewModel
import app.view.AppPreferences
import app.checks.ErrorMessages

@AndroidEntryPoint
class ConfirmationWithdrawFragment : Hilt_ConfirmationWithdrawFragment() {

    /** Handle binding of fragment */
    private var _binding: ConfirmationWithdrawBinding? = null
    /**
     * Valid only after onCreateView has set _binding; reading it earlier makes the !! throw.
     */
    val binding get() = _binding!!

    /** Arguments of this fragment */
    private val args: ConfirmationWithdrawFragmentArgs by navArgs()
    val withdrawViewModel: WithdrawViewModel by viewModels()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The inflated root is not attached here because the fragment manager adds it to the
        // container itself.
        _binding = ConfirmationWithdrawBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    /**
     * handleArgs fills the views before the listeners are set, and both listeners capture the
     * withdraw it returns.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        /* Handle args of this fragment */
        val withdrawItem = handleArgs()

        /* Handle click listener of accept button */
        binding.acceptBtn.setOnClickListener {
            // Confirms the withdraw; success goes on to the transactions, an error resets the button.
            binding.acceptBtn.startAnimation()
            // Because the coroutine runs in lifecycleScope, it is cancelled if the fragment is
            // destroyed while the call is still pending.
            lifecycleScope.launch { ConfirmWithdrawCoroutine(this@ConfirmationWithdrawFragment, withdrawItem.id) }
        }

        /* Handle click listener of cancel button */
        binding.cancelBtn.setOnClickListener {
            // Reverts the withdraw; success says "withdraw canceled" once and goes back home, an
            // error resets the button.
            binding.cancelBtn.startAnimation()
            lifecycleScope.launch { RevertWithdrawCoroutine(this@ConfirmationWithdrawFragment, withdrawItem.id) }
        }

    }

    /**
     * Fill the views from the fragment's arguments and return the withdraw to confirm
     */
    private fun handleArgs(): Withdraw {
        val withdrawItem = args.withdraw
        binding.walletName.text = args.walletName
        binding.walletAddress.text = args.walletAddress
        val selectedAssets = args.walletCurrency
        // In the walletCurrency 1 branch, this Double is cut to a Long, so 1500.9 is shown as
        // 1500.
        val amount = withdrawItem.toAmount.toDouble()
        // A withdraw without additionalData or its to shows no target asset code.
        val targetAsset: String = withdrawItem.additionalData?.to.orEmpty()
        // The wallet currency from the arguments picks the layout: 1 uses the fixed IRT label, and
        // any other value names the target asset in the label.
        if (selectedAssets == 1) {

            binding.confirmFinalWithdrawAmount.text =
                getString(R.string.withdraw_amount_irt)

            binding.confirmWithdrawAmountIRT.text = "${ErrorMessages.formatIrt(amount.toLong())} ${
                getString(R.string.irt_currency)
            }"

        } else {
            // The target asset code goes into the placeholder of the withdraw_final_amount string
            // resource.
            val finalString =
                String.format(getString(R.string.withdraw_final_amount), targetAsset)
            binding.confirmFinalWithdrawAmount.text = finalString
            binding.confirmWithdrawAmountIRT.text = "${
                ErrorMessages.formatAmount(
                    amount,
                    false,
                    0,
                    selectedAssets,
                    3
                )
            } $targetAsset"
        }

        /* Pick the icon for the withdraw's currency code */
        val image = when (withdrawItem.currency) {
            1 -> R.drawable.ic_t
            2 -> R.drawable.ic_ethereum
            3 -> R.drawable.ic_cjdowner_cryptocurrency_ethereum_classic
            4 -> R.drawable.ic_bitcoin
            14 -> R.drawable.ic_zil
            else -> R.drawable.ic_baseline_copyright_24
        }
        binding.assetTypeIcon.setImageResource(image)
        // String templates render a missing additionalData or a missing field as the text null.
        binding.destinationAsset.text = "${withdrawItem.additionalData?.from} -> ${withdrawItem.additionalData?.to}"
        // The source amount is formatted with the withdraw's own currency code, while the line
        // above uses the wallet currency from the arguments.
        binding.withdrawAmountEth.text = ErrorMessages.formatAmount(
            withdrawItem.fromAmount, false, 0, withdrawItem.currency,
            3
        )
        // Z is appended to the created timestamp as the ISO 8601 UTC designator before parsing. If
        // parseDate returns null, the date text is set to null.
        binding.date.text =
            if (AppPreferences.getLocale() == "fa") ErrorMessages.parseDate(withdrawItem.created + "Z")
                ?.let { ErrorMessages.formatPersianDate(it) }
            else ErrorMessages.parseDate(withdrawItem.created + "Z")?.let {
                ErrorMessages.formatDate(
                    it
                )
            }
        return withdrawItem
    }

}
