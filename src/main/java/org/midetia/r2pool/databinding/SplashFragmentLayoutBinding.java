/*
 * Wraps the splash layout's root ConstraintLayout with its image view and status text view, so
 * callers read them as fields instead of looking them up. Either inflate overload creates the
 * layout and hands the new root to bind. bind finds each required child by ID and builds the
 * instance, and it can also be called on a root inflated elsewhere.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
 * Hand-written view binding for {@code R.layout.splash_fragment_layout},
 * in the shape of generated view binding.
 */
public final class SplashFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView statusText;

  private SplashFragmentLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageView, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false even when attaching, because LayoutInflater
    // would otherwise return the parent rather than the layout's own root, and bind needs that
    // root. Passing parent still gives the root layout params suited to it.
    View root = inflater.inflate(R.layout.splash_fragment_layout, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it and
    // appends the root after its existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFragmentLayoutBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // id is assigned before each lookup, so a break leaves it holding the ID of the first view not
    // found. For example, if statusText is absent, id ends as R.id.statusText and the message
    // names that ID.
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a ConstraintLayout.
      return new SplashFragmentLayoutBinding((ConstraintLayout) rootView, imageView, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
