/*
 * Adapts one androidx.lifecycle Observer to three fragment screens, choosing the handler from the
 * type code fixed at construction. Type 0 treats each value as an MResult and, on success with a
 * non-null User, navigates from a MoreFragment through ActionMoreToFingerprint. Type 1 treats
 * values as NetworkState and swaps an IncomeFragment's list and placeholder image. Any other type
 * treats values as a String error for an IntroFragment. Both the stored fragment and the incoming
 * value are cast where they are used, so the type code must match the fragment passed in and what
 * the observed source emits, or a ClassCastException follows.
 */
package app.home.nav;

import androidx.navigation.fragment.NavHostFragment;

import android.widget.ImageView;

import org.midetia.r2pool.databinding.IncomeFragmentLayoutBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;

import app.checks.ErrorMessages;

import network.monitor.NetworkState;


import org.midetia.domain.model.register.User;
import org.midetia.domain.model.state.MResult;
import org.midetia.r2pool.core.BaseFragment;
import org.midetia.r2pool.view.fragments.homeFragments.MoreFragment;
import org.midetia.r2pool.view.fragments.homeFragments.transactions.IncomeFragment;
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment;

import org.midetia.r2pool.databinding.IntroBinding;

import app.view.ViewAnimations;

public final class FragmentResultObserver implements Observer {
    /**
     * Held as Object and cast in each handler: it must be a MoreFragment for type 0, an
     * IncomeFragment for type 1 and an IntroFragment otherwise.
     */
    public final Object observer;
    public final int type;
    public FragmentResultObserver(BaseFragment observer,int type) {
        this.type = type;
        this.observer = observer;
    }

    /**
     * Errors, other non-success results and a success carrying null are all ignored.
     */
    private void onUserResult(MResult mResult) {
        MoreFragment moreFragment = (MoreFragment) observer;
        if (mResult instanceof MResult.Success) {
            User data = (User) mResult.getData();
            if (data != null) {
                ActionMoreToFingerprint p = new ActionMoreToFingerprint(data);
                ErrorMessages.navigate(NavHostFragment.findNavController(moreFragment), p);
            }
        }
    }

    private void onNetworkState(NetworkState networkState) {
        IncomeFragment incomeFragment = (IncomeFragment) observer;
        // On reconnect the list fades back in and the ImageView shown while offline fades out.
        if (networkState.getStatus().isValidated()) {
            IncomeFragmentLayoutBinding binding = incomeFragment.binding;
            RecyclerView recyclerView = binding.incomeList;
            ViewAnimations.fadeIn(recyclerView);
            ViewAnimations.fadeOut(binding.emptyList);
            return;
        }
        // When the status is not validated, the fades run in reverse.
        IncomeFragmentLayoutBinding binding2 = incomeFragment.binding;
        RecyclerView recyclerView2 = binding2.incomeList;
        ViewAnimations.fadeOut(recyclerView2);
        IncomeFragmentLayoutBinding binding3 = incomeFragment.binding;
        ImageView imageView = binding3.emptyList;
        ViewAnimations.fadeIn(imageView);
    }

    /**
     * String.valueOf turns a null message into the text "null" before it is shown, and the login
     * button is then reset through ViewAnimations.resetButton with true.
     */
    private void onLoginError(String str) {
        IntroFragment introFragment = (IntroFragment) observer;
        ErrorMessages.showMessage(introFragment, String.valueOf(str));
        IntroBinding binding = introFragment.binding;
        CircularProgressButton circularProgressButton = binding.loginBtn;
        ViewAnimations.resetButton(circularProgressButton, true);
    }

    @Override
    public final void onChanged(Object obj) {
        // Only 0 and 1 are matched, so every other type value falls to the login-error handler.
        switch (type) {
            case 0:
                onUserResult((MResult) obj);
                return;
            case 1:
                onNetworkState((NetworkState) obj);
                return;
            default:
                onLoginError((String) obj);
        }
    }
}
