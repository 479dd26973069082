/*
 * Inflates the company layout and, once the view exists, hands the fragment to
 * CompanyFetchCoroutine inside the view's lifecycle scope. The binding and view model are public
 * so code outside the class can reach them.
 */
package org.midetia.r2pool.view.fragments.homeFragments.moreFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.more.fragments.CompanyFetchCoroutine
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import org.midetia.r2pool.databinding.CompanyFragmentLayoutBinding
import org.midetia.r2pool.viewModels.CompanyViewModel

/**
 * The user's companies with their contracts and miners, or an empty-state image when there are
 * none.
 */
@AndroidEntryPoint
class CompanyFragment : Hilt_CompanyFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView.
     */
    var binding: CompanyFragmentLayoutBinding? = null

    /**
     * viewModels() returns a Lazy, and the property holds the Lazy itself, so the view model is
     * created on the first .value read.
     */
    val viewModel = viewModels<CompanyViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CompanyFragmentLayoutBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Launched from the view's scope so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { CompanyFetchCoroutine(this@CompanyFragment) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
