/*
 * Binds license_fragment_layout, a ConstraintLayout root with seven required children: title and
 * description text, a license TextView, cancel and confirm buttons, a nested ConstraintLayout and
 * a guideline. inflate inflates the layout and delegates to bind. bind looks each child up by id
 * in field order and builds the binding only when all are found. Otherwise it throws, naming the
 * first missing id.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import br.com.simplepass.loadingbutton.customViews.CircularProgressButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.license_fragment_layout},
 * in the shape of generated view binding.
 *
 * LicenseFragment built it as {@code FingerprintFragmentBinding}; the fingerprint screen keeps
 * that name.
 */
public final class LicenseFragmentLayoutBinding implements ViewBinding {
  /**
   * The root, reachable only through getRoot; it is a different view from the constraintLayout
   * field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button cancelBtn;

  /**
   * Loading-button library type; the lookup cast needs the layout's confirmButton to be this class
   * or a subclass.
   */
  @NonNull
  public final CircularProgressButton confirmButton;

  /**
   * A nested ConstraintLayout found by id under the root, so despite sharing the root's type it is
   * never the root itself.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextView description;

  /**
   * Required like any other view, although a Guideline only positions other views; removing it
   * from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final TextView license;

  @NonNull
  public final TextView title;

  /**
   * Positional: bind must pass views in this order, since description, license and title are all
   * TextViews and a swap would still compile.
   */
  public LicenseFragmentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button cancelBtn,
      @NonNull CircularProgressButton confirmButton, @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView description, @NonNull Guideline guideline7, @NonNull TextView license,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.confirmButton = confirmButton;
    this.constraintLayout = constraintLayout;
    this.description = description;
    this.guideline7 = guideline7;
    this.license = license;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LicenseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LicenseFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to addView below, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.license_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LicenseFragmentLayoutBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // cancelBtn is checked first, so a layout missing both it and title reports cancelBtn.
    missingId: {
      id = R.id.cancelBtn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      CircularProgressButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.guideline7;
      Guideline guideline7 = ViewBindings.findChildViewById(rootView, id);
      if (guideline7 == null) {
        break missingId;
      }

      id = R.id.license;
      TextView license = ViewBindings.findChildViewById(rootView, id);
      if (license == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups pass; a root that is not a ConstraintLayout
      // throws ClassCastException here.
      return new LicenseFragmentLayoutBinding((ConstraintLayout) rootView,
          cancelBtn, confirmButton, constraintLayout, description, guideline7, license, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
