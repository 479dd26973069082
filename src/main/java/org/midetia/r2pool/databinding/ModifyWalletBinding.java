/*
 * Gives typed access to the wallet edit form's views: delete and edit buttons, a title, a layout
 * guideline, and name, address and type inputs each with its wrapper. inflate creates the tree and
 * hands its root to bind, which finds all ten views by ID in a fixed order and throws on the first
 * one missing. The constructor is public as well, so a binding can also be built from views
 * supplied by the caller, bypassing bind's checks.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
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
 * Hand-written view binding for {@code R.layout.modify_wallet_layout},
 * in the shape of generated view binding.
 */
public final class ModifyWalletBinding implements ViewBinding {
  /**
   * Root of the form; bind casts the inflated view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressButton deleteBtn;

  @NonNull
  public final CircularProgressButton editBtn;

  /**
   * A guideline only positions other views and draws nothing, yet bind still requires it: a layout
   * without this ID makes bind throw.
   */
  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextInputEditText walletAddressInput;

  @NonNull
  public final TextInputLayout walletAddressWrapper;

  @NonNull
  public final TextInputEditText walletNameInput;

  @NonNull
  public final TextInputLayout walletNameInputWrapper;

  /**
   * The wallet type is picked from a drop-down; this is the text view inside the type wrapper,
   * while walletTypeWrapper holds the surrounding layout.
   */
  @NonNull
  public final AutoCompleteTextView walletTypeDropDown;

  @NonNull
  public final TextInputLayout walletTypeWrapper;

  public ModifyWalletBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressButton deleteBtn, @NonNull CircularProgressButton editBtn,
      @NonNull Guideline guideline4, @NonNull TextView titleText,
      @NonNull TextInputEditText walletAddressInput, @NonNull TextInputLayout walletAddressWrapper,
      @NonNull TextInputEditText walletNameInput, @NonNull TextInputLayout walletNameInputWrapper,
      @NonNull AutoCompleteTextView walletTypeDropDown,
      @NonNull TextInputLayout walletTypeWrapper) {
    this.rootView = rootView;
    this.deleteBtn = deleteBtn;
    this.editBtn = editBtn;
    this.guideline4 = guideline4;
    this.titleText = titleText;
    this.walletAddressInput = walletAddressInput;
    this.walletAddressWrapper = walletAddressWrapper;
    this.walletNameInput = walletNameInput;
    this.walletNameInputWrapper = walletNameInputWrapper;
    this.walletTypeDropDown = walletTypeDropDown;
    this.walletTypeWrapper = walletTypeWrapper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ModifyWalletBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; the root stays unattached and gets no container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ModifyWalletBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the form's own root; a parent passed
    // here only supplies layout parameters.
    View root = inflater.inflate(R.layout.modify_wallet_layout, parent, false);
    // Callers passing true must also pass a parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ModifyWalletBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // Each check stores its ID in id before searching, so a break leaves id naming the missing
    // view for the message below; checks stop at the first miss.
    missingId: {
      id = R.id.deleteBtn;
      CircularProgressButton deleteBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteBtn == null) {
        break missingId;
      }

      id = R.id.editBtn;
      CircularProgressButton editBtn = ViewBindings.findChildViewById(rootView, id);
      if (editBtn == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.walletAddressInput;
      TextInputEditText walletAddressInput = ViewBindings.findChildViewById(rootView, id);
      if (walletAddressInput == null) {
        break missingId;
      }

      id = R.id.walletAddressWrapper;
      TextInputLayout walletAddressWrapper = ViewBindings.findChildViewById(rootView, id);
      if (walletAddressWrapper == null) {
        break missingId;
      }

      id = R.id.walletNameInput;
      TextInputEditText walletNameInput = ViewBindings.findChildViewById(rootView, id);
      if (walletNameInput == null) {
        break missingId;
      }

      id = R.id.walletNameInputWrapper;
      TextInputLayout walletNameInputWrapper = ViewBindings.findChildViewById(rootView, id);
      if (walletNameInputWrapper == null) {
        break missingId;
      }

      id = R.id.walletTypeDropDown;
      AutoCompleteTextView walletTypeDropDown = ViewBindings.findChildViewById(rootView, id);
      if (walletTypeDropDown == null) {
        break missingId;
      }

      id = R.id.walletTypeWrapper;
      TextInputLayout walletTypeWrapper = ViewBindings.findChildViewById(rootView, id);
      if (walletTypeWrapper == null) {
        break missingId;
      }

      // Reached only when all ten views were found, so no field of the returned binding is null.
      return new ModifyWalletBinding((ConstraintLayout) rootView,
          deleteBtn, editBtn, guideline4, titleText, walletAddressInput, walletAddressWrapper,
          walletNameInput, walletNameInputWrapper, walletTypeDropDown, walletTypeWrapper);
    }
    // The resource name of the missing ID makes the message readable; the exception type matches
    // the other bindings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
