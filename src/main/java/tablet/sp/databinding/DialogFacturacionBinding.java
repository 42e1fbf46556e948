/*
 * Gives typed, non-null references to the views of the dialog_facturacion layout. Each inflate
 * overload inflates R.layout.dialog_facturacion and passes the root to bind. bind looks up eleven
 * child IDs in a fixed order and builds the binding only if every one is found; otherwise it
 * throws a NullPointerException naming the first ID that is missing.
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

/**
 * All fields are final and set once by the private constructor, so a binding stays tied to the
 * view tree it was built from.
 */
public final class DialogFacturacionBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts the root it is given to LinearLayout, so the layout's root
   * element must be one.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnFacturar;

  /**
   * lblCliente is the Material TextInputLayout container, held apart from the txtCliente EditText.
   * A caller can set a hint or an error on the container while reading the text from the field.
   */
  @NonNull
  public final TextInputLayout lblCliente;

  /**
   * The three spinner fields use the app's WidgetSpinner type. bind only finds and casts them, so
   * the layout must use that class under these IDs.
   */
  @NonNull
  public final WidgetSpinner spinnerCFDI;

  @NonNull
  public final WidgetSpinner spinnerFacturacionRegimen;

  @NonNull
  public final WidgetSpinner spinnerMtdPago;

  /**
   * txtCP, txtCliente, txtEmail and txtRFC are plain EditText fields. The binding adds no
   * validation, so any checks on their text are left to the caller.
   */
  @NonNull
  public final EditText txtCP;

  @NonNull
  public final EditText txtCliente;

  @NonNull
  public final EditText txtEmail;

  @NonNull
  public final EditText txtRFC;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind. It stores the arguments unchecked, because bind has
   * already ruled out nulls.
   */
  private DialogFacturacionBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnCerrar, @NonNull Button btnFacturar,
      @NonNull TextInputLayout lblCliente, @NonNull WidgetSpinner spinnerCFDI,
      @NonNull WidgetSpinner spinnerFacturacionRegimen, @NonNull WidgetSpinner spinnerMtdPago,
      @NonNull EditText txtCP, @NonNull EditText txtCliente, @NonNull EditText txtEmail,
      @NonNull EditText txtRFC, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnFacturar = btnFacturar;
    this.lblCliente = lblCliente;
    this.spinnerCFDI = spinnerCFDI;
    this.spinnerFacturacionRegimen = spinnerFacturacionRegimen;
    this.spinnerMtdPago = spinnerMtdPago;
    this.txtCP = txtCP;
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

  @NonNull
  public static DialogFacturacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout parameters. With attachToParent true the root is added
   * through addView, so parent must then be non-null.
   */
  @NonNull
  public static DialogFacturacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_facturacion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFacturacionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id holds the ID being looked up, so the break leaves it naming the failure. For example, if
    // btnCerrar through spinnerFacturacionRegimen are found but spinnerMtdPago is not, the message
    // ends with "tablet.sp:id/spinnerMtdPago".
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

      id = R.id.lblCliente;
      TextInputLayout lblCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblCliente == null) {
        break missingId;
      }

      id = R.id.spinnerCFDI;
      WidgetSpinner spinnerCFDI = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCFDI == null) {
        break missingId;
      }

      id = R.id.spinnerFacturacionRegimen;
      WidgetSpinner spinnerFacturacionRegimen = ViewBindings.findChildViewById(rootView, id);
      if (spinnerFacturacionRegimen == null) {
        break missingId;
      }

      id = R.id.spinnerMtdPago;
      WidgetSpinner spinnerMtdPago = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMtdPago == null) {
        break missingId;
      }

      id = R.id.txtCP;
      EditText txtCP = ViewBindings.findChildViewById(rootView, id);
      if (txtCP == null) {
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

      // Reached only after all eleven lookups succeed. The cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new DialogFacturacionBinding((LinearLayout) rootView, btnCerrar, btnFacturar,
          lblCliente, spinnerCFDI, spinnerFacturacionRegimen, spinnerMtdPago, txtCP, txtCliente,
          txtEmail, txtRFC, txtTitle);
    }
    // The resource name is read here rather than inside the block because only this path needs it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
