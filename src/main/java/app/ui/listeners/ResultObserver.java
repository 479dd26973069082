/*
 * Serves as one lifecycle observer whose behavior is picked by an integer kind fixed at
 * construction, with the target object cast to the screen that kind expects. Kind 0 takes a
 * network state for the main activity. Kinds 1 to 4 take results for the splash, edit-profile,
 * confirmation and intro screens, and any other kind handles email login. Each result branch
 * reacts to Success and, where handled, Error, and ignores other states. A target whose type does
 * not match its kind fails with a ClassCastException on the first change.
 */
package app.ui.listeners;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.navigation.NavDestination;
import androidx.navigation.fragment.NavHostFragment;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.checks.ErrorMessages;
import org.midetia.r2pool.databinding.EditProfileBinding;
import org.midetia.r2pool.databinding.LoginWithEmailBinding;
import app.license.DismissWarningAction;
import app.license.LicenseCheckCoroutine;
import app.preferences.AppPreferences;
import app.view.ViewAnimations;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;




import java.util.Arrays;
import java.util.Objects;


import network.monitor.NetworkState;


import org.midetia.domain.model.register.AccessToken;
import org.midetia.domain.model.register.SendSmsResponse;
import org.midetia.domain.model.register.User;
import org.midetia.domain.model.state.MResult;
import org.midetia.r2pool.R;
import org.midetia.r2pool.view.MainActivity;
import org.midetia.r2pool.view.dialogs.WarningDialog;
import org.midetia.r2pool.view.fragments.SplashFragment;
import org.midetia.r2pool.view.fragments.homeFragments.moreFragments.EditProfileFragment;
import org.midetia.r2pool.view.fragments.loginFragments.ConfirmationFragment;
import org.midetia.r2pool.view.fragments.loginFragments.IntroFragment;
import org.midetia.r2pool.view.fragments.loginFragments.LoginWithEmailFragment;
import org.midetia.r2pool.viewModels.RegistrationViewModel;

/**
 * Observes a network state or result and updates the screen selected by {@code kind}.
 */
public final class ResultObserver implements Observer {

    /**
     * Screen or activity the changes are applied to; its expected class depends on kind.
     */
    public final Object target;
    /**
     * Selects the switch branch in onChanged: 0 to 4 name specific screens, and any other value
     * falls to the email login branch.
     */
    public final int kind;

