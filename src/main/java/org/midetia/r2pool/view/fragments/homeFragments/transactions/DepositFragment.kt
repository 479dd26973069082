/*
 * Inflates the deposit transactions layout and, once the view exists, makes its empty-list icon
 * visible through ViewAnimations.show.
 */
package org.midetia.r2pool.view.fragments.homeFragments.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.view.ViewAnimations
import dagger.hilt.android.AndroidEntryPoint
import org.midetia.r2pool.R

@AndroidEntryPoint
class DepositFragment:Hilt_DepositFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.transaction_deposit_fragment_layout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This runs after onCreateView returns, so the lookup searches the newly inflated layout.
        // No list is loaded here, so the icon is shown every time.
        ViewAnimations.show(view.findViewById(R.id.emptyListIcon))
    }

}
