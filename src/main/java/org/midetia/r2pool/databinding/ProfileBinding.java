/*
 * Gives typed access to the profile layout's five text views for balance, email, full name, miner
 * count and mobile. inflate builds the tree and passes its root to bind, which finds each view by
 * ID and throws on the first one missing. The private constructor is reached only from bind, so
 * each binding holds views from a single inflated tree.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.profile},
 * in the shape of generated view binding.
 */
public final class ProfileBinding implements ViewBinding {
  /**
   * Root of the profile layout; bind requires it to be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView email;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView minersCount;

  @NonNull
  public final TextView mobile;

  private ProfileBinding(@NonNull LinearLayout rootView, @NonNull TextView balance,
      @NonNull TextView email, @NonNull TextView fullName, @NonNull TextView minersCount,
      @NonNull TextView mobile) {
    this.rootView = rootView;
    this.balance = balance;
    this.email = email;
    this.fullName = fullName;
    this.minersCount = minersCount;
    this.mobile = mobile;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root is left unattached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the profile root, which bind searches; the parent
    // only shapes layout parameters.
    View root = inflater.inflate(R.layout.profile, parent, false);
    // Needs a non-null parent when true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // A break out of this block jumps to the throw with id still set to the ID just searched, so
    // the error names the first absent view.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.email;
      TextView email = ViewBindings.findChildViewById(rootView, id);
      if (email == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.minersCount;
      TextView minersCount = ViewBindings.findChildViewById(rootView, id);
      if (minersCount == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      // All five lookups succeeded, so the new binding holds no null view.
      return new ProfileBinding((LinearLayout) rootView,
          balance, email, fullName, minersCount, mobile);
    }
    // Converts the numeric ID into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
