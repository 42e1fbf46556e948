/*
 * Wraps the item_deliveries layout: a LinearLayout row with two AppCompatImageViews, one
 * AppCompatCheckBox and eight TextViews, exposed as final fields. Either inflate overload builds
 * the tree and passes its root to bind, which resolves each child by id and builds the binding
 * only when every one is found. bind here looks up three children before casting the root, so
 * which error a broken layout produces depends on that order. No listeners or text are set in this
 * class; callers fill the views through the fields.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class ItemDeliveriesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * An image view, not a button widget; this class sets no click listener on it or on btnRechazar.
   */
  @NonNull
  public final AppCompatImageView btnDetail;

  @NonNull
  public final AppCompatImageView btnRechazar;

  /**
   * Found by id under the root; a view with this id of another class makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatCheckBox check;

  /**
   * The root itself, assigned in bind, so it and getRoot() are the same LinearLayout.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtComentario;

  @NonNull
  public final TextView txtDireccion;

  @NonNull
  public final TextView txtEstatus;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtFolio;

  @NonNull
  public final TextView txtRepartidor;

  /**
   * The parameter order follows the fields, with the root first and linear after check; bind
   * passes the same object for rootView and linear.
   */
  private ItemDeliveriesBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnDetail, @NonNull AppCompatImageView btnRechazar,
      @NonNull AppCompatCheckBox check, @NonNull LinearLayout linear,
      @NonNull TextView txtCantidad, @NonNull TextView txtCliente,
      @NonNull TextView txtComentario, @NonNull TextView txtDireccion,
      @NonNull TextView txtEstatus, @NonNull TextView txtFecha, @NonNull TextView txtFolio,
      @NonNull TextView txtRepartidor) {
    this.rootView = rootView;
    this.btnDetail = btnDetail;
    this.btnRechazar = btnRechazar;
    this.check = check;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
    this.txtCliente = txtCliente;
    this.txtComentario = txtComentario;
    this.txtDireccion = txtDireccion;
    this.txtEstatus = txtEstatus;
    this.txtFecha = txtFecha;
    this.txtFolio = txtFolio;
    this.txtRepartidor = txtRepartidor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes get no layout parameters until the
   * caller adds it to a container.
   */
  @NonNull
  public static ItemDeliveriesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeliveriesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching happens below, so bind receives the
    // row's root; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_deliveries, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeliveriesBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    missingId: {
      // These three lookups come before the root cast: if btnDetail, btnRechazar or check is
      // missing, the NullPointerException for that id is thrown even when the root is not a
      // LinearLayout.
      id = R.id.btnDetail;
      AppCompatImageView btnDetail = ViewBindings.findChildViewById(rootView, id);
      if (btnDetail == null) {
        break missingId;
      }

      id = R.id.btnRechazar;
      AppCompatImageView btnRechazar = ViewBindings.findChildViewById(rootView, id);
      if (btnRechazar == null) {
        break missingId;
      }

      id = R.id.check;
      AppCompatCheckBox check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      // Reached only after the first three lookups succeed; a root of another class throws
      // ClassCastException here, before txtCantidad is checked.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtCantidad;
      TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      TextView txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtComentario;
      TextView txtComentario = ViewBindings.findChildViewById(rootView, id);
      if (txtComentario == null) {
        break missingId;
      }

      id = R.id.txtDireccion;
      TextView txtDireccion = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccion == null) {
        break missingId;
      }

      id = R.id.txtEstatus;
      TextView txtEstatus = ViewBindings.findChildViewById(rootView, id);
      if (txtEstatus == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtFolio;
      TextView txtFolio = ViewBindings.findChildViewById(rootView, id);
      if (txtFolio == null) {
        break missingId;
      }

      id = R.id.txtRepartidor;
      TextView txtRepartidor = ViewBindings.findChildViewById(rootView, id);
      if (txtRepartidor == null) {
        break missingId;
      }

      // Reached only when all eleven children were found; the root is cast again and passed both
      // as rootView and as linear.
      return new ItemDeliveriesBinding((LinearLayout) rootView, btnDetail, btnRechazar, check,
          linear, txtCantidad, txtCliente, txtComentario, txtDireccion, txtEstatus, txtFecha,
          txtFolio, txtRepartidor);
    }
    // Example: with txtFolio absent and the rest present, the break leaves id equal to
    // R.id.txtFolio, the message names that resource, and txtRepartidor is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
