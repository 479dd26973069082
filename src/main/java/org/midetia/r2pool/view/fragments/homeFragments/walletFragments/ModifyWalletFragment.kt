/*
 * Lets the user edit or delete a wallet passed in through navigation arguments. onCreateView
 * inflates the layout and builds the binding by hand, and onViewCreated fills the form from
 * currencies that the WalletViewModel holds or fetches. Text watchers on the name and address
 * fields compare the input with the original wallet and switch the edit button on or off. Edit and
 * delete clicks send requests through the view model and observe the returned state stream,
 * showing toasts and popping back on success. The view model's store comes from the wallet graph's
 * back stack entry, so other destinations in that graph share the same instance.
 */
package org.midetia.r2pool.view.fragments.homeFragments.walletFragments

import app.ui.adapter.WalletTypeAdapter
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewbinding.ViewBindings
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.databinding.ModifyWalletBinding
import app.checks.ErrorMessages
import android.widget.ArrayAdapter
import android.widget.EditText
import kotlinx.coroutines.launch
import app.view.WalletType
import app.di.fragments.ModifyWalletFragmentArgs
import org.midetia.domain.model.wallet.CreateWallet
import org.midetia.domain.model.basic.Currencies
import org.midetia.domain.model.wallet.WalletRequest
import org.midetia.r2pool.R
import org.midetia.r2pool.viewModels.WalletState
import org.midetia.r2pool.viewModels.WalletViewModel

/**
 * The ModifyWalletFragment class is responsible for managing the UI and interactions of modifying an existing wallet.
 * It extends the Hilt_ModifyWalletFragment class.
 */
@AndroidEntryPoint
class ModifyWalletFragment : Hilt_ModifyWalletFragment(){

    companion object {
        const val DEFAULT_MODE = 0
    }

    private var _binding: ModifyWalletBinding? = null
    /**
     * Valid only after onCreateView has assigned _binding; before that the !! throws a
     * NullPointerException.
     */
    val binding get() = _binding!!

    // Navigation back stack entry for the wallet graph
    private val walletGraphEntry by lazy {
        // Resolved lazily on first use, which happens when the view model is first created. The
        // wallet graph must then be on the back stack, or getBackStackEntry throws
        // IllegalArgumentException.
        findNavController().getBackStackEntry(R.id.wallet_graph)
    }

    // View model for handling wallet related data, scoped to the wallet graph
    val viewModel: WalletViewModel by createViewModelLazy(
        WalletViewModel::class,
        storeProducer = { walletGraphEntry.viewModelStore },
        factoryProducer = {
            val backStackEntry = walletGraphEntry
            HiltViewModelFactory(requireActivity(), backStackEntry)
        }
    )

    // NavArgs for the ModifyWalletFragment
    val args: ModifyWalletFragmentArgs by navArgs()

    /** The wallet travels in the args without its id, which comes beside it. */
    private val CreateWallet.walletId: Int get() = args.walletId

    /**
     * Disables the edit button and greys out its background tint.
     */
    fun disableButton() {
        // Called when the view is created and whenever the inputs match the original wallet again,
        // so the button stays off until something differs.
        binding.editBtn.isEnabled = false
        binding.editBtn.backgroundTintList = ColorStateList.valueOf(
            getCompatColor(R.color.gray500)
        )
    }

