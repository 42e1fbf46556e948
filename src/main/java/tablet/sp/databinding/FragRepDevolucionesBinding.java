/*
 * Holds typed references to the children of the frag_rep_devoluciones layout, so callers reach its
 * buttons, date fields, header labels and recycler without repeated lookups. Both inflate methods
 * build the view tree and pass it to bind, and bind also accepts a tree inflated elsewhere. bind
 * finds each required child by id in a fixed order and hands all of them to the private
 * constructor. Every field is final and set once, so a binding always describes the single tree it
 * was bound to. A missing child, a child of the wrong type or a root that is not a LinearLayout
 * makes binding throw rather than return a partial object.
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

public final class FragRepDevolucionesBinding implements ViewBinding {
  /**
   * Private and exposed only through getRoot, as the ViewBinding interface requires. It is the
   * same object bind received, cast to LinearLayout.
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
  public final TextView lblCantidad;

  @NonNull
  public final TextView lblCveProd;

  /**
   * Typed as the TextInputLayout wrapper, not a TextView; the date text itself is reached through
   * the separate EditText field txtFechaFin.
   */
  @NonNull
  public final TextInputLayout lblFechaFin;

  @NonNull
  public final TextView lblFechaHora;

  @NonNull
  public final TextInputLayout lblFechaIni;

  @NonNull
  public final TextView lblFolio;

  @NonNull
  public final TextView lblIva;

  @NonNull
  public final TextView lblMotivo;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final TextView lblSubtotal;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final TextView lblTpoDev;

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
   * Private, so instances come only from bind, which has already rejected every null before
   * calling it. The assignments below do no checking of their own.
   */
  private FragRepDevolucionesBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnEmail, @NonNull Button btnExportar, @NonNull TextView lblCantidad,
      @NonNull TextView lblCveProd, @NonNull TextInputLayout lblFechaFin,
      @NonNull TextView lblFechaHora, @NonNull TextInputLayout lblFechaIni,
      @NonNull TextView lblFolio, @NonNull TextView lblIva, @NonNull TextView lblMotivo,
      @NonNull TextView lblProducto, @NonNull TextView lblSubtotal, @NonNull TextView lblTotal,
      @NonNull TextView lblTpoDev, @NonNull TextView lblUsuario,
      @NonNull LinearLayout linearCabeceros, @NonNull RecyclerView recycler,
      @NonNull EditText txtFechaFin, @NonNull EditText txtFechaIni) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.lblCantidad = lblCantidad;
    this.lblCveProd = lblCveProd;
    this.lblFechaFin = lblFechaFin;
    this.lblFechaHora = lblFechaHora;
    this.lblFechaIni = lblFechaIni;
    this.lblFolio = lblFolio;
    this.lblIva = lblIva;
    this.lblMotivo = lblMotivo;
    this.lblProducto = lblProducto;
    this.lblSubtotal = lblSubtotal;
    this.lblTotal = lblTotal;
    this.lblTpoDev = lblTpoDev;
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
   * A null parent means the root gets no layout params from any container and is never attached,
   * so the caller must add getRoot() to a parent itself.
   */
  @NonNull
  public static FragRepDevolucionesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepDevolucionesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asks to attach. Passing parent still
    // lets the root's layout attributes be resolved against it, and attaching happens in the next
    // step.
    View root = inflater.inflate(R.layout.frag_rep_devoluciones, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing the exception is thrown with root already
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static FragRepDevolucionesBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Example: if btnBuscar, btnEmail and btnExportar exist but lblCantidad does not, the fourth
    // check breaks out with id equal to R.id.lblCantidad, and none of the later views is looked
    // up.
    missingId: {
      id = R.id.btnBuscar;
      // findChildViewById is generic, so the cast to Button happens at this assignment. A view of
      // another type with this id throws ClassCastException instead of giving null.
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

      id = R.id.lblCantidad;
      TextView lblCantidad = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad == null) {
        break missingId;
      }

      id = R.id.lblCveProd;
      TextView lblCveProd = ViewBindings.findChildViewById(rootView, id);
      if (lblCveProd == null) {
        break missingId;
      }

      id = R.id.lblFechaFin;
      TextInputLayout lblFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (lblFechaFin == null) {
        break missingId;
      }

      id = R.id.lblFechaHora;
      TextView lblFechaHora = ViewBindings.findChildViewById(rootView, id);
      if (lblFechaHora == null) {
        break missingId;
      }

      id = R.id.lblFechaIni;
      TextInputLayout lblFechaIni = ViewBindings.findChildViewById(rootView, id);
      if (lblFechaIni == null) {
        break missingId;
      }

      id = R.id.lblFolio;
      TextView lblFolio = ViewBindings.findChildViewById(rootView, id);
      if (lblFolio == null) {
        break missingId;
      }

      id = R.id.lblIva;
      TextView lblIva = ViewBindings.findChildViewById(rootView, id);
      if (lblIva == null) {
        break missingId;
      }

      id = R.id.lblMotivo;
      TextView lblMotivo = ViewBindings.findChildViewById(rootView, id);
      if (lblMotivo == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
        break missingId;
      }

      id = R.id.lblSubtotal;
      TextView lblSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtotal == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.lblTpoDev;
      TextView lblTpoDev = ViewBindings.findChildViewById(rootView, id);
      if (lblTpoDev == null) {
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

      // Reached only when all twenty lookups succeeded. The cast throws ClassCastException if the
      // root is not a LinearLayout.
      return new FragRepDevolucionesBinding((LinearLayout) rootView, btnBuscar, btnEmail,
          btnExportar, lblCantidad, lblCveProd, lblFechaFin, lblFechaHora, lblFechaIni, lblFolio,
          lblIva, lblMotivo, lblProducto, lblSubtotal, lblTotal, lblTpoDev, lblUsuario,
          linearCabeceros, recycler, txtFechaFin, txtFechaIni);
    }
    // getResourceName turns the integer id into its full package:type/entry name, so in the
    // lblCantidad example the message ends in id/lblCantidad.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
