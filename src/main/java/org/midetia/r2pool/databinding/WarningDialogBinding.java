/*
 * Binds a warning dialog layout with a ConstraintLayout root to two buttons, a Guideline, an image
 * view and title and description text views. An inflate overload creates the layout and hands the
 * new root to bind, which looks the six children up by ID in a fixed order. bind returns a binding
 * only if all six are found. The constructor is public, so a caller can also build an instance
 * from views it found itself.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.warning_dialog_layout},
 * in the shape of generated view binding.
 */
public final class WarningDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button acceptBtn;

  /**
   * A Guideline is a View in the ConstraintLayout hierarchy, so bind looks it up by ID and
   * requires it like the visible children.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Button ignoreBtn;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView warningDialogDescriptionText;

  @NonNull
  public final TextView warningDialogTitleText;

  /**
   * Unlike bind, this public constructor checks nothing. The NonNull annotations are hints only,
   * so a caller using it directly must supply all six views and the root itself.
   */
  public WarningDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Button acceptBtn,
      @NonNull Guideline guideline2, @NonNull Button ignoreBtn, @NonNull ImageView imageView5,
      @NonNull TextView warningDialogDescriptionText, @NonNull TextView warningDialogTitleText) {
    this.rootView = rootView;
    this.acceptBtn = acceptBtn;
    this.guideline2 = guideline2;
    this.ignoreBtn = ignoreBtn;
    this.imageView5 = imageView5;
    this.warningDialogDescriptionText = warningDialogDescriptionText;
    this.warningDialogTitleText = warningDialogTitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WarningDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WarningDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The dialog root is inflated unattached so inflate gets the layout root back for bind, not
    // the parent. Attaching, when requested, is done by addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.warning_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WarningDialogBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // id is reassigned before each of the six lookups, so a break leaves the first missing ID in
    // it. If both guideline2 and imageView5 were absent, guideline2 is reported because it is
    // checked second, and the later lookups never run.
    missingId: {
      id = R.id.acceptBtn;
      Button acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.ignoreBtn;
      Button ignoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (ignoreBtn == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.warningDialogDescriptionText;
      TextView warningDialogDescriptionText = ViewBindings.findChildViewById(rootView, id);
      if (warningDialogDescriptionText == null) {
        break missingId;
      }

      id = R.id.warningDialogTitleText;
      TextView warningDialogTitleText = ViewBindings.findChildViewById(rootView, id);
      if (warningDialogTitleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind receives a root that is not a ConstraintLayout.
      return new WarningDialogBinding((ConstraintLayout) rootView,
          acceptBtn, guideline2, ignoreBtn, imageView5, warningDialogDescriptionText,
          warningDialogTitleText);
    }
    // The ID is turned into a resource name of the form package:id/entry. For example, a missing
    // title view gives Missing required view with ID: followed by a name ending in
    // id/warningDialogTitleText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