    /**
     * Populates the input fields and types of wallet
     */
    fun populateForm(currencies: List<Currencies>) {
        val context = requireContext()

        // This maps our Back-end data into Front-end data
        val mappedCurrencies = currencies.map {
                model ->

            val drawable = when(model.id) {
                // Only the currency ids listed here get a dedicated icon; any other id falls
                // through to the default icon.
                1 -> R.drawable.ic_t
                2 -> R.drawable.ic_ethereum
                3 -> R.drawable.ic_cjdowner_cryptocurrency_ethereum_classic
                4 -> R.drawable.ic_bitcoin
                14 -> R.drawable.ic_zil
                15 -> R.drawable.ic_xch
                else -> R.drawable.ic_baseline_copyright_24
            }
            // Each currency becomes a WalletType that carries its id, name and icon resource for
            // the dropdown rows.
            WalletType(
                id = model.id,
                currencyName = model.name,
                imageIcon = drawable
            )
        }.toMutableList()

        // Create an adapter for the dropdown menu
        val adapter =
            WalletTypeAdapter(
                context = context,
                textViewResourceId = R.layout.wallet_type_item_layout,
                walletTypes = mappedCurrencies
            )
        binding.walletTypeDropDown.setAdapter(adapter)
        adapter.notifyDataSetChanged()

        // We populate the selected wallet.
        val mWallet = args.wallet
        // hasChanges compares against these same values, so filling them here finds no changes. If
        // this runs after the watchers are attached, as on the fetched path, their text events
        // keep the button disabled.
        binding.walletNameInput.setText(mWallet.name)
        binding.walletAddressInput.setText(mWallet.address)

        // The dropdown text is set only when the wallet's currency id is in the list. With an
        // empty list or an id that is not present, the dropdown stays blank.
        val item = currencies.firstOrNull { model ->
            model.id == mWallet.currency
        }

        if(item != null) {
            binding.walletTypeDropDown.setText(item.name)
            binding.walletTypeDropDown.dismissSuggestions(adapter)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.modify_wallet_layout,
            container,
            false)

        // Look up every required child view; the id of the first missing one is reported
        var id = R.id.deleteBtn
        // Views are looked up one by one, and id is updated before each lookup. When a lookup
        // returns null, id still holds the id of that missing view for the exception below.
        val deleteBtn = ViewBindings.findChildViewById<CircularProgressButton>(view, id)
        if (deleteBtn != null) {
            id = R.id.editBtn
            val editBtn = ViewBindings.findChildViewById<CircularProgressButton>(view, id)
            if (editBtn != null) {
                id = R.id.guideline4
                val guideline4 = ViewBindings.findChildViewById<Guideline>(view, id)
                if (guideline4 != null) {
                    id = R.id.titleText
                    val titleText = ViewBindings.findChildViewById<TextView>(view, id)
                    if (titleText != null) {
                        id = R.id.walletAddressInput
                        val walletAddressInput = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                        if (walletAddressInput != null) {
                            id = R.id.walletAddressWrapper
                            val walletAddressWrapper = ViewBindings.findChildViewById<TextInputLayout>(view, id)
                            if (walletAddressWrapper != null) {
                                id = R.id.walletNameInput
                                val walletNameInput = ViewBindings.findChildViewById<TextInputEditText>(view, id)
                                if (walletNameInput != null) {
                                    id = R.id.walletNameInputWrapper
                                    val walletNameInputWrapper =
                                        ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                    if (walletNameInputWrapper != null) {
                                        id = R.id.walletTypeDropDown
                                        val walletTypeDropDown =
                                            ViewBindings.findChildViewById<AutoCompleteTextView>(view, id)
                                        if (walletTypeDropDown != null) {
                                            id = R.id.walletTypeWrapper
                                            val walletTypeWrapper =
                                                ViewBindings.findChildViewById<TextInputLayout>(view, id)
                                            if (walletTypeWrapper != null) {
                                                // The inflated root must be a ConstraintLayout, or
                                                // this cast throws ClassCastException.
                                                _binding = ModifyWalletBinding(
                                                    view as ConstraintLayout,
                                                    deleteBtn,
                                                    editBtn,
                                                    guideline4,
                                                    titleText,
                                                    walletAddressInput,
                                                    walletAddressWrapper,
                                                    walletNameInput,
                                                    walletNameInputWrapper,
                                                    walletTypeDropDown,
                                                    walletTypeWrapper
                                                )
                                                return view
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup failed; getResourceName turns the remembered id into its
        // resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // There are three cases. A non-empty cached list fills the form once. An empty list fills
        // it with no options and then fetches. A null list goes straight to the fetch. For
        // example, a cached list of three gives one populateForm call, while an empty list gives
        // two, the second with the fetched data.
        val currency = viewModel.getCurrency()
        if(currency != null) {
            populateForm(currency)
            if (currency.isEmpty()) {
                // fetchCurrencies is awaited inside lifecycleScope, so it is cancelled if the
                // fragment is destroyed. populateForm runs only after it returns, by which time
                // the watchers below are attached.
                lifecycleScope.launch {
                    populateForm(viewModel.fetchCurrencies())
                }
            }
        } else {
            lifecycleScope.launch {
                populateForm(viewModel.fetchCurrencies())
            }
        }

        disableButton()
        binding.walletNameInput.addTextChangedListener(
            object: TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    /** Do not concern with */
                }

                override fun onTextChanged(
                    charSequence: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    /** Do not concern with */
                }

                // Example: the wallet is named Main. Typing Main2 makes hasChanges true and
                // enables the button. Erasing back to Main disables it again, as long as the
                // address is also unchanged.
                override fun afterTextChanged(editable: Editable?) {
                    if(hasChanges()) {
                        updateButtonState()
                    } else {
                        disableButton()
                    }
                }
        })

        binding.walletAddressInput
            .addTextChangedListener(
                object: TextWatcher {
                    override fun beforeTextChanged(charSequence: CharSequence?, start: Int,
                                                   before: Int, count: Int) {
                        /** Do not concern with */
                    }

                    override fun onTextChanged(charSequence: CharSequence?, start: Int,
                                               before: Int, count: Int) {
                        /** Do not concern with */
                    }

                    // This uses the same rule as the name watcher, so a change in either field
                    // alone is enough to enable the button.
                    override fun afterTextChanged(editable: Editable?) {
                        if(hasChanges()) {
                            updateButtonState()
                        } else {
                            disableButton()
                        }
                    }
                }
            )
        binding.editBtn.setOnClickListener {
            // The request carries the wallet id with the current name and address text; the
            // dropdown selection is not read here.
            val model =  WalletRequest(
                walletId = args.wallet.walletId,
                walletName = binding.walletNameInput.textString(),
                address = binding.walletAddressInput.textString()
            )
            // Each click starts a new request and attaches a new observer tied to the view
            // lifecycle, so updates stop once the view is destroyed.
            viewModel.editWallet(model).observe(viewLifecycleOwner) {
                info ->
                    val message = requireContext().getString(info.message)
                    when(info.state) {
                        WalletState.Action.Delete -> {
                            /** Nothing to concern */
                        }
                        WalletState.Action.Success -> {
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                            findNavController().popBackStack()
                        }
                        WalletState.Action.Failed -> {
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                            // Failed reverts the progress animation that Loading started,
                            // returning the button to its normal look.
                            binding.editBtn.revertAnimation()
                        }
                        WalletState.Action.Loading -> {
                            binding.editBtn.startAnimation()
                        }
                    }
            }
        }

        binding.deleteBtn.setOnClickListener{
            // Deletion uses the same wallet id as editing. Unlike edit, Loading starts no
            // animation here, and Failed only shows the message without touching the button.
            viewModel.deleteWalletById(args.wallet.walletId).observe(viewLifecycleOwner) {
                state ->
                    val message = requireContext().getString(state.message)
                    when(state.state) {
                        WalletState.Action.Delete,
                        WalletState.Action.Loading -> {}
                        WalletState.Action.Success -> {
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                            findNavController().popBackStack()
                        }
                        WalletState.Action.Failed -> {
                            Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
                        }
                    }
            }
        }
    }

    /**
     * Checks that the new wallet info are not the same as the existing ones
     */
    private fun hasChanges(): Boolean {
        val mWallet = args.wallet
        // Returns true when either field's text, as returned by textString, differs from the
        // wallet in the args; it returns false only when both match.
        return binding.walletNameInput.textString() != mWallet.name
                || binding.walletAddressInput.textString() != mWallet.address
    }

    fun updateButtonState() {
        // The button is enabled first, and its tint is then chosen from the current night mode.
        binding.editBtn.isEnabled = true

        // Determine whether the system is in dark mode
        val currentNightMode = requireContext().resources?.configuration?.uiMode
            ?.and(Configuration.UI_MODE_NIGHT_MASK)

        // The mask keeps only the night-mode bits of uiMode. UI_MODE_NIGHT_UNDEFINED, or a missing
        // resources or configuration object, falls through to light mode.
        val isDarkMode = when (currentNightMode) {
            Configuration.UI_MODE_NIGHT_NO -> false
            Configuration.UI_MODE_NIGHT_YES -> true
            null -> false
            else -> false
        }

        // Dark mode gets blue_primary and light mode gets blue_primary_dark.
        val color = if (isDarkMode) {
            getCompatColor(R.color.blue_primary)
        } else {
            getCompatColor(R.color.blue_primary_dark)
        }

        binding.editBtn.backgroundTintList = ColorStateList.valueOf(color)
    }
}

// The helpers this screen calls, under the names it calls them by.
private fun ModifyWalletFragment.getCompatColor(color: Int) = ErrorMessages.colorOf(this, color)

/**
 * Forwards to ErrorMessages.textOf. Both hasChanges and the edit request read field text through
 * it, so they compare and send the same strings.
 */
private fun EditText.textString() = ErrorMessages.textOf(this)

/**
 * Passes the dropdown and adapter to app.view.dismissSuggestions; populateForm calls it right
 * after it sets the current currency name.
 */
private fun AutoCompleteTextView.dismissSuggestions(adapter: ArrayAdapter<String>) =
    app.view.dismissSuggestions(this, adapter)

/**
 * Takes the named arguments used in populateForm and passes them in the same order to the
 * app.ui.adapter.WalletTypeAdapter constructor.
 */
private fun WalletTypeAdapter(context: android.content.Context, textViewResourceId: Int, walletTypes: List<WalletType>) =
    app.ui.adapter.WalletTypeAdapter(context, textViewResourceId, walletTypes)
