/*
 * Gives typed access to the miner info dialog's views: seven text views for hash rates and share
 * counts, plus a share graph. inflate creates the tree from the layout and passes its root to
 * bind, which finds each view by ID in a fixed order and throws on the first one missing. Because
 * the constructor is private and only bind calls it, every field of a returned binding refers to a
 * view found in that one tree.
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
import com.jjoe64.graphview.GraphView;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import org.midetia.r2pool.R;

/**
 * Hand-written view binding for {@code R.layout.miner_info_dialog_layout},
 * in the shape of generated view binding.
 */
public final class MinerInfoDialogLayoutBinding implements ViewBinding {
  /**
   * Root of the dialog layout; bind casts the inflated view to LinearLayout, so the layout must
   * keep that root class.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView avgHash;

  @NonNull
  public final TextView invalidShare;

  @NonNull
  public final TextView realTimeHash;

  @NonNull
  public final TextView reportedAvg;

  @NonNull
  public final TextView reportedHash;

  /**
   * Typed as the graph library's view; the generic lookup below casts to this type, so a different
   * view class under this ID fails with ClassCastException in bind.
   */
  @NonNull
  public final GraphView shareGraph;

  @NonNull
  public final TextView staleShare;

  @NonNull
  public final TextView validShares;

  private MinerInfoDialogLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView avgHash,
      @NonNull TextView invalidShare, @NonNull TextView realTimeHash, @NonNull TextView reportedAvg,
      @NonNull TextView reportedHash, @NonNull GraphView shareGraph, @NonNull TextView staleShare,
      @NonNull TextView validShares) {
    this.rootView = rootView;
    this.avgHash = avgHash;
    this.invalidShare = invalidShare;
    this.realTimeHash = realTimeHash;
    this.reportedAvg = reportedAvg;
    this.reportedHash = reportedHash;
    this.shareGraph = shareGraph;
    this.staleShare = staleShare;
    this.validShares = validShares;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MinerInfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the root unattached and without container layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MinerInfoDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the dialog's root rather than the parent; the
    // parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.miner_info_dialog_layout, parent, false);
    // Attaching requires a non-null parent, because addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MinerInfoDialogLayoutBinding bind(@NonNull View rootView) {
    // A required view missing from the layout is reported by its resource name.
    int id;
    // Leaving this labeled block through a break skips the return and falls through to the throw,
    // with id holding the ID of the view that was not found.
    missingId: {
      id = R.id.avgHash;
      TextView avgHash = ViewBindings.findChildViewById(rootView, id);
      if (avgHash == null) {
        break missingId;
      }

      id = R.id.invalidShare;
      TextView invalidShare = ViewBindings.findChildViewById(rootView, id);
      if (invalidShare == null) {
        break missingId;
      }

      id = R.id.realTimeHash;
      TextView realTimeHash = ViewBindings.findChildViewById(rootView, id);
      if (realTimeHash == null) {
        break missingId;
      }

      id = R.id.reportedAvg;
      TextView reportedAvg = ViewBindings.findChildViewById(rootView, id);
      if (reportedAvg == null) {
        break missingId;
      }

      id = R.id.reportedHash;
      TextView reportedHash = ViewBindings.findChildViewById(rootView, id);
      if (reportedHash == null) {
        break missingId;
      }

      // The graph is required like the text views: a layout without it makes bind throw before the
      // remaining IDs are checked.
      id = R.id.shareGraph;
      GraphView shareGraph = ViewBindings.findChildViewById(rootView, id);
      if (shareGraph == null) {
        break missingId;
      }

      id = R.id.staleShare;
      TextView staleShare = ViewBindings.findChildViewById(rootView, id);
      if (staleShare == null) {
        break missingId;
      }

      id = R.id.validShares;
      TextView validShares = ViewBindings.findChildViewById(rootView, id);
      if (validShares == null) {
        break missingId;
      }

      // Only reached once all eight views were found, so the binding never holds a null field.
      return new MinerInfoDialogLayoutBinding((LinearLayout) rootView,
          avgHash, invalidShare, realTimeHash, reportedAvg, reportedHash, shareGraph, staleShare,
          validShares);
    }
    // The numeric ID is turned into its resource name so the exception message reads as a name
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
