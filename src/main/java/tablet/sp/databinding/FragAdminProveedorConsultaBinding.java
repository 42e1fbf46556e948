/*
 * Gives typed, non-null access to the views of the frag_admin_proveedor_consulta layout: a
 * LinearLayout root holding twenty-three labels, a RecyclerView and an EditText. Both inflate
 * methods end in bind. Code that already holds an inflated hierarchy can call bind directly. bind
 * looks up every required child by ID and either builds the holder with all of them or throws. As
 * a result, no instance ever exists with a field left null. Every field is final and is set once
 * by the private constructor, so getRoot and the view fields keep returning the same objects for
 * the life of the holder.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * Holds no behaviour beyond the lookups in bind; all logic that fills or reacts to these views
 * lives in the code that uses the holder.
 */
public final class FragAdminProveedorConsultaBinding implements ViewBinding {
  /**
   * Not found by ID like the other fields: bind casts the very view it is given, so this is the
   * outermost view of the layout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblCelular;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblComentario;

  @NonNull
  public final TextView lblContacto;

  @NonNull
  public final TextView lblEmail;

  /**
   * lblEntrega1 through lblEntrega7 are seven separate fields, each bound to its own ID and not
   * grouped in an array, so code that treats them as a set must name each one.
   */
  @NonNull
  public final TextView lblEntrega1;

  @NonNull
  public final TextView lblEntrega2;

  @NonNull
  public final TextView lblEntrega3;

  @NonNull
  public final TextView lblEntrega4;

  @NonNull
  public final TextView lblEntrega5;

  @NonNull
  public final TextView lblEntrega6;

  @NonNull
  public final TextView lblEntrega7;

  @NonNull
  public final TextView lblEstatus;

  @NonNull
  public final TextView lblNombre;

  /**
   * lblPago1 through lblPago7 follow the same pattern as the lblEntrega fields: seven independent
   * lookups, each of which can make bind fail on its own.
   */
  @NonNull
  public final TextView lblPago1;

  @NonNull
  public final TextView lblPago2;

  @NonNull
  public final TextView lblPago3;

  @NonNull
  public final TextView lblPago4;

  @NonNull
  public final TextView lblPago5;

  @NonNull
  public final TextView lblPago6;

  @NonNull
  public final TextView lblPago7;

  @NonNull
  public final TextView lblRFC;

  @NonNull
  public final TextView lblTelefono;

