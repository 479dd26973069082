/*
 * Binds a ScrollView root and eleven child views to typed fields. The children are five text
 * views, a CircularProgressButton, two TextInputEditText inputs with their TextInputLayout
 * wrappers, and a wallet-type icon. An inflate overload or a direct bind call produces the
 * binding. bind looks each child up by ID in a fixed order and returns only when all are present,
 * so no field of a built instance is null.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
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
 * Hand-written view binding for {@code R.layout.transfer_fragment_layout},
 * in the shape of generated view binding.
 */
public final class TransferFragmentLayoutBinding implements ViewBinding {
  /**
   * Held privately and returned by getRoot as a ScrollView, so callers need no cast.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView currencyName;

  @NonNull
  public final TextView currentBalance;

  @NonNull
  public final TextView maxText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final CircularProgressButton proceedBtn;

  @NonNull
  public final TextInputEditText transferMobileInput;

  @NonNull
  public final TextInputLayout transferMobileInputWrapper;

  @NonNull
  public final ImageView walletTypeIcon;

  @NonNull
  public final TextInputEditText withdrawAmountInput;

  @NonNull
  public final TextView withdrawAmountRls;

  @NonNull
  public final TextInputLayout withdrawInputWrapper;

  /**
   * Private and called only from bind. Its argument order must match the order in bind's return
   * statement, because several parameters share the type TextView or TextInputEditText and a swap
   * would still compile.
   */
  private TransferFragmentLayoutBinding(@NonNull ScrollView rootView,
      @NonNull TextView currencyName, @NonNull TextView currentBalance, @NonNull TextView maxText,
      @NonNull TextView priceText, @NonNull CircularProgressButton proceedBtn,
      @NonNull TextInputEditText transferMobileInput,
      @NonNull TextInputLayout transferMobileInputWrapper, @NonNull ImageView walletTypeIcon,
      @NonNull TextInputEditText withdrawAmountInput, @NonNull TextView withdrawAmountRls,
      @NonNull TextInputLayout withdrawInputWrapper) {
    this.rootView = rootView;
    this.currencyName = currencyName;
    this.currentBalance = currentBalance;
    this.maxText = maxText;
    this.priceText = priceText;
    this.proceedBtn = proceedBtn;
    this.transferMobileInput = transferMobileInput;
    this.transferMobileInputWrapper = transferMobileInputWrapper;
    this.walletTypeIcon = walletTypeIcon;
    this.withdrawAmountInput = withdrawAmountInput;
    this.withdrawAmountRls = withdrawAmountRls;
    this.withdrawInputWrapper = withdrawInputWrapper;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TransferFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransferFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced to false here so inflate returns the ScrollView root rather than
    // the parent. When attachToParent is true the root is added afterwards, and parent must then
    // be non-null.
    View root = inflater.inflate(R.layout.transfer_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransferFragmentLayoutBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // id is set before each lookup, so a break carries the ID of the first missing view. If a
    // layout lacked both maxText and proceedBtn, maxText would be reported because it is checked
    // third, and proceedBtn would never be tried.
    missingId: {
      id = R.id.currencyName;
      TextView currencyName = ViewBindings.findChildViewById(rootView, id);
      if (currencyName == null) {
        break missingId;
      }

      id = R.id.currentBalance;
      TextView currentBalance = ViewBindings.findChildViewById(rootView, id);
      if (currentBalance == null) {
        break missingId;
      }

      id = R.id.maxText;
      TextView maxText = ViewBindings.findChildViewById(rootView, id);
      if (maxText == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.proceedBtn;
      // The generic lookup casts on assignment, so the layout must declare this button class or a
      // subclass under this ID. Any other class throws ClassCastException rather than reaching the
      // missing-view path.
      CircularProgressButton proceedBtn = ViewBindings.findChildViewById(rootView, id);
      if (proceedBtn == null) {
        break missingId;
      }

      id = R.id.transferMobileInput;
      TextInputEditText transferMobileInput = ViewBindings.findChildViewById(rootView, id);
      if (transferMobileInput == null) {
        break missingId;
      }

      id = R.id.transferMobileInputWrapper;
      // Each wrapper is found by its own ID, separately from its input field, and both must be
      // present.
      TextInputLayout transferMobileInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (transferMobileInputWrapper == null) {
        break missingId;
      }

      id = R.id.walletTypeIcon;
      ImageView walletTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (walletTypeIcon == null) {
        break missingId;
      }

      id = R.id.withdrawAmountInput;
      TextInputEditText withdrawAmountInput = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmountInput == null) {
        break missingId;
      }

      id = R.id.withdrawAmountRls;
      TextView withdrawAmountRls = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmountRls == null) {
        break missingId;
      }

      id = R.id.withdrawInputWrapper;
      TextInputLayout withdrawInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (withdrawInputWrapper == null) {
        break missingId;
      }

      // Casting to ScrollView throws ClassCastException when bind receives a root of another type.
      return new TransferFragmentLayoutBinding((ScrollView) rootView,
          currencyName, currentBalance, maxText, priceText, proceedBtn, transferMobileInput,
          transferMobileInputWrapper, walletTypeIcon, withdrawAmountInput, withdrawAmountRls,
          withdrawInputWrapper);
    }
    // getResourceName gives a name of the form package:id/entry. For example, an absent
    // withdrawInputWrapper produces Missing required view with ID: followed by a name ending in
    // id/withdrawInputWrapper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
