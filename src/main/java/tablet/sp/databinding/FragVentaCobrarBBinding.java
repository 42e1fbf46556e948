/*
 * Binds the frag_venta_cobrar_b layout to typed view references. Inflation goes through inflate,
 * which hands the new root to bind; bind finds every required child view by its id and passes all
 * of them to the private constructor. The constructor stores them in public final fields, which
 * callers then read, while getRoot exposes the top LinearLayout. If any of the required views is
 * absent, bind builds no instance and throws a NullPointerException that names the first missing
 * id.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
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
import tablet.sp.widgets.swipermenurecyclerview.SwipeMenuRecyclerView;

/**
 * Each instance holds references to one inflated view tree and never changes them after
 * construction. Every call to bind or inflate does a fresh set of lookups and returns a new
 * instance, so two bindings made from the same root hold the same view objects.
 */
public final class FragVentaCobrarBBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; bind casts the root it receives to
   * LinearLayout, so any layout whose top element is another type fails with a ClassCastException
   * before this field is set.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Like every public field below, this is assigned once in the constructor from a lookup that
   * bind has already checked for null, so readers can use it without a null check for as long as
   * the binding lives.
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
   * Typed as AppCompatImageView rather than Button, unlike the other btn fields, so code that
   * treats every btn field as a Button would not compile against this one.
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
   * Both RadioGroup fields here, along with radiosTpsTarjetas below, are bound by their own ids;
   * the radio buttons further down are bound separately and are not reached through these groups.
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
   * Typed as TableRow despite the linear prefix; this holds for linearComision, linearCredito,
   * linearCuentaMidas and linearReferencia, while the other linear fields are LinearLayout.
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
   * The only field of the project's own SwipeMenuRecyclerView type; recyclerTposPagos and
   * recycletTicket are plain RecyclerView instances.
   */
  @NonNull
  public final SwipeMenuRecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerTposPagos;

  /**
   * The field name must match the layout id R.id.recycletTicket exactly as spelled, because bind
   * looks it up under that id.
   */
  @NonNull
  public final RecyclerView recycletTicket;

  @NonNull
  public final TextView txtCambio;

  @NonNull
  public final TextView txtComision;

  @NonNull
  public final TextView txtCredito;

  @NonNull
  public final TextView txtCuentaMIDAS;

  /**
   * One of only two EditText fields, the other being txtReferencia; every other txt field is a
   * read-only TextView type.
   */
  @NonNull
  public final EditText txtMidasNumCuenta;

  @NonNull
  public final TextView txtRecibido;

  @NonNull
  public final EditText txtReferencia;

  @NonNull
  public final TextView txtSaldoRestante;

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
   * Private, so bind is the only way to obtain an instance, and it passes every view already
   * checked for null. Adding a view to the layout binding means changing five places in step: the
   * field, a parameter here, its assignment, a lookup in bind, and the argument in bind's
   * constructor call, keeping the same order in the parameter list and in that call.
   */
  private FragVentaCobrarBBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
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
      @NonNull TextView txtCambio, @NonNull TextView txtComision, @NonNull TextView txtCredito,
      @NonNull TextView txtCuentaMIDAS, @NonNull EditText txtMidasNumCuenta,
      @NonNull TextView txtRecibido, @NonNull EditText txtReferencia,
      @NonNull TextView txtSaldoRestante, @NonNull TextView txtSigno1, @NonNull TextView txtSigno2,
      @NonNull TextView txtSigno3, @NonNull TextView txtSigno4, @NonNull TextView txtSigno5,
      @NonNull TextView txtSigno6, @NonNull TextView txtTotal) {
    // A plain reference copy with no validation; the non-null guarantee comes entirely from the
    // checks in bind.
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
   * Narrows the View return type of ViewBinding.getRoot to LinearLayout, which is safe because
   * bind only builds an instance after casting the root to that type.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root's layout_ attributes are not turned
   * into LayoutParams; the caller must add the returned root to a container itself.
   */
  @NonNull
  public static FragVentaCobrarBBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because the root is added through
   * parent.addView and a null parent throws a NullPointerException there.
   */
  @NonNull
  public static FragVentaCobrarBBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when the caller asked to attach, so the call
    // returns the layout's own root rather than the parent; bind needs that root, since it casts
    // it to LinearLayout and searches under it.
    View root = inflater.inflate(R.layout.frag_venta_cobrar_b, parent, false);
    // Attaching happens only after inflation and before any lookup; if addView throws, no binding
    // is returned.
    if (attachToParent) {
      parent.addView(root);
    }
    // Any NullPointerException for a missing view comes out of this call, after the root may
    // already have been added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that holds all the listed ids beneath a LinearLayout root, not only one
   * made by inflate, which lets callers bind a view they inflated elsewhere.
   */
  @NonNull
  public static FragVentaCobrarBBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup assigns id before searching, so when a lookup fails and breaks out of this
    // labelled block, id still holds the failing resource id for the error message. For example,
    // if btn0 through btn9 are found but btnCerrar is absent, the break happens with id equal to
    // R.id.btnCerrar, and no later view is searched. Only the first missing view in this order is
    // reported.
    missingId: {
      id = R.id.btn0;
      // findChildViewById is generic, so the result is cast to the declared local type; a view
      // with the right id but the wrong widget class causes a ClassCastException here rather than
      // a null result and the missing-id path.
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

      // This lookup expects an AppCompatImageView, so a layout that declares btnCerrar as a Button
      // would fail at the cast on this line.
      id = R.id.btnCerrar;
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

      // This and the next lookups expect each container's declared type, LinearLayout or TableRow,
      // so swapping one container type in the layout for another breaks the cast here.
      id = R.id.linearBotones;
      LinearLayout linearBotones = ViewBindings.findChildViewById(rootView, id);
      if (linearBotones == null) {
        break missingId;
      }

      id = R.id.linearComision;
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

      // The view found under R.id.recycler must be a SwipeMenuRecyclerView or a subclass; a plain
      // RecyclerView under this id fails at the cast.
      id = R.id.recycler;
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

      // This lookup and the one for txtReferencia require an EditText; a plain TextView under
      // either id fails at the cast rather than being reported as missing.
      id = R.id.txtMidasNumCuenta;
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

      // Last required lookup; reaching the constructor call below means every one of the listed
      // views was found and not null.
      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after every lookup has succeeded, so a root of the
      // wrong type with all children present still fails, and with a ClassCastException rather
      // than a missing-id message.
      return new FragVentaCobrarBBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4,
          btn5, btn6, btn7, btn8, btn9, btnCerrar, btnDelete, btnEmail, btnFacturacion, btnGuardar,
          btnImprimir, btnImprimirBT, btnMIDASBuscar, btnPunto, grupoMIDAS, lblComision, lblTotal,
          linearBotones, linearComision, linearCredito, linearCuentaMidas, linearMIDAS, linearPagos,
          linearReferencia, linearTeclado, linearTicket, radiosFocus, radiosTpsTarjetas,
          rbMIDASAbono, rbMIDASCargo, rdAmericanExpress, rdMastercard, rdRecibido, rdReferencia,
          rdVisa, recycler, recyclerTposPagos, recycletTicket, txtCambio, txtComision, txtCredito,
          txtCuentaMIDAS, txtMidasNumCuenta, txtRecibido, txtReferencia, txtSaldoRestante,
          txtSigno1, txtSigno2, txtSigno3, txtSigno4, txtSigno5, txtSigno6, txtTotal);
    }
    // Reached only through a break, and converts the numeric id into its full resource name, in
    // the package:type/entry form, so the message names the view instead of printing an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries only the first missing id; after removing one view from the layout, fix
    // that id and run again to find any further missing view, since later ids were not checked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
