/*
 * Shows the signed-in user's balances and rates for four coins (ETH, ZIL, XCH, XCC), their
 * referral and miner counts, and per-coin withdraw and transfer buttons. onCreateView inflates the
 * layout and builds the binding, which stays non-null only until onDestroyView. onViewCreated
 * wires network observation, pull-to-refresh, the invite button and the view model's user
 * LiveData. Every user result from these goes through bindUser(result), which passes any data to
 * bindUser(user) to fill the cards. Separately, onStart launches a repeating fetch job that onStop
 * cancels, and each bindUser(user) call replaces the price job, which is tied to the view's
 * lifecycle.
 */
package org.midetia.r2pool.view.fragments.homeFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import helpers.BiometricManagerUtil
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.HomeFragmentBinding
import app.home.nav.ActionHomeToReferralInfo
import app.home.nav.BioDialogKeyToggle
import app.home.nav.FragmentSignalObserver
import app.home.nav.InitFingerprintDialogAction
import app.home.nav.PriceFetchJob
import app.home.nav.RepeatingDataFetcher
import app.home.nav.launch
import app.home.nav.TransferAltClickListener
import app.home.nav.TransferClickListener
import app.home.nav.WithdrawAltClickListener
import app.home.nav.WithdrawClickListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import network.monitor.NetworkLiveData
import org.midetia.domain.model.register.User
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.view.dialogs.InitFingerprintDialog
import org.midetia.r2pool.viewModels.UserViewModel
import app.preferences.AppPreferences
import app.ui.listeners.ClickDispatcher2
import com.google.firebase.crashlytics.FirebaseCrashlytics as ErrorReporter
import app.checks.ErrorMessages
import app.checks.ErrorMessages.compareTo
import app.checks.ErrorMessages.formatAmount
import app.checks.ErrorMessages.formatHashrate as formatScaled
import javax.inject.Inject

@AndroidEntryPoint
class HomeFragment : Hilt_HomeFragment() {

    /**
     * The ViewModel is scoped to this fragment and comes from the fragment's default factory,
     * which in a Hilt entry point can supply injected dependencies.
     */
    val viewModel: UserViewModel by viewModels { defaultViewModelProviderFactory }

    @Inject
    lateinit var sharedPref: AppPreferences

    @Inject
    lateinit var biometricManagerUtil: BiometricManagerUtil

    /**
     * Set in onCreateView and cleared in onDestroyView, so code outside that window must not use
     * binding!!.
     */
    @JvmField
    var binding: HomeFragmentBinding? = null

    /**
     * Started in onStart and cancelled in onStop; after cancelling, the field still holds the
     * finished job until the next onStart replaces it.
     */
    @JvmField
    var refreshJob: Job? = null
    @JvmField
    var selectedPosition = -1
    /**
     * bindUser(user) cancels this before launching a new one, so at most one price job from this
     * fragment runs at a time.
     */
    private var priceJob: Job? = null

    companion object {
        const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Initialize the binding object in onCreateView
        }

