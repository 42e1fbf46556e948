/*
 * Binds the nine required child views of the dialog_facturacion_peru layout to typed final fields,
 * among them three EditText fields, a TextInputLayout and a WidgetSpinner from tablet.sp.widgets.
 * The inflate overloads inflate the layout and pass the root to bind. bind checks each view in
 * turn and throws on the first missing one, so a returned binding has no null fields.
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

public final class DialogFacturacionPeruBinding implements ViewBinding {
  /**
   * Exposed through getRoot. Because bind casts its input to LinearLayout, the layout's root
   * element must be a LinearLayout.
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
  public final WidgetSpinner spinnerTpoComprobante;

  @NonNull
  public final EditText txtCliente;

  /**
   * One of three EditText fields, with txtCliente and txtRFC. If the view under this ID has
   * another type, bind throws ClassCastException instead of treating it as missing.
   */
  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtRFC;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private and called only from bind with every view non-null. The arguments must keep field
   * order, since the three EditText parameters could be swapped without a compile error.
   */
  private DialogFacturacionPeruBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnAddClient, @NonNull AppCompatImageView btnCerrar,
      @NonNull Button btnFacturar, @NonNull TextInputLayout lblCliente,
      @NonNull WidgetSpinner spinnerTpoComprobante, @NonNull EditText txtCliente,
      @NonNull EditText txtEmail, @NonNull EditText txtRFC, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnAddClient = btnAddClient;
    this.btnCerrar = btnCerrar;
    this.btnFacturar = btnFacturar;
    this.lblCliente = lblCliente;
    this.spinnerTpoComprobante = spinnerTpoComprobante;
    this.txtCliente = txtCliente;
    this.txtEmail = txtEmail;
    this.txtRFC = txtRFC;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching, so the root element gets no LayoutParams from
   * its layout_ attributes.
   */
  @NonNull
  public static DialogFacturacionPeruBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFacturacionPeruBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that inflate returns the layout root, not parent, while a given
    // parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.dialog_facturacion_peru, parent, false);
    // A true flag needs a non-null parent. The root is added before bind runs, so it stays
    // attached even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFacturacionPeruBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // A null lookup breaks here with id holding the missing view's ID. Checks follow field order,
    // so btnAddClient is reported before any later view.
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

      id = R.id.spinnerTpoComprobante;
      WidgetSpinner spinnerTpoComprobante = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTpoComprobante == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      EditText txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtEmail;
      EditText txtEmail = ViewBindings.findChildViewById(rootView, id);
      if (txtEmail == null) {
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

      // Reached only when all nine lookups succeeded; the LinearLayout cast comes last.
      return new DialogFacturacionPeruBinding((LinearLayout) rootView, btnAddClient, btnCerrar,
          btnFacturar, lblCliente, spinnerTpoComprobante, txtCliente, txtEmail, txtRFC, txtTitle);
    }
    // Reached only through a break. The ID is resolved to a name of the form package:id/txtEmail
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view by name at bind time, before any field can be read as null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
