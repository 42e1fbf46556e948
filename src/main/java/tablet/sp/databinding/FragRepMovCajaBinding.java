/*
 * Holds typed references to the fifteen required views of the frag_rep_mov_caja layout: three
 * Buttons, two TextInputLayouts, two EditTexts, six TextViews, a LinearLayout and a RecyclerView.
 * inflate builds the tree and passes it to bind. bind looks up each id in a fixed order and builds
 * the binding only if all are found, otherwise throwing with the name of the first missing id. The
 * fields are final, and the root is returned by getRoot.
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

/**
 * Binding clase para el fragmento frag_rep_mov_caja.xml.
 */
public final class FragRepMovCajaBinding implements ViewBinding {
  /**
   * Private, so callers get the root only through getRoot. It is the View handed to bind, typed as
   * LinearLayout.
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
  public final TextView lblComentarios;

  @NonNull
  public final TextView lblFecha;

  /**
   * Looked up by its own id, just like txtFechaFin. The binding does not tie this layout to that
   * EditText, so each must be present separately.
   */
  @NonNull
  public final TextInputLayout lblFechaFin;

  @NonNull
  public final TextInputLayout lblFechaIni;

  @NonNull
  public final TextView lblFolio;

  @NonNull
  public final TextView lblMonto;

  @NonNull
  public final TextView lblMovimientos;

  @NonNull
  public final TextView lblUsuario;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtFechaFin;

  @NonNull
  public final EditText txtFechaIni;

  /**
   * Private, with bind as its only caller, and bind calls it only when all fifteen lookups
   * succeeded.
   */
  private FragRepMovCajaBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnEmail, @NonNull Button btnExportar, @NonNull TextView lblComentarios,
      @NonNull TextView lblFecha, @NonNull TextInputLayout lblFechaFin,
      @NonNull TextInputLayout lblFechaIni, @NonNull TextView lblFolio, @NonNull TextView lblMonto,
      @NonNull TextView lblMovimientos, @NonNull TextView lblUsuario,
      @NonNull LinearLayout linearCabeceros, @NonNull RecyclerView recycler,
      @NonNull EditText txtFechaFin, @NonNull EditText txtFechaIni) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.lblComentarios = lblComentarios;
    this.lblFecha = lblFecha;
    this.lblFechaFin = lblFechaFin;
    this.lblFechaIni = lblFechaIni;
    this.lblFolio = lblFolio;
    this.lblMonto = lblMonto;
    this.lblMovimientos = lblMovimientos;
    this.lblUsuario = lblUsuario;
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
  public static FragRepMovCajaBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a tree not attached to any container. Without a parent, the root gets no
    // parent-derived layout params, and the caller is responsible for adding getRoot.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepMovCajaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. parent, if present, only informs layout params, and
    // addView below does the attach. Passing true with a null parent reaches addView on null.
    View root = inflater.inflate(R.layout.frag_rep_mov_caja, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional attach, so a layout missing a view throws on either path.
    return bind(root);
  }

  @NonNull
  public static FragRepMovCajaBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error message.
    int id;
    // Each step sets id before looking it up, and the first null breaks out with id unchanged. For
    // example, if btnEmail and txtFechaIni were both absent, the break happens at btnEmail, the
    // second lookup, and only btnEmail is named.
    missingId: {
      id = R.id.btnBuscar;
      // findChildViewById searches the descendants of rootView and casts its result to Button on
      // assignment. A view of another type under this id throws ClassCastException.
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

      id = R.id.lblComentarios;
      TextView lblComentarios = ViewBindings.findChildViewById(rootView, id);
      if (lblComentarios == null) {
        break missingId;
      }

      id = R.id.lblFecha;
      TextView lblFecha = ViewBindings.findChildViewById(rootView, id);
      if (lblFecha == null) {
        break missingId;
      }

      id = R.id.lblFechaFin;
      // This lookup is typed TextInputLayout, not TextView. The layout must declare that type or a
      // subclass under lblFechaFin, or the cast on assignment fails.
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

      id = R.id.lblMonto;
      TextView lblMonto = ViewBindings.findChildViewById(rootView, id);
      if (lblMonto == null) {
        break missingId;
      }

      id = R.id.lblMovimientos;
      TextView lblMovimientos = ViewBindings.findChildViewById(rootView, id);
      if (lblMovimientos == null) {
        break missingId;
      }

      id = R.id.lblUsuario;
      TextView lblUsuario = ViewBindings.findChildViewById(rootView, id);
      if (lblUsuario == null) {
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

      // The cast requires the layout's root to be a LinearLayout. It is applied only after all
      // fifteen children are confirmed non-null.
      return new FragRepMovCajaBinding((LinearLayout) rootView, btnBuscar, btnEmail, btnExportar,
          lblComentarios, lblFecha, lblFechaFin, lblFechaIni, lblFolio, lblMonto, lblMovimientos,
          lblUsuario, linearCabeceros, recycler, txtFechaFin, txtFechaIni);
    }
    // Reached only by a break. The resource name of the failing id becomes part of the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
