/*
 * Binds fingerprint_fragment_layout under a ConstraintLayout root: an activate button, three
 * texts, an image, and a password input with its wrapper. inflate routes through bind, which
 * requires all seven views and throws on the first one missing. The public constructor also allows
 * building an instance directly from views already held, without those checks.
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
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.fingerprint_fragment_layout},
 * in the shape of generated view binding.
 */
public final class FingerprintFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressButton activateBtn;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final ImageView imageView8;

  @NonNull
  public final TextView passDescription;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputWrapper;

  /**
   * Public. descriptionText, emailText and passDescription are all TextView, and the first two are
   * adjacent, so a swapped argument compiles and binds the wrong view.
   */
  public FingerprintFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressButton activateBtn, @NonNull TextView descriptionText,
      @NonNull TextView emailText, @NonNull ImageView imageView8, @NonNull TextView passDescription,
      @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordInputWrapper) {
    this.rootView = rootView;
    this.activateBtn = activateBtn;
    this.descriptionText = descriptionText;
    this.emailText = emailText;
    this.imageView8 = imageView8;
    this.passDescription = passDescription;
    this.passwordInput = passwordInput;
    this.passwordInputWrapper = passwordInputWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FingerprintFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes have no container to resolve against during
    // inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FingerprintFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the inflated root, not parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.fingerprint_fragment_layout, parent, false);
    // addView is called on parent directly, so attachToParent true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FingerprintFragmentBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    missingId: {
      // id is assigned before each lookup, so a break leaves the first missing view's id. If
      // activateBtn and passwordInput are both missing, activateBtn is reported.
      id = R.id.activateBtn;
      CircularProgressButton activateBtn = ViewBindings.findChildViewById(rootView, id);
      if (activateBtn == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.emailText;
      TextView emailText = ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = R.id.imageView8;
      // A view of another class at this id is not reported as missing; the compiler-inserted cast
      // on the generic result throws ClassCastException instead.
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      id = R.id.passDescription;
      TextView passDescription = ViewBindings.findChildViewById(rootView, id);
      if (passDescription == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.passwordInputWrapper;
      TextInputLayout passwordInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputWrapper == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FingerprintFragmentBinding((ConstraintLayout) rootView,
          activateBtn, descriptionText, emailText, imageView8, passDescription, passwordInput,
          passwordInputWrapper);
    }
    // Only reached by a break; the numeric id is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
