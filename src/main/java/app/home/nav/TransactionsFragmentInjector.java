/*
 * Declares one method that receives a TransactionsFragment, for implementations to supply.
 */
package app.home.nav;

import org.midetia.r2pool.view.fragments.homeFragments.TransactionsFragment;

public interface TransactionsFragmentInjector {
    void inject(TransactionsFragment transactionsFragment);
}
