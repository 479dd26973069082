/*
 * Wraps the add_referral_code layout in an object whose final fields point at its button, its text
 * input and the input's wrapper, so callers reach those views without repeated lookups. Both
 * inflate overloads end in bind. bind finds each required view below the root and throws if one is
 * absent. Only after that does it call the private constructor, so every instance holds non-null
 * views.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.add_referral_code},
 * in the shape of generated view binding.
 */
public final class AddReferralCodeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as the layout's LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressButton addReferralCodeBtn;

  @NonNull
  public final TextInputEditText referralCodeInput;

  @NonNull
  public final TextInputLayout referralCodeWrapper;

  /**
   * Private, so bind's presence checks are the only way to get an instance.
   */
  private AddReferralCodeBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressButton addReferralCodeBtn,
      @NonNull TextInputEditText referralCodeInput, @NonNull TextInputLayout referralCodeWrapper) {
    this.rootView = rootView;
    this.addReferralCodeBtn = addReferralCodeBtn;
    this.referralCodeInput = referralCodeInput;
    this.referralCodeWrapper = referralCodeWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to build layout params from, so the root's
    // layout_ attributes are not applied until the root is later added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, so parent only supplies layout params.
    // Attaching happens on the next lines instead, which keeps the inflated layout, not the
    // parent, as the root handed to bind.
    View root = inflater.inflate(R.layout.add_referral_code, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddReferralCodeBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it holds the id of the first missing
      // view in this order. If both the button and the wrapper are absent, the button's name is
      // reported.
      id = R.id.addReferralCodeBtn;
      CircularProgressButton addReferralCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (addReferralCodeBtn == null) {
        break missingId;
      }

      id = R.id.referralCodeInput;
      TextInputEditText referralCodeInput = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeInput == null) {
        break missingId;
      }

      id = R.id.referralCodeWrapper;
      TextInputLayout referralCodeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeWrapper == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new AddReferralCodeBinding((LinearLayout) rootView,
          addReferralCodeBtn, referralCodeInput, referralCodeWrapper);
    }
    // Reached only through a break; getResourceName turns the numeric id into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
