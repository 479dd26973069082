/*
 * Click listener that opens the transfer screen from a HomeFragment. It passes a formatted
 * balance, a currency code and the fragment's selected position as navigation arguments. The kind
 * fixed at construction picks the code: 0 uses 16, and any other value uses 2.
 */
package app.home.nav;

import android.os.Bundle;
import android.view.View;

import app.checks.ErrorMessages;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.midetia.r2pool.R;
import org.midetia.r2pool.view.fragments.homeFragments.HomeFragment;

public final class TransferAltClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    /**
     * Captured once at construction, so a later balance change is not seen by this listener.
     */
    public final double amount;
    public final int kind;


    /**
     * The same code, 16, is passed to formatAmount and stored as withdrawCurrency. The last
     * formatAmount argument is 2 here but 3 in openTransfer2.
     */
    private void openTransfer16(View view) {
        HomeFragment homeFragment = this.fragment;
        double amount = this.amount;
        String balance = String.valueOf(ErrorMessages.formatAmount(amount, false, 0, 16, 2));

        // Read at click time, so ownerId follows the fragment's current selection rather than the
        // one at construction.
        int sPos = homeFragment.selectedPosition;
        NavController navController = NavHostFragment.findNavController(homeFragment);
        Bundle arg = new Bundle();
        arg.putString("balance", balance);
        arg.putInt("withdrawCurrency", 16);
        arg.putInt("ownerId", sPos);
        // Navigates with no NavOptions and no navigator extras.
        navController.navigate(R.id.action_home_to_transferFragment, arg, null, null);
    }

    private void openTransfer2(View view) {
        HomeFragment homeFragment = this.fragment;
        double amount = this.amount;
        String balance = String.valueOf(ErrorMessages.formatAmount(amount, false, 0, 2, 3));

        int sPos = homeFragment.selectedPosition;
        NavController navController = NavHostFragment.findNavController(homeFragment);
        Bundle arg = new Bundle();
        arg.putString("balance", balance);
        arg.putInt("withdrawCurrency", 2);
        arg.putInt("ownerId", sPos);
        navController.navigate(R.id.action_home_to_transferFragment, arg, null, null);
    }


    public TransferAltClickListener(double d, HomeFragment homeFragment,int kind) {
        this.kind = kind;
        this.amount = d;
        this.fragment  =  homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched; every other kind opens the code-2 transfer.
        switch (this.kind) {
            case 0:
                openTransfer16(view);
                return;
            default:
                openTransfer2(view);
                return;
        }
    }
}
