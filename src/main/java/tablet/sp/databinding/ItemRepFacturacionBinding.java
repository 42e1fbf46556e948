/*
 * Gives named access to the views of the item_rep_facturacion row layout: a selection checkbox,
 * the root LinearLayout and eight text views. Both inflate overloads feed bind, which checks the
 * children in a fixed order and builds the immutable instance only when all are present. A missing
 * child ends in a NullPointerException that names the first absent id.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;

public final class ItemRepFacturacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as AppCompatCheckBox. A view of another class under this id would fail the cast when
   * bind assigns its lookup result.
   */
  @NonNull
  public final AppCompatCheckBox ckSelected;

  /**
   * Same object as rootView, produced by casting the root in bind rather than by a child lookup.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtIEPS;

  @NonNull
  public final TextView txtISR;

  @NonNull
  public final TextView txtIVA;

  @NonNull
  public final TextView txtSubtotal;

  @NonNull
  public final TextView txtTicket;

  @NonNull
  public final TextView txtTotal;

  /**
   * Private; only bind calls it, after each of the nine lookups has succeeded.
   */
  private ItemRepFacturacionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox ckSelected, @NonNull LinearLayout linear, @NonNull TextView txtCliente,
      @NonNull TextView txtFecha, @NonNull TextView txtIEPS, @NonNull TextView txtISR,
      @NonNull TextView txtIVA, @NonNull TextView txtSubtotal, @NonNull TextView txtTicket,
      @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.ckSelected = ckSelected;
    this.linear = linear;
    this.txtCliente = txtCliente;
    this.txtFecha = txtFecha;
    this.txtIEPS = txtIEPS;
    this.txtISR = txtISR;
    this.txtIVA = txtIVA;
    this.txtSubtotal = txtSubtotal;
    this.txtTicket = txtTicket;
    this.txtTotal = txtTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepFacturacionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the row is inflated standalone without container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepFacturacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params only. Attaching is left to the addView call
    // below, so it happens at most once.
    View root = inflater.inflate(R.layout.item_rep_facturacion, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepFacturacionBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The checkbox lookup precedes the cast below. A missing checkbox is therefore reported by
      // the NullPointerException even when the root is not a LinearLayout.
      id = R.id.ckSelected;
      AppCompatCheckBox ckSelected = ViewBindings.findChildViewById(rootView, id);
      if (ckSelected == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this can only be reached once
      // the checkbox has been found.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtCliente;
      TextView txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtIEPS;
      TextView txtIEPS = ViewBindings.findChildViewById(rootView, id);
      if (txtIEPS == null) {
        break missingId;
      }

      id = R.id.txtISR;
      TextView txtISR = ViewBindings.findChildViewById(rootView, id);
      if (txtISR == null) {
        break missingId;
      }

      id = R.id.txtIVA;
      TextView txtIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtIVA == null) {
        break missingId;
      }

      id = R.id.txtSubtotal;
      TextView txtSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotal == null) {
        break missingId;
      }

      id = R.id.txtTicket;
      TextView txtTicket = ViewBindings.findChildViewById(rootView, id);
      if (txtTicket == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Reached only when the checkbox and all eight TextViews were found.
      return new ItemRepFacturacionBinding((LinearLayout) rootView, ckSelected, linear, txtCliente,
          txtFecha, txtIEPS, txtISR, txtIVA, txtSubtotal, txtTicket, txtTotal);
    }
    // For example, with txtISR missing, id still holds R.id.txtISR at the break. Its resource
    // name, in package:type/entry form, becomes the message suffix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
