/*
 * Shows the user's wallets in a list that swaps with an empty-state view, driven by a flow from a
 * view model scoped to the wallet navigation graph. onViewCreated starts a coroutine on the view
 * lifecycle that collects that flow, and each emission goes to showEmptyList or listWallets. Both
 * stop the refresh spinner and fade the two views. Pull-to-refresh cancels the running collection
 * and starts a new one. The add button and the adapter's click callback navigate to the add and
 * modify screens, and the binding is valid only between onCreateView and onDestroyView.
 */
package org.midetia.r2pool.view.fragments.homeFragments.walletFragments

import app.ui.adapter.WalletAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.WalletFragmentLayoutBinding
import app.view.fadeIn
import app.view.fadeOut
import app.view.hide
import app.view.show
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.midetia.domain.model.wallet.Wallet
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.WalletViewModel

@AndroidEntryPoint
class WalletFragment : Hilt_WalletFragment() {

    private var _binding: WalletFragmentLayoutBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    val binding get() = _binding!!
    /**
     * Scoped to wallet_graph, so screens in that graph share one instance and its
     * savedStateHandle.
     */
    val viewModel by hiltNavGraphViewModels<WalletViewModel>(R.id.wallet_graph)
    var walletAdapter = WalletAdapter()
    /** The running wallets collection; a refresh replaces it. */
    private var walletsJob: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attachToRoot leaves attaching the view to the fragment manager.
        val view = inflater.inflate(R.layout.wallet_fragment_layout, container, false)
        val viewBinding = WalletFragmentLayoutBinding.bind(view)
        _binding = viewBinding
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Show empty state initially
        binding.walletList.hide()
        binding.emptyList.show()

        binding.walletList.adapter = walletAdapter

        // Set up observers
        walletsJob = viewLifecycleOwner.lifecycleScope.launch {
            collectWallets()
        }

        binding.addWalletFab.setOnClickListener {
            Navigation.findNavController(requireView())
                .navigate(WalletFragmentDirections.actionWalletToAddWallet())
        }

        walletAdapter.onWalletClick = { body, id ->
            findNavController().navigate(
                WalletFragmentDirections.actionWalletToModifyWalletFragment(body, id)
            )
        }

        // Pull to refresh collects the wallets again
        binding.swipeRefresh.setOnRefreshListener {
            // Cancelling first keeps a single collector on the views; otherwise each pull would
            // add another.
            walletsJob?.cancel()
            walletsJob = viewLifecycleOwner.lifecycleScope.launch {
                collectWallets()
            }
        }
    }

    suspend fun collectWallets() {
        // Suspends for as long as the flow emits, redrawing on each list.
        viewModel.getWallets().collect { wallets ->
            when {
                wallets.isEmpty() -> showEmptyList()
                else -> listWallets(wallets)
            }
        }
    }

    fun showEmptyList() {
        binding.swipeRefresh.isRefreshing = false
        binding.emptyList.fadeIn()
        binding.walletList.fadeOut()
    }

    fun listWallets(wallets: List<Wallet>) {
        // first() throws on an empty list, so the owner is stored only when a wallet exists.
        if (wallets.isNotEmpty()) {
            viewModel.savedStateHandle.set("ownerId", wallets.first().ownerId)
        }

        binding.swipeRefresh.isRefreshing = false
        binding.emptyList.fadeOut()
        binding.walletList.fadeIn()
        walletAdapter.apply {
            this.wallets = wallets
            // Rebinds every row because the whole list is replaced.
            notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }


    companion object {
        /** The wallet click handlers' starting count (ClickDispatcher case 7). */
        const val INITIAL_COUNT = 0
    }
}

// The helper this screen calls, under the name it calls it by.
private val Wallet.ownerId get() = owner_id
