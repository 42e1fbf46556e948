/*
 * Binds the eight required child views of the dialog_facturacion_dominicana layout to typed final
 * fields, including a TextInputLayout and a WidgetSpinner from tablet.sp.widgets. The inflate
 * overloads inflate the layout and pass its root to bind. bind looks up each view and throws if
 * any is missing, so a returned binding never holds a null field.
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

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class DialogFacturacionDominicanaBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the received view to LinearLayout, so the layout root
   * must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnAddClient;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnFacturar;

  @NonNull
  public final TextInputLayout lblCliente;

  @NonNull
  public final WidgetSpinner spinnerComprobante;

  /**
   * txtCliente and txtRFC are the two EditText fields here. lblCliente is a separate required
   * lookup under its own ID.
   */
  @NonNull
  public final EditText txtCliente;

  @NonNull
  public final EditText txtRFC;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private and reached only from bind, with every lookup non-null and the arguments in field
   * order.
   */
  private DialogFacturacionDominicanaBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnAddClient, @NonNull AppCompatImageView btnCerrar,
      @NonNull Button btnFacturar, @NonNull TextInputLayout lblCliente,
      @NonNull WidgetSpinner spinnerComprobante, @NonNull EditText txtCliente,
      @NonNull EditText txtRFC, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAddClient = btnAddClient;
    this.btnCerrar = btnCerrar;
    this.btnFacturar = btnFacturar;
    this.lblCliente = lblCliente;
    this.spinnerComprobante = spinnerComprobante;
    this.txtCliente = txtCliente;
    this.txtRFC = txtRFC;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFacturacionDominicanaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so no LayoutParams come from the root element's
    // layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFacturacionDominicanaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the layout root, not parent, while a non-null
    // parent still provides LayoutParams.
    View root = inflater.inflate(R.layout.dialog_facturacion_dominicana, parent, false);
    // A true flag requires a non-null parent. The view is added only after inflation, and bind
    // runs afterwards.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFacturacionDominicanaBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Each null lookup breaks here with id set to the missing view's ID. Checks follow field
    // order, so the first missing view in that order is the one reported.
    missingId: {
      id = R.id.btnAddClient;
      AppCompatImageView btnAddClient = ViewBindings.findChildViewById(rootView, id);
      if (btnAddClient == null) {
        break missingId;
      }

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

      id = R.id.lblCliente;
      TextInputLayout lblCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblCliente == null) {
        break missingId;
      }

      id = R.id.spinnerComprobante;
      WidgetSpinner spinnerComprobante = ViewBindings.findChildViewById(rootView, id);
      if (spinnerComprobante == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      EditText txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtRFC;
      EditText txtRFC = ViewBindings.findChildViewById(rootView, id);
      if (txtRFC == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new DialogFacturacionDominicanaBinding((LinearLayout) rootView, btnAddClient, btnCerrar,
          btnFacturar, lblCliente, spinnerComprobante, txtCliente, txtRFC, txtTitle);
    }
    // Resolves the numeric ID to a package:id/name string for the message; a layout without txtRFC
    // yields a name ending in id/txtRFC.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails at bind time rather than on the first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
