/*
 * Binds the views of the frag_repartidor_cobrar_temp layout to typed fields, so callers can reach
 * them without doing their own lookups. Either inflate overload creates the layout and hands its
 * root to bind. bind looks up each required child id in a fixed order and builds the object only
 * if every one is found; otherwise it throws, naming the first id it could not find. The object
 * holds only the root and the found views, all final and set once in the private constructor, so
 * each inflated or bound view tree gets its own binding.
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
 * Instances come only from bind, directly or through inflate, because the constructor is private;
 * every public field is therefore non-null for the life of the object.
 */
public final class FragRepartidorCobrarTempBinding implements ViewBinding {
  /**
   * The layout's root, cast to LinearLayout in bind; it is kept private and exposed through
   * getRoot, as the ViewBinding interface requires.
   */
  @NonNull
  private final LinearLayout rootView;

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
   * Typed as AppCompatImageView rather than Button, so it takes click listeners like any View but
   * offers no setText.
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
  public final Button btnPunto;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final LinearLayout linearBotones;

  /**
   * Bound as TableRow, not LinearLayout as the prefix might suggest; TableRow extends
   * LinearLayout, so LinearLayout methods still apply to it.
   */
  @NonNull
  public final TableRow linearCredito;

  @NonNull
  public final LinearLayout linearPagos;

  /**
   * Also a TableRow despite its prefix; the same LinearLayout inheritance holds.
   */
  @NonNull
  public final TableRow linearReferencia;

  @NonNull
  public final LinearLayout linearTeclado;

  @NonNull
  public final LinearLayout linearTicket;

  /**
   * Looked up on its own, apart from rdRecibido and rdReferencia; bind does not check that those
   * two buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radiosFocus;

  @NonNull
  public final AppCompatRadioButton rdRecibido;

  @NonNull
  public final AppCompatRadioButton rdReferencia;

  /**
   * Declared with the project's SwipeMenuRecyclerView type, so the lookup result is cast to that
   * subclass; a plain RecyclerView carrying this id would fail that cast.
   */
  @NonNull
  public final SwipeMenuRecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerTposPagos;

  /**
   * The field and its id both use the spelling recycletTicket, so code reaching this list must use
   * that name.
   */
  @NonNull
  public final RecyclerView recycletTicket;

  @NonNull
  public final TextView txtCambio;

  @NonNull
  public final TextView txtCredito;

  @NonNull
  public final TextView txtRecibido;

  /**
   * The only EditText among the bound views; every other txt field here is bound as a plain
   * TextView.
   */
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
  public final TextView txtTotal;

  private FragRepartidorCobrarTempBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull AppCompatImageView btnCerrar, @NonNull Button btnDelete,
      @NonNull Button btnEmail, @NonNull Button btnFacturacion, @NonNull Button btnGuardar,
      @NonNull Button btnImprimir, @NonNull Button btnImprimirBT, @NonNull Button btnPunto,
      @NonNull TextView lblTotal, @NonNull LinearLayout linearBotones,
      @NonNull TableRow linearCredito, @NonNull LinearLayout linearPagos,
      @NonNull TableRow linearReferencia, @NonNull LinearLayout linearTeclado,
      @NonNull LinearLayout linearTicket, @NonNull RadioGroup radiosFocus,
      @NonNull AppCompatRadioButton rdRecibido, @NonNull AppCompatRadioButton rdReferencia,
      @NonNull SwipeMenuRecyclerView recycler, @NonNull RecyclerView recyclerTposPagos,
      @NonNull RecyclerView recycletTicket, @NonNull TextView txtCambio,
      @NonNull TextView txtCredito, @NonNull TextView txtRecibido, @NonNull EditText txtReferencia,
      @NonNull TextView txtSaldoRestante, @NonNull TextView txtSigno1, @NonNull TextView txtSigno2,
      @NonNull TextView txtSigno3, @NonNull TextView txtSigno4, @NonNull TextView txtSigno5,
      @NonNull TextView txtTotal) {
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
    this.btnPunto = btnPunto;
    this.lblTotal = lblTotal;
    this.linearBotones = linearBotones;
    this.linearCredito = linearCredito;
    this.linearPagos = linearPagos;
    this.linearReferencia = linearReferencia;
    this.linearTeclado = linearTeclado;
    this.linearTicket = linearTicket;
    this.radiosFocus = radiosFocus;
    this.rdRecibido = rdRecibido;
    this.rdReferencia = rdReferencia;
    this.recycler = recycler;
    this.recyclerTposPagos = recyclerTposPagos;
    this.recycletTicket = recycletTicket;
    this.txtCambio = txtCambio;
    this.txtCredito = txtCredito;
    this.txtRecibido = txtRecibido;
    this.txtReferencia = txtReferencia;
    this.txtSaldoRestante = txtSaldoRestante;
    this.txtSigno1 = txtSigno1;
    this.txtSigno2 = txtSigno2;
    this.txtSigno3 = txtSigno3;
    this.txtSigno4 = txtSigno4;
    this.txtSigno5 = txtSigno5;
    this.txtTotal = txtTotal;
  }

  /**
   * Returns the exact view given to bind, so each binding stays tied to the one view tree it was
   * built from.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no layout params from a parent and is
   * left unattached.
   */
  @NonNull
  public static FragRepartidorCobrarTempBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates the layout, then binds it; parent may be null only when attachToParent is false,
   * because attaching calls parent.addView.
   */
  @NonNull
  public static FragRepartidorCobrarTempBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater even when attaching, so parent is used only to build the root's
    // layout params from its XML attributes. The explicit addView below does the attaching, which
    // keeps the returned root the inflated view rather than the parent.
    View root = inflater.inflate(R.layout.frag_repartidor_cobrar_temp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any view tree that carries these ids, not only one built by inflate. rootView must
   * itself be a LinearLayout, because the final constructor call casts it, and it must contain
   * every id below, or a NullPointerException is thrown.
   */
  @NonNull
  public static FragRepartidorCobrarTempBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is assigned before each lookup, not after, which is what keeps it pointing at the failed
    // view when the block is left.
    missingId: {
      id = R.id.btn0;
      // findChildViewById searches the views below rootView and returns null, rather than
      // throwing, when the id is absent.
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

      // A view that has this id but a different type fails with ClassCastException at this
      // assignment, before the null check is reached; the same holds for every typed lookup in
      // this block.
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

      id = R.id.btnPunto;
      Button btnPunto = ViewBindings.findChildViewById(rootView, id);
      if (btnPunto == null) {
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

      id = R.id.linearCredito;
      TableRow linearCredito = ViewBindings.findChildViewById(rootView, id);
      if (linearCredito == null) {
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

      id = R.id.txtCredito;
      TextView txtCredito = ViewBindings.findChildViewById(rootView, id);
      if (txtCredito == null) {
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

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded; the cast to LinearLayout still throws
      // ClassCastException if rootView is some other kind of view, even when every child was
      // found.
      return new FragRepartidorCobrarTempBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3,
          btn4, btn5, btn6, btn7, btn8, btn9, btnCerrar, btnDelete, btnEmail, btnFacturacion,
          btnGuardar, btnImprimir, btnImprimirBT, btnPunto, lblTotal, linearBotones, linearCredito,
          linearPagos, linearReferencia, linearTeclado, linearTicket, radiosFocus, rdRecibido,
          rdReferencia, recycler, recyclerTposPagos, recycletTicket, txtCambio, txtCredito,
          txtRecibido, txtReferencia, txtSaldoRestante, txtSigno1, txtSigno2, txtSigno3, txtSigno4,
          txtSigno5, txtTotal);
    }
    // For example, if btn0 is found but btn1 is not, id holds R.id.btn1 here and getResourceName
    // turns it into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException with the id in its message; no partially
    // built binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