    /**
     * Builds HomeFragmentBinding by hand: arguments are positional, so their order must match the
     * binding's constructor. The root is cast and passed twice because the root is itself the
     * SwipeRefreshLayout. Any id missing from the layout throws a NullPointerException naming the
     * resource, so view creation fails instead of leaving a null field.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate and return the layout
        val view = inflater.inflate(R.layout.home_fragment_layout, container, false)

        // Finds a view below the root by id and throws when it is missing
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        // Initialize the new binding object
        binding = HomeFragmentBinding(
            view as SwipeRefreshLayout,
            findRequiredView<ImageView>(R.id.avatar),
            findRequiredView<ConstraintLayout>(R.id.chiaInfoCard),
            findRequiredView<ConstraintLayout>(R.id.chivesInfoCard),
            findRequiredView<TextView>(R.id.coinAvgRate),
            findRequiredView<TextView>(R.id.coinReportedRate),
            findRequiredView<TextView>(R.id.ethAvgHashRateTitle),
            findRequiredView<TextView>(R.id.ethBalance),
            findRequiredView<Guideline>(R.id.ethDivider),
            findRequiredView<TextView>(R.id.ethHashrate),
            findRequiredView<TextView>(R.id.ethHashrateTitle),
            findRequiredView<ConstraintLayout>(R.id.ethInfoCard),
            findRequiredView<TextView>(R.id.ethReportedHashRateTitle),
            findRequiredView<Button>(R.id.ethTransferButton),
            findRequiredView<Button>(R.id.ethWithdrawBtn),
            findRequiredView<Guideline>(R.id.guideline8),
            findRequiredView<Button>(R.id.inviteBtn),
            findRequiredView<LinearLayout>(R.id.linearLayout),
            findRequiredView<TextView>(R.id.minersCount),
            findRequiredView<TextView>(R.id.referralCount),
            findRequiredView<TextView>(R.id.referralTitle),
            view as SwipeRefreshLayout,
            findRequiredView<ConstraintLayout>(R.id.totalEarningRoot),
            findRequiredView<TextView>(R.id.totalEarningTitle),
            findRequiredView<TextView>(R.id.totalEarningValue),
            findRequiredView<TextView>(R.id.username),
            findRequiredView<TextView>(R.id.xccAvgHashrateTitle),
            findRequiredView<TextView>(R.id.xccAvgRate),
            findRequiredView<TextView>(R.id.xccBalance),
            findRequiredView<Guideline>(R.id.xccDivider),
            findRequiredView<TextView>(R.id.xccHashrate),
            findRequiredView<TextView>(R.id.xccHashrateTitle),
            findRequiredView<TextView>(R.id.xccReportedHashRateTitle),
            findRequiredView<TextView>(R.id.xccReportedRate),
            findRequiredView<LinearLayout>(R.id.xccSideInfoWrapper),
            findRequiredView<Button>(R.id.xccTransferButton),
            findRequiredView<Button>(R.id.xccWithdrawBtn),
            findRequiredView<TextView>(R.id.xchAvgHashrateTitle),
            findRequiredView<TextView>(R.id.xchAvgRate),
            findRequiredView<TextView>(R.id.xchBalance),
            findRequiredView<Guideline>(R.id.xchDivider),
            findRequiredView<TextView>(R.id.xchHashrate),
            findRequiredView<TextView>(R.id.xchHashrateTitle),
            findRequiredView<TextView>(R.id.xchReportedHashRateTitle),
            findRequiredView<TextView>(R.id.xchReportedRate),
            findRequiredView<LinearLayout>(R.id.xchSideInfoWrapper),
            findRequiredView<Button>(R.id.xchTransferButton),
            findRequiredView<Button>(R.id.xchWithdrawBtn),
            findRequiredView<TextView>(R.id.zilAvgHashrateTitle),
            findRequiredView<TextView>(R.id.zilAvgRate),
            findRequiredView<TextView>(R.id.zilBalance),
            findRequiredView<Guideline>(R.id.zilDivider),
            findRequiredView<TextView>(R.id.zilHashrate),
            findRequiredView<TextView>(R.id.zilHashrateTitle),
            findRequiredView<ConstraintLayout>(R.id.zilInfoCard),
            findRequiredView<TextView>(R.id.zilReportedHashRateTitle),
            findRequiredView<TextView>(R.id.zilReportedRate),
            findRequiredView<LinearLayout>(R.id.zilSideInfoWrapper),
            findRequiredView<Button>(R.id.zilTransferButton),
            findRequiredView<Button>(R.id.zilWithdrawBtn)
        )

        // The returned root is the same object the binding holds as both root and
        // swipeRefreshLayout.
        return view

        }

    /**
     * Clearing binding here means the fragment holds no views once its view is destroyed, even
     * though the fragment instance itself may live on.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Nullify the binding object
        binding = null
        }

    /**
     * Pairs with onStart: the job launched there is not tied to any lifecycle, so this cancel is
     * the only thing that stops it. Any exception is printed and its message sent to the crash
     * reporter's log.
     */
    override fun onStop() {
        super.onStop()
        try {
            refreshJob?.cancel()
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorReporter.getInstance().log(e.message.toString())
        }
        }

