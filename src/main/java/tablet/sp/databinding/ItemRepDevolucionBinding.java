/*
 * Holds typed references to the views of the item_rep_devolucion row layout, so callers can read
 * and set them without repeated id lookups. Both inflate overloads end in bind. bind casts the
 * root to LinearLayout, finds each required child under it and builds one immutable instance. A
 * missing child stops the build with a NullPointerException naming that id. The root must be a
 * LinearLayout, and it is stored twice, as rootView and as linear.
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

public final class ItemRepDevolucionBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view object that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView, obtained by casting the root in bind, not a separate child of the
   * row.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtFolio;

  @NonNull
  public final TextView txtIVA;

  @NonNull
  public final TextView txtMotivo;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtSubtotal;

  @NonNull
  public final TextView txtTipo;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtUsuario;

  /**
   * Private, so every instance comes from bind, which has already found all eleven TextViews
   * before calling it.
   */
  private ItemRepDevolucionBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtCantidad, @NonNull TextView txtClave, @NonNull TextView txtFecha,
      @NonNull TextView txtFolio, @NonNull TextView txtIVA, @NonNull TextView txtMotivo,
      @NonNull TextView txtProducto, @NonNull TextView txtSubtotal, @NonNull TextView txtTipo,
      @NonNull TextView txtTotal, @NonNull TextView txtUsuario) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
    this.txtClave = txtClave;
    this.txtFecha = txtFecha;
    this.txtFolio = txtFolio;
    this.txtIVA = txtIVA;
    this.txtMotivo = txtMotivo;
    this.txtProducto = txtProducto;
    this.txtSubtotal = txtSubtotal;
    this.txtTipo = txtTipo;
    this.txtTotal = txtTotal;
    this.txtUsuario = txtUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepDevolucionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepDevolucionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand below, which is why false is given here.
    View root = inflater.inflate(R.layout.item_rep_devolucion, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because it is dereferenced here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepDevolucionBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException before any child is checked.
      LinearLayout linear = (LinearLayout) rootView;

      // id is assigned before each lookup, so after a break it still holds the id that was not
      // found.
      id = R.id.txtCantidad;
      TextView txtCantidad = ViewBindings.findChildViewById(rootView, id);
      if (txtCantidad == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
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

      id = R.id.txtIVA;
      TextView txtIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtIVA == null) {
        break missingId;
      }

      id = R.id.txtMotivo;
      TextView txtMotivo = ViewBindings.findChildViewById(rootView, id);
      if (txtMotivo == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtSubtotal;
      TextView txtSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotal == null) {
        break missingId;
      }

      id = R.id.txtTipo;
      TextView txtTipo = ViewBindings.findChildViewById(rootView, id);
      if (txtTipo == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      // Reached only when every lookup returned non-null. The root is cast again here for the
      // rootView parameter.
      return new ItemRepDevolucionBinding((LinearLayout) rootView, linear, txtCantidad, txtClave,
          txtFecha, txtFolio, txtIVA, txtMotivo, txtProducto, txtSubtotal, txtTipo, txtTotal,
          txtUsuario);
    }
    // For example, if only txtFolio is absent, the break leaves id equal to R.id.txtFolio, and the
    // message ends with that id's resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a partial binding; no instance is returned when any child is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
