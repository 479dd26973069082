/*
 * Screen for adding a wallet: it fills a currency dropdown from WalletViewModel, checks the name,
 * address and type fields on submit, and asks the view model to create the wallet. onCreateView
 * sets binding before onViewCreated uses it, and onViewCreated fills the list, wires the submit
 * handler, then adds watchers that clear each field's error as the user types. The address is read
 * as an IBAN when it starts with "IR" and as a card number otherwise, but that format is only
 * enforced when the Tomans type is chosen. The currency list cached in the view model is used both
 * to fill the dropdown and to turn the chosen name into a currency id.
 */
package org.midetia.r2pool.view.fragments.homeFragments.walletFragments

import app.ui.adapter.WalletTypeAdapter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.CreateWalletLayoutBinding
import kotlinx.coroutines.launch
import app.view.WalletType
import app.checks.ErrorMessages
import kotlinx.coroutines.flow.Flow
import org.midetia.domain.model.state.MResult
import org.midetia.domain.model.basic.Currencies
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.WalletViewModel
import java.math.BigInteger

@AndroidEntryPoint
class CreateWalletFragment : Hilt_CreateWalletFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Lazy because findNavController only works once the fragment is attached to a navigation
     * host; it resolves to the wallet_graph entry on the back stack.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.wallet_graph) }
    /**
     * Built from that entry's ViewModelStore, so fragments that request it this way get the same
     * instance while wallet_graph stays on the back stack.
     */
    val walletViewModel: WalletViewModel by createViewModelLazy(
        WalletViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        factoryProducer = {
            HiltViewModelFactory(requireActivity(), backStackEntry)
        }
    )

    /**
     * Assigned in onCreateView; every later !! access assumes the view has been created.
     */
    var binding: CreateWalletLayoutBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.create_wallet_layout, container, false)
        binding = CreateWalletLayoutBinding.bind(root)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Populate wallet types from cache; fallback fetch if empty
        walletViewModel.currency?.let { cached ->
            populateWalletTypes(cached)
            // The cached list is shown at once even when empty, and only an empty one triggers a
            // fetch; a null result from getCurrencies leaves the dropdown as it was.
            if (cached.isEmpty()) lifecycleScope.launch {
                walletViewModel.getCurrencies()?.let { populateWalletTypes(it) }
            }
        } ?: lifecycleScope.launch {
            walletViewModel.getCurrencies()?.let { populateWalletTypes(it) }
        }

        // Create wallet button handler
        binding!!.submitBtn.setOnClickListener {

            // Clear previous errors
            binding!!.walletNameInputWrapper.error = null
            binding!!.walletAddressWrapper.error = null
            binding!!.walletTypeWrapper.error = null

            // Trimming makes a value of only spaces count as empty.
            val walletName = binding!!.walletNameInput.text?.toString()?.trim().orEmpty()
            val walletAddress = binding!!.walletAddressInput.text?.toString()?.trim().orEmpty()
            val selectedWalletTypeName = binding!!.walletTypeDropDown.text?.toString()?.trim().orEmpty()

            // If everything is empty, focus name
            if (walletName.isEmpty() && walletAddress.isEmpty() && selectedWalletTypeName.isEmpty()) {
                binding!!.walletNameInput.requestFocus()
                return@setOnClickListener
            }

            var valid = true

            // Field validation
            if (walletName.isEmpty()) {
                binding!!.walletNameInputWrapper.error = "Invalid name"
                valid = false
            }

            if (walletAddress.isEmpty()) {
                binding!!.walletAddressWrapper.error = "Invalid address"
                valid = false
            } else {
                // IBAN only if choosing the "Tomans" row
                val isTomans = selectedWalletTypeName.equals("Tomans", ignoreCase = true)
                        || selectedWalletTypeName.equals(getString(R.string.irt), ignoreCase = true)
                // An address starting with "IR" must be an IBAN, any other one a card number.
                val isValidAddress = if (walletAddress.startsWith("IR"))
                    // toBigInteger throws on any non-digit after the prefix, for example "IRAB…";
                    // runCatching turns that into false rather than a crash.
                    runCatching { isValidIban(walletAddress) }.getOrDefault(false)
                else ErrorMessages.isValidCardNumber(walletAddress)
                // For any type other than Tomans, any non-empty address passes.
                if (isTomans && !isValidAddress) {
                    binding!!.walletAddressWrapper.error = "Invalid address"
                    valid = false
                }
            }

            // Finds the currency by name in the cached list; a null cache or no match shows the
            // toast and stops, after any field errors have already been set.
            val currencyDatum = walletViewModel.currency?.find {
                it.name.equals(selectedWalletTypeName, ignoreCase = true)
            }


            if (currencyDatum==null){
                // Unknown wallet type selected
                Toast.makeText(requireContext(), "No such currency", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            }


            // createWallet may return null, and then nothing is observed; the observer follows
            // viewLifecycleOwner and shows the toast for each non-null value.
            if (valid && walletName.isNotEmpty() && walletAddress.isNotEmpty() && selectedWalletTypeName.isNotEmpty()) {
                walletViewModel.createWallet(
                    alias = walletName,
                    walletAddress = walletAddress,
                    currencyId = currencyDatum.id
                )?.observe(viewLifecycleOwner) {
                    it?.apply {
                        Toast.makeText(requireContext(), "Created successfully", Toast.LENGTH_LONG).show()
                    }
                }
                return@setOnClickListener
            }
        }

        // Clear field errors while typing
        binding!!.walletAddressInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding!!.walletAddressWrapper.error = null
            }
        })
        binding!!.walletNameInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding!!.walletNameInputWrapper.error = null
            }
        })
        binding!!.walletTypeDropDown.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                binding!!.walletTypeWrapper.error = null
            }
        })
    }

    /**
     * Each call builds a new adapter, so it replaces whatever list the dropdown showed before.
     */
    fun populateWalletTypes(currencies: List<Currencies>) {

        val ctx: Context = requireContext()

        // Map each currency to its display model
        val items = currencies.map { currency ->
            // Icon for the known currency ids; default otherwise
            val iconRes = when (currency.id) {
                2 -> R.drawable.ic_ethereum
                3 -> R.drawable.ic_cjdowner_cryptocurrency_ethereum_classic
                4 -> R.drawable.ic_bitcoin
                1 -> R.drawable.ic_t
                14 -> R.drawable.ic_zil
                15 -> R.drawable.ic_xch
                else -> R.drawable.ic_baseline_copyright_24
            }

            WalletType( name= currency.name,iconRes =  iconRes, id =  currency.id)

        }

        // toList hands the adapter a copy of the mapped items.
        val adapter = WalletTypeAdapter(ctx, R.layout.wallet_type_item_layout, items.toList())

        binding!!.walletTypeDropDown.setAdapter(adapter)
        adapter.notifyDataSetChanged()
    }

    /** Fills the wallet types once the currency results give them (see WalletViewModel.fetchCurrencies). */
    suspend fun populateWalletTypes(results: Flow<MResult<List<Currencies>>>) =
        populateWalletTypes(walletViewModel.fetchCurrencies(results))

    fun isValidIban(sheba: String): Boolean {
        val modulus = BigInteger("97")
        // IBAN must be exactly 26 characters (IR + 24 digits)
        if (sheba.length < 26 || sheba.length > 26) return false

        // Move first 4 characters to the end
        val first4 = sheba.substring(0, 4).replace("IR", "1827")
        // For "IR12" followed by 22 digits, rest holds the 22 digits and first4 becomes "182712",
        // giving a 28-digit number; replace only changes the first4 part, and the caller passes
        // values starting with "IR".
        val rest = sheba.substring(4)
        val numericIban = (rest + first4).toBigInteger()

        // The remainder is in 0..96, so toInt is exact; only a remainder of 1 passes.
        return numericIban.mod(modulus).toInt() == 1
    }

}
