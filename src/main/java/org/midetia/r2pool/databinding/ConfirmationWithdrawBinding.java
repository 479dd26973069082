/*
 * Binds confirmation_withdraw_layout under a ScrollView root: accept and cancel buttons, an
 * asset-type icon, and seven text views for amounts, date, destination asset and wallet details.
 * Control flows from either inflate overload into bind. bind checks the ten child views in a fixed
 * order and throws on the first one missing. Only a full set reaches the private constructor,
 * which stores the views in final fields.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.confirmation_withdraw_layout},
 * in the shape of generated view binding.
 */
public final class ConfirmationWithdrawBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CircularProgressButton acceptBtn;

  @NonNull
  public final ImageView assetTypeIcon;

  @NonNull
  public final CircularProgressButton cancelBtn;

  @NonNull
  public final TextView confirmFinalWithdrawAmount;

  @NonNull
  public final TextView confirmWithdrawAmountIRT;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView destinationAsset;

  @NonNull
  public final TextView walletAddress;

  @NonNull
  public final TextView walletName;

  @NonNull
  public final TextView withdrawAmountEth;

  /**
   * Private; seven TextView parameters sit side by side, so bind's argument order must match this
   * list exactly, as a swap still compiles.
   */
  private ConfirmationWithdrawBinding(@NonNull ScrollView rootView,
      @NonNull CircularProgressButton acceptBtn, @NonNull ImageView assetTypeIcon,
      @NonNull CircularProgressButton cancelBtn, @NonNull TextView confirmFinalWithdrawAmount,
      @NonNull TextView confirmWithdrawAmountIRT, @NonNull TextView date,
      @NonNull TextView destinationAsset, @NonNull TextView walletAddress,
      @NonNull TextView walletName, @NonNull TextView withdrawAmountEth) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.assetTypeIcon = assetTypeIcon;
    this.cancelBtn = cancelBtn;
    this.confirmFinalWithdrawAmount = confirmFinalWithdrawAmount;
    this.confirmWithdrawAmountIRT = confirmWithdrawAmountIRT;
    this.date = date;
    this.destinationAsset = destinationAsset;
    this.walletAddress = walletAddress;
    this.walletName = walletName;
    this.withdrawAmountEth = withdrawAmountEth;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes have nothing to resolve against during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is forced false so the inflated ScrollView is returned; attaching is done below
    // only when asked.
    View root = inflater.inflate(R.layout.confirmation_withdraw_layout, parent, false);
    if (attachToParent) {
      // Calls addView on parent directly, so attachToParent true needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationWithdrawBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so a break leaves it at the first missing view. If acceptBtn
      // and cancelBtn are both missing, acceptBtn is named.
      id = R.id.acceptBtn;
      CircularProgressButton acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.assetTypeIcon;
      ImageView assetTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (assetTypeIcon == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      CircularProgressButton cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmFinalWithdrawAmount;
      TextView confirmFinalWithdrawAmount = ViewBindings.findChildViewById(rootView, id);
      if (confirmFinalWithdrawAmount == null) {
        break missingId;
      }

      id = R.id.confirmWithdrawAmountIRT;
      TextView confirmWithdrawAmountIRT = ViewBindings.findChildViewById(rootView, id);
      if (confirmWithdrawAmountIRT == null) {
        break missingId;
      }

      id = R.id.date;
      // A view of another class at one of these ids is not reported as missing; the
      // compiler-inserted cast on the generic result throws ClassCastException.
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.destinationAsset;
      TextView destinationAsset = ViewBindings.findChildViewById(rootView, id);
      if (destinationAsset == null) {
        break missingId;
      }

      id = R.id.walletAddress;
      TextView walletAddress = ViewBindings.findChildViewById(rootView, id);
      if (walletAddress == null) {
        break missingId;
      }

      id = R.id.walletName;
      TextView walletName = ViewBindings.findChildViewById(rootView, id);
      if (walletName == null) {
        break missingId;
      }

      id = R.id.withdrawAmountEth;
      TextView withdrawAmountEth = ViewBindings.findChildViewById(rootView, id);
      if (withdrawAmountEth == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ScrollView; the argument
      // order mirrors the constructor's parameter list.
      return new ConfirmationWithdrawBinding((ScrollView) rootView,
          acceptBtn, assetTypeIcon, cancelBtn, confirmFinalWithdrawAmount,
          confirmWithdrawAmountIRT, date, destinationAsset, walletAddress, walletName,
          withdrawAmountEth);
    }
    // Reached only through a break; the numeric id becomes its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
