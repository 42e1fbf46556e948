/*
 * Wraps the dialog_facturacion_peru_cancelacion layout so callers reach its four required child
 * views through typed final fields. Both inflate overloads hand the inflated root to bind, which
 * can also be called directly on a root that is already inflated. bind resolves the IDs in
 * alphabetical order of the field names and builds an instance only when all four are present, so
 * no field is ever null.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class DialogFacturacionPeruCancelacionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnFacturar;

  @NonNull
  public final EditText txtMotivo;

  @NonNull
  public final TextView txtTitle;

  private DialogFacturacionPeruCancelacionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnCerrar, @NonNull Button btnFacturar,
      @NonNull EditText txtMotivo, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnFacturar = btnFacturar;
    this.txtMotivo = txtMotivo;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFacturacionPeruCancelacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFacturacionPeruCancelacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so its layout parameters apply to the root, and attaching happens
    // below. So attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_facturacion_peru_cancelacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFacturacionPeruCancelacionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // A missing view breaks out to the throw below, so the return is reached only when all four
    // are found. If btnFacturar and txtTitle were both absent, btnFacturar would be reported
    // because it is checked first.
    missingId: {
      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnFacturar;
      Button btnFacturar = ViewBindings.findChildViewById(rootView, id);
      if (btnFacturar == null) {
        break missingId;
      }

      id = R.id.txtMotivo;
      EditText txtMotivo = ViewBindings.findChildViewById(rootView, id);
      if (txtMotivo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout.
      return new DialogFacturacionPeruCancelacionBinding((LinearLayout) rootView, btnCerrar,
          btnFacturar, txtMotivo, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
