/*
 * Gives typed access to the views of the frag_rep_ventas_totalizadas layout, including four
 * WidgetSpinner selectors, three Buttons and a RecyclerView. Both inflate overloads build the view
 * tree and hand its root to bind. bind checks eighteen required ids in a fixed order and either
 * throws on the first absent one or passes all views to the private constructor. Unlike the other
 * two bindings, this layout has no checkbox. Every field is final, so a binding never changes
 * after creation.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class FragRepVentasTotalizadasBinding implements ViewBinding {
  /**
   * Root view returned by getRoot; it must be a LinearLayout, because bind casts to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnExportar;

  /**
   * The four cbo fields are WidgetSpinner views. If the view under one of these ids has another
   * type, bind throws ClassCastException instead of reporting a missing view.
   */
  @NonNull
  public final WidgetSpinner cboCategorias;

  @NonNull
  public final WidgetSpinner cboClientes;

  @NonNull
  public final WidgetSpinner cboProductos;

  @NonNull
  public final WidgetSpinner cboUnidadMedida;

  @NonNull
  public final TextView lblClave;

  /**
   * The date range has TextInputLayout fields (lblFechaIni, lblFechaFin) and EditText fields
   * (txtFechaIni, txtFechaFin) under separate ids; bind requires all four.
   */
  @NonNull
  public final TextInputLayout lblFechaFin;

  @NonNull
  public final TextInputLayout lblFechaIni;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final TextView lblTotalVenta;

  @NonNull
  public final TextView lblUnidad;

  @NonNull
  public final TextView lblUnidadesVendidas;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtFechaFin;

  @NonNull
  public final EditText txtFechaIni;

  /**
   * Invoked only after bind has found all eighteen children, so it stores each reference as given
   * without null checks.
   */
  private FragRepVentasTotalizadasBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnEmail, @NonNull Button btnExportar, @NonNull WidgetSpinner cboCategorias,
      @NonNull WidgetSpinner cboClientes, @NonNull WidgetSpinner cboProductos,
      @NonNull WidgetSpinner cboUnidadMedida, @NonNull TextView lblClave,
      @NonNull TextInputLayout lblFechaFin, @NonNull TextInputLayout lblFechaIni,
      @NonNull TextView lblProducto, @NonNull TextView lblTotalVenta, @NonNull TextView lblUnidad,
      @NonNull TextView lblUnidadesVendidas, @NonNull LinearLayout linearCabeceros,
      @NonNull RecyclerView recycler, @NonNull EditText txtFechaFin, @NonNull EditText txtFechaIni) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.cboCategorias = cboCategorias;
    this.cboClientes = cboClientes;
    this.cboProductos = cboProductos;
    this.cboUnidadMedida = cboUnidadMedida;
    this.lblClave = lblClave;
    this.lblFechaFin = lblFechaFin;
    this.lblFechaIni = lblFechaIni;
    this.lblProducto = lblProducto;
    this.lblTotalVenta = lblTotalVenta;
    this.lblUnidad = lblUnidad;
    this.lblUnidadesVendidas = lblUnidadesVendidas;
    this.linearCabeceros = linearCabeceros;
    this.recycler = recycler;
    this.txtFechaFin = txtFechaFin;
    this.txtFechaIni = txtFechaIni;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepVentasTotalizadasBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates the tree with no parent and no attachment; the caller must attach getRoot somewhere
    // before it can be displayed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepVentasTotalizadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only shapes the root's layout params. With
    // attachToParent true, the parent must be non-null, because it is dereferenced directly.
    View root = inflater.inflate(R.layout.frag_rep_ventas_totalizadas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a layout missing a required id can leave the root
    // attached when the exception propagates.
    return bind(root);
  }

  @NonNull
  public static FragRepVentasTotalizadasBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Every lookup first records its id, so a break leaves id at the failing view. For example, if
    // cboProductos is absent, the three buttons and two earlier spinners resolve and the error
    // names R.id.cboProductos.
    missingId: {
      id = R.id.btnBuscar;
      Button btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      Button btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnExportar;
      Button btnExportar = ViewBindings.findChildViewById(rootView, id);
      if (btnExportar == null) {
        break missingId;
      }

      id = R.id.cboCategorias;
      WidgetSpinner cboCategorias = ViewBindings.findChildViewById(rootView, id);
      if (cboCategorias == null) {
        break missingId;
      }

      id = R.id.cboClientes;
      WidgetSpinner cboClientes = ViewBindings.findChildViewById(rootView, id);
      if (cboClientes == null) {
        break missingId;
      }

      id = R.id.cboProductos;
      WidgetSpinner cboProductos = ViewBindings.findChildViewById(rootView, id);
      if (cboProductos == null) {
        break missingId;
      }

      id = R.id.cboUnidadMedida;
      WidgetSpinner cboUnidadMedida = ViewBindings.findChildViewById(rootView, id);
      if (cboUnidadMedida == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblFechaFin;
      TextInputLayout lblFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (lblFechaFin == null) {
        break missingId;
      }

      id = R.id.lblFechaIni;
      TextInputLayout lblFechaIni = ViewBindings.findChildViewById(rootView, id);
      if (lblFechaIni == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
        break missingId;
      }

      id = R.id.lblTotalVenta;
      TextView lblTotalVenta = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalVenta == null) {
        break missingId;
      }

      id = R.id.lblUnidad;
      TextView lblUnidad = ViewBindings.findChildViewById(rootView, id);
      if (lblUnidad == null) {
        break missingId;
      }

      id = R.id.lblUnidadesVendidas;
      TextView lblUnidadesVendidas = ViewBindings.findChildViewById(rootView, id);
      if (lblUnidadesVendidas == null) {
        break missingId;
      }

      id = R.id.linearCabeceros;
      LinearLayout linearCabeceros = ViewBindings.findChildViewById(rootView, id);
      if (linearCabeceros == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtFechaFin;
      EditText txtFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaFin == null) {
        break missingId;
      }

      id = R.id.txtFechaIni;
      EditText txtFechaIni = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaIni == null) {
        break missingId;
      }

      // Runs only when no lookup returned null. The LinearLayout cast throws ClassCastException if
      // the given root is of another type.
      return new FragRepVentasTotalizadasBinding((LinearLayout) rootView, btnBuscar, btnEmail,
          btnExportar, cboCategorias, cboClientes, cboProductos, cboUnidadMedida, lblClave,
          lblFechaFin, lblFechaIni, lblProducto, lblTotalVenta, lblUnidad, lblUnidadesVendidas,
          linearCabeceros, recycler, txtFechaFin, txtFechaIni);
    }
    // Converts the failing id to its package:type/entry name, so the exception message identifies
    // the missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
