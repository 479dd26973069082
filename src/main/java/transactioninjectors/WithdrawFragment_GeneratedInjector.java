package transactioninjectors;

import org.midetia.r2pool.view.fragments.homeFragments.transactions.WithdrawFragment;

/**
 * Injects a WithdrawFragment; the fragment component implements it.
 */
public interface WithdrawFragment_GeneratedInjector {
    void injectWithdrawFragment(WithdrawFragment withdrawFragment);
}
