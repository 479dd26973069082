/*
 * Wraps the about screen's layout. inflate builds the view tree from the layout resource and
 * passes it to bind. bind finds the two text views by id under the root and holds them with the
 * root. If either view is missing, bind throws a NullPointerException naming it.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.about_fragment_layout},
 * in the shape of generated view binding.
 */
public final class AboutFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView versionText;

  private AboutFragmentLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView appName,
      @NonNull TextView versionText) {
    this.rootView = rootView;
    this.appName = appName;
    this.versionText = versionText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AboutFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AboutFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the view (the last argument is false), but a given parent still
    // supplies its layout params; attaching happens through addView below.
    View root = inflater.inflate(R.layout.about_fragment_layout, parent, false);
    if (attachToParent) {
      // attachToParent needs a non-null parent; with a null one, addView throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AboutFragmentLayoutBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // Each lookup stores its id before searching, so a break leaves id at the view not found. For
    // example, if appName is found but versionText is absent, versionText's name is reported.
    missingId: {
      id = R.id.appName;
      TextView appName = ViewBindings.findChildViewById(rootView, id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.versionText;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException.
      return new AboutFragmentLayoutBinding((LinearLayout) rootView, appName, versionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
