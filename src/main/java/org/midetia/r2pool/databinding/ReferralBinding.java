/*
 * Gives typed access to the referral screen: the user's own referral code with copy and invite
 * buttons, an entry button and title for a received code, a help button, and a wrapper showing the
 * code the user was referred with. inflate builds the tree and passes its root to bind, which
 * finds all eight views by ID in a fixed order and throws on the first one missing. A binding is
 * created only from bind, so each holds the views of one tree.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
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
 * Hand-written view binding for {@code R.layout.referral},
 * in the shape of generated view binding.
 */
public final class ReferralBinding implements ViewBinding {
  /**
   * The screen's root is a scroll view; bind casts to ScrollView, so the layout must keep that
   * root class.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button copyReferralCode;

  @NonNull
  public final Button enterReferralBtn;

  @NonNull
  public final TextView enterReferralCodeTitle;

  @NonNull
  public final Button howItWorks;

  @NonNull
  public final Button inviteFriendsBtn;

  @NonNull
  public final TextView refereedCode;

  /**
   * A container view rather than a text view; it is found like the others and must exist even when
   * no referred code is shown.
   */
  @NonNull
  public final LinearLayout refereedWrapper;

  @NonNull
  public final TextView referralCode;

  /**
   * Private, so bind's checks always precede construction.
   */
  private ReferralBinding(@NonNull ScrollView rootView, @NonNull Button copyReferralCode,
      @NonNull Button enterReferralBtn, @NonNull TextView enterReferralCodeTitle,
      @NonNull Button howItWorks, @NonNull Button inviteFriendsBtn, @NonNull TextView refereedCode,
      @NonNull LinearLayout refereedWrapper, @NonNull TextView referralCode) {
    this.rootView = rootView;
    this.copyReferralCode = copyReferralCode;
    this.enterReferralBtn = enterReferralBtn;
    this.enterReferralCodeTitle = enterReferralCodeTitle;
    this.howItWorks = howItWorks;
    this.inviteFriendsBtn = inviteFriendsBtn;
    this.refereedCode = refereedCode;
    this.refereedWrapper = refereedWrapper;
    this.referralCode = referralCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ReferralBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReferralBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the scroll view root instead of the parent, which
    // bind requires.
    View root = inflater.inflate(R.layout.referral, parent, false);
    // A true value needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReferralBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // Each step records its ID before searching; a break skips the return and the throw below
    // reports the recorded ID.
    missingId: {
      id = R.id.copyReferralCode;
      Button copyReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (copyReferralCode == null) {
        break missingId;
      }

      id = R.id.enterReferralBtn;
      Button enterReferralBtn = ViewBindings.findChildViewById(rootView, id);
      if (enterReferralBtn == null) {
        break missingId;
      }

      id = R.id.enterReferralCodeTitle;
      TextView enterReferralCodeTitle = ViewBindings.findChildViewById(rootView, id);
      if (enterReferralCodeTitle == null) {
        break missingId;
      }

      id = R.id.howItWorks;
      Button howItWorks = ViewBindings.findChildViewById(rootView, id);
      if (howItWorks == null) {
        break missingId;
      }

      id = R.id.inviteFriendsBtn;
      Button inviteFriendsBtn = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriendsBtn == null) {
        break missingId;
      }

      id = R.id.refereedCode;
      TextView refereedCode = ViewBindings.findChildViewById(rootView, id);
      if (refereedCode == null) {
        break missingId;
      }

      id = R.id.refereedWrapper;
      LinearLayout refereedWrapper = ViewBindings.findChildViewById(rootView, id);
      if (refereedWrapper == null) {
        break missingId;
      }

      id = R.id.referralCode;
      TextView referralCode = ViewBindings.findChildViewById(rootView, id);
      if (referralCode == null) {
        break missingId;
      }

      // Reached only after all eight views were found.
      return new ReferralBinding((ScrollView) rootView,
          copyReferralCode, enterReferralBtn, enterReferralCodeTitle, howItWorks, inviteFriendsBtn,
          refereedCode, refereedWrapper, referralCode);
    }
    // The resource name turns the failing numeric ID into readable text for the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
