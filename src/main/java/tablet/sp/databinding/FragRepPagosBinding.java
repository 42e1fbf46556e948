/*
 * Wraps the frag_rep_pagos layout in an object whose public final fields point at its twenty-one
 * required child views, three of them Buttons. Creation runs inflate, then bind, then the private
 * constructor; bind can also be called directly on a view inflated elsewhere. A missing id aborts
 * bind with a NullPointerException that names that id, so bind never returns a partly filled
 * binding. No field changes after construction, and instances share nothing.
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

public final class FragRepPagosBinding implements ViewBinding {
  /**
   * Root LinearLayout returned by getRoot; it is the same view that was passed to bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three Buttons come first in bind's lookup order, so a layout missing several required
   * views reports a button id before any label or input.
   */
  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnExportar;

  @NonNull
  public final AppCompatCheckBox ckFiltrarFechas;

  @NonNull
  public final TextView lblAbono;

  @NonNull
  public final TextView lblClave;

  /**
   * lblCliente is a TextInputLayout and lblCliente2 is a TextView. They use different ids, and
   * bind fails unless both are present.
   */
  @NonNull
  public final TextInputLayout lblCliente;

  @NonNull
  public final TextView lblCliente2;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final TextInputLayout lblFechaFin;

  @NonNull
  public final TextInputLayout lblFechaIni;

  @NonNull
  public final TextView lblFolio;

  @NonNull
  public final TextView lblMontoOriginal;

  @NonNull
  public final TextView lblSaldoActual;

  @NonNull
  public final TextView lblSaldoAnt;

  @NonNull
  public final LinearLayout linearCabeceros;

  /**
   * Looked up under the id recycler, while the order-report binding uses recycler1; each binding
   * searches only for the ids its own code names.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtCliente;

  @NonNull
  public final EditText txtFechaFin;

  @NonNull
  public final EditText txtFechaIni;

  @NonNull
  public final EditText txtTicket;

  /**
   * Receives views that bind has already checked one by one, so it assigns them without
   * validation; the argument order must match the call at the end of bind.
   */
  private FragRepPagosBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnEmail, @NonNull Button btnExportar,
      @NonNull AppCompatCheckBox ckFiltrarFechas, @NonNull TextView lblAbono,
      @NonNull TextView lblClave, @NonNull TextInputLayout lblCliente, @NonNull TextView lblCliente2,
      @NonNull TextView lblFecha, @NonNull TextInputLayout lblFechaFin,
      @NonNull TextInputLayout lblFechaIni, @NonNull TextView lblFolio,
      @NonNull TextView lblMontoOriginal, @NonNull TextView lblSaldoActual,
      @NonNull TextView lblSaldoAnt, @NonNull LinearLayout linearCabeceros,
      @NonNull RecyclerView recycler, @NonNull EditText txtCliente, @NonNull EditText txtFechaFin,
      @NonNull EditText txtFechaIni, @NonNull EditText txtTicket) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.ckFiltrarFechas = ckFiltrarFechas;
    this.lblAbono = lblAbono;
    this.lblClave = lblClave;
    this.lblCliente = lblCliente;
    this.lblCliente2 = lblCliente2;
    this.lblFecha = lblFecha;
    this.lblFechaFin = lblFechaFin;
    this.lblFechaIni = lblFechaIni;
    this.lblFolio = lblFolio;
    this.lblMontoOriginal = lblMontoOriginal;
    this.lblSaldoActual = lblSaldoActual;
    this.lblSaldoAnt = lblSaldoAnt;
    this.linearCabeceros = linearCabeceros;
    this.recycler = recycler;
    this.txtCliente = txtCliente;
    this.txtFechaFin = txtFechaFin;
    this.txtFechaIni = txtFechaIni;
    this.txtTicket = txtTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepPagosBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent. The caller gets a detached root and is responsible for
    // adding it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepPagosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attachToRoot argument keeps the inflater from attaching, so the parent only
    // supplies layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.frag_rep_pagos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Validation runs after any attachment, so if a required view is missing, the root may already
    // sit in the parent when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static FragRepPagosBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its resource name.
    int id;
    // id is updated before every lookup and read only after a break, so it always holds the id
    // that failed. For example, a layout with every view except txtTicket passes twenty checks and
    // reports R.id.txtTicket.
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

      id = R.id.ckFiltrarFechas;
      AppCompatCheckBox ckFiltrarFechas = ViewBindings.findChildViewById(rootView, id);
      if (ckFiltrarFechas == null) {
        break missingId;
      }

      id = R.id.lblAbono;
      TextView lblAbono = ViewBindings.findChildViewById(rootView, id);
      if (lblAbono == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblCliente;
      TextInputLayout lblCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblCliente == null) {
        break missingId;
      }

      id = R.id.lblCliente2;
      TextView lblCliente2 = ViewBindings.findChildViewById(rootView, id);
      if (lblCliente2 == null) {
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

      id = R.id.lblFolio;
      TextView lblFolio = ViewBindings.findChildViewById(rootView, id);
      if (lblFolio == null) {
        break missingId;
      }

      id = R.id.lblMontoOriginal;
      TextView lblMontoOriginal = ViewBindings.findChildViewById(rootView, id);
      if (lblMontoOriginal == null) {
        break missingId;
      }

      id = R.id.lblSaldoActual;
      TextView lblSaldoActual = ViewBindings.findChildViewById(rootView, id);
      if (lblSaldoActual == null) {
        break missingId;
      }

      id = R.id.lblSaldoAnt;
      TextView lblSaldoAnt = ViewBindings.findChildViewById(rootView, id);
      if (lblSaldoAnt == null) {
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

      id = R.id.txtCliente;
      EditText txtCliente = ViewBindings.findChildViewById(rootView, id);
      if (txtCliente == null) {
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

      id = R.id.txtTicket;
      EditText txtTicket = ViewBindings.findChildViewById(rootView, id);
      if (txtTicket == null) {
        break missingId;
      }

      // Only reachable when all twenty-one lookups returned views. Casting rootView assumes the
      // layout's top element is a LinearLayout; any other root type throws ClassCastException
      // here.
      return new FragRepPagosBinding((LinearLayout) rootView, btnBuscar, btnEmail, btnExportar,
          ckFiltrarFechas, lblAbono, lblClave, lblCliente, lblCliente2, lblFecha, lblFechaFin,
          lblFechaIni, lblFolio, lblMontoOriginal, lblSaldoActual, lblSaldoAnt, linearCabeceros,
          recycler, txtCliente, txtFechaFin, txtFechaIni, txtTicket);
    }
    // Looks up the readable resource name of the failing id, so the exception text names the
    // missing view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
