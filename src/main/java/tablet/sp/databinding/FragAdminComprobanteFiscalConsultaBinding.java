/*
 * Holds typed references to the nine child views of the frag_admin_comprobante_fiscal_consulta
 * layout: seven TextView labels, a RecyclerView and an EditText. Both inflate methods inflate that
 * layout and pass its root to bind. bind finds each child by id in a fixed order and only then
 * calls the private constructor, so a returned object never has a null field. A missing child
 * makes bind throw a NullPointerException naming its id instead of returning a partial binding.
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

public final class FragAdminComprobanteFiscalConsultaBinding implements ViewBinding {
  /**
   * Root passed to bind, cast to LinearLayout; getRoot returns this same instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView lblCantidad;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblComprobante;

  @NonNull
  public final TextView lblEstatus;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final TextView lblSecuencia;

  @NonNull
  public final TextView lblUsados;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtBuscar;

  /**
   * Private, so bind is the only caller and every argument has already passed its null check.
   */
  private FragAdminComprobanteFiscalConsultaBinding(@NonNull LinearLayout rootView,
      @NonNull TextView lblCantidad, @NonNull TextView lblClave, @NonNull TextView lblComprobante,
      @NonNull TextView lblEstatus, @NonNull TextView lblFecha, @NonNull TextView lblSecuencia,
      @NonNull TextView lblUsados, @NonNull RecyclerView recycler, @NonNull EditText txtBuscar) {
    this.rootView = rootView;
    this.lblCantidad = lblCantidad;
    this.lblClave = lblClave;
    this.lblComprobante = lblComprobante;
    this.lblEstatus = lblEstatus;
    this.lblFecha = lblFecha;
    this.lblSecuencia = lblSecuencia;
    this.lblUsados = lblUsados;
    this.recycler = recycler;
    this.txtBuscar = txtBuscar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminComprobanteFiscalConsultaBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the inflater no container to build LayoutParams from, so layout_
    // attributes on the root element are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminComprobanteFiscalConsultaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's own root rather than the parent; a
    // given parent only supplies LayoutParams, and attaching is done by the addView below.
    View root = inflater.inflate(R.layout.frag_admin_comprobante_fiscal_consulta, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdminComprobanteFiscalConsultaBinding bind(@NonNull View rootView) {
    // Each failed lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.lblCantidad;
      TextView lblCantidad = ViewBindings.findChildViewById(rootView, id);
      if (lblCantidad == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblComprobante;
      TextView lblComprobante = ViewBindings.findChildViewById(rootView, id);
      if (lblComprobante == null) {
        break missingId;
      }

      id = R.id.lblEstatus;
      TextView lblEstatus = ViewBindings.findChildViewById(rootView, id);
      if (lblEstatus == null) {
        break missingId;
      }

      id = R.id.lblFecha;
      TextView lblFecha = ViewBindings.findChildViewById(rootView, id);
      if (lblFecha == null) {
        break missingId;
      }

      id = R.id.lblSecuencia;
      TextView lblSecuencia = ViewBindings.findChildViewById(rootView, id);
      if (lblSecuencia == null) {
        break missingId;
      }

      id = R.id.lblUsados;
      TextView lblUsados = ViewBindings.findChildViewById(rootView, id);
      if (lblUsados == null) {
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

      // The cast runs only after all nine lookups succeed, so a root that is not a LinearLayout
      // fails with ClassCastException, not the missing-view message.
      return new FragAdminComprobanteFiscalConsultaBinding((LinearLayout) rootView, lblCantidad,
          lblClave, lblComprobante, lblEstatus, lblFecha, lblSecuencia, lblUsados, recycler,
          txtBuscar);
    }
    // For example, if lblCantidad is found but lblClave is not, id still holds R.id.lblClave and
    // the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
