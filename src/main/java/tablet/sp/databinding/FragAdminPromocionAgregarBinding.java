/*
 * Binds the views of the frag_admin_promocion_agregar layout to typed, final fields, so callers
 * reach each widget without doing their own id lookups. The inflate methods build the view tree
 * from that layout and pass its root to bind. bind looks up every child by id in a fixed order. It
 * constructs the binding around the root, cast to RelativeLayout, only when all of those lookups
 * succeed. The first id that cannot be found ends the search and raises a NullPointerException
 * naming that resource. Each field is assigned once in the private constructor, so a binding stays
 * tied to the single view tree it was built from.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

/**
 * The constructor is private, so instances come only from bind, either directly or through
 * inflate. Every instance therefore already has a non-null reference for each field below.
 */
public final class FragAdminPromocionAgregarBinding implements ViewBinding {
  /**
   * Root of the bound tree, returned by getRoot. It is private, unlike the child fields, and typed
   * RelativeLayout because bind casts the root it receives to that type before storing it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnClave;

  /**
   * The AppCompatCheckBox fields, like every public field here, are final and filled once from
   * bind. Callers can read and change the widget's state but cannot point the field at another
   * view.
   */
  @NonNull
  public final AppCompatCheckBox ckDomingo;

  @NonNull
  public final AppCompatCheckBox ckJueves;

  @NonNull
  public final AppCompatCheckBox ckLunes;

  @NonNull
  public final AppCompatCheckBox ckMartes;

  @NonNull
  public final AppCompatCheckBox ckMiercoles;

  @NonNull
  public final AppCompatCheckBox ckSabado;

  @NonNull
  public final AppCompatCheckBox ckTodosClients;

  @NonNull
  public final AppCompatCheckBox ckTodosProds;

  @NonNull
  public final AppCompatCheckBox ckViernes;

  /**
   * content and handle are looked up from the root like every other field, not through
   * slidingDrawer, so they are found wherever they sit in the tree below the root.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout handle;

  /**
   * The lbl prefix covers both TextView and TextInputLayout fields, so the prefix alone does not
   * tell a maintainer which widget type a field holds.
   */
  @NonNull
  public final TextView lblCategoria;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblClave2;

  @NonNull
  public final TextView lblCliente;

  /**
   * These four fields are TextInputLayout containers rather than EditText. Code that needs the
   * text itself reads the matching txt field instead.
   */
  @NonNull
  public final TextInputLayout lblFechaFin;

  @NonNull
  public final TextInputLayout lblFechaIni;

  @NonNull
  public final TextInputLayout lblHoraFin;

  @NonNull
  public final TextInputLayout lblHoraIni;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final TextView lblRFC;

  @NonNull
  public final TextView lblRegalo;

  @NonNull
  public final LinearLayout linearCabecero;

  @NonNull
  public final LinearLayout linearClients;

  @NonNull
  public final LinearLayout linearDescuento;

  @NonNull
  public final LinearLayout linearDias;

  @NonNull
  public final LinearLayout linearFecha;

  @NonNull
  public final LinearLayout linearHoras;

  @NonNull
  public final LinearLayout linearProds;

  @NonNull
  public final LinearLayout linearRegalo;

  @NonNull
  public final AppCompatRadioButton rdClients;

  @NonNull
  public final AppCompatRadioButton rdDias;

  @NonNull
  public final AppCompatRadioButton rdFecha;

  @NonNull
  public final AppCompatRadioButton rdProducts;

  /**
   * Both RecyclerView fields arrive with whatever the layout declares. Nothing in this binding
   * sets a layout manager or adapter on them.
   */
  @NonNull
  public final RecyclerView recyclerClients;

  @NonNull
  public final RecyclerView recyclerProductos;

  @NonNull
  public final SlidingDrawer slidingDrawer;

  /**
   * WidgetSpinner is a class from this app's own widgets package. The lookup in bind only requires
   * that the view with this id is an instance of it.
   */
  @NonNull
  public final WidgetSpinner spinnerTpoPromocion;

  @NonNull
  public final SwitchCompat switchHoras;

  @NonNull
  public final SwitchCompat switchRecurrente;

