/*
 * Wraps a layout whose root is itself a single text view, so there are no child views to look up;
 * bind only checks for null and casts the root.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import java.lang.NullPointerException;
import java.lang.Override;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.referral_description_layout},
 * in the shape of generated view binding.
 */
public final class ReferralDescriptionLayoutBinding implements ViewBinding {
  /**
   * The whole layout; getRoot returns this text view directly.
   */
  @NonNull
  private final TextView rootView;

  private ReferralDescriptionLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the text view is not attached to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralDescriptionLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the text view itself, which bind casts, rather than
    // a parent.
    View root = inflater.inflate(R.layout.referral_description_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralDescriptionLayoutBinding bind(@NonNull View rootView) {
    // With no children to search, a null root is the only failure checked, reported with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view class makes this cast throw ClassCastException.
    return new ReferralDescriptionLayoutBinding((TextView) rootView);
  }
}
