/*
 * Binds confirmation_fragment_layout under a ConstraintLayout root: six single-field text inputs,
 * error and mobile-number texts, a resend text and a verify button. inflate hands the inflated
 * tree to bind, which looks up all ten views and throws on the first one absent. The constructor
 * is public, so an instance can also be built from views already in hand, and then none of those
 * checks run. All fields are final and set once.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.textfield.TextInputEditText;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.confirmation_fragment_layout},
 * in the shape of generated view binding.
 */
public final class ConfirmationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final TextInputEditText fifthInput;

  @NonNull
  public final TextInputEditText firstInput;

  @NonNull
  public final TextInputEditText fourthInput;

  @NonNull
  public final TextView mobileNumberText;

  @NonNull
  public final TextView resendCode;

  @NonNull
  public final TextInputEditText secondInput;

  @NonNull
  public final TextInputEditText sixthInput;

  @NonNull
  public final TextInputEditText thirdInput;

  @NonNull
  public final CircularProgressButton verifyBtn;

  /**
   * Parameters follow alphabetical field order, not digit order, so fifthInput precedes
   * firstInput. Six share TextInputEditText and three share TextView, so a swapped argument
   * compiles and points a field at the wrong view.
   */
  public ConfirmationBinding(@NonNull ConstraintLayout rootView, @NonNull TextView errorText,
      @NonNull TextInputEditText fifthInput, @NonNull TextInputEditText firstInput,
      @NonNull TextInputEditText fourthInput, @NonNull TextView mobileNumberText,
      @NonNull TextView resendCode, @NonNull TextInputEditText secondInput,
      @NonNull TextInputEditText sixthInput, @NonNull TextInputEditText thirdInput,
      @NonNull CircularProgressButton verifyBtn) {
    this.rootView = rootView;
    this.errorText = errorText;
    this.fifthInput = fifthInput;
    this.firstInput = firstInput;
    this.fourthInput = fourthInput;
    this.mobileNumberText = mobileNumberText;
    this.resendCode = resendCode;
    this.secondInput = secondInput;
    this.sixthInput = sixthInput;
    this.thirdInput = thirdInput;
    this.verifyBtn = verifyBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes cannot be turned into layout params during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the caller asks, so the returned view is the layout
    // root; parent only supplies layout params.
    View root = inflater.inflate(R.layout.confirmation_fragment_layout, parent, false);
    // This branch dereferences parent, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConfirmationBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    missingId: {
      // Lookups run in the same alphabetical order, so the first missing view in that order is the
      // one named. If fifthInput and firstInput are both missing, fifthInput is reported.
      id = R.id.errorText;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.fifthInput;
      TextInputEditText fifthInput = ViewBindings.findChildViewById(rootView, id);
      if (fifthInput == null) {
        break missingId;
      }

      id = R.id.firstInput;
      TextInputEditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.fourthInput;
      TextInputEditText fourthInput = ViewBindings.findChildViewById(rootView, id);
      if (fourthInput == null) {
        break missingId;
      }

      id = R.id.mobileNumberText;
      TextView mobileNumberText = ViewBindings.findChildViewById(rootView, id);
      if (mobileNumberText == null) {
        break missingId;
      }

      id = R.id.resendCode;
      // A view of a different class at this id is not treated as missing; the implicit cast of the
      // generic result throws ClassCastException instead.
      TextView resendCode = ViewBindings.findChildViewById(rootView, id);
      if (resendCode == null) {
        break missingId;
      }

      id = R.id.secondInput;
      TextInputEditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.sixthInput;
      TextInputEditText sixthInput = ViewBindings.findChildViewById(rootView, id);
      if (sixthInput == null) {
        break missingId;
      }

      id = R.id.thirdInput;
      TextInputEditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
        break missingId;
      }

      id = R.id.verifyBtn;
      CircularProgressButton verifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyBtn == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's alphabetical order; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new ConfirmationBinding((ConstraintLayout) rootView,
          errorText, fifthInput, firstInput, fourthInput, mobileNumberText, resendCode,
          secondInput, sixthInput, thirdInput, verifyBtn);
    }
    // Only reached by a break, when id holds the first missing view's id; getResourceName gives
    // its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
