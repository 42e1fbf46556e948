/*
 * Binds the frag_rep_credito layout, a report screen with search, email and export buttons, a
 * client text field inside a TextInputLayout, summary labels, a header row and a RecyclerView.
 * Either inflate overload produces the root and hands it to bind. Callers that inflated the layout
 * themselves can also call bind directly. bind checks all fourteen ids in turn before it creates
 * the object, so every public field refers to a view that was actually present.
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

public final class FragRepCreditoBinding implements ViewBinding {
  /**
   * Holds the root that bind received. getRoot exposes it as a LinearLayout because bind has
   * already cast it.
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
  public final TextView lblClave;

  @NonNull
  public final TextInputLayout lblCliente;

  @NonNull
  public final TextView lblCliente2;

  @NonNull
  public final TextView lblCredito;

  @NonNull
  public final TextView lblDisponible;

  @NonNull
  public final TextView lblSaldo;

  @NonNull
  public final TextView lblTotalAbonado;

  @NonNull
  public final TextView lblTotalCtas;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtCliente;

  /**
   * Private, so bind is the only path to an instance and the non-null checks cannot be skipped.
   */
  private FragRepCreditoBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnEmail, @NonNull Button btnExportar, @NonNull TextView lblClave,
      @NonNull TextInputLayout lblCliente, @NonNull TextView lblCliente2,
      @NonNull TextView lblCredito, @NonNull TextView lblDisponible, @NonNull TextView lblSaldo,
      @NonNull TextView lblTotalAbonado, @NonNull TextView lblTotalCtas,
      @NonNull LinearLayout linearCabeceros, @NonNull RecyclerView recycler,
      @NonNull EditText txtCliente) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.lblClave = lblClave;
    this.lblCliente = lblCliente;
    this.lblCliente2 = lblCliente2;
    this.lblCredito = lblCredito;
    this.lblDisponible = lblDisponible;
    this.lblSaldo = lblSaldo;
    this.lblTotalAbonado = lblTotalAbonado;
    this.lblTotalCtas = lblTotalCtas;
    this.linearCabeceros = linearCabeceros;
    this.recycler = recycler;
    this.txtCliente = txtCliente;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepCreditoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepCreditoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root itself. The parent only shapes the LayoutParams, and
    // the addView below is the single place the root joins it. attachToParent set to true with a
    // null parent fails on that call.
    View root = inflater.inflate(R.layout.frag_rep_credito, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach has happened, so a failed lookup still leaves the root inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragRepCreditoBinding bind(@NonNull View rootView) {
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

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      // lblCliente is looked up as a TextInputLayout while lblCliente2 is a TextView. The type
      // comes from the assignment, so a mismatched view class here raises ClassCastException, not
      // the missing-view error.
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

      id = R.id.lblCredito;
      TextView lblCredito = ViewBindings.findChildViewById(rootView, id);
      if (lblCredito == null) {
        break missingId;
      }

      id = R.id.lblDisponible;
      TextView lblDisponible = ViewBindings.findChildViewById(rootView, id);
      if (lblDisponible == null) {
        break missingId;
      }

      id = R.id.lblSaldo;
      TextView lblSaldo = ViewBindings.findChildViewById(rootView, id);
      if (lblSaldo == null) {
        break missingId;
      }

      id = R.id.lblTotalAbonado;
      TextView lblTotalAbonado = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalAbonado == null) {
        break missingId;
      }

      id = R.id.lblTotalCtas;
      TextView lblTotalCtas = ViewBindings.findChildViewById(rootView, id);
      if (lblTotalCtas == null) {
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

      // Reached only when all fourteen lookups returned a view. The cast still throws if the
      // layout root is not a LinearLayout.
      return new FragRepCreditoBinding((LinearLayout) rootView, btnBuscar, btnEmail, btnExportar,
          lblClave, lblCliente, lblCliente2, lblCredito, lblDisponible, lblSaldo, lblTotalAbonado,
          lblTotalCtas, linearCabeceros, recycler, txtCliente);
    }
    // id still holds the value set just before the lookup that failed. For instance, if only
    // txtCliente is absent, the message names txtCliente's resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
