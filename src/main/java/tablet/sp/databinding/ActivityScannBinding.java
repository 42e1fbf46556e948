/*
 * Binds activity_scann: a LinearLayout root with four TextViews. inflate builds the tree and
 * passes it to bind. bind requires all four ids under the root and otherwise throws, naming the
 * first one missing. The result only holds references and sets no text itself.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ActivityScannBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvConnectionStatus;

  @NonNull
  public final TextView tvLastBarcode;

  @NonNull
  public final TextView tvScanCount;

  @NonNull
  public final TextView tvScanHistory;

  private ActivityScannBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvConnectionStatus, @NonNull TextView tvLastBarcode,
      @NonNull TextView tvScanCount, @NonNull TextView tvScanHistory) {
    this.rootView = rootView;
    this.tvConnectionStatus = tvConnectionStatus;
    this.tvLastBarcode = tvLastBarcode;
    this.tvScanCount = tvScanCount;
    this.tvScanHistory = tvScanHistory;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityScannBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no layout params for the root, and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityScannBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens after inflation and only on request. That way the method returns a binding
    // for the new root, never for the parent.
    View root = inflater.inflate(R.layout.activity_scann, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityScannBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The four lookups run top to bottom and stop at the first null. For example, if only
      // tvScanHistory is absent, three views are found and the exception names tvScanHistory.
      id = R.id.tvConnectionStatus;
      TextView tvConnectionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectionStatus == null) {
        break missingId;
      }

      id = R.id.tvLastBarcode;
      TextView tvLastBarcode = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBarcode == null) {
        break missingId;
      }

      id = R.id.tvScanCount;
      TextView tvScanCount = ViewBindings.findChildViewById(rootView, id);
      if (tvScanCount == null) {
        break missingId;
      }

      id = R.id.tvScanHistory;
      TextView tvScanHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvScanHistory == null) {
        break missingId;
      }

      return new ActivityScannBinding((LinearLayout) rootView, tvConnectionStatus, tvLastBarcode,
          tvScanCount, tvScanHistory);
    }
    // getResources on the root view turns the failed id back into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
