/*
 * Binds activity_todito, a LinearLayout root whose tree holds a ScrollView, nine AppCompatButtons,
 * a ProgressBar and a TextView. inflate builds the tree and delegates to bind. bind checks twelve
 * ids in alphabetical field order and builds the object only when each one is present. The
 * constructor is private, so inflate and bind are the only ways to get an instance, and both give
 * fully populated fields.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ActivityToditoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Although this field is named activityMain, it is a child ScrollView, not the root. The root is
   * the LinearLayout returned by getRoot.
   */
  @NonNull
  public final ScrollView activityMain;

  @NonNull
  public final AppCompatButton getPDFReceiptForOpId;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final AppCompatButton payment;

  @NonNull
  public final AppCompatButton paymentCustomRef;

  @NonNull
  public final AppCompatButton refund;

  @NonNull
  public final TextView resultDescription;

  @NonNull
  public final AppCompatButton retrieveCustomNum;

  @NonNull
  public final AppCompatButton retrieveOpId;

  @NonNull
  public final AppCompatButton sendReceiptForOpId;

  @NonNull
  public final AppCompatButton uploadMerchantLogo;

  @NonNull
  public final AppCompatButton userToken;

  private ActivityToditoBinding(@NonNull LinearLayout rootView, @NonNull ScrollView activityMain,
      @NonNull AppCompatButton getPDFReceiptForOpId, @NonNull ProgressBar loading,
      @NonNull AppCompatButton payment, @NonNull AppCompatButton paymentCustomRef,
      @NonNull AppCompatButton refund, @NonNull TextView resultDescription,
      @NonNull AppCompatButton retrieveCustomNum, @NonNull AppCompatButton retrieveOpId,
      @NonNull AppCompatButton sendReceiptForOpId, @NonNull AppCompatButton uploadMerchantLogo,
      @NonNull AppCompatButton userToken) {
    this.rootView = rootView;
    this.activityMain = activityMain;
    this.getPDFReceiptForOpId = getPDFReceiptForOpId;
    this.loading = loading;
    this.payment = payment;
    this.paymentCustomRef = paymentCustomRef;
    this.refund = refund;
    this.resultDescription = resultDescription;
    this.retrieveCustomNum = retrieveCustomNum;
    this.retrieveOpId = retrieveOpId;
    this.sendReceiptForOpId = sendReceiptForOpId;
    this.uploadMerchantLogo = uploadMerchantLogo;
    this.userToken = userToken;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityToditoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. This is the only combination for the three-argument
    // form that cannot fail at addView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityToditoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent lets the inflater build the root's LayoutParams without attaching it. The
    // root is therefore sized correctly as a child of that parent once it is added.
    View root = inflater.inflate(R.layout.activity_todito, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityToditoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Ids with underscores map to camel-case fields, as activity_main maps to activityMain and
      // result_description maps to resultDescription.
      id = R.id.activity_main;
      ScrollView activityMain = ViewBindings.findChildViewById(rootView, id);
      if (activityMain == null) {
        break missingId;
      }

      id = R.id.getPDFReceiptForOpId;
      AppCompatButton getPDFReceiptForOpId = ViewBindings.findChildViewById(rootView, id);
      if (getPDFReceiptForOpId == null) {
        break missingId;
      }

      id = R.id.loading;
      // The ProgressBar is required just like the buttons. A layout without loading fails here
      // even if every button exists.
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.payment;
      AppCompatButton payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.paymentCustomRef;
      AppCompatButton paymentCustomRef = ViewBindings.findChildViewById(rootView, id);
      if (paymentCustomRef == null) {
        break missingId;
      }

      id = R.id.refund;
      AppCompatButton refund = ViewBindings.findChildViewById(rootView, id);
      if (refund == null) {
        break missingId;
      }

      id = R.id.result_description;
      TextView resultDescription = ViewBindings.findChildViewById(rootView, id);
      if (resultDescription == null) {
        break missingId;
      }

      id = R.id.retrieveCustomNum;
      AppCompatButton retrieveCustomNum = ViewBindings.findChildViewById(rootView, id);
      if (retrieveCustomNum == null) {
        break missingId;
      }

      id = R.id.retrieveOpId;
      AppCompatButton retrieveOpId = ViewBindings.findChildViewById(rootView, id);
      if (retrieveOpId == null) {
        break missingId;
      }

      id = R.id.sendReceiptForOpId;
      AppCompatButton sendReceiptForOpId = ViewBindings.findChildViewById(rootView, id);
      if (sendReceiptForOpId == null) {
        break missingId;
      }

      id = R.id.uploadMerchantLogo;
      AppCompatButton uploadMerchantLogo = ViewBindings.findChildViewById(rootView, id);
      if (uploadMerchantLogo == null) {
        break missingId;
      }

      id = R.id.userToken;
      AppCompatButton userToken = ViewBindings.findChildViewById(rootView, id);
      if (userToken == null) {
        break missingId;
      }

      // All twelve references pass straight to the private constructor. The cast of rootView
      // throws ClassCastException if the layout's root is not a LinearLayout.
      return new ActivityToditoBinding((LinearLayout) rootView, activityMain,
          getPDFReceiptForOpId, loading, payment, paymentCustomRef, refund, resultDescription,
          retrieveCustomNum, retrieveOpId, sendReceiptForOpId, uploadMerchantLogo, userToken);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The id in the message is the last one assigned before the break. For example, it is
    // R.id.userToken when only the final lookup fails, and that id is turned into its name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
