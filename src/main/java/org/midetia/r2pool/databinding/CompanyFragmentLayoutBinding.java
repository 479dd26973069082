/*
 * Binds the company_fragment_layout views, an image and a RecyclerView under a FrameLayout root,
 * into final fields. Every inflate call routes through bind, which confirms both views exist
 * before the private constructor runs, so a built binding never has a null view.
 */
package org.midetia.r2pool.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.company_fragment_layout},
 * in the shape of generated view binding.
 */
public final class CompanyFragmentLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView companyEmptyList;

  @NonNull
  public final RecyclerView companyList;

  private CompanyFragmentLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView companyEmptyList, @NonNull RecyclerView companyList) {
    this.rootView = rootView;
    this.companyEmptyList = companyEmptyList;
    this.companyList = companyList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CompanyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes have no container to resolve against at
    // inflation time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CompanyFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view, not parent, is returned; attaching is done
    // separately below when asked. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.company_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CompanyFragmentLayoutBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    missingId: {
      // companyEmptyList is looked up first, so if both views are missing, its name is the one in
      // the exception.
      id = R.id.companyEmptyList;
      ImageView companyEmptyList = ViewBindings.findChildViewById(rootView, id);
      if (companyEmptyList == null) {
        break missingId;
      }

      id = R.id.companyList;
      // A view of another class at this id is not reported as missing; the cast the compiler
      // inserts for the generic result throws ClassCastException instead.
      RecyclerView companyList = ViewBindings.findChildViewById(rootView, id);
      if (companyList == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is not a FrameLayout.
      return new CompanyFragmentLayoutBinding((FrameLayout) rootView,
          companyEmptyList, companyList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
