/*
 * Binds intro_fragment_layout, a ConstraintLayout root with eight required children. Among them
 * are a CircularProgressButton from the loading-button library and a Material TextInputLayout with
 * its TextInputEditText. inflate inflates the layout and hands the root to bind. bind looks up
 * each child by id in field order, builds the binding only if all are present, and otherwise
 * throws naming the first missing id.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Hand-written view binding for {@code R.layout.intro_fragment_layout},
 * in the shape of generated view binding.
 */
public final class IntroBinding implements ViewBinding {
  /**
   * Unlike the SwipeRefreshLayout bindings, the root has no public field of its own and is reached
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout buttonsWrapper;

  @NonNull
  public final ImageView fingerPrintIcon;

  /**
   * Library view type; the cast at lookup needs the layout to declare this class, or a subclass,
   * under loginBtn.
   */
  @NonNull
  public final CircularProgressButton loginBtn;

  @NonNull
  public final TextView loginTitle;

  @NonNull
  public final Button loginWithEmailBtn;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final TextInputEditText mobileInput;

  /**
   * Looked up separately from mobileInput; bind does not check that the edit text sits inside this
   * wrapper.
   */
  @NonNull
  public final TextInputLayout mobileInputWrapper;

  /**
   * Stores the views positionally with no checks. bind must pass them in exactly this order, since
   * fingerPrintIcon and logo are both ImageViews and a swap would still compile.
   */
  public IntroBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout buttonsWrapper,
      @NonNull ImageView fingerPrintIcon, @NonNull CircularProgressButton loginBtn,
      @NonNull TextView loginTitle, @NonNull Button loginWithEmailBtn, @NonNull ImageView logo,
      @NonNull TextInputEditText mobileInput, @NonNull TextInputLayout mobileInputWrapper) {
    this.rootView = rootView;
    this.buttonsWrapper = buttonsWrapper;
    this.fingerPrintIcon = fingerPrintIcon;
    this.loginBtn = loginBtn;
    this.loginTitle = loginTitle;
    this.loginWithEmailBtn = loginWithEmailBtn;
    this.logo = logo;
    this.mobileInput = mobileInput;
    this.mobileInputWrapper = mobileInputWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; a true attachToParent then adds the root to parent, which must
    // be non-null.
    View root = inflater.inflate(R.layout.intro_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IntroBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // The first failed lookup breaks here with id still set, so a missing buttonsWrapper is
    // reported ahead of any later missing view.
    missingId: {
      id = R.id.buttonsWrapper;
      LinearLayout buttonsWrapper = ViewBindings.findChildViewById(rootView, id);
      if (buttonsWrapper == null) {
        break missingId;
      }

      id = R.id.fingerPrintIcon;
      ImageView fingerPrintIcon = ViewBindings.findChildViewById(rootView, id);
      if (fingerPrintIcon == null) {
        break missingId;
      }

      id = R.id.loginBtn;
      CircularProgressButton loginBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginBtn == null) {
        break missingId;
      }

      id = R.id.loginTitle;
      TextView loginTitle = ViewBindings.findChildViewById(rootView, id);
      if (loginTitle == null) {
        break missingId;
      }

      id = R.id.loginWithEmailBtn;
      Button loginWithEmailBtn = ViewBindings.findChildViewById(rootView, id);
      if (loginWithEmailBtn == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.mobileInput;
      TextInputEditText mobileInput = ViewBindings.findChildViewById(rootView, id);
      if (mobileInput == null) {
        break missingId;
      }

      id = R.id.mobileInputWrapper;
      TextInputLayout mobileInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (mobileInputWrapper == null) {
        break missingId;
      }

      // The root cast runs only after all eight lookups succeed; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new IntroBinding((ConstraintLayout) rootView,
          buttonsWrapper, fingerPrintIcon, loginBtn, loginTitle, loginWithEmailBtn, logo,
          mobileInput, mobileInputWrapper);
    }
    // Turned into a name such as org.midetia.r2pool:id/mobileInput for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
