/*
 * Click listener that opens the withdraw screen from a HomeFragment with a formatted balance and a
 * currency code, and no ownerId. A kind of 0 selects code 15, and any other value selects 14.
 */
package app.home.nav;

import android.os.Bundle;
import android.view.View;

import app.checks.ErrorMessages;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.midetia.r2pool.R;
import org.midetia.r2pool.view.fragments.homeFragments.HomeFragment;

public final class WithdrawClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    /**
     * Captured at construction, so later balance changes are not reflected.
     */
    public final double amount;
    public final int kind;


    /**
     * Code 15 feeds both formatAmount and withdrawCurrency, and both codes here use 2 as the last
     * formatAmount argument.
     */
    private void openWithdraw15(View view) {
        HomeFragment homeFragment = this.fragment;
        double amount = this.amount;
        String balance = String.valueOf(ErrorMessages.formatAmount(amount, false, 0, 15, 2));
        NavController navController = NavHostFragment.findNavController(homeFragment);
        Bundle arg = new Bundle();
        arg.putString("balance", balance);
        arg.putInt("withdrawCurrency", 15);
        // Navigates with no NavOptions and no extras.
        navController.navigate(R.id.action_home_to_withdrawFragment2, arg, null, null);
    }

    private void openWithdraw14(View view) {
        HomeFragment homeFragment = this.fragment;
        double amount = this.amount;
        String balance = String.valueOf(ErrorMessages.formatAmount(amount, false, 0, 14, 2));
        NavController navController = NavHostFragment.findNavController(homeFragment);
        Bundle arg = new Bundle();
        arg.putString("balance", balance);
        arg.putInt("withdrawCurrency", 14);
        navController.navigate(R.id.action_home_to_withdrawFragment2, arg, null, null);
    }


    public WithdrawClickListener(double d, HomeFragment homeFragment,int kind) {
        this.kind = kind;
        this.amount = d;
        this.fragment  =  homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched; any other kind opens the code-14 withdraw.
        switch (this.kind) {
            case 0:
                openWithdraw15(view);
                return;
            default:
                openWithdraw14(view);
                return;
        }
    }
}
