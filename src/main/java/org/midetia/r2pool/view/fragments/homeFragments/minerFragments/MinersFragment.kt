/*
 * Shows the user's miners in a list bound to MinerAdapter. onViewCreated attaches the adapter and
 * makes a tap navigate to minerInfoFragment with the miner's id under "minerId", the key
 * MinerInfoFragmentArgs reads. It collects viewModel.getMiners() while the view is at least
 * STARTED. Success results go to showMiners, which swaps the list and the empty image; errors show
 * a message and pass their code to handleErrorCode.
 */
package org.midetia.r2pool.view.fragments.homeFragments.minerFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import app.checks.ErrorMessages
import app.ui.adapter.MinerAdapter
import app.view.fadeIn
import app.view.fadeOut
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.midetia.domain.model.miner.Miners
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.R
import org.midetia.r2pool.databinding.MinersFragmentLayoutBinding
import org.midetia.r2pool.viewModels.MinerViewModel

/**
 * The miners tab: the user's miners (GET miners/), or the empty image when there are none.
 */
@AndroidEntryPoint
class MinersFragment : Hilt_MinersFragment() {

    /**
     * Set in onCreateView and read with !!, so it is only usable from then on.
     */
    private var binding: MinersFragmentLayoutBinding? = null
    private val viewModel: MinerViewModel by viewModels()
    /**
     * One adapter per fragment; onViewCreated reattaches it to each new list view.
     */
    private val minerAdapter = MinerAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return MinersFragmentLayoutBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.minersInfoList.adapter = minerAdapter

        // A row opens that miner's details.
        minerAdapter.onMinerClick = { _, miner ->
            findNavController().navigate(R.id.minerInfoFragment, bundleOf("minerId" to miner.id))
        }

        // Tied to the view's lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Loaded again each time the view is started, e.g. on return from a miner's details.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.getMiners().collect { result ->
                    when (result) {
                        is MResult.Success -> showMiners(result.data ?: emptyList())
                        is MResult.Error -> {
                            ErrorMessages.showMessage(this@MinersFragment, ErrorMessages.getErrorMessage(result.error))
                            // A null error maps to code 0.
                            handleErrorCode(result.error?.code ?: 0)
                        }
                        is MResult.Loading -> {}
                    }
                }
            }
        }
    }

    private fun showMiners(miners: List<Miners>) {
        // A Success with null data arrives here as an empty list, so it also shows the empty
        // image.
        if (miners.isEmpty()) {
            binding!!.minersInfoList.fadeOut()
            binding!!.emptyList.fadeIn()
        } else {
            binding!!.emptyList.fadeOut()
            binding!!.minersInfoList.fadeIn()
        }
        minerAdapter.miners = miners
        // Whole-list refresh: the adapter gets a new list and no diff is computed.
        minerAdapter.notifyDataSetChanged()
    }
}
