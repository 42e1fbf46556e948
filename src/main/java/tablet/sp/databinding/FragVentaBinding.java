/*
 * Maps the frag_venta layout to typed, final references for its child views, with the layout's
 * root kept as a CoordinatorLayout. A caller either inflates the layout through one of the two
 * inflate methods or passes an already inflated root to bind. Both paths end in bind, which looks
 * up every required child id in a fixed order and hands the results to the private constructor.
 * The finished object holds no mutable state, so it stays valid for as long as the view hierarchy
 * it was built from. Binding stops at the first absent id and throws an exception that names it,
 * so no partly filled binding is ever returned.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.robinhood.ticker.TickerView;

import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.widgets.swipermenurecyclerview.SwipeMenuRecyclerView;

/**
 * Every field is final and set exactly once in the constructor, so a binding never changes which
 * views it points at; to bind a new hierarchy, build a new instance through inflate or bind.
 */
public final class FragVentaBinding implements ViewBinding {
  /**
   * The root of the inflated layout, exposed only through getRoot; bind casts the view it is given
   * to this type.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView btnAddComment;

  @NonNull
  public final ImageView btnCancelar;

  @NonNull
  public final CircularImageView btnQR;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final FloatingActionButton fabBuzon;

  @NonNull
  public final ImageView imgScanner;

  @NonNull
  public final TextInputLayout lblBusqueda;

  @NonNull
  public final TextInputLayout lblCliente;

  @NonNull
  public final TextView lblIEPS;

  /**
   * The lookup for this id and for linear2 asks only for a plain View, so any widget type placed
   * at these ids is accepted without a cast failure.
   */
  @NonNull
  public final View linear1;

  @NonNull
  public final View linear2;

  @NonNull
  public final LinearLayout linearBusqueda;

  @NonNull
  public final LinearLayout linearCategs;

  @NonNull
  public final LinearLayout linearFolio;

  @NonNull
  public final FrameLayout linearPagar;

  /**
   * The lookup for this id converts its result to the SwipeMenuRecyclerView class from this
   * project's widgets package rather than to a plain RecyclerView. A view of another class at this
   * id therefore fails with a ClassCastException in bind, not with the missing-view message.
   */
  @NonNull
  public final SwipeMenuRecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerCateg;

  @NonNull
  public final RecyclerView recyclerProds;

  @NonNull
  public final EditText txtBusqueda;

  @NonNull
  public final TextView txtCab1;

  @NonNull
  public final TextView txtCab2;

  @NonNull
  public final TextView txtCab3;

  @NonNull
  public final EditText txtCliente;

  @NonNull
  public final TextView txtCobrar;

  @NonNull
  public final TextView txtDescuento;

  @NonNull
  public final TextView txtFolio;

  @NonNull
  public final TextView txtIEPS;

  @NonNull
  public final TextView txtImpuesto;

  @NonNull
  public final TextView txtSub1;

  @NonNull
  public final TextView txtSub2;

  @NonNull
  public final TextView txtSub3;

  @NonNull
  public final TextView txtSub4;

  @NonNull
  public final TextView txtSub5;

  @NonNull
  public final TextView txtSubtotal;

  /**
   * The lookup for this id requires a TickerView rather than a TextView, so its text is set
   * through TickerView's own API.
   */
  @NonNull
  public final TickerView txtTotal;