  @NonNull
  public final EditText txtBuscarProd;

  @NonNull
  public final EditText txtClave;

  @NonNull
  public final EditText txtCompraDe;

  @NonNull
  public final EditText txtFechaFin;

  @NonNull
  public final EditText txtFechaIni;

  @NonNull
  public final EditText txtHoraFin;

  @NonNull
  public final EditText txtHoraIni;

  @NonNull
  public final EditText txtNombre;

  @NonNull
  public final EditText txtPorcentaje;

  @NonNull
  public final EditText txtRegalo;

  /**
   * The constructor only stores what bind passes in. Many parameters share a type, so swapping two
   * arguments of the same type in the call inside bind would still compile and silently bind the
   * wrong widgets to those fields. The argument order there must match this parameter list
   * exactly.
   */
  private FragAdminPromocionAgregarBinding(@NonNull RelativeLayout rootView, @NonNull Button btnClave,
      @NonNull AppCompatCheckBox ckDomingo, @NonNull AppCompatCheckBox ckJueves,
      @NonNull AppCompatCheckBox ckLunes, @NonNull AppCompatCheckBox ckMartes,
      @NonNull AppCompatCheckBox ckMiercoles, @NonNull AppCompatCheckBox ckSabado,
      @NonNull AppCompatCheckBox ckTodosClients, @NonNull AppCompatCheckBox ckTodosProds,
      @NonNull AppCompatCheckBox ckViernes, @NonNull LinearLayout content,
      @NonNull LinearLayout handle, @NonNull TextView lblCategoria, @NonNull TextView lblClave,
      @NonNull TextView lblClave2, @NonNull TextView lblCliente,
      @NonNull TextInputLayout lblFechaFin, @NonNull TextInputLayout lblFechaIni,
      @NonNull TextInputLayout lblHoraFin, @NonNull TextInputLayout lblHoraIni,
      @NonNull TextView lblProducto, @NonNull TextView lblRFC, @NonNull TextView lblRegalo,
      @NonNull LinearLayout linearCabecero, @NonNull LinearLayout linearClients,
      @NonNull LinearLayout linearDescuento, @NonNull LinearLayout linearDias,
      @NonNull LinearLayout linearFecha, @NonNull LinearLayout linearHoras,
      @NonNull LinearLayout linearProds, @NonNull LinearLayout linearRegalo,
      @NonNull AppCompatRadioButton rdClients, @NonNull AppCompatRadioButton rdDias,
      @NonNull AppCompatRadioButton rdFecha, @NonNull AppCompatRadioButton rdProducts,
      @NonNull RecyclerView recyclerClients, @NonNull RecyclerView recyclerProductos,
      @NonNull SlidingDrawer slidingDrawer, @NonNull WidgetSpinner spinnerTpoPromocion,
      @NonNull SwitchCompat switchHoras, @NonNull SwitchCompat switchRecurrente,
      @NonNull EditText txtBuscarProd, @NonNull EditText txtClave, @NonNull EditText txtCompraDe,
      @NonNull EditText txtFechaFin, @NonNull EditText txtFechaIni, @NonNull EditText txtHoraFin,
      @NonNull EditText txtHoraIni, @NonNull EditText txtNombre, @NonNull EditText txtPorcentaje,
      @NonNull EditText txtRegalo) {
    // Plain assignments: no view is configured, measured or attached here, so building a binding
    // has no visible effect on the tree.
    this.rootView = rootView;
    this.btnClave = btnClave;
    this.ckDomingo = ckDomingo;
    this.ckJueves = ckJueves;
    this.ckLunes = ckLunes;
    this.ckMartes = ckMartes;
    this.ckMiercoles = ckMiercoles;
    this.ckSabado = ckSabado;
    this.ckTodosClients = ckTodosClients;
    this.ckTodosProds = ckTodosProds;
    this.ckViernes = ckViernes;
    this.content = content;
    this.handle = handle;
    this.lblCategoria = lblCategoria;
    this.lblClave = lblClave;
    this.lblClave2 = lblClave2;
    this.lblCliente = lblCliente;
    this.lblFechaFin = lblFechaFin;
    this.lblFechaIni = lblFechaIni;
    this.lblHoraFin = lblHoraFin;
    this.lblHoraIni = lblHoraIni;
    this.lblProducto = lblProducto;
    this.lblRFC = lblRFC;
    this.lblRegalo = lblRegalo;
    this.linearCabecero = linearCabecero;
    this.linearClients = linearClients;
    this.linearDescuento = linearDescuento;
    this.linearDias = linearDias;
    this.linearFecha = linearFecha;
    this.linearHoras = linearHoras;
    this.linearProds = linearProds;
    this.linearRegalo = linearRegalo;
    this.rdClients = rdClients;
    this.rdDias = rdDias;
    this.rdFecha = rdFecha;
    this.rdProducts = rdProducts;
    this.recyclerClients = recyclerClients;
    this.recyclerProductos = recyclerProductos;
    this.slidingDrawer = slidingDrawer;
    this.spinnerTpoPromocion = spinnerTpoPromocion;
    this.switchHoras = switchHoras;
    this.switchRecurrente = switchRecurrente;
    this.txtBuscarProd = txtBuscarProd;
    this.txtClave = txtClave;
    this.txtCompraDe = txtCompraDe;
    this.txtFechaFin = txtFechaFin;
    this.txtFechaIni = txtFechaIni;
    this.txtHoraFin = txtHoraFin;
    this.txtHoraIni = txtHoraIni;
    this.txtNombre = txtNombre;
    this.txtPorcentaje = txtPorcentaje;
    this.txtRegalo = txtRegalo;
  }

