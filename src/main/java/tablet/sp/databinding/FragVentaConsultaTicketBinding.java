/*
 * Ties the views of the frag_venta_consulta_ticket layout, whose root is a RelativeLayout, to
 * typed final fields so callers reach its buttons, text fields, radio buttons, lists and
 * containers without doing their own lookups. Both inflate overloads build the view tree from the
 * layout and pass its root to bind, and a caller that already holds an inflated tree can call bind
 * directly. bind resolves every field by id and calls the private constructor only when all of
 * them were found, so an instance never holds a missing view. getRoot returns the same root view
 * the instance was built from.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;

public final class FragVentaConsultaTicketBinding implements ViewBinding {
  /**
   * Root of the bound tree. The cast in bind requires it to be a RelativeLayout, and it is reached
   * only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final Button btnDevoluciones;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnFacturacion;

  @NonNull
  public final Button btnFacturacionCancelacion;

  @NonNull
  public final Button btnImprimir;

  @NonNull
  public final Button btnImprimirBT;

  @NonNull
  public final AppCompatImageView imgCerrar;

  @NonNull
  public final TextView lblCantidad;

  @NonNull
  public final TextInputLayout lblCliente;

  @NonNull
  public final TextView lblClienteCta;

  @NonNull
  public final TextView lblFacturaPeru;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final TextInputLayout lblFechaFin;

  @NonNull
  public final TextInputLayout lblFechaIni;

  @NonNull
  public final TextInputLayout lblTicket;

  @NonNull
  public final TextView lblTicketCta;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final LinearLayout linearFecha;

  @NonNull
  public final LinearLayout linearTicket;

  @NonNull
  public final LinearLayout linearTickets;

  /**
   * This class only stores both radio buttons. It sets no listeners or checked state on them, so
   * any switching between them is left to callers.
   */
  @NonNull
  public final AppCompatRadioButton rdFecha;

  @NonNull
  public final AppCompatRadioButton rdTicket;

  /**
   * recycler and recycletTicket map to distinct ids. The spelling recycletTicket must match the
   * layout's id, because bind looks it up through R.id.recycletTicket.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recycletTicket;

  /**
   * The EditText fields are looked up by their own ids, independently of the TextInputLayout
   * fields lblCliente, lblFechaIni, lblFechaFin and lblTicket, so each one is reachable directly.
   */
  @NonNull
  public final EditText txtCliente;

  @NonNull
  public final EditText txtFechaFin;

  @NonNull
  public final EditText txtFechaIni;

  @NonNull
  public final EditText txtTicket;

  /**
   * Only bind calls this constructor, after every lookup has succeeded. Parameters follow the
   * field declaration order, so adding a view means adding a field, a parameter, an assignment and
   * a lookup in bind, all in matching positions.
   */
  private FragVentaConsultaTicketBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnDevoluciones, @NonNull Button btnEmail, @NonNull Button btnFacturacion,
      @NonNull Button btnFacturacionCancelacion, @NonNull Button btnImprimir,
      @NonNull Button btnImprimirBT, @NonNull AppCompatImageView imgCerrar,
      @NonNull TextView lblCantidad, @NonNull TextInputLayout lblCliente,
      @NonNull TextView lblClienteCta, @NonNull TextView lblFacturaPeru, @NonNull TextView lblFecha,
      @NonNull TextInputLayout lblFechaFin, @NonNull TextInputLayout lblFechaIni,
      @NonNull TextInputLayout lblTicket, @NonNull TextView lblTicketCta,
      @NonNull LinearLayout linearCab, @NonNull LinearLayout linearFecha,
      @NonNull LinearLayout linearTicket, @NonNull LinearLayout linearTickets,
      @NonNull AppCompatRadioButton rdFecha, @NonNull AppCompatRadioButton rdTicket,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recycletTicket,
      @NonNull EditText txtCliente, @NonNull EditText txtFechaFin, @NonNull EditText txtFechaIni,
      @NonNull EditText txtTicket) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnDevoluciones = btnDevoluciones;
    this.btnEmail = btnEmail;
    this.btnFacturacion = btnFacturacion;
    this.btnFacturacionCancelacion = btnFacturacionCancelacion;
    this.btnImprimir = btnImprimir;
    this.btnImprimirBT = btnImprimirBT;
    this.imgCerrar = imgCerrar;
    this.lblCantidad = lblCantidad;
    this.lblCliente = lblCliente;
    this.lblClienteCta = lblClienteCta;
    this.lblFacturaPeru = lblFacturaPeru;
    this.lblFecha = lblFecha;
    this.lblFechaFin = lblFechaFin;
    this.lblFechaIni = lblFechaIni;
    this.lblTicket = lblTicket;
    this.lblTicketCta = lblTicketCta;
    this.linearCab = linearCab;
    this.linearFecha = linearFecha;
    this.linearTicket = linearTicket;
    this.linearTickets = linearTickets;
    this.rdFecha = rdFecha;
    this.rdTicket = rdTicket;
    this.recycler = recycler;
    this.recycletTicket = recycletTicket;
    this.txtCliente = txtCliente;
    this.txtFechaFin = txtFechaFin;
    this.txtFechaIni = txtFechaIni;
    this.txtTicket = txtTicket;
  }

  /**
   * Narrows ViewBinding's View return type to RelativeLayout, so callers get layout-specific
   * methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's XML layout params are not applied and nothing is
   * attached. The caller must add getRoot() to a hierarchy itself.
   */
  @NonNull
  public static FragVentaConsultaTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only while attachToParent is false. With attachToParent true and a null
   * parent, parent.addView throws NullPointerException after the layout has already been inflated.
   */
  @NonNull
  public static FragVentaConsultaTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose. With true, LayoutInflater.inflate would return the parent rather
    // than the layout's own root, and bind would then search from the wrong view. A non-null
    // parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.frag_venta_consulta_ticket, parent, false);
    // Attaching is done here, after inflation, and addView appends the root as the parent's last
    // child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVentaConsultaTicketBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // The labeled block lets any failed lookup jump with break straight to the error code after
    // it, skipping the constructor call. id is assigned before each lookup, so at the jump it
    // still holds the id that was not found.
    missingId: {
      id = R.id.btnBuscar;
      // findChildViewById's return type is inferred from the local variable. If the view with this
      // id is not a Button, the implicit cast throws ClassCastException here rather than the view
      // being reported as missing.
      Button btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
        break missingId;
      }

      // Worked case: btnBuscar is found but btnDevoluciones is not. id was last set to
      // R.id.btnDevoluciones, the break skips the remaining 27 lookups, and the message names
      // btnDevoluciones even if later views are also missing.
      id = R.id.btnDevoluciones;
      Button btnDevoluciones = ViewBindings.findChildViewById(rootView, id);
      if (btnDevoluciones == null) {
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

      id = R.id.btnFacturacionCancelacion;
      Button btnFacturacionCancelacion = ViewBindings.findChildViewById(rootView, id);
      if (btnFacturacionCancelacion == null) {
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

      id = R.id.imgCerrar;
      AppCompatImageView imgCerrar = ViewBindings.findChildViewById(rootView, id);
      if (imgCerrar == null) {
        break missingId;
      }

      id = R.id.lblCantidad;
      TextView lblCantidad = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad == null) {
        break missingId;
      }

      id = R.id.lblCliente;
      TextInputLayout lblCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblCliente == null) {
        break missingId;
      }

      id = R.id.lblClienteCta;
      TextView lblClienteCta = ViewBindings.findChildViewById(rootView, id);
      if (lblClienteCta == null) {
        break missingId;
      }

      id = R.id.lblFacturaPeru;
      TextView lblFacturaPeru = ViewBindings.findChildViewById(rootView, id);
      if (lblFacturaPeru == null) {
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

      id = R.id.lblTicket;
      TextInputLayout lblTicket = ViewBindings.findChildViewById(rootView, id);
      if (lblTicket == null) {
        break missingId;
      }

      id = R.id.lblTicketCta;
      TextView lblTicketCta = ViewBindings.findChildViewById(rootView, id);
      if (lblTicketCta == null) {
        break missingId;
      }

      id = R.id.linearCab;
      LinearLayout linearCab = ViewBindings.findChildViewById(rootView, id);
      if (linearCab == null) {
        break missingId;
      }

      id = R.id.linearFecha;
      LinearLayout linearFecha = ViewBindings.findChildViewById(rootView, id);
      if (linearFecha == null) {
        break missingId;
      }

      id = R.id.linearTicket;
      LinearLayout linearTicket = ViewBindings.findChildViewById(rootView, id);
      if (linearTicket == null) {
        break missingId;
      }

      id = R.id.linearTickets;
      LinearLayout linearTickets = ViewBindings.findChildViewById(rootView, id);
      if (linearTickets == null) {
        break missingId;
      }

      id = R.id.rdFecha;
      AppCompatRadioButton rdFecha = ViewBindings.findChildViewById(rootView, id);
      if (rdFecha == null) {
        break missingId;
      }

      id = R.id.rdTicket;
      AppCompatRadioButton rdTicket = ViewBindings.findChildViewById(rootView, id);
      if (rdTicket == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycletTicket;
      RecyclerView recycletTicket = ViewBindings.findChildViewById(rootView, id);
      if (recycletTicket == null) {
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

      // Reached only when all 29 lookups returned views. The rootView cast is checked only here,
      // so a root that is not a RelativeLayout fails after every child was found.
      return new FragVentaConsultaTicketBinding((RelativeLayout) rootView, btnBuscar,
          btnDevoluciones, btnEmail, btnFacturacion, btnFacturacionCancelacion, btnImprimir,
          btnImprimirBT, imgCerrar, lblCantidad, lblCliente, lblClienteCta, lblFacturaPeru,
          lblFecha, lblFechaFin, lblFechaIni, lblTicket, lblTicketCta, linearCab, linearFecha,
          linearTicket, linearTickets, rdFecha, rdTicket, recycler, recycletTicket, txtCliente,
          txtFechaFin, txtFechaIni, txtTicket);
    }
    // getResourceName turns the numeric id into its full resource name for a readable message.
    // This String local is separate from the block label that shares its name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks any required view fail at bind time, instead of
    // leaving a null field to fail later at first use.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