  /**
   * Only the view is bound here; no adapter or layout manager is set, so the using code must
   * supply both before the list shows anything.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtBuscar;

  private FragAdminProveedorConsultaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblCelular, @NonNull TextView lblClave, @NonNull TextView lblComentario,
      @NonNull TextView lblContacto, @NonNull TextView lblEmail, @NonNull TextView lblEntrega1,
      @NonNull TextView lblEntrega2, @NonNull TextView lblEntrega3, @NonNull TextView lblEntrega4,
      @NonNull TextView lblEntrega5, @NonNull TextView lblEntrega6, @NonNull TextView lblEntrega7,
      @NonNull TextView lblEstatus, @NonNull TextView lblNombre, @NonNull TextView lblPago1,
      @NonNull TextView lblPago2, @NonNull TextView lblPago3, @NonNull TextView lblPago4,
      @NonNull TextView lblPago5, @NonNull TextView lblPago6, @NonNull TextView lblPago7,
      @NonNull TextView lblRFC, @NonNull TextView lblTelefono, @NonNull RecyclerView recycler,
      @NonNull EditText txtBuscar) {
    this.rootView = rootView;
    this.lblCelular = lblCelular;
    this.lblClave = lblClave;
    this.lblComentario = lblComentario;
    this.lblContacto = lblContacto;
    this.lblEmail = lblEmail;
    this.lblEntrega1 = lblEntrega1;
    this.lblEntrega2 = lblEntrega2;
    this.lblEntrega3 = lblEntrega3;
    this.lblEntrega4 = lblEntrega4;
    this.lblEntrega5 = lblEntrega5;
    this.lblEntrega6 = lblEntrega6;
    this.lblEntrega7 = lblEntrega7;
    this.lblEstatus = lblEstatus;
    this.lblNombre = lblNombre;
    this.lblPago1 = lblPago1;
    this.lblPago2 = lblPago2;
    this.lblPago3 = lblPago3;
    this.lblPago4 = lblPago4;
    this.lblPago5 = lblPago5;
    this.lblPago6 = lblPago6;
    this.lblPago7 = lblPago7;
    this.lblRFC = lblRFC;
    this.lblTelefono = lblTelefono;
    this.recycler = recycler;
    this.txtBuscar = txtBuscar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflated root gets no layout params from a container and is not
   * attached; the caller must place getRoot into a view tree itself.
   */
  @NonNull
  public static FragAdminProveedorConsultaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminProveedorConsultaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater only borrows layout params from parent; if it attached
    // here, LayoutInflater would return the parent instead of the layout's root, and bind would
    // then search the wrong view.
    View root = inflater.inflate(R.layout.frag_admin_proveedor_consulta, parent, false);
    // parent must be non-null whenever attachToParent is true; the one-argument inflate passes
    // false, so its null parent never reaches addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in the order written, which is alphabetical by ID name, so with several views
   * missing the exception names the first in that order; for example, if both lblClave and
   * txtBuscar are absent, lblClave is reported.
   */
  @NonNull
  public static FragAdminProveedorConsultaBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds the ID reported in the exception.
    int id;
    missingId: {
      id = R.id.lblCelular;
      // findChildViewById returns null when no view under rootView has the ID; a view found with
      // the wrong type fails on the assignment instead, with a ClassCastException rather than the
      // message below.
      TextView lblCelular = ViewBindings.findChildViewById(rootView, id);
      if (lblCelular == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblComentario;
      TextView lblComentario = ViewBindings.findChildViewById(rootView, id);
      if (lblComentario == null) {
        break missingId;
      }

      id = R.id.lblContacto;
      TextView lblContacto = ViewBindings.findChildViewById(rootView, id);
      if (lblContacto == null) {
        break missingId;
      }

      id = R.id.lblEmail;
      TextView lblEmail = ViewBindings.findChildViewById(rootView, id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.lblEntrega1;
      TextView lblEntrega1 = ViewBindings.findChildViewById(rootView, id);
      if (lblEntrega1 == null) {
        break missingId;
      }

      id = R.id.lblEntrega2;
      TextView lblEntrega2 = ViewBindings.findChildViewById(rootView, id);
      if (lblEntrega2 == null) {
        break missingId;
      }

      id = R.id.lblEntrega3;
      TextView lblEntrega3 = ViewBindings.findChildViewById(rootView, id);
      if (lblEntrega3 == null) {
        break missingId;
      }

      id = R.id.lblEntrega4;
      TextView lblEntrega4 = ViewBindings.findChildViewById(rootView, id);
      if (lblEntrega4 == null) {
        break missingId;
      }

      id = R.id.lblEntrega5;
      TextView lblEntrega5 = ViewBindings.findChildViewById(rootView, id);
      if (lblEntrega5 == null) {
        break missingId;
      }

      id = R.id.lblEntrega6;
      TextView lblEntrega6 = ViewBindings.findChildViewById(rootView, id);
      if (lblEntrega6 == null) {
        break missingId;
      }

      id = R.id.lblEntrega7;
      TextView lblEntrega7 = ViewBindings.findChildViewById(rootView, id);
      if (lblEntrega7 == null) {
        break missingId;
      }

      id = R.id.lblEstatus;
      TextView lblEstatus = ViewBindings.findChildViewById(rootView, id);
      if (lblEstatus == null) {
        break missingId;
      }

      id = R.id.lblNombre;
      TextView lblNombre = ViewBindings.findChildViewById(rootView, id);
      if (lblNombre == null) {
        break missingId;
      }

      id = R.id.lblPago1;
      TextView lblPago1 = ViewBindings.findChildViewById(rootView, id);
      if (lblPago1 == null) {
        break missingId;
      }

      id = R.id.lblPago2;
      TextView lblPago2 = ViewBindings.findChildViewById(rootView, id);
      if (lblPago2 == null) {
        break missingId;
      }

      id = R.id.lblPago3;
      TextView lblPago3 = ViewBindings.findChildViewById(rootView, id);
      if (lblPago3 == null) {
        break missingId;
      }

      id = R.id.lblPago4;
      TextView lblPago4 = ViewBindings.findChildViewById(rootView, id);
      if (lblPago4 == null) {
        break missingId;
      }

      id = R.id.lblPago5;
      TextView lblPago5 = ViewBindings.findChildViewById(rootView, id);
      if (lblPago5 == null) {
        break missingId;
      }

      id = R.id.lblPago6;
      TextView lblPago6 = ViewBindings.findChildViewById(rootView, id);
      if (lblPago6 == null) {
        break missingId;
      }

      id = R.id.lblPago7;
      TextView lblPago7 = ViewBindings.findChildViewById(rootView, id);
      if (lblPago7 == null) {
        break missingId;
      }

      id = R.id.lblRFC;
      TextView lblRFC = ViewBindings.findChildViewById(rootView, id);
      if (lblRFC == null) {
        break missingId;
      }

      id = R.id.lblTelefono;
      TextView lblTelefono = ViewBindings.findChildViewById(rootView, id);
      if (lblTelefono == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.txtBuscar;
      EditText txtBuscar = ViewBindings.findChildViewById(rootView, id);
      if (txtBuscar == null) {
        break missingId;
      }

      // Reached only after all twenty-five children were found; the cast still requires the root
      // itself to be a LinearLayout and throws ClassCastException otherwise.
      return new FragAdminProveedorConsultaBinding((LinearLayout) rootView, lblCelular, lblClave,
          lblComentario, lblContacto, lblEmail, lblEntrega1, lblEntrega2, lblEntrega3, lblEntrega4,
          lblEntrega5, lblEntrega6, lblEntrega7, lblEstatus, lblNombre, lblPago1, lblPago2, lblPago3,
          lblPago4, lblPago5, lblPago6, lblPago7, lblRFC, lblTelefono, recycler, txtBuscar);
    }
    // getResourceName turns the numeric ID back into its full name of the form package:id/entry,
    // so the message shows lblClave rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here instead of returning null means callers never receive a partly bound holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
