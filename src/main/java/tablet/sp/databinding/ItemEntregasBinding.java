/*
 * Binds the item_entregas layout to typed view references: a LinearLayout root, also exposed as
 * linear, and the TextViews txtCantidad, txtCliente, txtFecha and txtFolio. Inflating through
 * either overload and binding an existing tree both end in bind, which yields a complete binding
 * or throws.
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

public final class ItemEntregasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same instance as rootView, offered as a public field alongside getRoot.
   */
  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtCantidad;

  @NonNull
  public final TextView txtCliente;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtFolio;

  private ItemEntregasBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull TextView txtCantidad, @NonNull TextView txtCliente, @NonNull TextView txtFecha,
      @NonNull TextView txtFolio) {
    this.rootView = rootView;
    this.linear = linear;
    this.txtCantidad = txtCantidad;
    this.txtCliente = txtCliente;
    this.txtFecha = txtFecha;
    this.txtFolio = txtFolio;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEntregasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEntregasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_entregas, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEntregasBinding bind(@NonNull View rootView) {
    // Cast before the lookups, so a root of another type fails with ClassCastException first.
    LinearLayout linear = (LinearLayout) rootView;

    int id;
    // id tracks the lookup in progress, so if txtCliente is missing the exception names
    // txtCliente, and txtFecha and txtFolio are skipped.
    missingId: {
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

      return new ItemEntregasBinding((LinearLayout) rootView, linear, txtCantidad, txtCliente,
          txtFecha, txtFolio);
    }
    // getResourceName maps the ID to a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
