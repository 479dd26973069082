/*
 * Gives typed access to the miners list screen: a recycler view for miner entries and an image
 * shown for an empty list. inflate builds the layout and passes its root to bind, which looks up
 * the two children and throws if either is absent. The root is exposed twice, as getRoot and as
 * the public minersRoot field.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.miners_fragment_layout},
 * in the shape of generated view binding.
 */
public final class MinersFragmentLayoutBinding implements ViewBinding {
  /**
   * Root of the layout, cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyList;

  @NonNull
  public final RecyclerView minersInfoList;

  /**
   * Same object as rootView; it is taken from the root in bind, not looked up among the children.
   */
  @NonNull
  public final ConstraintLayout minersRoot;

  private MinersFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyList, @NonNull RecyclerView minersInfoList,
      @NonNull ConstraintLayout minersRoot) {
    this.rootView = rootView;
    this.emptyList = emptyList;
    this.minersInfoList = minersInfoList;
    this.minersRoot = minersRoot;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinersFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinersFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root, which bind needs, instead of the
    // parent.
    View root = inflater.inflate(R.layout.miners_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinersFragmentLayoutBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // Only the two child views are searched; a break leaves id set to the one not found.
    missingId: {
      id = R.id.emptyList;
      ImageView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.minersInfoList;
      RecyclerView minersInfoList = ViewBindings.findChildViewById(rootView, id);
      if (minersInfoList == null) {
        break missingId;
      }

      // The root itself is used for this field, so no lookup and no missing-view check applies to
      // it.
      ConstraintLayout minersRoot = (ConstraintLayout) rootView;

      // Both root arguments are the same view, so getRoot and minersRoot return the same object.
      return new MinersFragmentLayoutBinding((ConstraintLayout) rootView,
          emptyList, minersInfoList, minersRoot);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
