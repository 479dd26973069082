/*
 * Binds a dialog layout with a LinearLayout root, two buttons and a checkbox to typed fields. An
 * inflate overload creates the layout and hands the new root to bind, which can also take a root
 * inflated elsewhere. bind finds the three children by ID, in the order accept button, cancel
 * button, checkbox, and throws on the first one it cannot find.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.user_fingerprint_dialog_layout},
 * in the shape of generated view binding.
 */
public final class UserFingerprintDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final CheckBox checkBox;

  /**
   * Private, and called only from bind after all three lookups succeed, so none of the fields can
   * hold null.
   */
  private UserFingerprintDialogLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull Button acceptBtn, @NonNull Button cancelBtn, @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.cancelBtn = cancelBtn;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFingerprintDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFingerprintDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so the dialog's own root is returned for bind. A non-null
    // parent still shapes its layout params, and attaching, when asked, happens through addView
    // and requires parent to be non-null.
    View root = inflater.inflate(R.layout.user_fingerprint_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFingerprintDialogLayoutBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // Because id is reassigned before each lookup, a break leaves it on the failing view. For a
    // layout missing only checkBox, the two buttons are found, id ends as R.id.checkBox, and the
    // message names it.
    missingId: {
      id = R.id.acceptBtn;
      Button acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.checkBox;
      // A view with this ID that is not a CheckBox throws ClassCastException on assignment instead
      // of being reported as missing.
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout and throws ClassCastException otherwise.
      return new UserFingerprintDialogLayoutBinding((LinearLayout) rootView,
          acceptBtn, cancelBtn, checkBox);
    }
    // The integer ID is converted to its resource name so the exception text reads like Missing
    // required view with ID: followed by a name of the form package:id/checkBox.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
