/*
 * Binds create_wallet_layout under a LinearLayout root: name and address text inputs with their
 * TextInputLayout wrappers, a wallet-type dropdown with its wrapper, and a submit button. Both
 * inflate overloads feed bind, which requires all seven views and throws on the first one missing.
 * Only then does the private constructor store them in final fields.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.create_wallet_layout},
 * in the shape of generated view binding.
 */
public final class CreateWalletLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressButton submitBtn;

  @NonNull
  public final TextInputEditText walletAddressInput;

  @NonNull
  public final TextInputLayout walletAddressWrapper;

  @NonNull
  public final TextInputEditText walletNameInput;

  @NonNull
  public final TextInputLayout walletNameInputWrapper;

  @NonNull
  public final AutoCompleteTextView walletTypeDropDown;

  @NonNull
  public final TextInputLayout walletTypeWrapper;

  /**
   * Private. Three TextInputLayout and two TextInputEditText parameters are interleaved, so bind
   * must pass them in exactly this order; a swap of same-typed arguments compiles.
   */
  private CreateWalletLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton submitBtn, @NonNull TextInputEditText walletAddressInput,
      @NonNull TextInputLayout walletAddressWrapper, @NonNull TextInputEditText walletNameInput,
      @NonNull TextInputLayout walletNameInputWrapper,
      @NonNull AutoCompleteTextView walletTypeDropDown,
      @NonNull TextInputLayout walletTypeWrapper) {
    this.rootView = rootView;
    this.submitBtn = submitBtn;
    this.walletAddressInput = walletAddressInput;
    this.walletAddressWrapper = walletAddressWrapper;
    this.walletNameInput = walletNameInput;
    this.walletNameInputWrapper = walletNameInputWrapper;
    this.walletTypeDropDown = walletTypeDropDown;
    this.walletTypeWrapper = walletTypeWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateWalletLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes have no container to resolve against at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateWalletLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the caller, so the returned view is the LinearLayout
    // itself; parent only supplies layout params.
    View root = inflater.inflate(R.layout.create_wallet_layout, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateWalletLayoutBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order and id is updated before each one. If both
      // walletAddressWrapper and walletTypeWrapper are missing, walletAddressWrapper is reported.
      id = R.id.submitBtn;
      CircularProgressButton submitBtn = ViewBindings.findChildViewById(rootView, id);
      if (submitBtn == null) {
        break missingId;
      }

      id = R.id.walletAddressInput;
      TextInputEditText walletAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (walletAddressInput == null) {
        break missingId;
      }

      id = R.id.walletAddressWrapper;
      TextInputLayout walletAddressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (walletAddressWrapper == null) {
        break missingId;
      }

      id = R.id.walletNameInput;
      TextInputEditText walletNameInput = ViewBindings.findChildViewById(rootView, id);
      if (walletNameInput == null) {
        break missingId;
      }

      id = R.id.walletNameInputWrapper;
      TextInputLayout walletNameInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (walletNameInputWrapper == null) {
        break missingId;
      }

      id = R.id.walletTypeDropDown;
      // The dropdown must be an AutoCompleteTextView. A view of another class at this id is not
      // reported as missing; the implicit cast of the generic result throws ClassCastException
      // instead.
      AutoCompleteTextView walletTypeDropDown = ViewBindings.findChildViewById(rootView, id);
      if (walletTypeDropDown == null) {
        break missingId;
      }

      id = R.id.walletTypeWrapper;
      TextInputLayout walletTypeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (walletTypeWrapper == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a LinearLayout.
      return new CreateWalletLayoutBinding((LinearLayout) rootView,
          submitBtn, walletAddressInput, walletAddressWrapper, walletNameInput,
          walletNameInputWrapper, walletTypeDropDown, walletTypeWrapper);
    }
    // Only reached by a break, with id holding the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
