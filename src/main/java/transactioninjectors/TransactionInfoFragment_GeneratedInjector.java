package transactioninjectors;

import org.midetia.r2pool.view.fragments.homeFragments.transactions.TransactionInfoFragment;

/**
 * Injects a TransactionInfoFragment; the fragment component implements it.
 */
public interface TransactionInfoFragment_GeneratedInjector {
    void injectTransactionInfoFragment(TransactionInfoFragment transactionInfoFragment);
}
