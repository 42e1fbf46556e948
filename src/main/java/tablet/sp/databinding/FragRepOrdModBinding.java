/*
 * Gives typed access to the seventeen child views of the frag_rep_ord_mod layout and its
 * LinearLayout root. Callers either inflate, which builds the tree and may add it to a parent
 * before binding, or call bind on a tree they already have. bind resolves the ids one at a time
 * and returns an instance only when every lookup succeeds. As a result, all fields stay non-null
 * for the life of the object.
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

/**
 * Instances are immutable holders. Each field points to a view inside the tree returned by
 * getRoot, and nothing here changes those views.
 */
public final class FragRepOrdModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The layout must declare this id as an AppCompatCheckBox or a subclass. Any other class makes
   * bind throw ClassCastException at its lookup.
   */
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

  @NonNull
  public final TextInputLayout lblFechaFin;

  @NonNull
  public final TextInputLayout lblFechaIni;

  @NonNull
  public final TextView lblUsuario;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final LinearLayout linearDet;

  /**
   * The only list in this layout is named recycler1, so callers must use that name rather than
   * recycler.
   */
  @NonNull
  public final RecyclerView recycler1;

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
   * Callable only from bind, after each of the seventeen views has been checked for null.
   */
  private FragRepOrdModBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox ckFiltrarFechas, @NonNull TextView lblCantidad,
      @NonNull TextView lblClave, @NonNull TextView lblEstatus, @NonNull TextView lblFecha,
      @NonNull TextInputLayout lblFechaFin, @NonNull TextInputLayout lblFechaIni,
      @NonNull TextView lblUsuario, @NonNull LinearLayout linearCab,
      @NonNull LinearLayout linearCabeceros, @NonNull LinearLayout linearDet,
      @NonNull RecyclerView recycler1, @NonNull WidgetSpinner spinnerEstatus,
      @NonNull WidgetSpinner spinnerTipo, @NonNull EditText txtFechaFin,
      @NonNull EditText txtFechaIni, @NonNull EditText txtOrden) {
    this.rootView = rootView;
    this.ckFiltrarFechas = ckFiltrarFechas;
    this.lblCantidad = lblCantidad;
    this.lblClave = lblClave;
    this.lblEstatus = lblEstatus;
    this.lblFecha = lblFecha;
    this.lblFechaFin = lblFechaFin;
    this.lblFechaIni = lblFechaIni;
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

  /**
   * Delegates with a null parent and no attachment, so the root gets no container-specific layout
   * params.
   */
  @NonNull
  public static FragRepOrdModBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepOrdModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the returned View is the layout root and not the
    // parent. The parent only shapes the root's layout params. When attachToParent is true, parent
    // must not be null, because addView is then called on it.
    View root = inflater.inflate(R.layout.frag_rep_ord_mod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows attachment. A lookup failure therefore leaves an attached tree with no
    // binding object for it.
    return bind(root);
  }

  /**
   * Accepts any View whose subtree holds every required id, and whose own class is LinearLayout.
   * The cast happens when the instance is built.
   */
  @NonNull
  public static FragRepOrdModBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.ckFiltrarFechas;
      // The generic lookup is cast to the declared type here. A wrong view class throws
      // ClassCastException before the null check is reached.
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

      // Executes only after the last lookup, for txtOrden, succeeded. A root that is not a
      // LinearLayout fails here even though all children were found.
      return new FragRepOrdModBinding((LinearLayout) rootView, ckFiltrarFechas, lblCantidad,
          lblClave, lblEstatus, lblFecha, lblFechaFin, lblFechaIni, lblUsuario, linearCab,
          linearCabeceros, linearDet, recycler1, spinnerEstatus, spinnerTipo, txtFechaFin,
          txtFechaIni, txtOrden);
    }
    // Lookups stop at the first null, so id names only that view. For example, if linearDet and
    // txtOrden are both absent, only linearDet is reported.
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix and the resource name, such as package:id/linearDet,
    // which makes the missing view identifiable from the exception alone.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