    override fun onStart() {
        super.onStart()
        // A fresh CoroutineScope on the IO dispatcher is created on every start, so each
        // onStart/onStop cycle owns exactly one fetcher job in refreshJob.
        refreshJob = CoroutineScope(Dispatchers.IO).launch(block = RepeatingDataFetcher(this@HomeFragment))
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // re-added when it is recreated.
        NetworkLiveData.instance.observe(viewLifecycleOwner,
            FragmentSignalObserver(this@HomeFragment, 0)
        )

        // Safe here because onCreateView has already assigned binding.
        binding!!.apply {
            swipeRefreshLayout.setOnRefreshListener {
                // first suspends until the fetch emits a non-Loading result, then bindUser(result)
                // shows it and stops the spinner. If the fetch throws, only the stack trace is
                // printed and bindUser is not reached, so isRefreshing is not reset on that path.
                lifecycleScope.launch {
                    try {
                        bindUser(viewModel.fetchUserData().first { it !is MResult.Loading })
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            inviteBtn.setOnClickListener(ClickDispatcher2(this@HomeFragment, 4))
        }

        // Every emission, including Loading states, goes through bindUser(result). Observing with
        // viewLifecycleOwner stops delivery once the view is gone.
        viewModel.user.observe(viewLifecycleOwner) {
            bindUser(it)
        }
        }

    /** One result of the user: its data is shown, 402/403 sign out, and an ended load stops the spinner. */
    private fun bindUser(result: MResult<User>) {
        // A result may carry both data and an error; data is shown first, then the error code is
        // handled.
        result.data?.let { bindUser(it) }
        result.error?.code?.let { handleErrorCode(it) }
        // Uses a safe call because the refresh coroutine may finish after onDestroyView has
        // cleared binding.
        if (result !is MResult.Loading) binding?.swipeRefreshLayout?.isRefreshing = false
    }

    /**
     * Runs in order: a one-time fingerprint offer, a restart of the price job, then four blocks
     * filling the ETH, ZIL, XCH and XCC cards.
     */
    private fun bindUser(user: User) {

        // The offer is considered only when no fingerprint key is stored and mainViewModel has not
        // yet marked the dialog as handled.
        val canProceedWithBiometricAuthentication =
            sharedPref.getFingerprintKey() == null && !mainViewModel.fingerprintDialogHandled

        if (canProceedWithBiometricAuthentication) {
            val isBiometricAvailable = biometricManagerUtil.isFingerprintAvailable
            if (isBiometricAvailable) {

                val fingerDialog = InitFingerprintDialog()
                // Reads the raw int under "Bio Dialog key" with a default of 0. Only the value 2
                // suppresses showing; 0 or any other value lets the dialog appear.
                val alertDialogKey = sharedPref.preferenceStore.sharedPreferences.getInt(
                    "Bio Dialog key",
                    0
                )
                val isAlertDialogActive = alertDialogKey == 2

                if (!isAlertDialogActive)
                    fingerDialog.show(childFragmentManager, "FPDIALOG")

                // Set whether or not the dialog was actually shown, so later binds stop offering
                // it for as long as mainViewModel keeps this flag.
                mainViewModel.fingerprintDialogHandled = true

                // The confirm action gets the dialog, the current user and this fragment. The
                // result callback gets only the fragment.
                fingerDialog.onConfirm = InitFingerprintDialogAction(
                    fingerDialog,
                    user,
                    this@HomeFragment
                )

                fingerDialog.onResult = BioDialogKeyToggle(this@HomeFragment)
            }
        }

        priceJob?.cancel()
        // Launched in the view's lifecycle scope, so it is also cancelled when the view is
        // destroyed, not only when replaced here.
        priceJob = viewLifecycleOwner.lifecycleScope.launch { PriceFetchJob(this@HomeFragment, user)() }

        // ETH values are read directly from user with no NO_VALUE fallback, unlike the XCH and XCC
        // blocks below.
        val ethBalanceValue =
            user.balance
        val ethAverageHashrate = user.averageHashrate
        val ethCalculatedHashrate = user.calculatedHashrate
        val ethReportedRate = user.hashrate

        binding!!.apply {
            username.text = user.fullName ?: "-"
            minersCount.text = user.minersCount.toString()
            referralCount.text = user.referees.size.toString()
            // The referral card's count opens the list of the codes of the users this user referred.
            referralCount.setOnClickListener {
                ErrorMessages.navigate(findNavController(), ActionHomeToReferralInfo(user.referees.toTypedArray()))
            }

            // The label is the formatted amount, a space, then the coin symbol string.
            ethBalance.text =
                "${formatAmount(
                    ethBalanceValue,
                    false,
                    0,
                    2,
                    3
                )} ${getString(R.string.eth_symbol)}"

            val formattedEthHashrate = formatScaled(ethCalculatedHashrate)
            // formatScaled returns a pair joined as "first second" plus the unit, so a pair
            // ("1.5", "M") renders as "1.5 MH/s".
            ethHashrate.text =
                "${formattedEthHashrate.first} ${formattedEthHashrate.second}H/s"

            val formattedEthAverageHashrate =
                formatScaled(ethAverageHashrate)
            coinAvgRate.text =
                "${formattedEthAverageHashrate.first} ${formattedEthAverageHashrate.second}H/s"

            val formattedEthReportedHashrate =
                formatScaled(ethReportedRate)
            coinReportedRate.text =
                "${formattedEthReportedHashrate.first} ${formattedEthReportedHashrate.second}H/s"

            // Uses the same formatAmount arguments as the label above, so button state follows the
            // formatted value rather than the raw balance.
            val isethBalanceEnough = formatAmount(
                ethBalanceValue,
                false,
                0, 2, 3
            ) > 0.0

            ethWithdrawBtn.isEnabled = isethBalanceEnough
            ethTransferButton.isEnabled = isethBalanceEnough

            // ETH uses the Alt listener variants with a final argument of 1. ZIL uses the plain
            // variants with 1, XCH the plain variants with 0, and XCC the Alt variants with 0.
            ethWithdrawBtn.setOnClickListener(
                WithdrawAltClickListener(
                    ethBalanceValue,
                    this@HomeFragment,
                    1
                )
            )
            ethTransferButton.setOnClickListener(
                TransferAltClickListener(
                    ethBalanceValue,
                    this@HomeFragment,
                    1
                )
            )
        }
        // ZIL formats with arguments 14 and 2, where ETH uses 2 and 3. The enable check below
        // repeats the same pair.
        val zilBalanceValue =
            user.balanceZil
        val zilCalculatedHashrate = user.calculatedHashrateZil
        val zilAverageHashrate = user.averageHashrateZil
        val zilReportedHashrate = user.hashrateZil

        binding!!.apply {

            val formattedZilHashrate = formatScaled(zilCalculatedHashrate)

            zilBalance.text =
                "${formatAmount(
                    zilBalanceValue,
                    false,
                    0,
                    14,
                    2
                )} ${getString(R.string.zil_symbol)}"

            zilHashrate.text =
                "${formattedZilHashrate.first} ${formattedZilHashrate.second}H/s"

            val formattedAverageZilHashrate =
                formatScaled(zilAverageHashrate)
            zilAvgRate.text =
                "${formattedAverageZilHashrate.first} ${formattedAverageZilHashrate.second}H/s"

            val formattedZilReportedRate =
                formatScaled(zilReportedHashrate)
            zilReportedRate.text =
                "${formattedZilReportedRate.first} ${formattedZilReportedRate.second}H/s"

            // Both withdraw and transfer buttons share this single check, so they are always
            // enabled or disabled together.
            val isZilBalanceEnough =
                formatAmount(
                    zilBalanceValue,
                    false,
                    0,
                    14,
                    2
                ) > 0

            zilWithdrawBtn.isEnabled = isZilBalanceEnough
            zilTransferButton.isEnabled = isZilBalanceEnough

            zilWithdrawBtn.setOnClickListener(
                WithdrawClickListener(
                    zilBalanceValue,
                    this@HomeFragment,
                    1
                )
            )
            zilTransferButton.setOnClickListener(
                TransferClickListener(
                    zilBalanceValue,
                    this@HomeFragment,
                    1
                )
            )
        }
        // A null balance or reported netspace becomes 0.0, which formats to the zero label and
        // disables both XCH buttons. The calculated and average values are used as given.
        val xchBalanceValue =
            user.balanceXch ?: NO_VALUE.toDouble()
        val xchReportedHashrate = user.netspaceXch ?: NO_VALUE.toDouble()
        val xchCalculatedHashrate = user.calculatedNetspaceXch
        val xchAverageHashrate = user.averageNetspaceXch

