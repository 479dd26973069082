/*
 * Binds a FrameLayout root to four children: an ExtendedFloatingActionButton, an empty-list image,
 * a SwipeRefreshLayout and a RecyclerView. Callers obtain it through an inflate overload, which
 * passes the fresh root to bind, or by calling bind on an existing root. bind requires every child
 * to be present and stops at the first one missing with a NullPointerException naming its ID.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.wallet_fragment_layout},
 * in the shape of generated view binding.
 */
public final class WalletFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ExtendedFloatingActionButton addWalletFab;

  @NonNull
  public final ImageView emptyList;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final RecyclerView walletList;

  /**
   * Private and called only from bind once all four lookups have found their views.
   */
  private WalletFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ExtendedFloatingActionButton addWalletFab, @NonNull ImageView emptyList,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView walletList) {
    this.rootView = rootView;
    this.addWalletFab = addWalletFab;
    this.emptyList = emptyList;
    this.swipeRefresh = swipeRefresh;
    this.walletList = walletList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WalletFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WalletFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false so LayoutInflater returns the FrameLayout root instead of
    // the parent, which is what bind needs. When the caller asks to attach, addView does it
    // afterwards, and parent must be non-null.
    View root = inflater.inflate(R.layout.wallet_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WalletFragmentLayoutBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // The four lookups run in the order below, and each sets id first. If addWalletFab is missing,
    // the block breaks at once with id equal to R.id.addWalletFab, and the other three are not
    // checked.
    missingId: {
      id = R.id.addWalletFab;
      // The generic lookup casts on assignment, so a view with this ID of another class throws
      // ClassCastException here, not the missing-view exception.
      ExtendedFloatingActionButton addWalletFab = ViewBindings.findChildViewById(rootView, id);
      if (addWalletFab == null) {
        break missingId;
      }

      id = R.id.emptyList;
      ImageView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.walletList;
      RecyclerView walletList = ViewBindings.findChildViewById(rootView, id);
      if (walletList == null) {
        break missingId;
      }

      // Casting to FrameLayout throws ClassCastException when the given root is some other view
      // type.
      return new WalletFragmentLayoutBinding((FrameLayout) rootView,
          addWalletFab, emptyList, swipeRefresh, walletList);
    }
    // getResourceName maps the stored ID to a name of the form package:id/entry. For example, a
    // missing walletList yields Missing required view with ID: followed by a name ending in
    // id/walletList.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
