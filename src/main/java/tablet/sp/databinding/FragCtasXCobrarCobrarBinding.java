/*
 * Holds typed references to 46 views in the frag_ctas_x_cobrar_cobrar layout, whose root is a
 * LinearLayout, so callers can reach them as fields instead of looking each one up. Callers start
 * with one of the inflate overloads or call bind on a view that is already inflated. Inflate
 * builds the hierarchy from the layout resource and passes its root to bind. Bind looks up each
 * child id in a fixed order and, only when every lookup succeeds, passes the views to the private
 * constructor, which stores them in final fields. If any id is missing, bind throws a
 * NullPointerException naming that id, so no instance ever holds a null view.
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
 * Implements ViewBinding so that generic code can get the root through getRoot. The class is final
 * and its only constructor is private, so instances come only from bind.
 */
public final class FragCtasXCobrarCobrarBinding implements ViewBinding {
  /**
   * The root of the inflated layout. It is kept private and returned by getRoot, and it is the
   * same view that was passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and is set once by the constructor from a successful lookup
   * in bind, so holders of a binding can use them without null checks. Each field name matches the
   * id it was found by.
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

  @NonNull
  public final Button btnAplicar;

  /**
   * Typed AppCompatImageView rather than Button, so the view with this id in the layout must be of
   * that type, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnGuardar2;

  @NonNull
  public final Button btnImprimir;

  @NonNull
  public final Button btnImprimirBT;

  @NonNull
  public final Button btnPunto;

  @NonNull
  public final TextView lblComision;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final LinearLayout linearBotones;

  /**
   * This field, like linearCredito and linearReferencia, is typed TableRow rather than
   * LinearLayout, and bind requires that type for those ids.
   */
  @NonNull
  public final TableRow linearComision;

  @NonNull
  public final TableRow linearCredito;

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
  public final AppCompatRadioButton rdRecibido;

  @NonNull
  public final AppCompatRadioButton rdReferencia;

  /**
   * Typed as the app's SwipeMenuRecyclerView, unlike the two plain RecyclerView fields that
   * follow, so members of that class can be reached through this field without a cast.
   */
  @NonNull
  public final SwipeMenuRecyclerView recycler;

  @NonNull
  public final RecyclerView recyclerTposPagos;

  @NonNull
  public final RecyclerView recycletTicket;

  @NonNull
  public final TextView txtCambio;

  @NonNull
  public final TextView txtComision;

  @NonNull
  public final TextView txtCredito;

  @NonNull
  public final TextView txtRecibido;

  /**
   * The only field typed EditText; the other txt fields are declared as TextView.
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
  public final TextView txtSigno6;

  @NonNull
  public final TextView txtTotal;

  /**
   * Called only from bind after every lookup has succeeded, so each argument is already non-null.
   * It copies the arguments into the fields without any checks of its own.
   */
  private FragCtasXCobrarCobrarBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull Button btnAplicar, @NonNull AppCompatImageView btnCerrar,
      @NonNull Button btnDelete, @NonNull Button btnEmail, @NonNull Button btnGuardar2,
      @NonNull Button btnImprimir, @NonNull Button btnImprimirBT, @NonNull Button btnPunto,
      @NonNull TextView lblComision, @NonNull TextView lblTotal,
      @NonNull LinearLayout linearBotones, @NonNull TableRow linearComision,
      @NonNull TableRow linearCredito, @NonNull LinearLayout linearPagos,
      @NonNull TableRow linearReferencia, @NonNull LinearLayout linearTeclado,
      @NonNull LinearLayout linearTicket, @NonNull RadioGroup radiosFocus,
      @NonNull AppCompatRadioButton rdRecibido, @NonNull AppCompatRadioButton rdReferencia,
      @NonNull SwipeMenuRecyclerView recycler, @NonNull RecyclerView recyclerTposPagos,
      @NonNull RecyclerView recycletTicket, @NonNull TextView txtCambio,
      @NonNull TextView txtComision, @NonNull TextView txtCredito, @NonNull TextView txtRecibido,
      @NonNull EditText txtReferencia, @NonNull TextView txtSaldoRestante,
      @NonNull TextView txtSigno1, @NonNull TextView txtSigno2, @NonNull TextView txtSigno3,
      @NonNull TextView txtSigno4, @NonNull TextView txtSigno5, @NonNull TextView txtSigno6,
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
    this.btnAplicar = btnAplicar;
    this.btnCerrar = btnCerrar;
    this.btnDelete = btnDelete;
    this.btnEmail = btnEmail;
    this.btnGuardar2 = btnGuardar2;
    this.btnImprimir = btnImprimir;
    this.btnImprimirBT = btnImprimirBT;
    this.btnPunto = btnPunto;
    this.lblComision = lblComision;
    this.lblTotal = lblTotal;
    this.linearBotones = linearBotones;
    this.linearComision = linearComision;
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
    this.txtComision = txtComision;
    this.txtCredito = txtCredito;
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

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragCtasXCobrarCobrarBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the attach branch in the other overload is never
    // taken from here, and the caller must place the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragCtasXCobrarCobrarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot set to false even when the caller asked to attach, because
    // LayoutInflater then returns the layout's own root rather than the parent. The parent is
    // still passed so that the root's layout parameters are built for that container.
    View root = inflater.inflate(R.layout.frag_ctas_x_cobrar_cobrar, parent, false);
    // When attachToParent is true, parent must be non-null, because the root is added with
    // parent.addView.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a required view is missing, bind throws even though the
    // root has already been added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragCtasXCobrarCobrarBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so that a missing view can be named in the exception.
    int id;
    // Each failed check breaks out of this labeled block, which skips the constructor call and
    // reaches the throw below with id still holding the id that failed. The checks run in field
    // order, so only the first missing id is reported.
    missingId: {
      id = R.id.btn0;
      // findChildViewById searches beneath rootView and returns null when nothing matches. Because
      // the method is generic, its result is cast to the declared type at this assignment, so a
      // view with this id but a different class throws ClassCastException instead of reaching the
      // null check.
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

      id = R.id.btnAplicar;
      Button btnAplicar = ViewBindings.findChildViewById(rootView, id);
      if (btnAplicar == null) {
        break missingId;
      }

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

      id = R.id.btnGuardar2;
      Button btnGuardar2 = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar2 == null) {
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
      TableRow linearComision = ViewBindings.findChildViewById(rootView, id);
      if (linearComision == null) {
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

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // Reached only when all 46 lookups returned non-null. Until this point rootView has not been
      // checked to be a LinearLayout.
      return new FragCtasXCobrarCobrarBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4,
          btn5, btn6, btn7, btn8, btn9, btnAplicar, btnCerrar, btnDelete, btnEmail, btnGuardar2,
          btnImprimir, btnImprimirBT, btnPunto, lblComision, lblTotal, linearBotones,
          linearComision, linearCredito, linearPagos, linearReferencia, linearTeclado,
          linearTicket, radiosFocus, rdRecibido, rdReferencia, recycler, recyclerTposPagos,
          recycletTicket, txtCambio, txtComision, txtCredito, txtRecibido, txtReferencia,
          txtSaldoRestante, txtSigno1, txtSigno2, txtSigno3, txtSigno4, txtSigno5, txtSigno6,
          txtTotal);
    }
    // getResourceName turns the numeric id into its full name, of the form package:id/entry. For
    // example, if the layout lacks btnEmail, the lookups for btn0 through btnDelete pass, the
    // break leaves id set to R.id.btnEmail, and the message ends in id/btnEmail.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces to callers as a NullPointerException with this message, and no
    // binding is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