        binding!!.apply {
            xchBalance.text =
                "${formatAmount(
                    xchBalanceValue,
                    false,
                    0,
                    15,
                    2
                )} ${getString(R.string.xch_symbol)}"

            val formattedXchCalculatedHashrate =
                formatScaled(xchCalculatedHashrate)
            // XCH rates use the unit suffix "B" instead of "H/s", so the same kind of pair renders
            // as, for example, "1.5 MB".
            xchHashrate.text =
                "${formattedXchCalculatedHashrate.first} ${formattedXchCalculatedHashrate.second}B"

            val formattedAverageXchHashrate =
                formatScaled(xchAverageHashrate)
            xchAvgRate.text =
                "${formattedAverageXchHashrate.first} ${formattedAverageXchHashrate.second}B"

            val formattedXchHashrate =
                formatScaled(xchReportedHashrate)
            xchReportedRate.text =
                "${formattedXchHashrate.first} ${formattedXchHashrate.second}B"

            val isXchBalanceEnough =
                formatAmount(
                    xchBalanceValue,
                    false,
                    0,
                    15,
                    2
                ) > 0

            xchWithdrawBtn.isEnabled = isXchBalanceEnough
            xchTransferButton.isEnabled = isXchBalanceEnough

            // The plain listeners are used here, as for ZIL, but with a final argument of 0
            // instead of 1.
            xchWithdrawBtn.setOnClickListener(
                WithdrawClickListener(
                    xchBalanceValue,
                    this@HomeFragment,
                    0
                )
            )
            xchTransferButton.setOnClickListener(
                TransferClickListener(
                    xchBalanceValue,
                    this@HomeFragment,
                    0
                )
            )
        }
        // XCC follows the XCH pattern of null fallbacks, with formatAmount arguments 16 and 2. It
        // formats all three rates before touching any view.
        val xccBalance =
            user.balanceXcc ?: NO_VALUE.toDouble()
        val xccHashrate = user.netspaceXcc ?: NO_VALUE.toDouble()
        val xccCalculatedHashrate = user.calculatedNetspaceXcc
        val xccAverageHashrate = user.averageNetspaceXcc

        val formattedXccHashrate = formatScaled(
            xccCalculatedHashrate
        )
        val formattedXccAverageHashrate = formatScaled(
            xccAverageHashrate
        )
        val formattedXccReportedHashrate =
            formatScaled(xccHashrate)

        // Each binding!! access here re-reads the field, so each of these lines throws if binding
        // has been cleared.
        binding!!.xccHashrate.text =
            "${formattedXccHashrate.first} ${formattedXccHashrate.second}B"
        binding!!.xccAvgRate.text =
            "${formattedXccAverageHashrate.first} ${formattedXccAverageHashrate.second}B"
        binding!!.xccReportedRate.text =
            "${formattedXccReportedHashrate.first} ${formattedXccReportedHashrate.second}B"
        binding!!.xccBalance.text =
            "${formatAmount(
                xccBalance,
                false,
                0,
                16,
                2
            )} ${getString(R.string.xcc_symbol)}"

        // Repeats the label's formatAmount call so the enable state matches the displayed balance.
        val isXccBalanceEnough = formatAmount(
            xccBalance,
            false,
            0,
            16,
            2
        ) > 0

        binding!!.xccWithdrawBtn.isEnabled = isXccBalanceEnough
        binding!!.xccTransferButton.isEnabled = isXccBalanceEnough

        // XCC pairs the Alt listeners, as ETH does, with a final argument of 0, as XCH does.
        binding!!.xccWithdrawBtn
            .setOnClickListener(
                WithdrawAltClickListener(
                    xccBalance,
                    this@HomeFragment,
                    0,
                )
            )

        binding!!.xccTransferButton.setOnClickListener(
            TransferAltClickListener(
                xccBalance,
                this@HomeFragment,
                0,
            )
        )
        }

}
