/*
 * Binds income_fragment_layout, whose SwipeRefreshLayout root holds an ImageView and a
 * RecyclerView. inflate inflates the layout and passes the root to bind. bind requires both
 * children and builds the binding, or else throws naming the first missing id.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.income_fragment_layout},
 * in the shape of generated view binding.
 *
 * IncomeFragment built it as the obfuscated {@code i0_2(root, r, s, t)}:
 * r = emptyList, s = incomeList, t = swipeRefresh (the root).
 */
public final class IncomeFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final ImageView emptyList;

  @NonNull
  public final RecyclerView incomeList;

  /**
   * Same object as rootView: bind casts the root into both, since findChildViewById never matches
   * the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  public IncomeFragmentLayoutBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull ImageView emptyList, @NonNull RecyclerView incomeList,
      @NonNull SwipeRefreshLayout swipeRefresh) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.incomeList = incomeList;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a true attachToParent needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.income_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncomeFragmentLayoutBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // emptyList is checked before incomeList, so if both are absent the message names emptyList.
    missingId: {
      id = R.id.emptyList;
      ImageView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.incomeList;
      // Cast to RecyclerView at assignment, so an incomeList of another view type throws
      // ClassCastException rather than being reported missing.
      RecyclerView incomeList = ViewBindings.findChildViewById(rootView, id);
      if (incomeList == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a SwipeRefreshLayout; this happens
      // only after both lookups have succeeded.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) rootView;

      return new IncomeFragmentLayoutBinding((SwipeRefreshLayout) rootView,
          emptyList, incomeList, swipeRefresh);
    }
    // Becomes a name like org.midetia.r2pool:id/incomeList in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
