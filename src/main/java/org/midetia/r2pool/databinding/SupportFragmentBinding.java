package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.transaction_info_layout},
 * in the shape of generated view binding.
 *
 * Binds the transaction details screen; the name is the one TransactionInfoFragment imports
 * (the support screen uses {@link SupportFragmentLayoutBinding}).
 */
public final class SupportFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar addressLoading;

  @NonNull
  public final TextView amountTitle;

  @NonNull
  public final TextView currencyTitle;

  @NonNull
  public final TextView destinationCurrency;

  @NonNull
  public final TextView destinationCurrencyTitle;

  @NonNull
  public final LinearLayout detailWrapper;

  @NonNull
  public final TextView transactionAmount;

  @NonNull
  public final TextView transactionDate;

  @NonNull
  public final TextView transactionDateTitle;

  @NonNull
  public final TextView transactionFee;

  @NonNull
  public final TextView transactionFeeTitle;

  @NonNull
  public final TextView transactionStatus;

  @NonNull
  public final View transactionStatusIndicator;

  @NonNull
  public final TextView transactionSymbol;

  @NonNull
  public final TextView transactionType;

  @NonNull
  public final TextView transactionTypeTitle;

  @NonNull
  public final TextView unitPrice;

  @NonNull
  public final TextView unitPriceTitle;

  @NonNull
  public final TextView walletAddress;

  @NonNull
  public final TextView walletAddressTitle;

  @NonNull
  public final TextView withdrawCurrency;

  public SupportFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar addressLoading, @NonNull TextView amountTitle,
      @NonNull TextView currencyTitle, @NonNull TextView destinationCurrency,
      @NonNull TextView destinationCurrencyTitle, @NonNull LinearLayout detailWrapper,
      @NonNull TextView transactionAmount, @NonNull TextView transactionDate,
      @NonNull TextView transactionDateTitle, @NonNull TextView transactionFee,
      @NonNull TextView transactionFeeTitle, @NonNull TextView transactionStatus,
      @NonNull View transactionStatusIndicator, @NonNull TextView transactionSymbol,
      @NonNull TextView transactionType, @NonNull TextView transactionTypeTitle,
      @NonNull TextView unitPrice, @NonNull TextView unitPriceTitle,
      @NonNull TextView walletAddress, @NonNull TextView walletAddressTitle,
      @NonNull TextView withdrawCurrency) {
    this.rootView = rootView;
    this.addressLoading = addressLoading;
    this.amountTitle = amountTitle;
    this.currencyTitle = currencyTitle;
    this.destinationCurrency = destinationCurrency;
    this.destinationCurrencyTitle = destinationCurrencyTitle;
    this.detailWrapper = detailWrapper;
    this.transactionAmount = transactionAmount;
    this.transactionDate = transactionDate;
    this.transactionDateTitle = transactionDateTitle;
    this.transactionFee = transactionFee;
    this.transactionFeeTitle = transactionFeeTitle;
    this.transactionStatus = transactionStatus;
    this.transactionStatusIndicator = transactionStatusIndicator;
    this.transactionSymbol = transactionSymbol;
    this.transactionType = transactionType;
    this.transactionTypeTitle = transactionTypeTitle;
    this.unitPrice = unitPrice;
    this.unitPriceTitle = unitPriceTitle;
    this.walletAddress = walletAddress;
    this.walletAddressTitle = walletAddressTitle;
    this.withdrawCurrency = withdrawCurrency;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.transaction_info_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportFragmentBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    missingId: {
      id = R.id.addressLoading;
      ProgressBar addressLoading = ViewBindings.findChildViewById(rootView, id);
      if (addressLoading == null) {
        break missingId;
      }

      id = R.id.amountTitle;
      TextView amountTitle = ViewBindings.findChildViewById(rootView, id);
      if (amountTitle == null) {
        break missingId;
      }

      id = R.id.currencyTitle;
      TextView currencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (currencyTitle == null) {
        break missingId;
      }

      id = R.id.destinationCurrency;
      TextView destinationCurrency = ViewBindings.findChildViewById(rootView, id);
      if (destinationCurrency == null) {
        break missingId;
      }

      id = R.id.destinationCurrencyTitle;
      TextView destinationCurrencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (destinationCurrencyTitle == null) {
        break missingId;
      }

      id = R.id.detailWrapper;
      LinearLayout detailWrapper = ViewBindings.findChildViewById(rootView, id);
      if (detailWrapper == null) {
        break missingId;
      }

      id = R.id.transactionAmount;
      TextView transactionAmount = ViewBindings.findChildViewById(rootView, id);
      if (transactionAmount == null) {
        break missingId;
      }

      id = R.id.transactionDate;
      TextView transactionDate = ViewBindings.findChildViewById(rootView, id);
      if (transactionDate == null) {
        break missingId;
      }

      id = R.id.transactionDateTitle;
      TextView transactionDateTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionDateTitle == null) {
        break missingId;
      }

      id = R.id.transactionFee;
      TextView transactionFee = ViewBindings.findChildViewById(rootView, id);
      if (transactionFee == null) {
        break missingId;
      }

      id = R.id.transactionFeeTitle;
      TextView transactionFeeTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionFeeTitle == null) {
        break missingId;
      }

      id = R.id.transactionStatus;
      TextView transactionStatus = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatus == null) {
        break missingId;
      }

      id = R.id.transactionStatusIndicator;
      View transactionStatusIndicator = ViewBindings.findChildViewById(rootView, id);
      if (transactionStatusIndicator == null) {
        break missingId;
      }

      id = R.id.transactionSymbol;
      TextView transactionSymbol = ViewBindings.findChildViewById(rootView, id);
      if (transactionSymbol == null) {
        break missingId;
      }

      id = R.id.transactionType;
      TextView transactionType = ViewBindings.findChildViewById(rootView, id);
      if (transactionType == null) {
        break missingId;
      }

      id = R.id.transactionTypeTitle;
      TextView transactionTypeTitle = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeTitle == null) {
        break missingId;
      }

      id = R.id.unitPrice;
      TextView unitPrice = ViewBindings.findChildViewById(rootView, id);
      if (unitPrice == null) {
        break missingId;
      }

      id = R.id.unitPriceTitle;
      TextView unitPriceTitle = ViewBindings.findChildViewById(rootView, id);
      if (unitPriceTitle == null) {
        break missingId;
      }

      id = R.id.walletAddress;
      TextView walletAddress = ViewBindings.findChildViewById(rootView, id);
      if (walletAddress == null) {
        break missingId;
      }

      id = R.id.walletAddressTitle;
      TextView walletAddressTitle = ViewBindings.findChildViewById(rootView, id);
      if (walletAddressTitle == null) {
        break missingId;
      }

      id = R.id.withdrawCurrency;
      TextView withdrawCurrency = ViewBindings.findChildViewById(rootView, id);
      if (withdrawCurrency == null) {
        break missingId;
      }

      return new SupportFragmentBinding((ConstraintLayout) rootView,
          addressLoading, amountTitle, currencyTitle, destinationCurrency,
          destinationCurrencyTitle, detailWrapper, transactionAmount, transactionDate,
          transactionDateTitle, transactionFee, transactionFeeTitle, transactionStatus,
          transactionStatusIndicator, transactionSymbol, transactionType, transactionTypeTitle,
          unitPrice, unitPriceTitle, walletAddress, walletAddressTitle, withdrawCurrency);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
