/*
 * Gives typed access to the email login layout's views. inflate builds the view tree and hands its
 * root to bind, which looks up the two text fields, their two wrapper layouts and the login button
 * by ID and stores them in final fields. The constructor is private and called only after all five
 * lookups succeed, so a caller either gets a binding with every view set or an exception. getRoot
 * returns the tree for a fragment or activity to show.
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
 * Hand-written view binding for {@code R.layout.login_with_email_fragment_layout},
 * in the shape of generated view binding.
 */
public final class LoginWithEmailBinding implements ViewBinding {
  /**
   * The inflated layout's root, cast in bind; a root of any other view class fails there with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextInputEditText emailInput;

  @NonNull
  public final TextInputLayout emailInputWrapper;

  @NonNull
  public final CircularProgressButton loginBtn;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputLayout passwordInputWrapper;

  private LoginWithEmailBinding(@NonNull LinearLayout rootView,
      @NonNull TextInputEditText emailInput, @NonNull TextInputLayout emailInputWrapper,
      @NonNull CircularProgressButton loginBtn, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputLayout passwordInputWrapper) {
    this.rootView = rootView;
    this.emailInput = emailInput;
    this.emailInputWrapper = emailInputWrapper;
    this.loginBtn = loginBtn;
    this.passwordInput = passwordInput;
    this.passwordInputWrapper = passwordInputWrapper;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginWithEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no layout parameters from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginWithEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root (with true the inflater would
    // return the parent), while a given parent still supplies layout parameters; attaching is done
    // by hand below.
    View root = inflater.inflate(R.layout.login_with_email_fragment_layout, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginWithEmailBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // Each step sets id before searching, so when a break leaves this block, id still names the
    // view that was not found; lookups run in this fixed order and only the first missing view is
    // reported.
    missingId: {
      id = R.id.emailInput;
      TextInputEditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.emailInputWrapper;
      TextInputLayout emailInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (emailInputWrapper == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      CircularProgressButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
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

      // Reached only when all five lookups returned views; the cast requires the layout's root to
      // be a LinearLayout.
      return new LoginWithEmailBinding((LinearLayout) rootView,
          emailInput, emailInputWrapper, loginBtn, passwordInput, passwordInputWrapper);
    }
    // getResourceName turns the integer ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
