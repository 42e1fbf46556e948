/*
 * Holds typed references to the children of the frag_rep_mov_inv layout so callers do not repeat
 * id lookups. Both inflate overloads build the view tree and pass its root to bind. bind resolves
 * twenty-two child views in a fixed order. It either returns a fully populated instance or throws
 * before any instance exists. Every view field is final and set once by the private constructor,
 * so an instance never holds a null view.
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

public final class FragRepMovInvBinding implements ViewBinding {
  /**
   * The same object that was passed to bind, kept under its LinearLayout type so getRoot can
   * return it without a cast.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public view field here, this is assigned once in the constructor and only ever
   * holds a view that bind found.
   */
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
  public final TextView lblCantidad;

  @NonNull
  public final TextView lblCateg;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblFecha;

  /**
   * Unlike the TextView fields beside it, this is a TextInputLayout. The view with this id must
   * have that type, or the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final TextInputLayout lblFechaFin;

  @NonNull
  public final TextInputLayout lblFechaIni;

  @NonNull
  public final TextView lblMovimiento;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final TextView lblProveedor;

  @NonNull
  public final TextView lblSaldoActual;

  @NonNull
  public final TextView lblSaldoAnt;

  @NonNull
  public final TextView lblTicket;

  @NonNull
  public final TextView lblUsuario;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtFechaFin;

  @NonNull
  public final EditText txtFechaIni;

  /**
   * Private, so bind is the only way to get an instance, and each argument has passed its null
   * check first. The constructor itself checks nothing.
   */
  private FragRepMovInvBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnEmail, @NonNull Button btnExportar, @NonNull WidgetSpinner cboCategorias,
      @NonNull WidgetSpinner cboProductos, @NonNull TextView lblCantidad,
      @NonNull TextView lblCateg, @NonNull TextView lblClave, @NonNull TextView lblFecha,
      @NonNull TextInputLayout lblFechaFin, @NonNull TextInputLayout lblFechaIni,
      @NonNull TextView lblMovimiento, @NonNull TextView lblProducto,
      @NonNull TextView lblProveedor, @NonNull TextView lblSaldoActual,
      @NonNull TextView lblSaldoAnt, @NonNull TextView lblTicket, @NonNull TextView lblUsuario,
      @NonNull LinearLayout linearCabeceros, @NonNull RecyclerView recycler,
      @NonNull EditText txtFechaFin, @NonNull EditText txtFechaIni) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.cboCategorias = cboCategorias;
    this.cboProductos = cboProductos;
    this.lblCantidad = lblCantidad;
    this.lblCateg = lblCateg;
    this.lblClave = lblClave;
    this.lblFecha = lblFecha;
    this.lblFechaFin = lblFechaFin;
    this.lblFechaIni = lblFechaIni;
    this.lblMovimiento = lblMovimiento;
    this.lblProducto = lblProducto;
    this.lblProveedor = lblProveedor;
    this.lblSaldoActual = lblSaldoActual;
    this.lblSaldoAnt = lblSaldoAnt;
    this.lblTicket = lblTicket;
    this.lblUsuario = lblUsuario;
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
   * Inflates without a parent, so no container supplies layout params for the root, and the result
   * stays detached until the caller adds it.
   */
  @NonNull
  public static FragRepMovInvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepMovInvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachment is wanted. With true, LayoutInflater returns
    // the parent instead of the inflated root, and bind would search and cast the wrong view. The
    // parent is still passed so the root gets layout params suited to it.
    View root = inflater.inflate(R.layout.frag_rep_mov_inv, parent, false);
    // Attachment is done by hand instead, which needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after addView. If a lookup fails, the exception is thrown with the view already
    // inside the parent.
    return bind(root);
  }

  /**
   * Searches rootView for each required child in field order and builds the binding only when all
   * are found. The argument may be any View, but the cast at the end requires a LinearLayout.
   */
  @NonNull
  public static FragRepMovInvBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btnBuscar;
      // findChildViewById searches the descendants of rootView. Its generic result is cast to
      // Button on assignment, so a view of another class under this id throws ClassCastException
      // and never reaches the null check.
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

      id = R.id.lblCantidad;
      TextView lblCantidad = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad == null) {
        break missingId;
      }

      id = R.id.lblCateg;
      TextView lblCateg = ViewBindings.findChildViewById(rootView, id);
      if (lblCateg == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblFecha;
      TextView lblFecha = ViewBindings.findChildViewById(rootView, id);
      if (lblFecha == null) {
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

      id = R.id.lblMovimiento;
      TextView lblMovimiento = ViewBindings.findChildViewById(rootView, id);
      if (lblMovimiento == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
        break missingId;
      }

      id = R.id.lblProveedor;
      TextView lblProveedor = ViewBindings.findChildViewById(rootView, id);
      if (lblProveedor == null) {
        break missingId;
      }

      id = R.id.lblSaldoActual;
      TextView lblSaldoActual = ViewBindings.findChildViewById(rootView, id);
      if (lblSaldoActual == null) {
        break missingId;
      }

      id = R.id.lblSaldoAnt;
      TextView lblSaldoAnt = ViewBindings.findChildViewById(rootView, id);
      if (lblSaldoAnt == null) {
        break missingId;
      }

      id = R.id.lblTicket;
      TextView lblTicket = ViewBindings.findChildViewById(rootView, id);
      if (lblTicket == null) {
        break missingId;
      }

      id = R.id.lblUsuario;
      TextView lblUsuario = ViewBindings.findChildViewById(rootView, id);
      if (lblUsuario == null) {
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

      // Reached only when all twenty-two lookups succeed. A root that is not a LinearLayout still
      // fails here, after every child was found.
      return new FragRepMovInvBinding((LinearLayout) rootView, btnBuscar, btnEmail, btnExportar,
          cboCategorias, cboProductos, lblCantidad, lblCateg, lblClave, lblFecha, lblFechaFin,
          lblFechaIni, lblMovimiento, lblProducto, lblProveedor, lblSaldoActual, lblSaldoAnt,
          lblTicket, lblUsuario, linearCabeceros, recycler, txtFechaFin, txtFechaIni);
    }
    // Only the first absent view is reported, even if later ones are missing too. For example,
    // with btnEmail and recycler both absent, the message names btnEmail. getResourceName returns
    // the full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
