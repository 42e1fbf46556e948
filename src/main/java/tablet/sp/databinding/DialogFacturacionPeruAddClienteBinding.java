/*
 * Binds the eighteen required child views of the dialog_facturacion_peru_add_cliente layout to
 * typed final fields: three buttons, a ScrollView, one EditText and a set of TextView fields.
 * Control runs from an inflate overload through bind into the private constructor. bind can also
 * be handed a view already inflated from this layout. An instance is built only after every lookup
 * succeeds, and its final fields keep pointing at those same views.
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

public final class DialogFacturacionPeruAddClienteBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot. bind casts whatever view it gets to LinearLayout, so a
   * different root element type throws ClassCastException once all child lookups have passed.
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

  @NonNull
  public final TextView txtPle;

  /**
   * The only EditText in this binding; every other txt field is a plain TextView. If the view
   * under R.id.txtRUC is some other type, the assignment in bind throws ClassCastException.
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
   * Only bind calls this, always with non-null views. The parameter order must match the field
   * order, because most parameters are TextView and a swapped pair would still compile.
   */
  private DialogFacturacionPeruAddClienteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBuscar, @NonNull AppCompatImageView btnCerrar, @NonNull Button btnGuardar,
      @NonNull ScrollView linearInfo, @NonNull TextView txtActividadExterior,
      @NonNull TextView txtContacto, @NonNull TextView txtDireccion,
      @NonNull TextView txtEmisionElectronica, @NonNull TextView txtEstado,
      @NonNull TextView txtInscripcion, @NonNull TextView txtPle, @NonNull EditText txtRUC,
      @NonNull TextView txtRazonSocial, @NonNull TextView txtRuc2,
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
   * Same LinearLayout object that was passed to bind; this is the view to show in the dialog.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with a null parent and no attaching. Without a parent, the root
   * element's layout_ attributes are not turned into LayoutParams.
   */
  @NonNull
  public static DialogFacturacionPeruAddClienteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFacturacionPeruAddClienteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent build the root's LayoutParams, while
    // inflate returns the layout root rather than parent, which bind requires.
    View root = inflater.inflate(R.layout.dialog_facturacion_peru_add_cliente, parent, false);
    // Attaching happens only after inflation, and attachToParent true with a null parent throws
    // NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // Called after attaching, so a layout missing a required view has already been added to parent
    // when bind throws.
    return bind(root);
  }

  @NonNull
  public static DialogFacturacionPeruAddClienteBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by resource name.
    int id;
    // Every lookup that returns null breaks out of this block with id holding that view's ID. The
    // only normal exit is the return at the end.
    missingId: {
      // Order matters for the message: the first missing view in field order is reported. With
      // both btnBuscar and txtTipo absent, the message names btnBuscar.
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

      // Reached only when all eighteen lookups found their view; the LinearLayout cast is the last
      // check.
      return new DialogFacturacionPeruAddClienteBinding((LinearLayout) rootView, btnBuscar,
          btnCerrar, btnGuardar, linearInfo, txtActividadExterior, txtContacto, txtDireccion,
          txtEmisionElectronica, txtEstado, txtInscripcion, txtPle, txtRUC, txtRazonSocial, txtRuc2,
          txtSistemaContabilidad, txtSistemaEmision, txtTipo, txtTitle);
    }
    // Reached only by a break. getResourceName gives a name of the form package:id/txtRuc2, which
    // is clearer than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The resolved name is appended to the message, so a layout without a required ID fails here
    // at bind time rather than at the first field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
