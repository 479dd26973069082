/*
 * Click listener that opens the transfer screen from a HomeFragment with a formatted balance, a
 * currency code and the selected position. A kind of 0 selects code 15, and any other value
 * selects 14.
 */
package app.home.nav;

import android.os.Bundle;
import android.view.View;

import app.checks.ErrorMessages;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import org.midetia.r2pool.R;
import org.midetia.r2pool.view.fragments.homeFragments.HomeFragment;

public final class TransferClickListener implements View.OnClickListener {

    public final HomeFragment fragment;
    /**
     * Fixed at construction, so the listener keeps the balance it was built with.
     */
    public final double amount;
    public final int kind;
    /**
     * Code 15 goes both to formatAmount and into withdrawCurrency, and both codes here use 2 as
     * the last formatAmount argument.
     */
    private void openTransfer15(View view) {
        HomeFragment homeFragment = this.fragment;
        double amount = this.amount;
        String balance = String.valueOf(ErrorMessages.formatAmount(amount, false, 0, 15, 2));

        // Read when clicked, so ownerId reflects the selection at that moment.
        int sPos = homeFragment.selectedPosition;
        NavController navController = NavHostFragment.findNavController(homeFragment);
        Bundle arg = new Bundle();
        arg.putString("balance", balance);
        arg.putInt("withdrawCurrency", 15);
        arg.putInt("ownerId", sPos);
        // Navigates with null NavOptions and null extras.
        navController.navigate(R.id.action_home_to_transferFragment, arg, null, null);
    }

    private void openTransfer14(View view) {
        HomeFragment homeFragment = this.fragment;
        double amount = this.amount;
        String balance = String.valueOf(ErrorMessages.formatAmount(amount, false, 0, 14, 2));

        int sPos = homeFragment.selectedPosition;
        NavController navController = NavHostFragment.findNavController(homeFragment);
        Bundle arg = new Bundle();
        arg.putString("balance", balance);
        arg.putInt("withdrawCurrency", 14);
        arg.putInt("ownerId", sPos);
        navController.navigate(R.id.action_home_to_transferFragment, arg, null, null);
    }


    public TransferClickListener(double d, HomeFragment homeFragment,int kind) {
      this.kind = kind;
      this.amount = d;
      this.fragment  =  homeFragment;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 is matched; every other kind opens the code-14 transfer.
        switch (this.kind) {
            case 0:
                openTransfer15(view);
                return;
           default:
                openTransfer14(view);
               return;
        }
    }
}