  /**
   * Private, so instances come only from bind, which checks every argument for null first; the
   * constructor itself stores the values without checking them.
   */
  private FragVentaBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView btnAddComment,
      @NonNull ImageView btnCancelar, @NonNull CircularImageView btnQR,
      @NonNull FloatingActionButton fab, @NonNull FloatingActionButton fabBuzon,
      @NonNull ImageView imgScanner, @NonNull TextInputLayout lblBusqueda,
      @NonNull TextInputLayout lblCliente, @NonNull TextView lblIEPS, @NonNull View linear1,
      @NonNull View linear2, @NonNull LinearLayout linearBusqueda,
      @NonNull LinearLayout linearCategs, @NonNull LinearLayout linearFolio,
      @NonNull FrameLayout linearPagar, @NonNull SwipeMenuRecyclerView recycler,
      @NonNull RecyclerView recyclerCateg, @NonNull RecyclerView recyclerProds,
      @NonNull EditText txtBusqueda, @NonNull TextView txtCab1, @NonNull TextView txtCab2,
      @NonNull TextView txtCab3, @NonNull EditText txtCliente, @NonNull TextView txtCobrar,
      @NonNull TextView txtDescuento, @NonNull TextView txtFolio, @NonNull TextView txtIEPS,
      @NonNull TextView txtImpuesto, @NonNull TextView txtSub1, @NonNull TextView txtSub2,
      @NonNull TextView txtSub3, @NonNull TextView txtSub4, @NonNull TextView txtSub5,
      @NonNull TextView txtSubtotal, @NonNull TickerView txtTotal) {
    this.rootView = rootView;
    this.btnAddComment = btnAddComment;
    this.btnCancelar = btnCancelar;
    this.btnQR = btnQR;
    this.fab = fab;
    this.fabBuzon = fabBuzon;
    this.imgScanner = imgScanner;
    this.lblBusqueda = lblBusqueda;
    this.lblCliente = lblCliente;
    this.lblIEPS = lblIEPS;
    this.linear1 = linear1;
    this.linear2 = linear2;
    this.linearBusqueda = linearBusqueda;
    this.linearCategs = linearCategs;
    this.linearFolio = linearFolio;
    this.linearPagar = linearPagar;
    this.recycler = recycler;
    this.recyclerCateg = recyclerCateg;
    this.recyclerProds = recyclerProds;
    this.txtBusqueda = txtBusqueda;
    this.txtCab1 = txtCab1;
    this.txtCab2 = txtCab2;
    this.txtCab3 = txtCab3;
    this.txtCliente = txtCliente;
    this.txtCobrar = txtCobrar;
    this.txtDescuento = txtDescuento;
    this.txtFolio = txtFolio;
    this.txtIEPS = txtIEPS;
    this.txtImpuesto = txtImpuesto;
    this.txtSub1 = txtSub1;
    this.txtSub2 = txtSub2;
    this.txtSub3 = txtSub3;
    this.txtSub4 = txtSub4;
    this.txtSub5 = txtSub5;
    this.txtSubtotal = txtSubtotal;
    this.txtTotal = txtTotal;
  }

  /**
   * Returns the same root instance on every call; the binding never replaces it.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add getRoot() to a hierarchy
   * itself.
   */
  @NonNull
  public static FragVentaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Preconditions: when attachToParent is true, parent must be non-null, because the code calls
   * parent.addView directly and a null parent throws a NullPointerException there. When parent is
   * null and attachToParent is false, this behaves exactly like the one-argument overload.
   */
  @NonNull
  public static FragVentaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here while still supplying parent lets LayoutInflater build the root's layout
    // params from the parent without attaching it. Attaching is then done in one explicit step
    // below, and bind always gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.frag_venta, parent, false);
    if (attachToParent) {
      // The root is added before bind runs, so if a required view is missing the exception comes
      // after the root has already joined parent.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts a root inflated anywhere, for example by a fragment or an adapter. rootView must be a
   * CoordinatorLayout, or the cast at the return throws a ClassCastException after all lookups
   * have passed.
   */
  @NonNull
  public static FragVentaBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception
    // below, with id still holding the id that failed.
    missingId: {
      id = R.id.btnAddComment;
      // Lookups run in field order, and the first null result ends the search. If both txtCab2 and
      // txtTotal were absent, only txtCab2 would be reported.
      ImageView btnAddComment = ViewBindings.findChildViewById(rootView, id);
      if (btnAddComment == null) {
        break missingId;
      }

      id = R.id.btnCancelar;
      ImageView btnCancelar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelar == null) {
        break missingId;
      }

      id = R.id.btnQR;
      CircularImageView btnQR = ViewBindings.findChildViewById(rootView, id);
      if (btnQR == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The resource id is written fab_buzon while the field is fabBuzon, so a search for the
      // field name will not find this id in the layout file.
      id = R.id.fab_buzon;
      FloatingActionButton fabBuzon = ViewBindings.findChildViewById(rootView, id);
      if (fabBuzon == null) {
        break missingId;
      }

      id = R.id.imgScanner;
      ImageView imgScanner = ViewBindings.findChildViewById(rootView, id);
      if (imgScanner == null) {
        break missingId;
      }

      id = R.id.lblBusqueda;
      TextInputLayout lblBusqueda = ViewBindings.findChildViewById(rootView, id);
      if (lblBusqueda == null) {
        break missingId;
      }

      id = R.id.lblCliente;
      TextInputLayout lblCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblCliente == null) {
        break missingId;
      }

      id = R.id.lblIEPS;
      TextView lblIEPS = ViewBindings.findChildViewById(rootView, id);
      if (lblIEPS == null) {
        break missingId;
      }

      id = R.id.linear1;
      View linear1 = ViewBindings.findChildViewById(rootView, id);
      if (linear1 == null) {
        break missingId;
      }

      id = R.id.linear2;
      View linear2 = ViewBindings.findChildViewById(rootView, id);
      if (linear2 == null) {
        break missingId;
      }

      id = R.id.linearBusqueda;
      LinearLayout linearBusqueda = ViewBindings.findChildViewById(rootView, id);
      if (linearBusqueda == null) {
        break missingId;
      }

      id = R.id.linearCategs;
      LinearLayout linearCategs = ViewBindings.findChildViewById(rootView, id);
      if (linearCategs == null) {
        break missingId;
      }

      id = R.id.linearFolio;
      LinearLayout linearFolio = ViewBindings.findChildViewById(rootView, id);
      if (linearFolio == null) {
        break missingId;
      }

      id = R.id.linearPagar;
      FrameLayout linearPagar = ViewBindings.findChildViewById(rootView, id);
      if (linearPagar == null) {
        break missingId;
      }

      id = R.id.recycler;
      SwipeMenuRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerCateg;
      RecyclerView recyclerCateg = ViewBindings.findChildViewById(rootView, id);
      if (recyclerCateg == null) {
        break missingId;
      }

      id = R.id.recyclerProds;
      RecyclerView recyclerProds = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProds == null) {
        break missingId;
      }

      id = R.id.txtBusqueda;
      EditText txtBusqueda = ViewBindings.findChildViewById(rootView, id);
      if (txtBusqueda == null) {
        break missingId;
      }

      id = R.id.txtCab1;
      TextView txtCab1 = ViewBindings.findChildViewById(rootView, id);
      if (txtCab1 == null) {
        break missingId;
      }

      id = R.id.txtCab2;
      TextView txtCab2 = ViewBindings.findChildViewById(rootView, id);
      if (txtCab2 == null) {
        break missingId;
      }

      id = R.id.txtCab3;
      TextView txtCab3 = ViewBindings.findChildViewById(rootView, id);
      if (txtCab3 == null) {
        break missingId;
      }

      id = R.id.txtCliente;
      EditText txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
        break missingId;
      }

      id = R.id.txtCobrar;
      TextView txtCobrar = ViewBindings.findChildViewById(rootView, id);
      if (txtCobrar == null) {
        break missingId;
      }

      id = R.id.txtDescuento;
      TextView txtDescuento = ViewBindings.findChildViewById(rootView, id);
      if (txtDescuento == null) {
        break missingId;
      }

      id = R.id.txtFolio;
      TextView txtFolio = ViewBindings.findChildViewById(rootView, id);
      if (txtFolio == null) {
        break missingId;
      }

      id = R.id.txtIEPS;
      TextView txtIEPS = ViewBindings.findChildViewById(rootView, id);
      if (txtIEPS == null) {
        break missingId;
      }

      id = R.id.txtImpuesto;
      TextView txtImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (txtImpuesto == null) {
        break missingId;
      }

      id = R.id.txtSub1;
      TextView txtSub1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSub1 == null) {
        break missingId;
      }

      id = R.id.txtSub2;
      TextView txtSub2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSub2 == null) {
        break missingId;
      }

      id = R.id.txtSub3;
      TextView txtSub3 = ViewBindings.findChildViewById(rootView, id);
      if (txtSub3 == null) {
        break missingId;
      }

      id = R.id.txtSub4;
      TextView txtSub4 = ViewBindings.findChildViewById(rootView, id);
      if (txtSub4 == null) {
        break missingId;
      }

      id = R.id.txtSub5;
      TextView txtSub5 = ViewBindings.findChildViewById(rootView, id);
      if (txtSub5 == null) {
        break missingId;
      }

      id = R.id.txtSubtotal;
      TextView txtSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotal == null) {
        break missingId;
      }

      // Last of the 35 lookups; reaching the return means every required child was found with a
      // non-null result.
      id = R.id.txtTotal;
      TickerView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter order exactly. Views of the same
      // type, such as the many TextViews, would be silently swapped if two arguments traded
      // places, since nothing here would catch it.
      return new FragVentaBinding((CoordinatorLayout) rootView, btnAddComment, btnCancelar, btnQR,
          fab, fabBuzon, imgScanner, lblBusqueda, lblCliente, lblIEPS, linear1, linear2,
          linearBusqueda, linearCategs, linearFolio, linearPagar, recycler, recyclerCateg,
          recyclerProds, txtBusqueda, txtCab1, txtCab2, txtCab3, txtCliente, txtCobrar,
          txtDescuento, txtFolio, txtIEPS, txtImpuesto, txtSub1, txtSub2, txtSub3, txtSub4, txtSub5,
          txtSubtotal, txtTotal);
    }
    // Only reached through a break. getResourceName gives the package:type/entry form, so a
    // missing txtCab2 becomes the text "tablet.sp:id/txtCab2" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers of bind and of both inflate overloads never
    // receive a binding that has an absent view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
