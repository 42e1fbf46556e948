/*
 * Binds the 19 required child views of the frag_entregas layout to typed final fields under a
 * RelativeLayout root. Callers get an instance from either inflate overload, which inflates the
 * layout and passes it to bind, or from bind on a tree they built themselves. bind walks the ids
 * in a fixed order and, at the first view it cannot find, stops and throws an exception carrying
 * that id's resource name. Only a complete set of views reaches the private constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import tablet.sp.R;

/**
 * Instances cannot be changed after construction: every field is final and is set only through
 * bind.
 */
@SuppressWarnings("all")
public final class FragEntregasBinding implements ViewBinding {
  /**
   * bind casts its argument to RelativeLayout, so the layout root must have that type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDevoluciones;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnEntregar;

  @NonNull
  public final Button btnFacturacion;

  @NonNull
  public final Button btnFacturacionCancelacion;

  @NonNull
  public final Button btnImprimir;

  @NonNull
  public final Button btnImprimirBT;

  @NonNull
  public final Button btnLiquidar;

  /**
   * Although named like the buttons, this field is a CircularImageView, so Button-specific methods
   * are not available on it; click listeners still work because it is a View.
   */
  @NonNull
  public final CircularImageView btnQR;

  @NonNull
  public final AppCompatImageView imgCerrar;

  @NonNull
  public final TextView lblCantidad;

  @NonNull
  public final TextView lblClienteCta;

  @NonNull
  public final TextView lblFecha;

  @NonNull
  public final TextView lblTicketCta;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final LinearLayout linearTicket;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recycletTicket;

  /**
   * This is the only editable field in this binding; it is typed EditText, so its text can be read
   * and changed directly.
   */
  @NonNull
  public final EditText txtFolioPed;

  /**
   * The constructor is private, so every instance comes from bind after all 19 arguments have been
   * checked for null.
   */
  private FragEntregasBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDevoluciones,
      @NonNull Button btnEmail, @NonNull Button btnEntregar, @NonNull Button btnFacturacion,
      @NonNull Button btnFacturacionCancelacion, @NonNull Button btnImprimir,
      @NonNull Button btnImprimirBT, @NonNull Button btnLiquidar, @NonNull CircularImageView btnQR,
      @NonNull AppCompatImageView imgCerrar, @NonNull TextView lblCantidad,
      @NonNull TextView lblClienteCta, @NonNull TextView lblFecha, @NonNull TextView lblTicketCta,
      @NonNull LinearLayout linearCab, @NonNull LinearLayout linearTicket,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recycletTicket,
      @NonNull EditText txtFolioPed) {
    this.rootView = rootView;
    this.btnDevoluciones = btnDevoluciones;
    this.btnEmail = btnEmail;
    this.btnEntregar = btnEntregar;
    this.btnFacturacion = btnFacturacion;
    this.btnFacturacionCancelacion = btnFacturacionCancelacion;
    this.btnImprimir = btnImprimir;
    this.btnImprimirBT = btnImprimirBT;
    this.btnLiquidar = btnLiquidar;
    this.btnQR = btnQR;
    this.imgCerrar = imgCerrar;
    this.lblCantidad = lblCantidad;
    this.lblClienteCta = lblClienteCta;
    this.lblFecha = lblFecha;
    this.lblTicketCta = lblTicketCta;
    this.linearCab = linearCab;
    this.linearTicket = linearTicket;
    this.recycler = recycler;
    this.recycletTicket = recycletTicket;
    this.txtFolioPed = txtFolioPed;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the view given to bind; after inflate with attachment this is the inflated root, not
    // parent.
    return rootView;
  }

  @NonNull
  public static FragEntregasBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEntregasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the inflated root, which is what bind must
    // receive; parent only supplies layout params.
    View root = inflater.inflate(R.layout.frag_entregas, parent, false);
    // A true attachToParent requires a non-null parent, because addView is then called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind may still throw here if the layout has no view with one of the required ids.
    return bind(root);
  }

  @NonNull
  public static FragEntregasBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // id always holds the id of the lookup in progress, so breaking out of this block leaves the
    // failing id in place for the error path.
    missingId: {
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

      id = R.id.btnEntregar;
      Button btnEntregar = ViewBindings.findChildViewById(rootView, id);
      if (btnEntregar == null) {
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

      // R.id values are shared across the whole app, so this is the same constant the deliveries
      // binding uses; the search is confined to rootView, so a view in another layout is never
      // picked up.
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

      id = R.id.btnLiquidar;
      Button btnLiquidar = ViewBindings.findChildViewById(rootView, id);
      if (btnLiquidar == null) {
        break missingId;
      }

      id = R.id.btnQR;
      CircularImageView btnQR = ViewBindings.findChildViewById(rootView, id);
      if (btnQR == null) {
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

      id = R.id.lblClienteCta;
      TextView lblClienteCta = ViewBindings.findChildViewById(rootView, id);
      if (lblClienteCta == null) {
        break missingId;
      }

      id = R.id.lblFecha;
      TextView lblFecha = ViewBindings.findChildViewById(rootView, id);
      if (lblFecha == null) {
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

      id = R.id.linearTicket;
      LinearLayout linearTicket = ViewBindings.findChildViewById(rootView, id);
      if (linearTicket == null) {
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

      id = R.id.txtFolioPed;
      EditText txtFolioPed = ViewBindings.findChildViewById(rootView, id);
      if (txtFolioPed == null) {
        break missingId;
      }

      // This point is reached only when all 19 lookups returned a view. A root of the wrong type
      // fails here with ClassCastException instead of the missing-view message.
      return new FragEntregasBinding((RelativeLayout) rootView, btnDevoluciones, btnEmail,
          btnEntregar, btnFacturacion, btnFacturacionCancelacion, btnImprimir, btnImprimirBT,
          btnLiquidar, btnQR, imgCerrar, lblCantidad, lblClienteCta, lblFecha, lblTicketCta,
          linearCab, linearTicket, recycler, recycletTicket, txtFolioPed);
    }
    // Example: if btnDevoluciones and btnEmail are found but btnEntregar is not, id is
    // R.id.btnEntregar and the message names that entry. Only the first missing view in declared
    // order is reported, even when several are absent.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown rather than returning null, so callers never receive a binding with
    // an unset view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
