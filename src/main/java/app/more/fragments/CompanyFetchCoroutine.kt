package app.more.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.view.ViewAnimations
import kotlinx.coroutines.CoroutineScope
import org.midetia.domain.model.company.Company
import org.midetia.domain.model.state.MResult
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.CompanyFragment

/**
 * Observes the companies list as long as the screen is in the STARTED state. Renders the
 * recycler on success and toggles between the populated list and the empty placeholder
 * based on the returned list size. Errors are ignored.
 */
suspend fun CoroutineScope.CompanyFetchCoroutine(fragment: CompanyFragment) {
    // The block starts each time the view reaches STARTED and is cancelled when it drops below, so
    // the flow is collected anew on every return.
    fragment.viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        val viewModel = fragment.viewModel.value
        viewModel.getCompanies().collect { state: MResult<List<Company>> ->
            if (state is MResult.Success) {
                // Null data leaves the list and placeholder as they are.
                state.data?.let { companies ->
                    if (companies.isNotEmpty()) {
                        // A new adapter is made for every successful non-empty emission, replacing
                        // the previous one.
                        val companiesAdapter = CompanyListAdapter(companies)
                        fragment.binding!!.companyList.adapter = companiesAdapter

                        ViewAnimations.fadeIn(fragment.binding!!.companyList)
                        ViewAnimations.fadeOut(fragment.binding!!.companyEmptyList)
                    } else {
                        ViewAnimations.fadeOut(fragment.binding!!.companyList)
                        ViewAnimations.fadeIn(fragment.binding!!.companyEmptyList)
                    }
                }
            }
            // The error message and code are read, but nothing changes on screen.
            if (state is MResult.Error) {
                val errMsg = state.error?.throwable?.message
                val code = state.error?.code?.toInt()
            }
        }
    }
}
