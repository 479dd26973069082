/*
 * Shows transactions as swipeable pages under tabs. The view binding lives from onCreateView to
 * onDestroyView. onViewCreated puts a pager adapter on the ViewPager2 and links it to the
 * TabLayout, labelling position 0 as received and every other position as sent. The page count is
 * the length of an array from IntArrayProvider.
 */
package org.midetia.r2pool.view.fragments.homeFragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import dagger.hilt.android.AndroidEntryPoint
import app.home.nav.IntArrayProvider
import org.midetia.r2pool.R
import org.midetia.r2pool.databinding.TransactionsFragmentLayoutBinding
import org.midetia.r2pool.view.fragments.homeFragments.transactions.IncomeFragment
import org.midetia.r2pool.view.fragments.homeFragments.transactions.WithdrawFragment

@AndroidEntryPoint
class TransactionsFragment : Hilt_TransactionsFragment() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView; onViewCreated relies on that with !!.
     */
    private var binding: TransactionsFragmentLayoutBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return TransactionsFragmentLayoutBinding.inflate(inflater, container, false).also {
            binding = it
        }.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old views be freed while the fragment itself stays, for
        // example on the back stack.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding!!) {
            // The pages are children of this fragment through childFragmentManager. The adapter
            // follows the view's lifecycle, so it can only be built while the view exists.
            viewPager.adapter = TransactionsPagerAdapter(childFragmentManager)
            // attach() needs the pager to already have its adapter, which is why the adapter is
            // set on the line before.
            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = if (position == DEFAULT_INDEX) {
                    getString(R.string.received)
                } else {
                    getString(R.string.sent)
                }
            }.attach()
        }
    }

    private inner class TransactionsPagerAdapter(fm: FragmentManager) :
        FragmentStateAdapter(fm, viewLifecycleOwner.lifecycle) {
        override fun getItemCount(): Int {
            // Called by the pager for the page count; a new array is made on each call and only
            // its size is used.
            return IntArrayProvider.createIntArray().size
        }

        // Tab 0 is "received" (incomes), the other tab "sent" (withdraws and transfers).
        override fun createFragment(position: Int): Fragment {
            return if (position == DEFAULT_INDEX) IncomeFragment() else WithdrawFragment()
        }
    }
}
