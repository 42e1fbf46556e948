/*
 * Binds the tax-row item layout: a LinearLayout root with a check box and four text views. inflate
 * produces the root and passes it to bind. bind casts the root, then looks up the children in the
 * order the fields are declared and stops at the first one that is absent. The resulting holder
 * keeps every view in final fields, and linear refers to the same object that getRoot returns.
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

public final class ItemImpuestoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final AppCompatCheckBox switchEstatus;

  @NonNull
  public final TextView txtClave;

  @NonNull
  public final TextView txtNombre;

  @NonNull
  public final TextView txtPorcentaje;

  @NonNull
  public final TextView txtTpoImpuesto;

  private ItemImpuestoBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linear,
      @NonNull AppCompatCheckBox switchEstatus, @NonNull TextView txtClave,
      @NonNull TextView txtNombre, @NonNull TextView txtPorcentaje,
      @NonNull TextView txtTpoImpuesto) {
    this.rootView = rootView;
    this.linear = linear;
    this.switchEstatus = switchEstatus;
    this.txtClave = txtClave;
    this.txtNombre = txtNombre;
    this.txtPorcentaje = txtPorcentaje;
    this.txtTpoImpuesto = txtTpoImpuesto;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemImpuestoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemImpuestoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent only for its layout parameters. Attaching, when asked
    // for, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_impuesto, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemImpuestoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root itself serves as linear. Because this cast comes first, a root that is not a
      // LinearLayout throws ClassCastException before any child lookup.
      LinearLayout linear = (LinearLayout) rootView;

      // Each step stores the ID in id before searching, so the throw after the block names
      // whichever view was missing. For example, if only txtNombre is absent, the first two
      // lookups succeed, id ends as R.id.txtNombre, and that name appears in the message.
      id = R.id.switchEstatus;
      AppCompatCheckBox switchEstatus = ViewBindings.findChildViewById(rootView, id);
      if (switchEstatus == null) {
        break missingId;
      }

      id = R.id.txtClave;
      TextView txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      TextView txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtPorcentaje;
      TextView txtPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (txtPorcentaje == null) {
        break missingId;
      }

      id = R.id.txtTpoImpuesto;
      TextView txtTpoImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (txtTpoImpuesto == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null views.
      return new ItemImpuestoBinding((LinearLayout) rootView, linear, switchEstatus, txtClave,
          txtNombre, txtPorcentaje, txtTpoImpuesto);
    }
    // Only the first missing view is reported, because the block is left as soon as one lookup
    // fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
