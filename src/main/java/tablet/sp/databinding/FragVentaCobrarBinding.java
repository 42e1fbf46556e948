/*
 * Gives typed access to the views of the frag_venta_cobrar layout, so callers need no per-view
 * lookups or casts. Either inflate overload builds the view tree from that layout and hands its
 * root to bind. bind looks up each required child by resource ID in a fixed order and passes all
 * of them to the private constructor. If any child is absent, bind stops at the first one and
 * throws a NullPointerException naming that ID, so a binding object exists only when every field
 * holds a found view. The root itself must be a LinearLayout, because bind casts it to that type
 * before building the object.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.widgets.swipermenurecyclerview.SwipeMenuRecyclerView;

/**
 * Meets the ViewBinding contract by returning the stored root from getRoot. Every view reference
 * here is final and assigned once in the constructor, so a binding always points at the same view
 * objects for its whole life.
 */
public final class FragVentaCobrarBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as LinearLayout rather
   * than the plain View that ViewBinding declares.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn0 through btn9 are ten separate Button fields, each with its own ID lookup in bind. No
   * array or list groups them, so code that treats them as a set has to name all ten.
   */
  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  /**
   * Typed as AppCompatImageView rather than Button, unlike the other btn fields. Button-only
   * methods are therefore not available on it, and the layout element with this ID must be an
   * AppCompatImageView or a subclass of it.
   */
  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnFacturacion;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final Button btnImprimir;

  @NonNull
  public final Button btnImprimirBT;

  @NonNull
  public final Button btnMIDASBuscar;

  @NonNull
  public final Button btnPunto;

  /**
   * grupoMIDAS, radiosFocus and radiosTpsTarjetas are the three RadioGroup fields. Their
   * AppCompatRadioButton children are bound separately below, so callers can reach a button either
   * directly or through its group.
   */
  @NonNull
  public final RadioGroup grupoMIDAS;

  @NonNull
  public final TextView lblComision;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final LinearLayout linearBotones;

  /**
   * Despite the shared prefix, linearComision, linearCredito, linearCuentaMidas and
   * linearReferencia are TableRow fields. Only linearBotones, linearMIDAS, linearPagos,
   * linearTeclado and linearTicket are LinearLayout fields.
   */
  @NonNull
  public final TableRow linearComision;

  @NonNull
  public final TableRow linearCredito;

  @NonNull
  public final TableRow linearCuentaMidas;

  @NonNull
  public final LinearLayout linearMIDAS;

  @NonNull
  public final LinearLayout linearPagos;

  @NonNull
  public final TableRow linearReferencia;

  @NonNull
  public final LinearLayout linearTeclado;

  @NonNull
  public final LinearLayout linearTicket;

  @NonNull
  public final RadioGroup radiosFocus;

  @NonNull
  public final RadioGroup radiosTpsTarjetas;

  @NonNull
  public final AppCompatRadioButton rbMIDASAbono;

  @NonNull
  public final AppCompatRadioButton rbMIDASCargo;

  @NonNull
  public final AppCompatRadioButton rdAmericanExpress;

  @NonNull
  public final AppCompatRadioButton rdMastercard;

  @NonNull
  public final AppCompatRadioButton rdRecibido;

  @NonNull
  public final AppCompatRadioButton rdReferencia;

  @NonNull
  public final AppCompatRadioButton rdVisa;

  /**
   * Uses the project's SwipeMenuRecyclerView type, while recyclerTposPagos and recycletTicket are
   * plain RecyclerView. Code that needs the swipe-menu type's own methods can call them on this
   * field without a cast.
   */
  @NonNull
  public final SwipeMenuRecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerTposPagos;

  /**
   * The field name matches the R.id entry looked up in bind, spelling included. Renaming one
   * without the other stops the class from compiling.
   */
  @NonNull
  public final RecyclerView recycletTicket;

  @NonNull
  public final TableLayout tablaTeclado;

  @NonNull
  public final TextView txtCambio;

  @NonNull
  public final TextView txtComision;

  @NonNull
  public final TextView txtCredito;

  @NonNull
  public final TextView txtCuentaMIDAS;

  /**
   * txtMidasNumCuenta and txtReferencia are the only EditText fields. Every other txt field is a
   * TextView, so editable-text methods are available only on these two.
   */
  @NonNull
  public final EditText txtMidasNumCuenta;

  @NonNull
  public final TextView txtRecibido;

  @NonNull
  public final EditText txtReferencia;

  @NonNull
  public final TextView txtSaldoRestante;

  /**
   * txtSigno1 through txtSigno6 are six separate TextView fields, each bound by its own ID. Like
   * the btn fields, they are not grouped in an array.
   */
  @NonNull
  public final TextView txtSigno1;

  @NonNull
  public final TextView txtSigno2;

  @NonNull
  public final TextView txtSigno3;

  @NonNull
  public final TextView txtSigno4;

  @NonNull
  public final TextView txtSigno5;

  @NonNull
  public final TextView txtSigno6;

  @NonNull
  public final TextView txtTotal;

  /**
   * Private, so instances come only from bind. The constructor stores its arguments without checks
   * and relies on bind having already rejected missing views. Many parameters share a type, so the
   * parameter order must match the argument list in bind's return statement exactly; a swap would
   * still compile but would wire a field to the wrong view.
   */
  private FragVentaCobrarBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull AppCompatImageView btnCerrar, @NonNull Button btnDelete,
      @NonNull Button btnEmail, @NonNull Button btnFacturacion, @NonNull Button btnGuardar,
      @NonNull Button btnImprimir, @NonNull Button btnImprimirBT, @NonNull Button btnMIDASBuscar,
      @NonNull Button btnPunto, @NonNull RadioGroup grupoMIDAS, @NonNull TextView lblComision,
      @NonNull TextView lblTotal, @NonNull LinearLayout linearBotones,
      @NonNull TableRow linearComision, @NonNull TableRow linearCredito,
      @NonNull TableRow linearCuentaMidas, @NonNull LinearLayout linearMIDAS,
      @NonNull LinearLayout linearPagos, @NonNull TableRow linearReferencia,
      @NonNull LinearLayout linearTeclado, @NonNull LinearLayout linearTicket,
      @NonNull RadioGroup radiosFocus, @NonNull RadioGroup radiosTpsTarjetas,
      @NonNull AppCompatRadioButton rbMIDASAbono, @NonNull AppCompatRadioButton rbMIDASCargo,
      @NonNull AppCompatRadioButton rdAmericanExpress, @NonNull AppCompatRadioButton rdMastercard,
      @NonNull AppCompatRadioButton rdRecibido, @NonNull AppCompatRadioButton rdReferencia,
      @NonNull AppCompatRadioButton rdVisa, @NonNull SwipeMenuRecyclerView recycler,
      @NonNull RecyclerView recyclerTposPagos, @NonNull RecyclerView recycletTicket,
      @NonNull TableLayout tablaTeclado, @NonNull TextView txtCambio, @NonNull TextView txtComision,
      @NonNull TextView txtCredito, @NonNull TextView txtCuentaMIDAS,
      @NonNull EditText txtMidasNumCuenta, @NonNull TextView txtRecibido,
      @NonNull EditText txtReferencia, @NonNull TextView txtSaldoRestante,
      @NonNull TextView txtSigno1, @NonNull TextView txtSigno2, @NonNull TextView txtSigno3,
      @NonNull TextView txtSigno4, @NonNull TextView txtSigno5, @NonNull TextView txtSigno6,
      @NonNull TextView txtTotal) {
    // The root is stored first and separately from the children; getRoot returns this exact
    // reference.
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnCerrar = btnCerrar;
    this.btnDelete = btnDelete;
    this.btnEmail = btnEmail;
    this.btnFacturacion = btnFacturacion;
    this.btnGuardar = btnGuardar;
    this.btnImprimir = btnImprimir;
    this.btnImprimirBT = btnImprimirBT;
    this.btnMIDASBuscar = btnMIDASBuscar;
    this.btnPunto = btnPunto;
    this.grupoMIDAS = grupoMIDAS;
    this.lblComision = lblComision;
    this.lblTotal = lblTotal;
    this.linearBotones = linearBotones;
    this.linearComision = linearComision;
    this.linearCredito = linearCredito;
    this.linearCuentaMidas = linearCuentaMidas;
    this.linearMIDAS = linearMIDAS;
    this.linearPagos = linearPagos;
    this.linearReferencia = linearReferencia;
    this.linearTeclado = linearTeclado;
    this.linearTicket = linearTicket;
    this.radiosFocus = radiosFocus;
    this.radiosTpsTarjetas = radiosTpsTarjetas;
    this.rbMIDASAbono = rbMIDASAbono;
    this.rbMIDASCargo = rbMIDASCargo;
    this.rdAmericanExpress = rdAmericanExpress;
    this.rdMastercard = rdMastercard;
    this.rdRecibido = rdRecibido;
    this.rdReferencia = rdReferencia;
    this.rdVisa = rdVisa;
    this.recycler = recycler;
    this.recyclerTposPagos = recyclerTposPagos;
    this.recycletTicket = recycletTicket;
    this.tablaTeclado = tablaTeclado;
    this.txtCambio = txtCambio;
    this.txtComision = txtComision;
    this.txtCredito = txtCredito;
    this.txtCuentaMIDAS = txtCuentaMIDAS;
    this.txtMidasNumCuenta = txtMidasNumCuenta;
    this.txtRecibido = txtRecibido;
    this.txtReferencia = txtReferencia;
    this.txtSaldoRestante = txtSaldoRestante;
    this.txtSigno1 = txtSigno1;
    this.txtSigno2 = txtSigno2;
    this.txtSigno3 = txtSigno3;
    this.txtSigno4 = txtSigno4;
    this.txtSigno5 = txtSigno5;
    this.txtSigno6 = txtSigno6;
    this.txtTotal = txtTotal;
  }

  /**
   * Narrows the return type to LinearLayout, so callers can use the root as a LinearLayout without
   * casting and can add it to a parent or return it as a content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attach. With a null parent,
   * LayoutInflater does not turn the root element's layout attributes into layout params, so
   * whoever adds the root later must supply them.
   */
  @NonNull
  public static FragVentaCobrarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, LayoutInflater uses it to build layout params for the root even when
   * nothing is attached. attachToParent then only decides whether the root is also added to that
   * parent.
   */
  @NonNull
  public static FragVentaCobrarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asks to attach. That way inflate
    // returns the layout's own root, not the parent, and that root is what bind has to receive.
    View root = inflater.inflate(R.layout.frag_venta_cobrar, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly. Attaching happens before bind runs, so a bind failure can leave the root already
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any view missing from the inflated layout surfaces here as the NullPointerException thrown
    // by bind.
    return bind(root);
  }

  /**
   * Takes any View, but it must be a LinearLayout whose subtree holds every ID looked up below. A
   * missing ID throws a NullPointerException, and a root of another type throws a
   * ClassCastException at the final cast.
   */
  @NonNull
  public static FragVentaCobrarBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
    // The labeled block exists only so each failed check can jump to the shared error code after
    // it. For example, if btn0 through btn9 are found but btnCerrar is not, id equals
    // R.id.btnCerrar at the break, and the exception names that ID. Lookups run in field order, so
    // when several views are missing only the first in this order is reported.
    missingId: {
      id = R.id.btn0;
      // ViewBindings.findChildViewById searches below rootView, so rootView's own ID is never a
      // match here. The result is cast to the declared local type, so a view of the wrong type
      // fails with ClassCastException at this assignment instead of returning null.
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      // Because of that cast, the element with ID btnCerrar has to be an AppCompatImageView or a
      // subtype of it, even though every neighbouring btn lookup expects a Button.
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      Button btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnFacturacion;
      Button btnFacturacion = ViewBindings.findChildViewById(rootView, id);
      if (btnFacturacion == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.btnImprimir;
      Button btnImprimir = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimir == null) {
        break missingId;
      }

      id = R.id.btnImprimirBT;
      Button btnImprimirBT = ViewBindings.findChildViewById(rootView, id);
      if (btnImprimirBT == null) {
        break missingId;
      }

      id = R.id.btnMIDASBuscar;
      Button btnMIDASBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnMIDASBuscar == null) {
        break missingId;
      }

      id = R.id.btnPunto;
      Button btnPunto = ViewBindings.findChildViewById(rootView, id);
      if (btnPunto == null) {
        break missingId;
      }

      id = R.id.grupoMIDAS;
      // A missing group reports R.id.grupoMIDAS even when its child radio buttons exist elsewhere
      // in the tree, because each ID is checked on its own.
      RadioGroup grupoMIDAS = ViewBindings.findChildViewById(rootView, id);
      if (grupoMIDAS == null) {
        break missingId;
      }

      id = R.id.lblComision;
      TextView lblComision = ViewBindings.findChildViewById(rootView, id);
      if (lblComision == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.linearBotones;
      LinearLayout linearBotones = ViewBindings.findChildViewById(rootView, id);
      if (linearBotones == null) {
        break missingId;
      }

      id = R.id.linearComision;
      // Assigned to a TableRow local, so the layout element must be a TableRow or a subclass; a
      // LinearLayout with this ID would throw ClassCastException here.
      TableRow linearComision = ViewBindings.findChildViewById(rootView, id);
      if (linearComision == null) {
        break missingId;
      }

      id = R.id.linearCredito;
      TableRow linearCredito = ViewBindings.findChildViewById(rootView, id);
      if (linearCredito == null) {
        break missingId;
      }

      id = R.id.linearCuentaMidas;
      TableRow linearCuentaMidas = ViewBindings.findChildViewById(rootView, id);
      if (linearCuentaMidas == null) {
        break missingId;
      }

      id = R.id.linearMIDAS;
      LinearLayout linearMIDAS = ViewBindings.findChildViewById(rootView, id);
      if (linearMIDAS == null) {
        break missingId;
      }

      id = R.id.linearPagos;
      LinearLayout linearPagos = ViewBindings.findChildViewById(rootView, id);
      if (linearPagos == null) {
        break missingId;
      }

      id = R.id.linearReferencia;
      TableRow linearReferencia = ViewBindings.findChildViewById(rootView, id);
      if (linearReferencia == null) {
        break missingId;
      }

      id = R.id.linearTeclado;
      LinearLayout linearTeclado = ViewBindings.findChildViewById(rootView, id);
      if (linearTeclado == null) {
        break missingId;
      }

      id = R.id.linearTicket;
      LinearLayout linearTicket = ViewBindings.findChildViewById(rootView, id);
      if (linearTicket == null) {
        break missingId;
      }

      id = R.id.radiosFocus;
      RadioGroup radiosFocus = ViewBindings.findChildViewById(rootView, id);
      if (radiosFocus == null) {
        break missingId;
      }

      id = R.id.radiosTpsTarjetas;
      RadioGroup radiosTpsTarjetas = ViewBindings.findChildViewById(rootView, id);
      if (radiosTpsTarjetas == null) {
        break missingId;
      }

      id = R.id.rbMIDASAbono;
      // The two rbMIDAS buttons and the five rd buttons are each required. A layout that drops one
      // of them fails the whole bind, even though the other buttons in its group are present.
      AppCompatRadioButton rbMIDASAbono = ViewBindings.findChildViewById(rootView, id);
      if (rbMIDASAbono == null) {
        break missingId;
      }

      id = R.id.rbMIDASCargo;
      AppCompatRadioButton rbMIDASCargo = ViewBindings.findChildViewById(rootView, id);
      if (rbMIDASCargo == null) {
        break missingId;
      }

      id = R.id.rdAmericanExpress;
      AppCompatRadioButton rdAmericanExpress = ViewBindings.findChildViewById(rootView, id);
      if (rdAmericanExpress == null) {
        break missingId;
      }

      id = R.id.rdMastercard;
      AppCompatRadioButton rdMastercard = ViewBindings.findChildViewById(rootView, id);
      if (rdMastercard == null) {
        break missingId;
      }

      id = R.id.rdRecibido;
      AppCompatRadioButton rdRecibido = ViewBindings.findChildViewById(rootView, id);
      if (rdRecibido == null) {
        break missingId;
      }

      id = R.id.rdReferencia;
      AppCompatRadioButton rdReferencia = ViewBindings.findChildViewById(rootView, id);
      if (rdReferencia == null) {
        break missingId;
      }

      id = R.id.rdVisa;
      AppCompatRadioButton rdVisa = ViewBindings.findChildViewById(rootView, id);
      if (rdVisa == null) {
        break missingId;
      }

      id = R.id.recycler;
      // The layout element must be the project's SwipeMenuRecyclerView or a subclass of it; a
      // plain RecyclerView with this ID would fail the cast.
      SwipeMenuRecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recyclerTposPagos;
      RecyclerView recyclerTposPagos = ViewBindings.findChildViewById(rootView, id);
      if (recyclerTposPagos == null) {
        break missingId;
      }

      id = R.id.recycletTicket;
      RecyclerView recycletTicket = ViewBindings.findChildViewById(rootView, id);
      if (recycletTicket == null) {
        break missingId;
      }

      id = R.id.tablaTeclado;
      TableLayout tablaTeclado = ViewBindings.findChildViewById(rootView, id);
      if (tablaTeclado == null) {
        break missingId;
      }

      id = R.id.txtCambio;
      TextView txtCambio = ViewBindings.findChildViewById(rootView, id);
      if (txtCambio == null) {
        break missingId;
      }

      id = R.id.txtComision;
      TextView txtComision = ViewBindings.findChildViewById(rootView, id);
      if (txtComision == null) {
        break missingId;
      }

      id = R.id.txtCredito;
      TextView txtCredito = ViewBindings.findChildViewById(rootView, id);
      if (txtCredito == null) {
        break missingId;
      }

      id = R.id.txtCuentaMIDAS;
      TextView txtCuentaMIDAS = ViewBindings.findChildViewById(rootView, id);
      if (txtCuentaMIDAS == null) {
        break missingId;
      }

      id = R.id.txtMidasNumCuenta;
      // Must be an EditText or a subclass, whereas the neighbouring txt lookups accept any
      // TextView.
      EditText txtMidasNumCuenta = ViewBindings.findChildViewById(rootView, id);
      if (txtMidasNumCuenta == null) {
        break missingId;
      }

      id = R.id.txtRecibido;
      TextView txtRecibido = ViewBindings.findChildViewById(rootView, id);
      if (txtRecibido == null) {
        break missingId;
      }

      id = R.id.txtReferencia;
      EditText txtReferencia = ViewBindings.findChildViewById(rootView, id);
      if (txtReferencia == null) {
        break missingId;
      }

      id = R.id.txtSaldoRestante;
      TextView txtSaldoRestante = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldoRestante == null) {
        break missingId;
      }

      // The six txtSigno lookups are checked in numeric order, so if several are missing the
      // lowest-numbered one is reported.
      id = R.id.txtSigno1;
      TextView txtSigno1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno1 == null) {
        break missingId;
      }

      id = R.id.txtSigno2;
      TextView txtSigno2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno2 == null) {
        break missingId;
      }

      id = R.id.txtSigno3;
      TextView txtSigno3 = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno3 == null) {
        break missingId;
      }

      id = R.id.txtSigno4;
      TextView txtSigno4 = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno4 == null) {
        break missingId;
      }

      id = R.id.txtSigno5;
      TextView txtSigno5 = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno5 == null) {
        break missingId;
      }

      id = R.id.txtSigno6;
      TextView txtSigno6 = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno6 == null) {
        break missingId;
      }

      // txtTotal is the last check. Reaching the return below therefore means every lookup in the
      // block succeeded.
      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout only here, after all children were found. A root of
      // another type therefore fails last, with ClassCastException rather than the missing-view
      // exception. The argument order must match the constructor's parameter list.
      return new FragVentaCobrarBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5,
          btn6, btn7, btn8, btn9, btnCerrar, btnDelete, btnEmail, btnFacturacion, btnGuardar,
          btnImprimir, btnImprimirBT, btnMIDASBuscar, btnPunto, grupoMIDAS, lblComision, lblTotal,
          linearBotones, linearComision, linearCredito, linearCuentaMidas, linearMIDAS, linearPagos,
          linearReferencia, linearTeclado, linearTicket, radiosFocus, radiosTpsTarjetas,
          rbMIDASAbono, rbMIDASCargo, rdAmericanExpress, rdMastercard, rdRecibido, rdReferencia,
          rdVisa, recycler, recyclerTposPagos, recycletTicket, tablaTeclado, txtCambio, txtComision,
          txtCredito, txtCuentaMIDAS, txtMidasNumCuenta, txtRecibido, txtReferencia, txtSaldoRestante,
          txtSigno1, txtSigno2, txtSigno3, txtSigno4, txtSigno5, txtSigno6, txtTotal);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its full
    // package:type/entry name, so the message names the missing view; it throws
    // Resources.NotFoundException if id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // bind throws rather than returning null or a partly filled binding. As a result, callers of
    // inflate and bind never see a field without its view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
