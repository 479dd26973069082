package transactioninjectors;

import org.midetia.r2pool.view.fragments.homeFragments.transactions.DepositFragment;

/**
 * Injects a DepositFragment; the fragment component implements it.
 */
public interface DepositFragment_GeneratedInjector {
    void injectDepositFragment(DepositFragment depositFragment);
}
