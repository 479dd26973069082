/*
 * Passes values from one androidx.lifecycle Observer to one of three fragment handlers, picked by
 * the type code given at construction. Type 0 reads NetworkState and toggles a HomeFragment's
 * swipe-to-refresh. Type 1 reads an MResult and shows a confirmation or error message on a
 * ConfirmationFragment. Any other type shows a non-empty String on a LoginWithEmailFragment. Both
 * the stored target and the incoming value are cast, so the code must agree with the fragment
 * class and the emitted value type.
 */
package app.home.nav;

import androidx.lifecycle.Observer;

import app.checks.ErrorMessages;

import org.midetia.r2pool.databinding.HomeFragmentBinding;

import kotlinx.coroutines.Job;

import java.util.Arrays;

import network.monitor.NetworkState;

import org.midetia.domain.model.register.SendSmsResponse;
import org.midetia.domain.model.state.MResult;
import org.midetia.r2pool.R;
import org.midetia.r2pool.core.BaseFragment;
import org.midetia.r2pool.view.fragments.homeFragments.HomeFragment;
import org.midetia.r2pool.view.fragments.loginFragments.ConfirmationFragment;
import org.midetia.r2pool.view.fragments.loginFragments.LoginWithEmailFragment;

public final class FragmentSignalObserver implements Observer {
    /**
     * Cast in each handler: a HomeFragment for type 0, a ConfirmationFragment for type 1 and a
     * LoginWithEmailFragment otherwise.
     */
    public final Object target;
    public final int type;
    public FragmentSignalObserver(BaseFragment target, int type) {
        this.type = type;
        this.target = target;
    }

    private void onNetworkState(NetworkState networkState) {
        HomeFragment homeFragment = (HomeFragment) target;
        if (networkState.getStatus().isValidated()) {
            HomeFragmentBinding binding = homeFragment.binding;
            binding.swipeRefreshLayout.setEnabled(true);
        } else {
            // When offline, refreshJob, if present, is cancelled before refresh is disabled.
            // Reconnecting only re-enables refresh and starts no job.
            Job refreshJob = homeFragment.refreshJob;
            if (refreshJob != null) {
                refreshJob.cancel(null);
            }
            HomeFragmentBinding binding = homeFragment.binding;
            binding.swipeRefreshLayout.setEnabled(false);
        }
    }

    /**
     * Success and Error are tested separately, so a result that is neither shows nothing.
     */
    private void onSmsResult(MResult mResult) {
        ConfirmationFragment confirmationFragment = (ConfirmationFragment) target;

        if (mResult instanceof MResult.Success) {
            SendSmsResponse data = (SendSmsResponse) mResult.getData();

            // The sms_code_sent resource is used as a format string, and the view model's email is
            // its only argument.
            String string = confirmationFragment.getString(R.string.sms_code_sent);
            String format = String.format(string, Arrays.copyOf(new Object[]{confirmationFragment.getViewModel().getEmail()}, 1));
            ErrorMessages.showMessage(confirmationFragment, format);
        }

        if (mResult instanceof MResult.Error) {
            MResult.ErrorType error = mResult.getError();
            if (error != null) {
                Throwable throwable = error.getThrowable();
                if (throwable != null) {
                    throwable.getMessage();
                }
            }

            MResult.ErrorType error2 = mResult.getError();
            if (error2 != null) {
                Integer code = error2.getCode();
                if (code != null) {
                    code.intValue();
                }
            }
            // The text comes from ErrorMessages.getErrorMessage applied to the result's error,
            // which may still be null at this point.
            ErrorMessages.showMessage(confirmationFragment, ErrorMessages.getErrorMessage(mResult.getError()));
        }
    }

    private void onErrorMessage(String str) {
        LoginWithEmailFragment loginFragment = (LoginWithEmailFragment) target;
        // Null and empty strings both show nothing.
        if (str == null) {
            return;
        }
        if (str.length() > 0) {
            ErrorMessages.showMessage(loginFragment, str);
        }
    }

    @Override
    public final void onChanged(Object obj) {
        // Only 0 and 1 are matched, so any other value is handled as an error string.
        switch (type) {
            case 0:
                onNetworkState((NetworkState) obj);
                return;
            case 1:
                onSmsResult((MResult) obj);
                return;
            default:
                onErrorMessage((String) obj);
                return;
        }
    }

}
