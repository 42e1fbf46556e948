/*
 * Binds the views of the dialog_facturacion_dominicana_add_cliente layout to typed final fields,
 * so callers reach the dialog's buttons and text fields without their own findViewById calls.
 * Callers usually start at one of the two inflate methods, which inflate the layout and hand its
 * root to bind. bind can also be called directly on a view already inflated from this layout. bind
 * looks up all nineteen child views before building the instance through the private constructor,
 * so an instance exists only when every view was found. The fields are final, so a binding keeps
 * pointing at the same views for its whole life.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class DialogFacturacionDominicanaAddClienteBinding implements ViewBinding {
  /**
   * Root view of the inflated layout, kept private and exposed only through getRoot. bind casts
   * the view it receives to LinearLayout, so the layout's root element must be a LinearLayout or
   * bind fails with a ClassCastException after every lookup has succeeded.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final ScrollView linearInfo;

  @NonNull
  public final TextView txtActividadExterior;

  @NonNull
  public final TextView txtContacto;

  @NonNull
  public final TextView txtDireccion;

  @NonNull
  public final TextView txtEmisionElectronica;

  @NonNull
  public final TextView txtEstado;

  @NonNull
  public final TextView txtInscripcion;

  /**
   * Typed EditText, like txtRUC, while the other txt fields are plain TextView. If the view under
   * R.id.txtNombre is not an EditText, the assignment in bind throws ClassCastException rather
   * than yielding null.
   */
  @NonNull
  public final EditText txtNombre;

  @NonNull
  public final TextView txtPle;

  /**
   * The second EditText in this binding, so its content can be read back with getText.
   */
  @NonNull
  public final EditText txtRUC;

  @NonNull
  public final TextView txtRazonSocial;

  @NonNull
  public final TextView txtRuc2;

  @NonNull
  public final TextView txtSistemaContabilidad;

  @NonNull
  public final TextView txtSistemaEmision;

  @NonNull
  public final TextView txtTipo;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only way to get an instance, and bind passes a non-null view for every
   * parameter. Arguments must stay in the same order as the fields, because most of them share the
   * TextView type and a swap would compile without complaint.
   */
  private DialogFacturacionDominicanaAddClienteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBuscar, @NonNull AppCompatImageView btnCerrar, @NonNull Button btnGuardar,
      @NonNull ScrollView linearInfo, @NonNull TextView txtActividadExterior,
      @NonNull TextView txtContacto, @NonNull TextView txtDireccion,
      @NonNull TextView txtEmisionElectronica, @NonNull TextView txtEstado,
      @NonNull TextView txtInscripcion, @NonNull EditText txtNombre, @NonNull TextView txtPle,
      @NonNull EditText txtRUC, @NonNull TextView txtRazonSocial, @NonNull TextView txtRuc2,
      @NonNull TextView txtSistemaContabilidad, @NonNull TextView txtSistemaEmision,
      @NonNull TextView txtTipo, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnCerrar = btnCerrar;
    this.btnGuardar = btnGuardar;
    this.linearInfo = linearInfo;
    this.txtActividadExterior = txtActividadExterior;
    this.txtContacto = txtContacto;
    this.txtDireccion = txtDireccion;
    this.txtEmisionElectronica = txtEmisionElectronica;
    this.txtEstado = txtEstado;
    this.txtInscripcion = txtInscripcion;
    this.txtNombre = txtNombre;
    this.txtPle = txtPle;
    this.txtRUC = txtRUC;
    this.txtRazonSocial = txtRazonSocial;
    this.txtRuc2 = txtRuc2;
    this.txtSistemaContabilidad = txtSistemaContabilidad;
    this.txtSistemaEmision = txtSistemaEmision;
    this.txtTipo = txtTipo;
    this.txtTitle = txtTitle;
  }

  /**
   * Returns the same LinearLayout that bind received, which is the view a dialog or parent
   * container should display.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root element's layout_ attributes produce no LayoutParams;
   * whatever later hosts the root decides its size.
   */
  @NonNull
  public static DialogFacturacionDominicanaAddClienteBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFacturacionDominicanaAddClienteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, even with a parent. The parent still supplies LayoutParams for
    // the root, and inflate then returns the layout root itself rather than the parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.dialog_facturacion_dominicana_add_cliente, parent, false);
    // Attaching is done by hand after inflation; attachToParent true with a null parent throws
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view still throws even though the root has
    // already been added to parent.
    return bind(root);
  }

  @NonNull
  public static DialogFacturacionDominicanaAddClienteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Labeled block: every failed lookup breaks out with id still holding the ID of the view that
    // was not found. Only the final return leaves the block normally.
    missingId: {
      // Lookups run in field order, so when several views are missing the exception names the
      // first. For example, with both txtNombre and txtTitle absent, the message names txtNombre.
      id = R.id.btnBuscar;
      Button btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.linearInfo;
      ScrollView linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = R.id.txtActividadExterior;
      TextView txtActividadExterior = ViewBindings.findChildViewById(rootView, id);
      if (txtActividadExterior == null) {
        break missingId;
      }

      id = R.id.txtContacto;
      TextView txtContacto = ViewBindings.findChildViewById(rootView, id);
      if (txtContacto == null) {
        break missingId;
      }

      id = R.id.txtDireccion;
      TextView txtDireccion = ViewBindings.findChildViewById(rootView, id);
      if (txtDireccion == null) {
        break missingId;
      }

      id = R.id.txtEmisionElectronica;
      TextView txtEmisionElectronica = ViewBindings.findChildViewById(rootView, id);
      if (txtEmisionElectronica == null) {
        break missingId;
      }

      id = R.id.txtEstado;
      TextView txtEstado = ViewBindings.findChildViewById(rootView, id);
      if (txtEstado == null) {
        break missingId;
      }

      id = R.id.txtInscripcion;
      TextView txtInscripcion = ViewBindings.findChildViewById(rootView, id);
      if (txtInscripcion == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      EditText txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtPle;
      TextView txtPle = ViewBindings.findChildViewById(rootView, id);
      if (txtPle == null) {
        break missingId;
      }

      id = R.id.txtRUC;
      EditText txtRUC = ViewBindings.findChildViewById(rootView, id);
      if (txtRUC == null) {
        break missingId;
      }

      id = R.id.txtRazonSocial;
      TextView txtRazonSocial = ViewBindings.findChildViewById(rootView, id);
      if (txtRazonSocial == null) {
        break missingId;
      }

      id = R.id.txtRuc2;
      TextView txtRuc2 = ViewBindings.findChildViewById(rootView, id);
      if (txtRuc2 == null) {
        break missingId;
      }

      id = R.id.txtSistemaContabilidad;
      TextView txtSistemaContabilidad = ViewBindings.findChildViewById(rootView, id);
      if (txtSistemaContabilidad == null) {
        break missingId;
      }

      id = R.id.txtSistemaEmision;
      TextView txtSistemaEmision = ViewBindings.findChildViewById(rootView, id);
      if (txtSistemaEmision == null) {
        break missingId;
      }

      id = R.id.txtTipo;
      TextView txtTipo = ViewBindings.findChildViewById(rootView, id);
      if (txtTipo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups returned non-null; the LinearLayout cast is the
      // last check.
      return new DialogFacturacionDominicanaAddClienteBinding((LinearLayout) rootView, btnBuscar,
          btnCerrar, btnGuardar, linearInfo, txtActividadExterior, txtContacto, txtDireccion,
          txtEmisionElectronica, txtEstado, txtInscripcion, txtNombre, txtPle, txtRUC,
          txtRazonSocial, txtRuc2, txtSistemaContabilidad, txtSistemaEmision, txtTipo, txtTitle);
    }
    // Reached only through a break. getResourceName turns the integer ID into a readable name of
    // the form package:id/btnGuardar for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved name is appended to the message, so a layout lacking any required ID fails here
    // at bind time instead of at the first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
