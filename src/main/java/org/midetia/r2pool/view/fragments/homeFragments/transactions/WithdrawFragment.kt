/*
 * Shows a paged list of withdraw transactions with type and currency filters, fed by
 * WithdrawViewModel. onCreateView inflates the binding, and onViewCreated wires item navigation,
 * filter watchers, network status and the paging adapter with a retry footer, then starts
 * collectors that run only while the view is STARTED. The view model's stateFlow hands Success
 * data to the adapter and drives the refresh spinner. The adapter's loadStateFlow chooses between
 * the empty icon and the filter controls. Data is requested once when the view is created and
 * again on every swipe refresh.
 */
package org.midetia.r2pool.view.fragments.homeFragments.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.paging.LoadState
import androidx.paging.PagingData
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import org.midetia.domain.model.withdraw.Transaction
import org.midetia.r2pool.R
import org.midetia.r2pool.core.BaseFragment
import org.midetia.r2pool.viewModels.WithdrawViewModel
import app.checks.ErrorMessages
import org.midetia.r2pool.databinding.TransactionWithdrawFragmentLayoutBinding
import network.monitor.NetworkLiveData
import app.viewmodel.BaseDataState
import app.transactions.CurrencyFilterWatcher
import app.transactions.FilterTypeWatcher
import app.transactions.TransactionAdapter
import app.view.FooterLoadStateAdapter
import app.view.fadeIn
import app.view.fadeOut
import app.view.show

@AndroidEntryPoint
class WithdrawFragment : Hilt_WithdrawFragment() {

    /**
     * Replaced on every Success result. Reading it before the first one throws
     * UninitializedPropertyAccessException.
     */
    lateinit var totalTransactions: PagingData<Transaction>
    private val viewModel by viewModels<WithdrawViewModel>()
    /**
     * Belongs to the fragment, not its view, so the same adapter instance outlives a recreated
     * view.
     */
    val adapter = TransactionAdapter()

    private var binding: TransactionWithdrawFragmentLayoutBinding? = null

