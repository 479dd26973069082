/*
 * Gives typed access to the referral info screen: titles, an invited count and subtitle, an invite
 * button, a list of referrals, an image for an empty list and a nested constraint layout. inflate
 * creates the tree and passes its root to bind, which finds the eight views by ID in a fixed order
 * and throws on the first one missing. The constructor is public too, so a binding can also be
 * assembled from views the caller supplies.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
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
 * Hand-written view binding for {@code R.layout.referral_info_fragment_layout},
 * in the shape of generated view binding.
 */
public final class ReferralInfoBinding implements ViewBinding {
  /**
   * The outer root of the screen, cast to ConstraintLayout in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested layout found by lookup, distinct from rootView even though it has the same class.
   */
  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView emptyList;

  @NonNull
  public final Button inviteBtn;

  @NonNull
  public final TextView invitedCount;

  @NonNull
  public final TextView invitedSub;

  @NonNull
  public final RecyclerView referralList;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView title;

  /**
   * When called from bind every argument is non-null; a direct call gets no such check here.
   */
  public ReferralInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView emptyList,
      @NonNull Button inviteBtn, @NonNull TextView invitedCount, @NonNull TextView invitedSub,
      @NonNull RecyclerView referralList, @NonNull TextView secondTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.constraintLayout3 = constraintLayout3;
    this.emptyList = emptyList;
    this.inviteBtn = inviteBtn;
    this.invitedCount = invitedCount;
    this.invitedSub = invitedSub;
    this.referralList = referralList;
    this.secondTitle = secondTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this screen's root, which bind searches, not the
    // parent.
    View root = inflater.inflate(R.layout.referral_info_fragment_layout, parent, false);
    // Needs a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralInfoBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // A break leaves this block with id set to the view not found, and the throw below names it;
    // later IDs are not checked.
    missingId: {
      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.emptyList;
      ImageView emptyList = ViewBindings.findChildViewById(rootView, id);
      if (emptyList == null) {
        break missingId;
      }

      id = R.id.inviteBtn;
      Button inviteBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteBtn == null) {
        break missingId;
      }

      id = R.id.invitedCount;
      TextView invitedCount = ViewBindings.findChildViewById(rootView, id);
      if (invitedCount == null) {
        break missingId;
      }

      id = R.id.invitedSub;
      TextView invitedSub = ViewBindings.findChildViewById(rootView, id);
      if (invitedSub == null) {
        break missingId;
      }

      id = R.id.referralList;
      RecyclerView referralList = ViewBindings.findChildViewById(rootView, id);
      if (referralList == null) {
        break missingId;
      }

      id = R.id.secondTitle;
      TextView secondTitle = ViewBindings.findChildViewById(rootView, id);
      if (secondTitle == null) {
        break missingId;
      }

      // The last lookup; once it succeeds all eight views are present.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Constructed only after every lookup succeeded, so no field is null.
      return new ReferralInfoBinding((ConstraintLayout) rootView,
          constraintLayout3, emptyList, inviteBtn, invitedCount, invitedSub, referralList,
          secondTitle, title);
    }
    // The numeric ID is turned into its resource name so the message identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
