/*
 * Binds the frag_rep_ctas_x_cobrar layout, which holds search, email and export buttons, a
 * WidgetSpinner, client and ticket text fields, column labels, a header row and a RecyclerView.
 * The inflate overloads create the root and pass it to bind. bind then finds each of the fourteen
 * required views or throws, and only after that builds the binding. The public fields are final
 * and non-null, so callers can use them without checks for the object's whole life.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class FragRepCtasXCobrarBinding implements ViewBinding {
  /**
   * Root passed to bind, kept already cast to LinearLayout and returned as is by getRoot.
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
  public final WidgetSpinner cboTypes;

  @NonNull
  public final TextInputLayout lblCliente;

  @NonNull
  public final TextView lblCliente2;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final TextView lblFolio;

  @NonNull
  public final TextView lblMonto;

  @NonNull
  public final TextView lblSaldo;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtCliente;

  @NonNull
  public final EditText txtTicket;

  /**
   * Only bind calls this, and only after each argument has been confirmed non-null.
   */
  private FragRepCtasXCobrarBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnEmail, @NonNull Button btnExportar, @NonNull WidgetSpinner cboTypes,
      @NonNull TextInputLayout lblCliente, @NonNull TextView lblCliente2, @NonNull TextView lblFecha,
      @NonNull TextView lblFolio, @NonNull TextView lblMonto, @NonNull TextView lblSaldo,
      @NonNull LinearLayout linearCabeceros, @NonNull RecyclerView recycler,
      @NonNull EditText txtCliente, @NonNull EditText txtTicket) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.cboTypes = cboTypes;
    this.lblCliente = lblCliente;
    this.lblCliente2 = lblCliente2;
    this.lblFecha = lblFecha;
    this.lblFolio = lblFolio;
    this.lblMonto = lblMonto;
    this.lblSaldo = lblSaldo;
    this.linearCabeceros = linearCabeceros;
    this.recycler = recycler;
    this.txtCliente = txtCliente;
    this.txtTicket = txtTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepCtasXCobrarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepCtasXCobrarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching. The parent only supplies the LayoutParams
    // type, and attaching is left to the explicit addView below. That call requires a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.frag_rep_ctas_x_cobrar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after the attach, so a missing view throws with the root already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragRepCtasXCobrarBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in id.
    int id;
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

      // cboTypes is typed as the app's own WidgetSpinner. A layout that puts a different view
      // class under this id fails at this assignment with ClassCastException.
      id = R.id.cboTypes;
      WidgetSpinner cboTypes = ViewBindings.findChildViewById(rootView, id);
      if (cboTypes == null) {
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

      id = R.id.lblFolio;
      TextView lblFolio = ViewBindings.findChildViewById(rootView, id);
      if (lblFolio == null) {
        break missingId;
      }

      id = R.id.lblMonto;
      TextView lblMonto = ViewBindings.findChildViewById(rootView, id);
      if (lblMonto == null) {
        break missingId;
      }

      id = R.id.lblSaldo;
      TextView lblSaldo = ViewBindings.findChildViewById(rootView, id);
      if (lblSaldo == null) {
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

      id = R.id.txtTicket;
      EditText txtTicket = ViewBindings.findChildViewById(rootView, id);
      if (txtTicket == null) {
        break missingId;
      }

      // Every lookup succeeded by this point. The only remaining failure is the cast, which throws
      // if the root is not a LinearLayout.
      return new FragRepCtasXCobrarBinding((LinearLayout) rootView, btnBuscar, btnEmail,
          btnExportar, cboTypes, lblCliente, lblCliente2, lblFecha, lblFolio, lblMonto, lblSaldo,
          linearCabeceros, recycler, txtCliente, txtTicket);
    }
    // For example, if every view before txtTicket is present but txtTicket is not, id equals
    // R.id.txtTicket and its full resource name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
