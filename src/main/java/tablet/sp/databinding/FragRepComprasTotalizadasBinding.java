/*
 * Gives typed, non-null access to the views of the frag_rep_compras_totalizadas layout: three
 * buttons, three WidgetSpinner pickers, two date EditTexts with their TextInputLayout wrappers,
 * header labels, the header row and the RecyclerView. Both inflate overloads end in bind, and a
 * caller holding an already inflated root can call bind directly. bind resolves all seventeen ids
 * before it calls the constructor, so an instance exists only when every view was found. The views
 * sit in final fields that are set once and never reassigned.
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
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class FragRepComprasTotalizadasBinding implements ViewBinding {
  /**
   * Root of the layout, stored as the LinearLayout that bind cast it to; getRoot returns this same
   * object.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnExportar;

  @NonNull
  public final WidgetSpinner cboCategorias;

  @NonNull
  public final WidgetSpinner cboProductos;

  @NonNull
  public final WidgetSpinner cboUnidadMedida;

  @NonNull
  public final TextView lblClave;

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

  private FragRepComprasTotalizadasBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnEmail, @NonNull Button btnExportar, @NonNull WidgetSpinner cboCategorias,
      @NonNull WidgetSpinner cboProductos, @NonNull WidgetSpinner cboUnidadMedida,
      @NonNull TextView lblClave, @NonNull TextInputLayout lblFechaFin,
      @NonNull TextInputLayout lblFechaIni, @NonNull TextView lblProducto,
      @NonNull TextView lblTotalVenta, @NonNull TextView lblUnidad, @NonNull TextView lblUnidadesVendidas,
      @NonNull LinearLayout linearCabeceros, @NonNull RecyclerView recycler,
      @NonNull EditText txtFechaFin, @NonNull EditText txtFechaIni) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.cboCategorias = cboCategorias;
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

  /**
   * Passes a null parent, so the inflater has no container to build LayoutParams from and the
   * root's layout_ attributes are not applied.
   */
  @NonNull
  public static FragRepComprasTotalizadasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepComprasTotalizadasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. The parent is still passed so the inflater can create
    // LayoutParams that fit it, and the attach is done by hand below. When attachToParent is true,
    // parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.frag_rep_compras_totalizadas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a missing view throws while the root is already a
    // child of parent.
    return bind(root);
  }

  /**
   * Looks the required ids up in a fixed order: buttons, spinners, labels, header row, recycler,
   * then the two date fields. It returns a binding only if every lookup succeeds. rootView must
   * also be a LinearLayout for the final cast to succeed.
   */
  @NonNull
  public static FragRepComprasTotalizadasBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in id.
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it still names the view that was not
      // found.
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
      // The generic lookup takes its result type from this assignment, so a view of another class
      // under this id fails with ClassCastException here, not with the missing-view error.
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

      // If rootView is not a LinearLayout, this cast throws ClassCastException even when all
      // children were found.
      return new FragRepComprasTotalizadasBinding((LinearLayout) rootView, btnBuscar, btnEmail,
          btnExportar, cboCategorias, cboProductos, cboUnidadMedida, lblClave, lblFechaFin,
          lblFechaIni, lblProducto, lblTotalVenta, lblUnidad, lblUnidadesVendidas, linearCabeceros,
          recycler, txtFechaFin, txtFechaIni);
    }
    // Reached only through a break. For example, if btnBuscar and btnEmail are found but
    // btnExportar is not, id holds R.id.btnExportar and the message ends in a name of the form
    // tablet.sp:id/btnExportar.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported by throwing, never by returning null, so callers cannot receive a
    // partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