  /**
   * This narrows the ViewBinding return type from View to RelativeLayout, matching the cast made
   * in bind, so callers get the concrete root type without casting.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attachment. With a null parent the inflater has no container
   * to build layout params for the layout's root, so the caller must supply them when adding the
   * root somewhere.
   */
  @NonNull
  public static FragAdminPromocionAgregarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminPromocionAgregarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. With attachment on it would return the parent
    // instead of the inflated root, and bind would then search and cast the parent. Attachment is
    // done by hand below so that root stays the layout's own top view.
    View root = inflater.inflate(R.layout.frag_admin_promocion_agregar, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException. When it is false, parent only informs inflation and is never modified.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root has been added to the parent, so a missing view throws while the
    // inflated tree is already attached to that parent.
    return bind(root);
  }

  /**
   * Works on any view whose tree came from this layout, not only one produced by inflate. It never
   * returns null: it either returns a full binding or throws.
   */
  @NonNull
  public static FragAdminPromocionAgregarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // The labeled block ends in a return, so control reaches the code after it only through one of
    // the breaks. That code therefore always runs with id holding the id whose lookup just failed.
    missingId: {
      // The order of lookups decides which id is reported. For example, if both btnClave and
      // txtRegalo were absent, the lookup stops here at btnClave and only btnClave appears in the
      // error. findChildViewById searches the root's children and their descendants, not the root
      // view itself.
      id = R.id.btnClave;
      Button btnClave = ViewBindings.findChildViewById(rootView, id);
      if (btnClave == null) {
        break missingId;
      }

      id = R.id.ckDomingo;
      AppCompatCheckBox ckDomingo = ViewBindings.findChildViewById(rootView, id);
      if (ckDomingo == null) {
        break missingId;
      }

      id = R.id.ckJueves;
      AppCompatCheckBox ckJueves = ViewBindings.findChildViewById(rootView, id);
      if (ckJueves == null) {
        break missingId;
      }

      id = R.id.ckLunes;
      AppCompatCheckBox ckLunes = ViewBindings.findChildViewById(rootView, id);
      if (ckLunes == null) {
        break missingId;
      }

      id = R.id.ckMartes;
      AppCompatCheckBox ckMartes = ViewBindings.findChildViewById(rootView, id);
      if (ckMartes == null) {
        break missingId;
      }

      id = R.id.ckMiercoles;
      AppCompatCheckBox ckMiercoles = ViewBindings.findChildViewById(rootView, id);
      if (ckMiercoles == null) {
        break missingId;
      }

      id = R.id.ckSabado;
      AppCompatCheckBox ckSabado = ViewBindings.findChildViewById(rootView, id);
      if (ckSabado == null) {
        break missingId;
      }

      id = R.id.ckTodosClients;
      AppCompatCheckBox ckTodosClients = ViewBindings.findChildViewById(rootView, id);
      if (ckTodosClients == null) {
        break missingId;
      }

      id = R.id.ckTodosProds;
      AppCompatCheckBox ckTodosProds = ViewBindings.findChildViewById(rootView, id);
      if (ckTodosProds == null) {
        break missingId;
      }

      id = R.id.ckViernes;
      AppCompatCheckBox ckViernes = ViewBindings.findChildViewById(rootView, id);
      if (ckViernes == null) {
        break missingId;
      }

      // content is searched for from the root, not inside slidingDrawer, so this lookup succeeds
      // as long as the view exists anywhere below the root.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.handle;
      LinearLayout handle = ViewBindings.findChildViewById(rootView, id);
      if (handle == null) {
        break missingId;
      }

      id = R.id.lblCategoria;
      TextView lblCategoria = ViewBindings.findChildViewById(rootView, id);
      if (lblCategoria == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblClave2;
      TextView lblClave2 = ViewBindings.findChildViewById(rootView, id);
      if (lblClave2 == null) {
        break missingId;
      }

      id = R.id.lblCliente;
      TextView lblCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblCliente == null) {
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

      id = R.id.lblHoraFin;
      TextInputLayout lblHoraFin = ViewBindings.findChildViewById(rootView, id);
      if (lblHoraFin == null) {
        break missingId;
      }

      id = R.id.lblHoraIni;
      TextInputLayout lblHoraIni = ViewBindings.findChildViewById(rootView, id);
      if (lblHoraIni == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
        break missingId;
      }

      id = R.id.lblRFC;
      TextView lblRFC = ViewBindings.findChildViewById(rootView, id);
      if (lblRFC == null) {
        break missingId;
      }

      id = R.id.lblRegalo;
      TextView lblRegalo = ViewBindings.findChildViewById(rootView, id);
      if (lblRegalo == null) {
        break missingId;
      }

      id = R.id.linearCabecero;
      LinearLayout linearCabecero = ViewBindings.findChildViewById(rootView, id);
      if (linearCabecero == null) {
        break missingId;
      }

      id = R.id.linearClients;
      LinearLayout linearClients = ViewBindings.findChildViewById(rootView, id);
      if (linearClients == null) {
        break missingId;
      }

      id = R.id.linearDescuento;
      LinearLayout linearDescuento = ViewBindings.findChildViewById(rootView, id);
      if (linearDescuento == null) {
        break missingId;
      }

      id = R.id.linearDias;
      LinearLayout linearDias = ViewBindings.findChildViewById(rootView, id);
      if (linearDias == null) {
        break missingId;
      }

      id = R.id.linearFecha;
      LinearLayout linearFecha = ViewBindings.findChildViewById(rootView, id);
      if (linearFecha == null) {
        break missingId;
      }

      id = R.id.linearHoras;
      LinearLayout linearHoras = ViewBindings.findChildViewById(rootView, id);
      if (linearHoras == null) {
        break missingId;
      }

      id = R.id.linearProds;
      LinearLayout linearProds = ViewBindings.findChildViewById(rootView, id);
      if (linearProds == null) {
        break missingId;
      }

      id = R.id.linearRegalo;
      LinearLayout linearRegalo = ViewBindings.findChildViewById(rootView, id);
      if (linearRegalo == null) {
        break missingId;
      }

      id = R.id.rdClients;
      AppCompatRadioButton rdClients = ViewBindings.findChildViewById(rootView, id);
      if (rdClients == null) {
        break missingId;
      }

      id = R.id.rdDias;
      AppCompatRadioButton rdDias = ViewBindings.findChildViewById(rootView, id);
      if (rdDias == null) {
        break missingId;
      }

      id = R.id.rdFecha;
      AppCompatRadioButton rdFecha = ViewBindings.findChildViewById(rootView, id);
      if (rdFecha == null) {
        break missingId;
      }

      id = R.id.rdProducts;
      AppCompatRadioButton rdProducts = ViewBindings.findChildViewById(rootView, id);
      if (rdProducts == null) {
        break missingId;
      }

      id = R.id.recyclerClients;
      RecyclerView recyclerClients = ViewBindings.findChildViewById(rootView, id);
      if (recyclerClients == null) {
        break missingId;
      }

      id = R.id.recyclerProductos;
      RecyclerView recyclerProductos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProductos == null) {
        break missingId;
      }

      // The lookup is generic, so the cast to SlidingDrawer happens when the result is stored in
      // this typed local. A view with this id but another class would fail here with a
      // ClassCastException, not with the missing-view error.
      id = R.id.slidingDrawer;
      SlidingDrawer slidingDrawer = ViewBindings.findChildViewById(rootView, id);
      if (slidingDrawer == null) {
        break missingId;
      }

      // Same typed assignment as above, applied to the app's WidgetSpinner. The view carrying this
      // id must be that class or a subclass of it.
      id = R.id.spinnerTpoPromocion;
      WidgetSpinner spinnerTpoPromocion = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTpoPromocion == null) {
        break missingId;
      }

