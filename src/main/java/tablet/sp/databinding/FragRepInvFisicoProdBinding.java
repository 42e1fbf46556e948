/*
 * Wraps the layout frag_rep_inv_fisico_prod in an object whose final fields hold its twelve
 * required child views, so callers reach them without their own lookups. Both inflate overloads
 * build the view tree and pass it to bind. bind resolves every id in a fixed order and calls the
 * private constructor only when all of them are found. If any id is missing, bind throws instead,
 * so a partly filled binding never exists.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

/**
 * Binding clase para el fragmento frag_rep_inv_fisico_prod.xml.
 */
public final class FragRepInvFisicoProdBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. It is the same View that bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetSpinner cboCategorias;

  @NonNull
  public final WidgetSpinner cboFolio;

  @NonNull
  public final WidgetSpinner cboProductos;

  @NonNull
  public final TextView lblCateg;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblCodBarras;

  @NonNull
  public final TextView lblDiferencia;

  @NonNull
  public final TextView lblInvActual;

  @NonNull
  public final TextView lblInvFisico;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Only bind calls this, and only after every lookup returned non-null, so each field really is
   * non-null as annotated.
   */
  private FragRepInvFisicoProdBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetSpinner cboCategorias, @NonNull WidgetSpinner cboFolio,
      @NonNull WidgetSpinner cboProductos, @NonNull TextView lblCateg, @NonNull TextView lblClave,
      @NonNull TextView lblCodBarras, @NonNull TextView lblDiferencia,
      @NonNull TextView lblInvActual, @NonNull TextView lblInvFisico, @NonNull TextView lblProducto,
      @NonNull LinearLayout linearCabeceros, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.cboCategorias = cboCategorias;
    this.cboFolio = cboFolio;
    this.cboProductos = cboProductos;
    this.lblCateg = lblCateg;
    this.lblClave = lblClave;
    this.lblCodBarras = lblCodBarras;
    this.lblDiferencia = lblDiferencia;
    this.lblInvActual = lblInvActual;
    this.lblInvFisico = lblInvFisico;
    this.lblProducto = lblProducto;
    this.linearCabeceros = linearCabeceros;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepInvFisicoProdBinding inflate(@NonNull LayoutInflater inflater) {
    // Nothing is given as a parent, so the caller must add getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepInvFisicoProdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach. A given parent only shapes the root's layout params,
    // and attaching is done separately by addView below. When attachToParent is true, parent must
    // not be null.
    View root = inflater.inflate(R.layout.frag_rep_inv_fisico_prod, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on both paths, so a missing id fails the same way whether or not the root was
    // attached.
    return bind(root);
  }

  @NonNull
  public static FragRepInvFisicoProdBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // id always holds the lookup in progress, so a break leaves it naming the first absent view.
    // For example, if lblClave and recycler were both absent, the break happens at lblClave and
    // only that name is reported.
    missingId: {
      id = R.id.cboCategorias;
      // findChildViewById searches below rootView, so the root itself never matches. Its generic
      // result is cast on assignment, so a view of another type under this id throws
      // ClassCastException.
      WidgetSpinner cboCategorias = ViewBindings.findChildViewById(rootView, id);
      if (cboCategorias == null) {
        break missingId;
      }

      id = R.id.cboFolio;
      WidgetSpinner cboFolio = ViewBindings.findChildViewById(rootView, id);
      if (cboFolio == null) {
        break missingId;
      }

      id = R.id.cboProductos;
      WidgetSpinner cboProductos = ViewBindings.findChildViewById(rootView, id);
      if (cboProductos == null) {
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

      id = R.id.lblCodBarras;
      TextView lblCodBarras = ViewBindings.findChildViewById(rootView, id);
      if (lblCodBarras == null) {
        break missingId;
      }

      id = R.id.lblDiferencia;
      TextView lblDiferencia = ViewBindings.findChildViewById(rootView, id);
      if (lblDiferencia == null) {
        break missingId;
      }

      id = R.id.lblInvActual;
      TextView lblInvActual = ViewBindings.findChildViewById(rootView, id);
      if (lblInvActual == null) {
        break missingId;
      }

      id = R.id.lblInvFisico;
      TextView lblInvFisico = ViewBindings.findChildViewById(rootView, id);
      if (lblInvFisico == null) {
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

      // The cast requires the layout's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all the lookups have passed.
      return new FragRepInvFisicoProdBinding((LinearLayout) rootView, cboCategorias, cboFolio,
          cboProductos, lblCateg, lblClave, lblCodBarras, lblDiferencia, lblInvActual, lblInvFisico,
          lblProducto, linearCabeceros, recycler);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