    companion object {
        /**
         * Passed to handleErrorCode when the view model reports BaseDataState.Error.
         */
        private const val NO_ERROR_CODE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TransactionWithdrawFragmentLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Opens the detail screen with the tapped transaction under the key "transaction".
        adapter.onItemClick = { transaction ->

            findNavController().navigate(
                R.id.transactionInfoFragment, bundleOf(
                    "transaction" to transaction
                ), navOptions {
                    // Forward navigation slides toward the start, and popping back reverses both
                    // directions.
                    anim {
                        enter = R.anim.slide_in_end
                        exit = R.anim.slide_out_start
                        popEnter = R.anim.slide_in_start
                        popExit = R.anim.slide_out_end
                    }
                }
            )

        }

        // The initial "All" is set before the watchers are attached, so it does not reach them as
        // a filter change. Passing false also keeps the dropdown from filtering on this text.
        binding!!.transactionTypeSelect.setText(getString(R.string.all), false)
        binding!!.transactionCurrencySelect.setText(getString(R.string.all), false)
        // The filters are watched once per view: the base data can arrive more than once, and
        // each extra watcher would hand the adapter the same filter again.
        binding!!.transactionTypeSelect.addTextChangedListener(FilterTypeWatcher(this@WithdrawFragment))
        binding!!.transactionCurrencySelect.addTextChangedListener(CurrencyFilterWatcher(this@WithdrawFragment))


        // Launched in the fragment's scope, not the view's, so a load already started is not
        // cancelled with the view.
        lifecycleScope.launch { viewModel.loadWithdrawData() }

        // Bound to the view lifecycle, so network updates stop reaching a destroyed binding. When
        // the network is not validated, the empty icon replaces the list.
        NetworkLiveData.networkLiveData.observe(viewLifecycleOwner) {
            // When validated, the empty icon is hidden and the list faded back in.
            if (it.status.isValidated) {

                binding!!.emptyListIcon.fadeOut()
                binding!!.withdrawList.fadeIn()

            } else {

                binding!!.emptyListIcon.show()
                binding!!.withdrawList.fadeOut()

            }
        }

        // The first footer callback retries the failed page load. The second passes the fixed code
        // 402 to handleErrorCode.
        binding!!.withdrawList.adapter = adapter.withLoadStateFooter(
            FooterLoadStateAdapter(
                {
                    adapter.retry()
                },
                {
                    handleErrorCode(402)
                }
            )
        )

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {

            // The child coroutines are cancelled when the view stops and relaunched on every
            // start, so getStateAndCurrency is requested again after each return to the screen.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {

                launch {
                    viewModel.getStateAndCurrency()
                }

                launch {
                    // Loading turns the spinner on, and both Success and Error turn it off.
                    viewModel.stateFlow.collect {

                        when (it) {

                            is BaseDataState.Success -> {

                                binding!!.swipeRefresh.isRefreshing = false

                                totalTransactions = it.data

                                binding!!.apply {

                                    adapter.apply {

                                        // Handed over without waiting, so a later base-data result is shown too and a
                                        // filter picked afterwards is not replaced by it.
                                        submitData(viewLifecycleOwner.lifecycle, totalTransactions)

                                    }

                                }

                            }

                            is BaseDataState.Error -> {
                                binding!!.swipeRefresh.isRefreshing = false
                                handleErrorCode(NO_ERROR_CODE)
                            }

                            is BaseDataState.GetBaseData -> {

                                // The warning appears when either list is empty, even if the other
                                // one has entries.
                                if (it.currencies.isEmpty() || it.states.isEmpty()) {
                                    ErrorMessages.showMessage(this@WithdrawFragment, "Can not retrieve basic data for transactions")
                                }

                            }

                            is BaseDataState.Loading -> binding!!.swipeRefresh.isRefreshing = true
                        }

                    }
                }

                launch {

                    // The list counts as empty only when the refresh has finished with zero items.
                    // A refresh that is still loading or has failed goes to the else branch, even
                    // with zero items, and shows the filters.
                    adapter.loadStateFlow.collect { loadState ->

                        val isListEmpty = loadState.refresh is LoadState.NotLoading && adapter.itemCount == 0

                        if (isListEmpty) {

                            binding!!.apply {

                                emptyListIcon.show()
                                transactionTypeWrapper.fadeOut()
                                transactionCurrencyWrapper.fadeOut()
                                swipeRefresh.isRefreshing = false

                            }

                        } else {

                            val context = requireContext()

                            // The type choices are fixed, unlike the currency choices, which come
                            // from the view model.
                            val listOfTypes = listOf(
                                getString(R.string.all),
                                getString(R.string.withdraw),
                                getString(R.string.transfer)
                            )

                            // Both dropdown adapters are rebuilt on every load-state emission. The
                            // currency list picks up whatever viewModel.currencies holds at that
                            // moment, with duplicate names removed.
                            val listTypeAdapter = ArrayAdapter(context, R.layout.selection_list_item, listOfTypes)

                            binding!!.apply {

                                transactionTypeSelect.setAdapter(listTypeAdapter)
                                // The currency filter offers "All" and the names of the base data's currencies.
                                transactionCurrencySelect.setAdapter(ArrayAdapter(context, R.layout.selection_list_item,
                                    listOf(getString(R.string.all)) + viewModel.currencies.map { it.name }.distinct()))

                                emptyListIcon.fadeOut()
                                swipeRefresh.isRefreshing = false
                                transactionTypeWrapper.fadeIn()
                                transactionCurrencyWrapper.fadeIn()

                            }

                        }

                    }
                }

            }
        }

        // A pull-to-refresh repeats the same load that runs when the view is created, and the
        // spinner is cleared by the resulting Success or Error state.
        binding!!.swipeRefresh.setOnRefreshListener {
            lifecycleScope.launch { viewModel.loadWithdrawData() }
        }

    }

}
