/*
 * Binds the attendance-report layout to typed fields: three buttons, five TextViews, two
 * TextInputLayouts, two EditTexts, a LinearLayout header container and a RecyclerView. The inflate
 * overloads build the tree from the layout and pass it to bind, which resolves all thirteen
 * children in a fixed order. The binding is constructed only when every child is found. The first
 * missing id stops the lookup and is reported by resource name. A layout that drops or renames any
 * of these ids therefore fails with a NullPointerException at bind time, rather than later when
 * the field is used.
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

public final class FragRepAsistenciasBinding implements ViewBinding {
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
  public final TextView lblFechaEntrada;

  /**
   * Unlike most lbl fields this one is a TextInputLayout, not a TextView, so TextView methods are
   * not available on it; lblFechaIni is the same.
   */
  @NonNull
  public final TextInputLayout lblFechaFin;

  @NonNull
  public final TextInputLayout lblFechaIni;

  @NonNull
  public final TextView lblFechaSalida;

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

  private FragRepAsistenciasBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnEmail, @NonNull Button btnExportar, @NonNull TextView lblClave,
      @NonNull TextView lblFechaEntrada, @NonNull TextInputLayout lblFechaFin,
      @NonNull TextInputLayout lblFechaIni, @NonNull TextView lblFechaSalida,
      @NonNull TextView lblUsuario, @NonNull LinearLayout linearCabeceros,
      @NonNull RecyclerView recycler, @NonNull EditText txtFechaFin,
      @NonNull EditText txtFechaIni) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.lblClave = lblClave;
    this.lblFechaEntrada = lblFechaEntrada;
    this.lblFechaFin = lblFechaFin;
    this.lblFechaIni = lblFechaIni;
    this.lblFechaSalida = lblFechaSalida;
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
  public static FragRepAsistenciasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepAsistenciasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is not attached during inflation. When attachToParent is true it is added just
    // after, and parent must then be non-null.
    View root = inflater.inflate(R.layout.frag_rep_asistencias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRepAsistenciasBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The lookup order decides which id is reported when several are missing. For example, if
    // btnEmail and recycler are both absent, only btnEmail is named.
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

      id = R.id.lblFechaEntrada;
      TextView lblFechaEntrada = ViewBindings.findChildViewById(rootView, id);
      if (lblFechaEntrada == null) {
        break missingId;
      }

      id = R.id.lblFechaFin;
      // The declared type sets the cast inside findChildViewById. A view with this id that is not
      // a TextInputLayout throws ClassCastException rather than taking the missing-view path.
      TextInputLayout lblFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (lblFechaFin == null) {
        break missingId;
      }

      id = R.id.lblFechaIni;
      TextInputLayout lblFechaIni = ViewBindings.findChildViewById(rootView, id);
      if (lblFechaIni == null) {
        break missingId;
      }

      id = R.id.lblFechaSalida;
      TextView lblFechaSalida = ViewBindings.findChildViewById(rootView, id);
      if (lblFechaSalida == null) {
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

      // All thirteen lookups succeeded; the cast still requires the root itself to be a
      // LinearLayout.
      return new FragRepAsistenciasBinding((LinearLayout) rootView, btnBuscar, btnEmail,
          btnExportar, lblClave, lblFechaEntrada, lblFechaFin, lblFechaIni, lblFechaSalida,
          lblUsuario, linearCabeceros, recycler, txtFechaFin, txtFechaIni);
    }
    // id is the one whose lookup just failed. getResourceName turns it into a readable name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
