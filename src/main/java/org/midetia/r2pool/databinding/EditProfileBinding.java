/*
 * Binds edit_profile_layout under a ConstraintLayout root: a title, name, email, password and
 * verify-password inputs, four TextInputLayout wrappers and a submit button. inflate passes the
 * inflated tree to bind, which checks the ten views in order and throws on the first missing one.
 * The constructor is public, so besides bind it can be called with views already held, and then no
 * presence check runs. Fields are final and set once in the constructor.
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
import com.google.android.material.textfield.TextInputLayout;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.edit_profile_layout},
 * in the shape of generated view binding.
 */
public final class EditProfileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextInputLayout editEmailInputWrapper;

  @NonNull
  public final TextInputLayout editNameWrapper;

  @NonNull
  public final TextInputLayout editPasswordWrapper;

  @NonNull
  public final TextInputEditText editProfileEmail;

  @NonNull
  public final TextView editProfileTitle;

  @NonNull
  public final CircularProgressButton editSubmitBtn;

  @NonNull
  public final TextInputEditText nameInput;

  @NonNull
  public final TextInputEditText passwordInput;

  @NonNull
  public final TextInputEditText verifyPasswordInput;

  @NonNull
  public final TextInputLayout verifyPasswordWrapper;

  /**
   * Parameter order is alphabetical by field name, so wrappers and inputs are not paired: three
   * wrappers come first and the verify-password wrapper last. With four TextInputLayout and four
   * TextInputEditText parameters, a swapped argument compiles and binds the wrong view.
   */
  public EditProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextInputLayout editEmailInputWrapper, @NonNull TextInputLayout editNameWrapper,
      @NonNull TextInputLayout editPasswordWrapper, @NonNull TextInputEditText editProfileEmail,
      @NonNull TextView editProfileTitle, @NonNull CircularProgressButton editSubmitBtn,
      @NonNull TextInputEditText nameInput, @NonNull TextInputEditText passwordInput,
      @NonNull TextInputEditText verifyPasswordInput,
      @NonNull TextInputLayout verifyPasswordWrapper) {
    this.rootView = rootView;
    this.editEmailInputWrapper = editEmailInputWrapper;
    this.editNameWrapper = editNameWrapper;
    this.editPasswordWrapper = editPasswordWrapper;
    this.editProfileEmail = editProfileEmail;
    this.editProfileTitle = editProfileTitle;
    this.editSubmitBtn = editSubmitBtn;
    this.nameInput = nameInput;
    this.passwordInput = passwordInput;
    this.verifyPasswordInput = verifyPasswordInput;
    this.verifyPasswordWrapper = verifyPasswordWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes cannot become layout params during inflation.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated ConstraintLayout is returned rather than parent.
    // Attaching happens separately when requested.
    View root = inflater.inflate(R.layout.edit_profile_layout, parent, false);
    // parent is dereferenced here, so attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditProfileBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    missingId: {
      // Each lookup first sets id, so a break reports the earliest missing view in this order. If
      // editNameWrapper and nameInput are both absent, editNameWrapper is named.
      id = R.id.editEmailInputWrapper;
      TextInputLayout editEmailInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (editEmailInputWrapper == null) {
        break missingId;
      }

      id = R.id.editNameWrapper;
      TextInputLayout editNameWrapper = ViewBindings.findChildViewById(rootView, id);
      if (editNameWrapper == null) {
        break missingId;
      }

      id = R.id.editPasswordWrapper;
      TextInputLayout editPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (editPasswordWrapper == null) {
        break missingId;
      }

      id = R.id.editProfileEmail;
      TextInputEditText editProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (editProfileEmail == null) {
        break missingId;
      }

      id = R.id.editProfileTitle;
      TextView editProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (editProfileTitle == null) {
        break missingId;
      }

      id = R.id.editSubmitBtn;
      // A view of another class at this id is not reported as missing; the cast the compiler
      // inserts for the generic result throws ClassCastException.
      CircularProgressButton editSubmitBtn = ViewBindings.findChildViewById(rootView, id);
      if (editSubmitBtn == null) {
        break missingId;
      }

      id = R.id.nameInput;
      TextInputEditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.passwordInput;
      TextInputEditText passwordInput = ViewBindings.findChildViewById(rootView, id);
      if (passwordInput == null) {
        break missingId;
      }

      id = R.id.verifyPasswordInput;
      TextInputEditText verifyPasswordInput = ViewBindings.findChildViewById(rootView, id);
      if (verifyPasswordInput == null) {
        break missingId;
      }

      id = R.id.verifyPasswordWrapper;
      TextInputLayout verifyPasswordWrapper = ViewBindings.findChildViewById(rootView, id);
      if (verifyPasswordWrapper == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical order; the cast throws ClassCastException
      // if the root is not a ConstraintLayout.
      return new EditProfileBinding((ConstraintLayout) rootView,
          editEmailInputWrapper, editNameWrapper, editPasswordWrapper, editProfileEmail,
          editProfileTitle, editSubmitBtn, nameInput, passwordInput, verifyPasswordInput,
          verifyPasswordWrapper);
    }
    // Reached only through a break; getResourceName turns the id into the name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
