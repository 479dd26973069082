/*
 * Shows a paged list of incomes with pull-to-refresh, and swaps to an empty-state image when
 * nothing is listed. onCreateView builds the view binding by hand. onViewCreated then connects the
 * paging adapter to a load-state footer, retries loading when the network state changes, and,
 * while the view is STARTED, collects the view model's income state and the adapter's load states.
 * The binding is set to null in onDestroyView, so every binding!! holds only between onCreateView
 * and onDestroyView.
 */
package org.midetia.r2pool.view.fragments.homeFragments.transactions

import app.transactions.IncomeAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import org.midetia.r2pool.databinding.IncomeFragmentLayoutBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.filter
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import network.monitor.NetworkLiveData
import org.midetia.domain.model.income.Income
import org.midetia.r2pool.R
import org.midetia.r2pool.core.BaseFragment
import org.midetia.r2pool.viewModels.WithdrawViewModel
import app.viewmodel.IncomeUiState
import app.view.FooterLoadStateAdapter
import app.view.fadeIn
import app.view.fadeOut
import app.view.show

@AndroidEntryPoint
class IncomeFragment : Hilt_IncomeFragment() {

    // View binding: emptyList, incomeList, swipeRefresh
    @JvmField
    var binding: IncomeFragmentLayoutBinding? = null

    private val viewModel: WithdrawViewModel by viewModels()
    var incomes = listOf<Income>()
    private val viewPool = RecyclerView.RecycledViewPool()
    /**
     * Created once per fragment instance, so the adapter and its paged data outlive a destroyed
     * view and are attached again to each new RecyclerView.
     */
    private val incomeAdapter = IncomeAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.income_fragment_layout, container, false)
        // id always holds the view currently being looked up, so the exception below names the
        // first required child that was missing.
        var id = R.id.emptyList
        val emptyList = ViewBindings.findChildViewById<ImageView>(view, id)
        if (emptyList != null) {
            id = R.id.incomeList
            val incomeList = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (incomeList != null) {
                // The layout root is the SwipeRefreshLayout, so it is passed as both the binding
                // root and swipeRefresh.
                val swipeRefresh = view as SwipeRefreshLayout
                binding = IncomeFragmentLayoutBinding(swipeRefresh, emptyList, incomeList, swipeRefresh)
                return swipeRefresh
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view tree; any binding!! reached after this
        // point throws.
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The spinner starts on and is cleared by the first Success state or by the first
        // load-state emission.
        binding!!.swipeRefresh.isRefreshing = true
        // withLoadStateFooter appends a footer driven by the append load state; its retry
        // re-attempts failed page loads, and a token-expiry signal is passed to handleErrorCode
        // with 402.
        binding!!.incomeList.adapter =
            incomeAdapter.withLoadStateFooter(FooterLoadStateAdapter(
                retry = {
                    incomeAdapter.retry()
                }, tokenExpire = {
                    handleErrorCode(402)
                }
            ))

        // Each emission of the network LiveData calls retry, which only re-runs page loads that
        // failed.
        NetworkLiveData.networkLiveData.observe(viewLifecycleOwner) {
            incomeAdapter.retry()
        }

        binding!!.swipeRefresh.setOnRefreshListener {
            // refresh reloads paging from the start; the load-state collector below then turns the
            // spinner off.
            incomeAdapter.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // The block is cancelled on STOP and runs again on START, so getIncomesPage is called
            // again and both flows are collected anew each time the fragment returns.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    viewModel.getIncomesPage()
                }

                launch {
                    viewModel.currencyState.collect { incomeState ->
                        when (incomeState) {
                            is IncomeUiState.Loading ->
                                binding!!.swipeRefresh.isRefreshing = true

                            is IncomeUiState.Success -> {
                                binding!!.swipeRefresh.isRefreshing = false
                                incomeState.data?.let {
                                    // Zero-value incomes are not listed
                                    incomeAdapter.submitData(
                                        it.filter {
                                            // A value of 0 is dropped; a null value gives null,
                                            // which is not 0.0, so that item is kept.
                                            it.value?.toDouble() != 0.0
                                        }
                                    )
                                } ?: run {
                                    binding!!.emptyList.show()
                                }
                            }
                            else -> {}
                        }
                    }
                }

                launch {
                    incomeAdapter.loadStateFlow.collect { loadStates ->
                        if (loadStates.refresh is LoadState.NotLoading && incomeAdapter.itemCount == 0) {
                            binding!!.incomeList.fadeOut()
                            binding!!.emptyList.fadeIn()
                            binding!!.swipeRefresh.isRefreshing = false
                        } else {
                            binding!!.incomeList.fadeIn()
                            binding!!.emptyList.fadeOut()
                            binding!!.swipeRefresh.isRefreshing = false
                        }
                    }
                }
            }
        }
    }

    companion object {
        /** The network-state observer's starting index (FragmentResultObserver type 1). */
        const val initialIndex = 0
    }
}
