/*
 * Binds the frag_rep_objetivos layout. The inflate overloads create the view tree without letting
 * the inflater attach it, and bind looks up thirteen child views by id in a fixed order. If all
 * are present, the private constructor stores them in final fields with the LinearLayout root.
 * Otherwise bind throws, naming the first missing id, and no instance is created.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * getRoot, from ViewBinding, returns the layout root, so code that only knows the interface can
 * still place or show the view.
 */
public final class FragRepObjetivosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnExportar;

  @NonNull
  public final TextView lblAvance;

  @NonNull
  public final TextView lblDescripcion;

  /**
   * Here this field is a TextView, not a TextInputLayout as in other bindings that share the name.
   * The view under this id in this layout must be a TextView.
   */
  @NonNull
  public final TextView lblFechaFin;

  @NonNull
  public final TextView lblFechaIni;

  @NonNull
  public final TextView lblGrafica;

  @NonNull
  public final TextView lblMeta;

  @NonNull
  public final TextView lblMetrica;

  @NonNull
  public final TextView lblObjetivo;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Reachable only from bind, which checks every argument for null first.
   */
  private FragRepObjetivosBinding(@NonNull LinearLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnEmail, @NonNull Button btnExportar, @NonNull TextView lblAvance,
      @NonNull TextView lblDescripcion, @NonNull TextView lblFechaFin,
      @NonNull TextView lblFechaIni, @NonNull TextView lblGrafica, @NonNull TextView lblMeta,
      @NonNull TextView lblMetrica, @NonNull TextView lblObjetivo,
      @NonNull LinearLayout linearCabeceros, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnEmail = btnEmail;
    this.btnExportar = btnExportar;
    this.lblAvance = lblAvance;
    this.lblDescripcion = lblDescripcion;
    this.lblFechaFin = lblFechaFin;
    this.lblFechaIni = lblFechaIni;
    this.lblGrafica = lblGrafica;
    this.lblMeta = lblMeta;
    this.lblMetrica = lblMetrica;
    this.lblObjetivo = lblObjetivo;
    this.linearCabeceros = linearCabeceros;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. The caller owns placing the returned
   * root.
   */
  @NonNull
  public static FragRepObjetivosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepObjetivosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the inflated root rather than the parent. bind
    // depends on that, because it casts its argument to LinearLayout.
    View root = inflater.inflate(R.layout.frag_rep_objetivos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If this throws, a root added on the line above stays in the parent.
    return bind(root);
  }

  @NonNull
  public static FragRepObjetivosBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.btnBuscar;
      // A view found under the id but of another class fails at this assignment with
      // ClassCastException, not as a missing view.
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

      id = R.id.lblAvance;
      TextView lblAvance = ViewBindings.findChildViewById(rootView, id);
      if (lblAvance == null) {
        break missingId;
      }

      id = R.id.lblDescripcion;
      TextView lblDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (lblDescripcion == null) {
        break missingId;
      }

      id = R.id.lblFechaFin;
      TextView lblFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (lblFechaFin == null) {
        break missingId;
      }

      id = R.id.lblFechaIni;
      TextView lblFechaIni = ViewBindings.findChildViewById(rootView, id);
      if (lblFechaIni == null) {
        break missingId;
      }

      id = R.id.lblGrafica;
      TextView lblGrafica = ViewBindings.findChildViewById(rootView, id);
      if (lblGrafica == null) {
        break missingId;
      }

      id = R.id.lblMeta;
      TextView lblMeta = ViewBindings.findChildViewById(rootView, id);
      if (lblMeta == null) {
        break missingId;
      }

      id = R.id.lblMetrica;
      TextView lblMetrica = ViewBindings.findChildViewById(rootView, id);
      if (lblMetrica == null) {
        break missingId;
      }

      id = R.id.lblObjetivo;
      TextView lblObjetivo = ViewBindings.findChildViewById(rootView, id);
      if (lblObjetivo == null) {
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

      // Built only after all thirteen lookups returned non-null, which satisfies every @NonNull
      // parameter.
      return new FragRepObjetivosBinding((LinearLayout) rootView, btnBuscar, btnEmail, btnExportar,
          lblAvance, lblDescripcion, lblFechaFin, lblFechaIni, lblGrafica, lblMeta, lblMetrica,
          lblObjetivo, linearCabeceros, recycler);
    }
    // With several views missing, id holds only the first one checked, for example btnBuscar
    // before recycler.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
