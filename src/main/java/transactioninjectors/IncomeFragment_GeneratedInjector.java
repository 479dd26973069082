package transactioninjectors;

import org.midetia.r2pool.view.fragments.homeFragments.transactions.IncomeFragment;

/**
 * Injects a IncomeFragment; the fragment component implements it.
 */
public interface IncomeFragment_GeneratedInjector {
    void injectIncomeFragment(IncomeFragment incomeFragment);
}
