/*
 * Wraps the dialog_fidelizacion layout so callers get its 30 required child views as typed final
 * fields, with a LinearLayout as root. Both inflate overloads hand the inflated root to bind,
 * which resolves the IDs one at a time in alphabetical order of the field names. It builds an
 * instance only when every view is found, and otherwise throws naming the first ID that is absent.
 * Since only bind calls the private constructor, no field of a returned instance is null, and
 * callers need no null checks.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import tablet.sp.R;

public final class DialogFidelizacionBinding implements ViewBinding {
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

  @NonNull
  public final Button btnAlta;

  /**
   * Unlike the Button fields around it, btnCerrar is an AppCompatImageView, so Button-only members
   * are not available on it.
   */
  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnMenos;

  @NonNull
  public final Button btnNuevo;

  @NonNull
  public final Button btnPunto;

  @NonNull
  public final CircularImageView btnQR;

  @NonNull
  public final Button btnRecargar;

  /**
   * linearCodigoTarjeta and linearTipoTarjeta are TableRow, while the other linear fields are
   * LinearLayout. TableRow extends LinearLayout, so both still fit wherever a LinearLayout is
   * expected.
   */
  @NonNull
  public final TableRow linearCodigoTarjeta;

  @NonNull
  public final LinearLayout linearInfo;

  @NonNull
  public final LinearLayout linearIngresarDatos;

  @NonNull
  public final LinearLayout linearRecarga;

  @NonNull
  public final TableRow linearTipoTarjeta;

  /**
   * radioTMonedero and radioTRegalo are bound as two independent fields, and this class does
   * nothing to make them exclude each other.
   */
  @NonNull
  public final AppCompatRadioButton radioTMonedero;

  @NonNull
  public final AppCompatRadioButton radioTRegalo;

  @NonNull
  public final TextView txtRecarga;

  @NonNull
  public final TextView txtSaldo;

  /**
   * txtTarjeta and txtTarjetaCodigo are the only EditText fields here. The other txt fields are
   * plain TextView.
   */
  @NonNull
  public final EditText txtTarjeta;

  @NonNull
  public final EditText txtTarjetaCodigo;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtUsuario;

  /**
   * Private, so the only way to get an instance is through bind, which passes a non-null view for
   * every argument.
   */
  private DialogFidelizacionBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull Button btnAlta, @NonNull AppCompatImageView btnCerrar,
      @NonNull Button btnMenos, @NonNull Button btnNuevo, @NonNull Button btnPunto,
      @NonNull CircularImageView btnQR, @NonNull Button btnRecargar,
      @NonNull TableRow linearCodigoTarjeta, @NonNull LinearLayout linearInfo,
      @NonNull LinearLayout linearIngresarDatos, @NonNull LinearLayout linearRecarga,
      @NonNull TableRow linearTipoTarjeta, @NonNull AppCompatRadioButton radioTMonedero,
      @NonNull AppCompatRadioButton radioTRegalo, @NonNull TextView txtRecarga,
      @NonNull TextView txtSaldo, @NonNull EditText txtTarjeta, @NonNull EditText txtTarjetaCodigo,
      @NonNull TextView txtTitle, @NonNull TextView txtUsuario) {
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
    this.btnAlta = btnAlta;
    this.btnCerrar = btnCerrar;
    this.btnMenos = btnMenos;
    this.btnNuevo = btnNuevo;
    this.btnPunto = btnPunto;
    this.btnQR = btnQR;
    this.btnRecargar = btnRecargar;
    this.linearCodigoTarjeta = linearCodigoTarjeta;
    this.linearInfo = linearInfo;
    this.linearIngresarDatos = linearIngresarDatos;
    this.linearRecarga = linearRecarga;
    this.linearTipoTarjeta = linearTipoTarjeta;
    this.radioTMonedero = radioTMonedero;
    this.radioTRegalo = radioTRegalo;
    this.txtRecarga = txtRecarga;
    this.txtSaldo = txtSaldo;
    this.txtTarjeta = txtTarjeta;
    this.txtTarjetaCodigo = txtTarjetaCodigo;
    this.txtTitle = txtTitle;
    this.txtUsuario = txtUsuario;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFidelizacionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFidelizacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only, and attaching is done separately below.
    View root = inflater.inflate(R.layout.dialog_fidelizacion, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent fails here, so callers that attach must pass a
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFidelizacionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found.
    int id;
    // Each lookup that returns null breaks straight to the throw after this block, skipping every
    // later lookup and the return. For example, if txtSaldo and txtUsuario were both absent, only
    // txtSaldo would be named.
    missingId: {
      id = R.id.btn0;
      // findChildViewById searches the root's descendants, not the root itself. Its generic return
      // is cast to the declared type, so an ID that exists but on a different kind of view throws
      // ClassCastException here rather than reaching the null check.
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

      id = R.id.btnAlta;
      Button btnAlta = ViewBindings.findChildViewById(rootView, id);
      if (btnAlta == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      Button btnMenos = ViewBindings.findChildViewById(rootView, id);
      if (btnMenos == null) {
        break missingId;
      }

      id = R.id.btnNuevo;
      Button btnNuevo = ViewBindings.findChildViewById(rootView, id);
      if (btnNuevo == null) {
        break missingId;
      }

      id = R.id.btnPunto;
      Button btnPunto = ViewBindings.findChildViewById(rootView, id);
      if (btnPunto == null) {
        break missingId;
      }

      id = R.id.btnQR;
      // The same generic lookup returns the library view type directly, so no separate cast is
      // written.
      CircularImageView btnQR = ViewBindings.findChildViewById(rootView, id);
      if (btnQR == null) {
        break missingId;
      }

      id = R.id.btnRecargar;
      Button btnRecargar = ViewBindings.findChildViewById(rootView, id);
      if (btnRecargar == null) {
        break missingId;
      }

      id = R.id.linearCodigoTarjeta;
      TableRow linearCodigoTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (linearCodigoTarjeta == null) {
        break missingId;
      }

      id = R.id.linearInfo;
      LinearLayout linearInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = R.id.linearIngresarDatos;
      LinearLayout linearIngresarDatos = ViewBindings.findChildViewById(rootView, id);
      if (linearIngresarDatos == null) {
        break missingId;
      }

      id = R.id.linearRecarga;
      LinearLayout linearRecarga = ViewBindings.findChildViewById(rootView, id);
      if (linearRecarga == null) {
        break missingId;
      }

      id = R.id.linearTipoTarjeta;
      TableRow linearTipoTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (linearTipoTarjeta == null) {
        break missingId;
      }

      id = R.id.radioTMonedero;
      AppCompatRadioButton radioTMonedero = ViewBindings.findChildViewById(rootView, id);
      if (radioTMonedero == null) {
        break missingId;
      }

      id = R.id.radioTRegalo;
      AppCompatRadioButton radioTRegalo = ViewBindings.findChildViewById(rootView, id);
      if (radioTRegalo == null) {
        break missingId;
      }

      id = R.id.txtRecarga;
      TextView txtRecarga = ViewBindings.findChildViewById(rootView, id);
      if (txtRecarga == null) {
        break missingId;
      }

      id = R.id.txtSaldo;
      TextView txtSaldo = ViewBindings.findChildViewById(rootView, id);
      if (txtSaldo == null) {
        break missingId;
      }

      id = R.id.txtTarjeta;
      EditText txtTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (txtTarjeta == null) {
        break missingId;
      }

      id = R.id.txtTarjetaCodigo;
      EditText txtTarjetaCodigo = ViewBindings.findChildViewById(rootView, id);
      if (txtTarjetaCodigo == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtUsuario;
      TextView txtUsuario = ViewBindings.findChildViewById(rootView, id);
      if (txtUsuario == null) {
        break missingId;
      }

      // Throws ClassCastException if the given root is not a LinearLayout, even after all 30
      // children were found.
      return new DialogFidelizacionBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4,
          btn5, btn6, btn7, btn8, btn9, btnAlta, btnCerrar, btnMenos, btnNuevo, btnPunto, btnQR,
          btnRecargar, linearCodigoTarjeta, linearInfo, linearIngresarDatos, linearRecarga,
          linearTipoTarjeta, radioTMonedero, radioTRegalo, txtRecarga, txtSaldo, txtTarjeta,
          txtTarjetaCodigo, txtTitle, txtUsuario);
    }
    // getResourceName gives the full name in package:type/entry form, so the message points at the
    // exact layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