    public ResultObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object res) {
        // Holds a response status code in the error branches; each branch that reads it assigns it
        // first, so the starting 1 is never used.
        int i = 1;
        final Object target = this.target;
        switch (this.kind) {
            case 0: {
                MainActivity mainActivity = (MainActivity) target;
                // Here res is cast to NetworkState, unlike the MResult casts of every other kind.
                NetworkState networkState = (NetworkState) res;
                Intrinsics.checkNotNullParameter(mainActivity, "this$0");
                // Only an unvalidated network shows the no-internet message; a validated state
                // changes nothing.
                if (!networkState.getStatus().isValidated()) {
                    String string = mainActivity.getString(R.string.no_internet);
                    Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.no_internet)");
                    ErrorMessages.showMessage(mainActivity, string);
                    return;
                }
                return;
            }
            case 1: {
                String message;
                SplashFragment splashFragment = (SplashFragment) target;
                MResult mResult = (MResult) res;
                String[] permissions = SplashFragment.STORAGE_PERMISSIONS;
                Intrinsics.checkNotNullParameter(splashFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(mResult, "result");
                if (mResult instanceof MResult.Loading) {
                    User loadingUser = (User) mResult.getData();
                }
                if (mResult instanceof MResult.Success) {
                    User user = (User) mResult.getData();
                    // Any exception from navigate is caught and printed, so it does not propagate
                    // out of onChanged.
                    try {
                        Bundle bundle = new Bundle();
                        NavHostFragment.findNavController(splashFragment).navigate(R.id.action_splashFragment_to_home, bundle, null, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (mResult instanceof MResult.Error) {
                    MResult.ErrorType error = mResult.getError();
                    Throwable throwable = null;
                    if (!(error == null || (throwable = error.getThrowable()) == null)) {
                        message = throwable.getMessage();
                    } else {
                        message = null;
                    }
                    // String.valueOf turns a missing message into the text "null", so the log line
                    // below always has a value.
                    String errorMessage = String.valueOf(message);
                    MResult.ErrorType codeError = mResult.getError();
                    Integer code = codeError != null ? codeError.getCode() : null;
                    if (code != null) {
                        i = code.intValue();
                    } else {
                        i = 0;
                    }
                    // Only 401, 402 and 403 survive; any other code, and a missing one, becomes 0.
                    // For example 403 sends the user to registration, while 500 shows Unknown
                    // Error and logs the message.
                    if (!(i == 402 || i == 403) && i != 401) {
                        i = 0;
                    }
                    if (i != 0) {
                        splashFragment.goForRegistration();
                        return;
                    }
                    ErrorMessages.showMessage(splashFragment, "Unknown Error");
                    // The user stays on the splash screen in this case; only the generic message
                    // and the Crashlytics log record the failure.
                    FirebaseCrashlytics.getInstance().log("There is error in getting user info with " + errorMessage);
                    return;
                }
                return;
            }
            case 2: {
                Throwable throwable;
                EditProfileFragment editProfileFragment = (EditProfileFragment) target;
                MResult mResult = (MResult) res;
                Intrinsics.checkNotNullParameter(editProfileFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(mResult, "it");
                if (mResult instanceof MResult.Success) {
                    // The saved user is read back from the database, which can emit it again before
                    // this screen is gone: only the first success leaves the edit screen.
                    NavDestination shown = NavHostFragment.findNavController(editProfileFragment).getCurrentDestination();
                    if (shown == null || shown.getId() != R.id.editProfileFragment) return;
                    User user = (User) mResult.getData();
                    String successMessage = editProfileFragment.getString(R.string.success_update_profile_msg);
                    Intrinsics.checkNotNullExpressionValue(successMessage, "getString(R.string.success_update_profile_msg)");
                    ErrorMessages.showMessage(editProfileFragment, successMessage);
                    // The success text is shown before leaving, then the edit screen is popped via
                    // navigateUp.
                    NavHostFragment.findNavController(editProfileFragment).navigateUp();
                }
                if (mResult instanceof MResult.Error) {
                    MResult.ErrorType error = mResult.getError();
                    if (!(error == null || (throwable = error.getThrowable()) == null)) {
                        throwable.getMessage();
                    }
                    MResult.ErrorType codeError = mResult.getError();
                    Integer code = codeError != null ? codeError.getCode() : null;
                    if (code != null) {
                        // Unlike the other error branches, the full code is passed on unfiltered,
                        // with 0 standing for a missing code.
                        i = code.intValue();
                    } else {
                        i = 0;
                    }
                    EditProfileBinding editProfileBinding = editProfileFragment.binding;
                    // Throws if the fragment's binding is already null.
                    Intrinsics.checkNotNull(editProfileBinding);
                    CircularProgressButton submitButton = editProfileBinding.editSubmitBtn;
                    Intrinsics.checkNotNullExpressionValue(submitButton, "binding.editSubmitBtn");
                    // Resets the submit button's progress state before the error is handled.
                    ViewAnimations.resetButton(submitButton, true);
                    editProfileFragment.handleErrorCode(i);
                    String errorMessage = ErrorMessages.getErrorMessage(mResult.getError());
                    // An empty message from getErrorMessage shows nothing, leaving handleErrorCode
                    // as this branch's only reaction.
                    if (errorMessage.length() > 0) {
                        ErrorMessages.showMessage(editProfileFragment, errorMessage);
                    }
                    return;
                }
                return;
            }
            case 3: {
                // Reacts only to Success; loading and error results are ignored here.
                ConfirmationFragment confirmationFragment = (ConfirmationFragment) target;
                MResult mResult = (MResult) res;
                Intrinsics.checkNotNullExpressionValue(mResult, "userRes");
                if (mResult instanceof MResult.Success) {
                    User user = (User) mResult.getData();
                    AppPreferences sharedPref = confirmationFragment.getSharedPref();
                    String mobile = confirmationFragment.getViewModel().getEmail();
                    Intrinsics.checkNotNullParameter(mobile, "mobile");
                    // The view model's email is trimmed and stored under "Mobile Key" before the
                    // license check starts; for example "  abc " is stored as "abc".
                    sharedPref.getPreferences().putString("Mobile Key", StringsKt.trim((CharSequence) mobile).toString());
                    LifecycleOwner lifecycleOwner = confirmationFragment.getViewLifecycleOwner();
                    Intrinsics.checkNotNullExpressionValue(lifecycleOwner, "viewLifecycleOwner");
                    // Launched in the view lifecycle scope, so the license check coroutine is
                    // cancelled if the fragment's view is destroyed before it finishes.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(lifecycleOwner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> new LicenseCheckCoroutine(confirmationFragment).invoke(continuation));
                    return;
                }
                return;
            }
            case 4: {
                String sentTo;
                IntroFragment introFragment = (IntroFragment) target;
                MResult mResult = (MResult) res;
                Intrinsics.checkNotNullParameter(introFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(mResult, "it");
                if (mResult instanceof MResult.Success) {
                    // The cast expects a success here to carry a SendSmsResponse or null.
                    SendSmsResponse sendSmsResponse = (SendSmsResponse) mResult.getData();
                    String template = introFragment.getString(R.string.sms_code_sent);
                    Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.sms_code_sent)");
                    Object[] args = new Object[1];
                    // A null response leaves the format argument null, so the message still
                    // appears, but the non-null check below then throws before the view model or
                    // navigation is touched.
                    if (sendSmsResponse != null) {
                        sentTo = sendSmsResponse.getUsername();
                    } else {
                        sentTo = null;
                    }
                    args[0] = sentTo;
                    String text = String.format(template, Arrays.copyOf(args, 1));
                    Intrinsics.checkNotNullExpressionValue(text, "format(format, *args)");
                    ErrorMessages.showMessage(introFragment, text);
                    RegistrationViewModel registrationViewModel = introFragment.getRegistrationViewModel();
                    String username;
                    if (sendSmsResponse != null) {
                        username = sendSmsResponse.getUsername();
                    } else {
                        username = null;
                    }
                    Intrinsics.checkNotNull(username);
                    Objects.requireNonNull(registrationViewModel);
                    // The email is stored on the registration view model before navigating, so it
                    // is set by the time the confirmation screen opens.
                    registrationViewModel.setEmail(username);
                    Bundle bundle = new Bundle();
                    NavHostFragment.findNavController(introFragment).navigate(R.id.action_introFragment_to_confirmationFragment, bundle, null, null);
                    return;
                }
                return;
            }
            default: {
                LoginWithEmailFragment loginWithEmailFragment = (LoginWithEmailFragment) target;
                MResult mResult = (MResult) res;
                Intrinsics.checkNotNullParameter(loginWithEmailFragment, "this$0");
                Intrinsics.checkNotNullExpressionValue(mResult, "it");
                if (mResult instanceof MResult.Success) {
                    AccessToken accessToken = (AccessToken) mResult.getData();
                    String tokenPart = null;
                    // Builds the authorization value as type, a space, then token: "Bearer" and
                    // "abc" give "Bearer abc". A null access token appends the text "null" for
                    // both parts.
                    StringBuilder sb = new StringBuilder();
                    if (accessToken != null) {
                        tokenPart = accessToken.getTokenType();
                    }
                    sb.append(tokenPart);
                    sb.append(' ');
                    if (accessToken != null) {
                        tokenPart = accessToken.getAccessToken();
                    }
                    sb.append(tokenPart);
                    String token = sb.toString();
                    RegistrationViewModel viewModel = loginWithEmailFragment.getViewModel();
                    Objects.requireNonNull(viewModel);
                    Intrinsics.checkNotNullParameter(token, "token");
                    // The token is saved before onNavigate runs, so whatever the navigation leads
                    // to can already read it.
                    viewModel.getSharedPref().saveToken(token);
                    viewModel.getOnNavigate().invoke();
                }
                if (mResult instanceof MResult.Error) {
                    MResult.ErrorType error = mResult.getError();
                    Throwable throwable;
                    if (!(error == null || (throwable = error.getThrowable()) == null)) {
                        throwable.getMessage();
                    }
                    MResult.ErrorType codeError = mResult.getError();
                    Integer code = codeError != null ? codeError.getCode() : null;
                    if (code != null) {
                        i = code.intValue();
                    } else {
                        i = 0;
                    }
                    // Only 400 counts as a credential error; every other code, and a missing one,
                    // is cleared to 0 so no dialog is shown.
                    if (i != 400) {
                        i = 0;
                    }
                    LoginWithEmailBinding loginBinding = loginWithEmailFragment.binding;
                    Intrinsics.checkNotNull(loginBinding);
                    CircularProgressButton loginButton = loginBinding.loginBtn;
                    Intrinsics.checkNotNullExpressionValue(loginButton, "binding.loginBtn");
                    // On any error the login button is reset and bounced, whether or not the
                    // dialog follows.
                    ViewAnimations.resetButton(loginButton, true);
                    LoginWithEmailBinding currentBinding = loginWithEmailFragment.binding;
                    Intrinsics.checkNotNull(currentBinding);
                    CircularProgressButton bounceButton = currentBinding.loginBtn;
                    Intrinsics.checkNotNullExpressionValue(bounceButton, "binding.loginBtn");
                    ViewAnimations.bounce(bounceButton);
                    // For a 400, a warning dialog titled with the wrong-credential text inside the
                    // login error template is shown with an empty description; its accept callback
                    // is a DismissWarningAction bound to the dialog and this fragment.
                    if (i != 0) {
                        String wrongCredential = loginWithEmailFragment.getString(R.string.wrong_credential);
                        Intrinsics.checkNotNullExpressionValue(wrongCredential, "getString(R.string.wrong_credential)");
                        String template = loginWithEmailFragment.getString(R.string.login_with_email_error);
                        Intrinsics.checkNotNullExpressionValue(template, "getString(R.string.login_with_email_error)");
                        String title = String.format(template, Arrays.copyOf(new Object[]{wrongCredential}, 1));
                        Intrinsics.checkNotNullExpressionValue(title, "format(format, *args)");
                        WarningDialog warningDialog = new WarningDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("TITLE_KEY", title);
                        bundle.putString("DESC_KEY", "");
                        warningDialog.setArguments(bundle);
                        warningDialog.setOnAcceptCallback(new DismissWarningAction(warningDialog, loginWithEmailFragment));
                        // Shown through the child fragment manager under the tag "Dialog", so it
                        // belongs to this fragment rather than the activity.
                        warningDialog.show(loginWithEmailFragment.getChildFragmentManager(), "Dialog");
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
