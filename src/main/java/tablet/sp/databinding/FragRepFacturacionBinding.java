/*
 * Holds typed references to the children of the frag_rep_facturacion layout: four buttons, a check
 * box, two date inputs with their wrappers, a row of header labels and a recycler. inflate builds
 * the tree and passes it to bind. bind finds each of the nineteen required children by id, in
 * declaration order, and passes them to the private constructor. A missing child stops binding at
 * the first gap and throws with that view's resource name. The fields are final and are assigned
 * only by that constructor.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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

public final class FragRepFacturacionBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot; bind casts the view it was given to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnExportar;

  @NonNull
  public final Button btnFacturar;

  /**
   * Typed as an AppCompatCheckBox despite its prefix, so its checked state can be read and set
   * through this field.
   */
  @NonNull
  public final AppCompatCheckBox lblCheck;

  @NonNull
  public final TextView lblCliente;

  @NonNull
  public final TextView lblFecha;

  /**
   * Holds the TextInputLayout wrapper; the typed text is read through txtFechaFin, which is a
   * separate field.
   */
  @NonNull
  public final TextInputLayout lblFechaFin;

  @NonNull
  public final TextInputLayout lblFechaIni;

  @NonNull
  public final TextView lblIEPS;

  @NonNull
  public final TextView lblISR;

  @NonNull
  public final TextView lblIVA;

  @NonNull
  public final TextView lblSubtotal;

  @NonNull
  public final TextView lblTicket;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtFechaFin;

  @NonNull
  public final EditText txtFechaIni;

  /**
   * Reached only from bind after each argument passed its null check, so callers may use every
   * field without a null check.
   */
  private FragRepFacturacionBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnEmail, @NonNull Button btnExportar, @NonNull Button btnFacturar,
      @NonNull AppCompatCheckBox lblCheck, @NonNull TextView lblCliente, @NonNull TextView lblFecha,
      @NonNull TextInputLayout lblFechaFin, @NonNull TextInputLayout lblFechaIni,
      @NonNull TextView lblIEPS, @NonNull TextView lblISR, @NonNull TextView lblIVA,
      @NonNull TextView lblSubtotal, @NonNull TextView lblTicket, @NonNull TextView lblTotal,
      @NonNull LinearLayout linearCabeceros, @NonNull RecyclerView recycler,
      @NonNull EditText txtFechaFin, @NonNull EditText txtFechaIni) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.btnFacturar = btnFacturar;
    this.lblCheck = lblCheck;
    this.lblCliente = lblCliente;
    this.lblFecha = lblFecha;
    this.lblFechaFin = lblFechaFin;
    this.lblFechaIni = lblFechaIni;
    this.lblIEPS = lblIEPS;
    this.lblISR = lblISR;
    this.lblIVA = lblIVA;
    this.lblSubtotal = lblSubtotal;
    this.lblTicket = lblTicket;
    this.lblTotal = lblTotal;
    this.linearCabeceros = linearCabeceros;
    this.recycler = recycler;
    this.txtFechaFin = txtFechaFin;
    this.txtFechaIni = txtFechaIni;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepFacturacionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives an unattached root with no layout params from a container; the caller
    // attaches getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepFacturacionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind always sees the inflated root itself. Attaching, if
    // asked for, is done by hand below.
    View root = inflater.inflate(R.layout.frag_rep_facturacion, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it without
    // a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRepFacturacionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // Each step first stores the id it is about to look up, so when a lookup returns null and
    // breaks out, id already names the missing view.
    missingId: {
      id = R.id.btnBuscar;
      Button btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      Button btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnExportar;
      Button btnExportar = ViewBindings.findChildViewById(rootView, id);
      if (btnExportar == null) {
        break missingId;
      }

      id = R.id.btnFacturar;
      Button btnFacturar = ViewBindings.findChildViewById(rootView, id);
      if (btnFacturar == null) {
        break missingId;
      }

      id = R.id.lblCheck;
      // The generic lookup is cast to AppCompatCheckBox at this assignment, so a plain view with
      // this id throws ClassCastException rather than being treated as missing.
      AppCompatCheckBox lblCheck = ViewBindings.findChildViewById(rootView, id);
      if (lblCheck == null) {
        break missingId;
      }

      id = R.id.lblCliente;
      TextView lblCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblCliente == null) {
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

      id = R.id.lblIEPS;
      TextView lblIEPS = ViewBindings.findChildViewById(rootView, id);
      if (lblIEPS == null) {
        break missingId;
      }

      id = R.id.lblISR;
      TextView lblISR = ViewBindings.findChildViewById(rootView, id);
      if (lblISR == null) {
        break missingId;
      }

      id = R.id.lblIVA;
      TextView lblIVA = ViewBindings.findChildViewById(rootView, id);
      if (lblIVA == null) {
        break missingId;
      }

      id = R.id.lblSubtotal;
      TextView lblSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (lblSubtotal == null) {
        break missingId;
      }

      id = R.id.lblTicket;
      TextView lblTicket = ViewBindings.findChildViewById(rootView, id);
      if (lblTicket == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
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

      // Runs only after all nineteen lookups succeed. The root cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new FragRepFacturacionBinding((LinearLayout) rootView, btnBuscar, btnEmail,
          btnExportar, btnFacturar, lblCheck, lblCliente, lblFecha, lblFechaFin, lblFechaIni,
          lblIEPS, lblISR, lblIVA, lblSubtotal, lblTicket, lblTotal, linearCabeceros, recycler,
          txtFechaFin, txtFechaIni);
    }
    // Example: if lblTicket is absent, id holds R.id.lblTicket, and the message ends in
    // id/lblTicket instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