      id = R.id.switchHoras;
      SwitchCompat switchHoras = ViewBindings.findChildViewById(rootView, id);
      if (switchHoras == null) {
        break missingId;
      }

      id = R.id.switchRecurrente;
      SwitchCompat switchRecurrente = ViewBindings.findChildViewById(rootView, id);
      if (switchRecurrente == null) {
        break missingId;
      }

      id = R.id.txtBuscarProd;
      EditText txtBuscarProd = ViewBindings.findChildViewById(rootView, id);
      if (txtBuscarProd == null) {
        break missingId;
      }

      id = R.id.txtClave;
      EditText txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtCompraDe;
      EditText txtCompraDe = ViewBindings.findChildViewById(rootView, id);
      if (txtCompraDe == null) {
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

      id = R.id.txtHoraFin;
      EditText txtHoraFin = ViewBindings.findChildViewById(rootView, id);
      if (txtHoraFin == null) {
        break missingId;
      }

      id = R.id.txtHoraIni;
      EditText txtHoraIni = ViewBindings.findChildViewById(rootView, id);
      if (txtHoraIni == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      EditText txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtPorcentaje;
      EditText txtPorcentaje = ViewBindings.findChildViewById(rootView, id);
      if (txtPorcentaje == null) {
        break missingId;
      }

      // Last of the required lookups. Getting past it means every field has a non-null view, which
      // is what the constructor's @NonNull parameters expect.
      id = R.id.txtRegalo;
      EditText txtRegalo = ViewBindings.findChildViewById(rootView, id);
      if (txtRegalo == null) {
        break missingId;
      }

      // The root is cast only here, after every child has been found. A root that is not a
      // RelativeLayout throws a ClassCastException at this point even though all children were
      // present.
      return new FragAdminPromocionAgregarBinding((RelativeLayout) rootView, btnClave, ckDomingo,
          ckJueves, ckLunes, ckMartes, ckMiercoles, ckSabado, ckTodosClients, ckTodosProds, ckViernes,
          content, handle, lblCategoria, lblClave, lblClave2, lblCliente, lblFechaFin, lblFechaIni,
          lblHoraFin, lblHoraIni, lblProducto, lblRFC, lblRegalo, linearCabecero, linearClients,
          linearDescuento, linearDias, linearFecha, linearHoras, linearProds, linearRegalo,
          rdClients, rdDias, rdFecha, rdProducts, recyclerClients, recyclerProductos, slidingDrawer,
          spinnerTpoPromocion, switchHoras, switchRecurrente, txtBuscarProd, txtClave, txtCompraDe,
          txtFechaFin, txtFechaIni, txtHoraFin, txtHoraIni, txtNombre, txtPorcentaje, txtRegalo);
    }
    // getResourceName turns the stored integer id into the readable package:type/entry form, so
    // the message names the view rather than a bare number. It would throw
    // Resources.NotFoundException if the id were unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers get an exception instead of a partly filled binding, so no code ever sees a binding
    // with a null field. The message is built with concat on the name resolved just above.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
