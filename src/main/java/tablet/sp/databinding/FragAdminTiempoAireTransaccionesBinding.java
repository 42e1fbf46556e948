/*
 * Holds typed references to the views of the frag_admin_tiempo_aire_transacciones layout: three
 * buttons, a list, two date inputs with their wrapping input layouts, and several text labels.
 * Either inflate overload builds the view tree from that layout and hands its root to bind. bind
 * resolves every child by id and passes them all to the private constructor, so a binding exists
 * only when all fourteen views were found. The root must be a LinearLayout, and every field is
 * final, so the references stay fixed for the life of the binding.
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

public final class FragAdminTiempoAireTransaccionesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnExportar;

  @NonNull
  public final TextView lblAutorizacion;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final TextInputLayout lblFechaFin;

  @NonNull
  public final TextInputLayout lblFechaIni;

  @NonNull
  public final TextView lblHora;

  @NonNull
  public final TextView lblMonto;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtFechaFin;

  @NonNull
  public final EditText txtFechaIni;

  /**
   * Only bind calls this, after every argument has been checked for null, and it stores the
   * references without further checks.
   */
  private FragAdminTiempoAireTransaccionesBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBuscar, @NonNull Button btnEmail, @NonNull Button btnExportar,
      @NonNull TextView lblAutorizacion, @NonNull TextView lblFecha,
      @NonNull TextInputLayout lblFechaFin, @NonNull TextInputLayout lblFechaIni,
      @NonNull TextView lblHora, @NonNull TextView lblMonto, @NonNull TextView lblProducto,
      @NonNull LinearLayout linearCabeceros, @NonNull RecyclerView recycler,
      @NonNull EditText txtFechaFin, @NonNull EditText txtFechaIni) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.lblAutorizacion = lblAutorizacion;
    this.lblFecha = lblFecha;
    this.lblFechaFin = lblFechaFin;
    this.lblFechaIni = lblFechaIni;
    this.lblHora = lblHora;
    this.lblMonto = lblMonto;
    this.lblProducto = lblProducto;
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
  public static FragAdminTiempoAireTransaccionesBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout parameters from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminTiempoAireTransaccionesBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false even when attaching is asked for, so the parent still
    // supplies layout parameters for the root while the add itself happens just below.
    View root = inflater.inflate(R.layout.frag_admin_tiempo_aire_transacciones, parent, false);
    // When this is true, parent must be non-null, otherwise addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the add, so if a view is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragAdminTiempoAireTransaccionesBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // id is set before each lookup so that, after a break, it still holds the id of the view
      // that failed.
      id = R.id.btnBuscar;
      // A null result jumps straight out of the block, so views after the first missing one are
      // never looked up.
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

      id = R.id.lblAutorizacion;
      TextView lblAutorizacion = ViewBindings.findChildViewById(rootView, id);
      if (lblAutorizacion == null) {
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

      id = R.id.lblHora;
      TextView lblHora = ViewBindings.findChildViewById(rootView, id);
      if (lblHora == null) {
        break missingId;
      }

      id = R.id.lblMonto;
      TextView lblMonto = ViewBindings.findChildViewById(rootView, id);
      if (lblMonto == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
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

      // Reached only when all fourteen lookups succeeded; the cast throws ClassCastException if
      // the layout's root is not a LinearLayout.
      return new FragAdminTiempoAireTransaccionesBinding((LinearLayout) rootView, btnBuscar,
          btnEmail, btnExportar, lblAutorizacion, lblFecha, lblFechaFin, lblFechaIni, lblHora,
          lblMonto, lblProducto, linearCabeceros, recycler, txtFechaFin, txtFechaIni);
    }
    // If btnBuscar and recycler were both absent, the break at btnBuscar leaves id equal to
    // R.id.btnBuscar, and getResourceName returns its package:type/entry name ending in
    // id/btnBuscar.
    String missingId = rootView.getResources().getResourceName(id);
    // This is an unchecked exception, so both inflate overloads pass it straight to their caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
