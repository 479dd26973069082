/*
 * Click listener that opens the withdraw screen from a HomeFragment with a formatted balance and a
 * currency code. Unlike the transfer listeners, it sends no ownerId. A kind of 0 selects code 16,
 * and any other value selects 2.
 */
package app.home.nav;

import android.os.Bundle;
import android.view.View;

import app.checks.ErrorMessages;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.midetia.r2pool.R;
import org.midetia.r2pool.view.fragments.homeFragments.HomeFragment;

public final class WithdrawAltClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    /**
     * Captured at construction, so later balance changes are not reflected.
     */
    public final double amount;
    public final int kind;


    /**
     * Code 16 is passed to formatAmount and stored as withdrawCurrency. The last formatAmount
     * argument is 2 here but 3 in openWithdraw2.
     */
    private void openWithdraw16(View view) {
        HomeFragment homeFragment = this.fragment;
        double amount = this.amount;
        String balance = String.valueOf(ErrorMessages.formatAmount(amount, false, 0, 16, 2));
        NavController navController = NavHostFragment.findNavController(homeFragment);
        Bundle arg = new Bundle();
        arg.putString("balance", balance);
        arg.putInt("withdrawCurrency", 16);
        // Navigates with no NavOptions and no extras.
        navController.navigate(R.id.action_home_to_withdrawFragment2, arg, null, null);
    }

    private void openWithdraw2(View view) {
        HomeFragment homeFragment = this.fragment;
        double amount = this.amount;
        String balance = String.valueOf(ErrorMessages.formatAmount(amount, false, 0, 2, 3));
        NavController navController = NavHostFragment.findNavController(homeFragment);
        Bundle arg = new Bundle();
        arg.putString("balance", balance);
        arg.putInt("withdrawCurrency", 2);
        navController.navigate(R.id.action_home_to_withdrawFragment2, arg, null, null);
    }


    public WithdrawAltClickListener(double d, HomeFragment homeFragment,int kind) {
        this.kind = kind;
        this.amount = d;
        this.fragment  =  homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched; any other kind opens the code-2 withdraw.
        switch (this.kind) {
            case 0:
                openWithdraw16(view);
                return;
            default:
                openWithdraw2(view);
                return;
        }
    }
}
