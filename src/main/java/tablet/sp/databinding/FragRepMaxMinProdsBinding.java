/*
 * Binds the frag_rep_max_min_prods layout to an object with fifteen final view fields: two
 * WidgetSpinners, eleven TextViews, a LinearLayout and a RecyclerView. Data flows one way. inflate
 * creates the tree, bind looks each id up below the root, and the private constructor stores the
 * results. bind either returns a binding with every field set or throws a NullPointerException
 * naming the first id it could not find. No field changes after construction.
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
 * Binding clase para el fragmento frag_rep_max_min_prods.xml.
 */
public final class FragRepMaxMinProdsBinding implements ViewBinding {
  /**
   * Reachable only via getRoot. It holds the same object that was passed to bind, now typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WidgetSpinner cboCategorias;

  @NonNull
  public final WidgetSpinner cboProductos;

  @NonNull
  public final TextView lblCateg;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblCodBarras;

  @NonNull
  public final TextView lblCosto;

  @NonNull
  public final TextView lblInv;

  @NonNull
  public final TextView lblMaximos;

  @NonNull
  public final TextView lblMinimos;

  @NonNull
  public final TextView lblPrecioVta;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final TextView lblUltimo;

  @NonNull
  public final TextView lblValorInv;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Called only at the end of bind's labeled block, where no local is null. Every field is
   * therefore assigned a real view.
   */
  private FragRepMaxMinProdsBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetSpinner cboCategorias, @NonNull WidgetSpinner cboProductos,
      @NonNull TextView lblCateg, @NonNull TextView lblClave, @NonNull TextView lblCodBarras,
      @NonNull TextView lblCosto, @NonNull TextView lblInv, @NonNull TextView lblMaximos,
      @NonNull TextView lblMinimos, @NonNull TextView lblPrecioVta, @NonNull TextView lblProducto,
      @NonNull TextView lblUltimo, @NonNull TextView lblValorInv,
      @NonNull LinearLayout linearCabeceros, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.cboCategorias = cboCategorias;
    this.cboProductos = cboProductos;
    this.lblCateg = lblCateg;
    this.lblClave = lblClave;
    this.lblCodBarras = lblCodBarras;
    this.lblCosto = lblCosto;
    this.lblInv = lblInv;
    this.lblMaximos = lblMaximos;
    this.lblMinimos = lblMinimos;
    this.lblPrecioVta = lblPrecioVta;
    this.lblProducto = lblProducto;
    this.lblUltimo = lblUltimo;
    this.lblValorInv = lblValorInv;
    this.linearCabeceros = linearCabeceros;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * A convenience for callers that attach the root themselves. Because no parent is passed, no
   * parent-derived layout params are applied to the root.
   */
  @NonNull
  public static FragRepMaxMinProdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepMaxMinProdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed here even when attaching is wanted, because attaching happens explicitly
    // below. This keeps one code path for both cases, and the root View is always what reaches
    // bind. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.frag_rep_max_min_prods, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The binding is built after any attachment, so with attachToParent true a missing view throws
    // while the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragRepMaxMinProdsBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Fifteen lookups run in field order, and each one overwrites id first. A null result breaks
    // out with id still set to that view. For example, if lblCosto is absent, lookups end at the
    // sixth id, and the message names lblCosto even if later views are also absent.
    missingId: {
      id = R.id.cboCategorias;
      // ViewBindings.findChildViewById searches the root's descendants. Its result is cast to the
      // declared local type, so a view of the wrong type under this id throws ClassCastException.
      WidgetSpinner cboCategorias = ViewBindings.findChildViewById(rootView, id);
      if (cboCategorias == null) {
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

      id = R.id.lblCosto;
      TextView lblCosto = ViewBindings.findChildViewById(rootView, id);
      if (lblCosto == null) {
        break missingId;
      }

      id = R.id.lblInv;
      TextView lblInv = ViewBindings.findChildViewById(rootView, id);
      if (lblInv == null) {
        break missingId;
      }

      id = R.id.lblMaximos;
      TextView lblMaximos = ViewBindings.findChildViewById(rootView, id);
      if (lblMaximos == null) {
        break missingId;
      }

      id = R.id.lblMinimos;
      TextView lblMinimos = ViewBindings.findChildViewById(rootView, id);
      if (lblMinimos == null) {
        break missingId;
      }

      id = R.id.lblPrecioVta;
      TextView lblPrecioVta = ViewBindings.findChildViewById(rootView, id);
      if (lblPrecioVta == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
        break missingId;
      }

      id = R.id.lblUltimo;
      TextView lblUltimo = ViewBindings.findChildViewById(rootView, id);
      if (lblUltimo == null) {
        break missingId;
      }

      id = R.id.lblValorInv;
      TextView lblValorInv = ViewBindings.findChildViewById(rootView, id);
      if (lblValorInv == null) {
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

      // Succeeds only if the layout's root is a LinearLayout. Otherwise it throws
      // ClassCastException, even though every child was found.
      return new FragRepMaxMinProdsBinding((LinearLayout) rootView, cboCategorias, cboProductos,
          lblCateg, lblClave, lblCodBarras, lblCosto, lblInv, lblMaximos, lblMinimos, lblPrecioVta,
          lblProducto, lblUltimo, lblValorInv, linearCabeceros, recycler);
    }
    // getResourceName gives the id's package:type/entry form, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
