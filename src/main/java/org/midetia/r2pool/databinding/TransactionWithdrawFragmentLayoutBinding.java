/*
 * Gives typed access to a LinearLayout root holding a SwipeRefreshLayout, a RecyclerView, an
 * empty-list icon, and two AutoCompleteTextView selectors, each with a TextInputLayout wrapper.
 * Callers go through an inflate overload or call bind on an existing root. bind checks all seven
 * required children in a fixed order, then either returns a binding with every field filled or
 * throws.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.transaction_withdraw_fragment_layout},
 * in the shape of generated view binding.
 *
 * The sent-transactions list; the transactions WithdrawFragment inflated it as
 * {@code ReferralInfoBinding}.
 */
public final class TransactionWithdrawFragmentLayoutBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns the LinearLayout type so callers need
   * no cast.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView emptyListIcon;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final AutoCompleteTextView transactionCurrencySelect;

  @NonNull
  public final TextInputLayout transactionCurrencyWrapper;

  @NonNull
  public final AutoCompleteTextView transactionTypeSelect;

  @NonNull
  public final TextInputLayout transactionTypeWrapper;

  @NonNull
  public final RecyclerView withdrawList;

  /**
   * Private, and called only from bind, so every instance is built after all seven lookups have
   * found their views.
   */
  private TransactionWithdrawFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView emptyListIcon, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull AutoCompleteTextView transactionCurrencySelect,
      @NonNull TextInputLayout transactionCurrencyWrapper,
      @NonNull AutoCompleteTextView transactionTypeSelect,
      @NonNull TextInputLayout transactionTypeWrapper, @NonNull RecyclerView withdrawList) {
    this.rootView = rootView;
    this.emptyListIcon = emptyListIcon;
    this.swipeRefresh = swipeRefresh;
    this.transactionCurrencySelect = transactionCurrencySelect;
    this.transactionCurrencyWrapper = transactionCurrencyWrapper;
    this.transactionTypeSelect = transactionTypeSelect;
    this.transactionTypeWrapper = transactionTypeWrapper;
    this.withdrawList = withdrawList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TransactionWithdrawFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TransactionWithdrawFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root, which bind requires. The
    // parent, if given, still supplies layout params, and attaching is done by addView below.
    View root = inflater.inflate(R.layout.transaction_withdraw_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TransactionWithdrawFragmentLayoutBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // Lookups run in the order below and stop at the first miss, and id holds the ID just tried.
    // If both emptyListIcon and withdrawList were absent, the first check breaks and only
    // emptyListIcon is reported.
    missingId: {
      id = R.id.emptyListIcon;
      ImageView emptyListIcon = ViewBindings.findChildViewById(rootView, id);
      if (emptyListIcon == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.transactionCurrencySelect;
      // findChildViewById is generic, so the assignment casts the found view. A view with this ID
      // but another class throws ClassCastException here rather than being treated as missing.
      AutoCompleteTextView transactionCurrencySelect = ViewBindings.findChildViewById(rootView, id);
      if (transactionCurrencySelect == null) {
        break missingId;
      }

      id = R.id.transactionCurrencyWrapper;
      TextInputLayout transactionCurrencyWrapper = ViewBindings.findChildViewById(rootView, id);
      if (transactionCurrencyWrapper == null) {
        break missingId;
      }

      id = R.id.transactionTypeSelect;
      AutoCompleteTextView transactionTypeSelect = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeSelect == null) {
        break missingId;
      }

      id = R.id.transactionTypeWrapper;
      TextInputLayout transactionTypeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (transactionTypeWrapper == null) {
        break missingId;
      }

      id = R.id.withdrawList;
      RecyclerView withdrawList = ViewBindings.findChildViewById(rootView, id);
      if (withdrawList == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new TransactionWithdrawFragmentLayoutBinding((LinearLayout) rootView,
          emptyListIcon, swipeRefresh, transactionCurrencySelect, transactionCurrencyWrapper,
          transactionTypeSelect, transactionTypeWrapper, withdrawList);
    }
    // getResourceName turns the integer ID into a readable name of the form package:id/entry. For
    // example, an absent refresh container gives Missing required view with ID: followed by a name
    // ending in id/swipeRefresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
