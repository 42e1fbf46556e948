/*
 * Holds typed, non-null references to the views of the frag_rep_ord_prod layout, so callers can
 * reach them without looking each one up again. Both inflate overloads end in bind. bind finds
 * each required child by id, stops at the first one that is absent and throws; otherwise it passes
 * every view to the private constructor. The constructor only stores references, so an instance
 * never changes after creation and shares no state with other instances. The layout root must be a
 * LinearLayout, because bind casts it before construction.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class FragRepOrdProdBinding implements ViewBinding {
  /**
   * Layout root, handed out only through getRoot from the ViewBinding interface.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox ckFiltrarFechas;

  @NonNull
  public final TextView lblCantidad;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblEstatus;

  @NonNull
  public final TextView lblFecha;

  /**
   * lblFechaIni and lblFechaFin are TextInputLayout fields, unlike the other lbl fields, which are
   * plain TextViews; txtFechaIni and txtFechaFin are separate EditText fields with their own ids.
   */
  @NonNull
  public final TextInputLayout lblFechaFin;

  @NonNull
  public final TextInputLayout lblFechaIni;

  @NonNull
  public final TextView lblPrecioTotal;

  @NonNull
  public final TextView lblUsuario;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final LinearLayout linearDet;

  @NonNull
  public final RecyclerView recycler1;

  /**
   * Both spinners are the app's WidgetSpinner type. A view of another type under these ids would
   * fail the implicit cast in bind with a ClassCastException rather than a missing-view error.
   */
  @NonNull
  public final WidgetSpinner spinnerEstatus;

  @NonNull
  public final WidgetSpinner spinnerTipo;

  @NonNull
  public final EditText txtFechaFin;

  @NonNull
  public final EditText txtFechaIni;

  @NonNull
  public final EditText txtOrden;

  /**
   * Called only from bind, after all eighteen children have been found, so no argument is null
   * here; it stores the references without further checks.
   */
  private FragRepOrdProdBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox ckFiltrarFechas, @NonNull TextView lblCantidad,
      @NonNull TextView lblClave, @NonNull TextView lblEstatus, @NonNull TextView lblFecha,
      @NonNull TextInputLayout lblFechaFin, @NonNull TextInputLayout lblFechaIni,
      @NonNull TextView lblPrecioTotal, @NonNull TextView lblUsuario,
      @NonNull LinearLayout linearCab, @NonNull LinearLayout linearCabeceros,
      @NonNull LinearLayout linearDet, @NonNull RecyclerView recycler1,
      @NonNull WidgetSpinner spinnerEstatus, @NonNull WidgetSpinner spinnerTipo,
      @NonNull EditText txtFechaFin, @NonNull EditText txtFechaIni, @NonNull EditText txtOrden) {
    this.rootView = rootView;
    this.ckFiltrarFechas = ckFiltrarFechas;
    this.lblCantidad = lblCantidad;
    this.lblClave = lblClave;
    this.lblEstatus = lblEstatus;
    this.lblFecha = lblFecha;
    this.lblFechaFin = lblFechaFin;
    this.lblFechaIni = lblFechaIni;
    this.lblPrecioTotal = lblPrecioTotal;
    this.lblUsuario = lblUsuario;
    this.linearCab = linearCab;
    this.linearCabeceros = linearCabeceros;
    this.linearDet = linearDet;
    this.recycler1 = recycler1;
    this.spinnerEstatus = spinnerEstatus;
    this.spinnerTipo = spinnerTipo;
    this.txtFechaFin = txtFechaFin;
    this.txtFechaIni = txtFechaIni;
    this.txtOrden = txtOrden;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepOrdProdBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attachment, so the root gets no layout params from a parent, and the
    // caller must add it to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepOrdProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent serves only to build the root's layout params;
    // attaching happens below under the caller's flag. When attachToParent is true, parent must be
    // non-null, because addView is called on it directly.
    View root = inflater.inflate(R.layout.frag_rep_ord_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Shares lookup and validation with bind, so an inflated layout that lacks a required id
    // throws the same NullPointerException.
    return bind(root);
  }

  @NonNull
  public static FragRepOrdProdBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // Each step sets id before its lookup, so when a lookup returns null and the block breaks, id
    // still holds the missing view's id. For example, if only txtOrden is absent, the first
    // seventeen finds succeed and the error reports R.id.txtOrden.
    missingId: {
      id = R.id.ckFiltrarFechas;
      AppCompatCheckBox ckFiltrarFechas = ViewBindings.findChildViewById(rootView, id);
      if (ckFiltrarFechas == null) {
        break missingId;
      }

      id = R.id.lblCantidad;
      TextView lblCantidad = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblEstatus;
      TextView lblEstatus = ViewBindings.findChildViewById(rootView, id);
      if (lblEstatus == null) {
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

      id = R.id.lblPrecioTotal;
      TextView lblPrecioTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblPrecioTotal == null) {
        break missingId;
      }

      id = R.id.lblUsuario;
      TextView lblUsuario = ViewBindings.findChildViewById(rootView, id);
      if (lblUsuario == null) {
        break missingId;
      }

      id = R.id.linearCab;
      LinearLayout linearCab = ViewBindings.findChildViewById(rootView, id);
      if (linearCab == null) {
        break missingId;
      }

      id = R.id.linearCabeceros;
      LinearLayout linearCabeceros = ViewBindings.findChildViewById(rootView, id);
      if (linearCabeceros == null) {
        break missingId;
      }

      id = R.id.linearDet;
      LinearLayout linearDet = ViewBindings.findChildViewById(rootView, id);
      if (linearDet == null) {
        break missingId;
      }

      id = R.id.recycler1;
      RecyclerView recycler1 = ViewBindings.findChildViewById(rootView, id);
      if (recycler1 == null) {
        break missingId;
      }

      id = R.id.spinnerEstatus;
      WidgetSpinner spinnerEstatus = ViewBindings.findChildViewById(rootView, id);
      if (spinnerEstatus == null) {
        break missingId;
      }

      id = R.id.spinnerTipo;
      WidgetSpinner spinnerTipo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTipo == null) {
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

      id = R.id.txtOrden;
      EditText txtOrden = ViewBindings.findChildViewById(rootView, id);
      if (txtOrden == null) {
        break missingId;
      }

      // Reached only when every child was found. The cast throws ClassCastException if the given
      // root is not a LinearLayout.
      return new FragRepOrdProdBinding((LinearLayout) rootView, ckFiltrarFechas, lblCantidad,
          lblClave, lblEstatus, lblFecha, lblFechaFin, lblFechaIni, lblPrecioTotal, lblUsuario,
          linearCab, linearCabeceros, linearDet, recycler1, spinnerEstatus, spinnerTipo, txtFechaFin,
          txtFechaIni, txtOrden);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message names
    // the view instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
