/*
 * Binds the item_rep_inv_fisico row layout to typed fields: the root LinearLayout and seven text
 * views. Both inflate overloads delegate to bind. bind casts the root, searches for each required
 * child in turn and returns a fully populated instance. If any child is absent, it throws a
 * NullPointerException carrying that child's resource name instead of returning a partial binding.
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

public final class ItemRepInvFisicoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it from the cast root, not from a child search.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCategoria;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtCodigoBarras;

  @NonNull
  public final TextView txtDiferencia;

  @NonNull
  public final TextView txtInvFisico;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtSaldoActual;

  /**
   * Private; instances come only from bind once every lookup is non-null.
   */
  private ItemRepInvFisicoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtCategoria, @NonNull TextView txtClave,
      @NonNull TextView txtCodigoBarras, @NonNull TextView txtDiferencia,
      @NonNull TextView txtInvFisico, @NonNull TextView txtProducto,
      @NonNull TextView txtSaldoActual) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCategoria = txtCategoria;
    this.txtClave = txtClave;
    this.txtCodigoBarras = txtCodigoBarras;
    this.txtDiferencia = txtDiferencia;
    this.txtInvFisico = txtInvFisico;
    this.txtProducto = txtProducto;
    this.txtSaldoActual = txtSaldoActual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepInvFisicoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the root is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepInvFisicoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout params. The false flag leaves attachment to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_rep_inv_fisico, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepInvFisicoBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another class fails with
      // ClassCastException first.
      LinearLayout linear = (LinearLayout) rootView;

      // Each id is stored before its lookup, so the id of the first missing view is still
      // available after the break.
      id = R.id.txtCategoria;
      TextView txtCategoria = ViewBindings.findChildViewById(rootView, id);
      if (txtCategoria == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtCodigoBarras;
      TextView txtCodigoBarras = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoBarras == null) {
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

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtSaldoActual;
      TextView txtSaldoActual = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldoActual == null) {
        break missingId;
      }

      // Reached only if all seven TextViews were found; the same root view fills both rootView and
      // linear.
      return new ItemRepInvFisicoBinding((LinearLayout) rootView, linear, txtCategoria, txtClave,
          txtCodigoBarras, txtDiferencia, txtInvFisico, txtProducto, txtSaldoActual);
    }
    // For example, if txtDiferencia is absent but earlier children exist, id equals
    // R.id.txtDiferencia here, and the message names that id's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
