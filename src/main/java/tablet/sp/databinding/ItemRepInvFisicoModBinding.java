/*
 * Binds the item_rep_inv_fisico_mod row layout to a root LinearLayout and five text views. The
 * inflate overloads create the view and hand it to bind. bind looks up each child by id and either
 * returns a complete instance or throws a NullPointerException naming the first child that was not
 * found.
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
import tablet.sp.R;

public final class ItemRepInvFisicoModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The root itself, cast to LinearLayout in bind; identical to rootView.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtDiferencia;

  @NonNull
  public final TextView txtInvFisico;

  @NonNull
  public final TextView txtModificador;

  @NonNull
  public final TextView txtSaldoActual;

  /**
   * Private; only bind creates instances, after all five lookups have succeeded.
   */
  private ItemRepInvFisicoModBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtClave, @NonNull TextView txtDiferencia, @NonNull TextView txtInvFisico,
      @NonNull TextView txtModificador, @NonNull TextView txtSaldoActual) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtClave = txtClave;
    this.txtDiferencia = txtDiferencia;
    this.txtInvFisico = txtInvFisico;
    this.txtModificador = txtModificador;
    this.txtSaldoActual = txtSaldoActual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepInvFisicoModBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no container layout params are applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepInvFisicoModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attaching happens below so the view is added at
    // most once.
    View root = inflater.inflate(R.layout.item_rep_inv_fisico_mod, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepInvFisicoModBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Cast first: a root that is not a LinearLayout throws ClassCastException before any lookup
      // runs.
      LinearLayout linear = (LinearLayout) rootView;

      // id tracks the current lookup, so a break leaves the missing view's id in it.
      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtDiferencia;
      TextView txtDiferencia = ViewBindings.findChildViewById(rootView, id);
      if (txtDiferencia == null) {
        break missingId;
      }

      id = R.id.txtInvFisico;
      TextView txtInvFisico = ViewBindings.findChildViewById(rootView, id);
      if (txtInvFisico == null) {
        break missingId;
      }

      id = R.id.txtModificador;
      TextView txtModificador = ViewBindings.findChildViewById(rootView, id);
      if (txtModificador == null) {
        break missingId;
      }

      id = R.id.txtSaldoActual;
      TextView txtSaldoActual = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldoActual == null) {
        break missingId;
      }

      // Reached only with all five TextViews non-null.
      return new ItemRepInvFisicoModBinding((LinearLayout) rootView, linear, txtClave,
          txtDiferencia, txtInvFisico, txtModificador, txtSaldoActual);
    }
    // For example, a layout lacking txtModificador breaks with id set to R.id.txtModificador, and
    // its resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
