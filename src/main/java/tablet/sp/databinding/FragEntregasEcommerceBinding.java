/*
 * Holds typed references to the seventeen child views of the frag_entregas_ecommerce layout and to
 * its RelativeLayout root. Both inflate overloads end in bind. bind looks each ID up under the
 * root in a fixed order. If every lookup succeeds it passes the views to the private constructor;
 * otherwise it throws with the name of the first view it could not find. The finished object only
 * stores these references and hands back the root through getRoot.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import tablet.sp.R;

public final class FragEntregasEcommerceBinding implements ViewBinding {
  /**
   * The root keeps its concrete RelativeLayout type, so getRoot can return it and callers need no
   * cast.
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

  /**
   * Unlike the other btn fields, this is a CircularImageView rather than a Button, so Button
   * methods are not available on it.
   */
  @NonNull
  public final CircularImageView btnQR;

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

  @NonNull
  public final EditText txtFolioPed;

  private FragEntregasEcommerceBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDevoluciones,
      @NonNull Button btnEmail, @NonNull Button btnEntregar, @NonNull Button btnFacturacion,
      @NonNull Button btnFacturacionCancelacion, @NonNull Button btnImprimir,
      @NonNull Button btnImprimirBT, @NonNull CircularImageView btnQR, @NonNull TextView lblCantidad,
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
    this.btnQR = btnQR;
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

  /**
   * Implements ViewBinding with a covariant RelativeLayout return, so callers can use
   * RelativeLayout methods on the result directly.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is not attached and gets no layout params from a
   * container. The caller must add getRoot() to a view tree itself.
   */
  @NonNull
  public static FragEntregasEcommerceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to the inflater only so it can build layout params for the root. Attachment is
   * always off at that step, which makes the inflater return the layout root itself rather than
   * the parent.
   */
  @NonNull
  public static FragEntregasEcommerceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frag_entregas_ecommerce, parent, false);
    // Attaches by hand when asked. The parent must be non-null whenever attachToParent is true, or
    // this addView call throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds an already inflated tree by checking the IDs in field order, and that order decides the
   * error. For example, if btnEmail and txtFolioPed are both absent, the block is left at the
   * second check and the message names btnEmail, never txtFolioPed.
   */
  @NonNull
  public static FragEntregasEcommerceBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds that view's resource ID.
    int id;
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

      // The lookup result is assigned to a CircularImageView. A view with this ID but an
      // incompatible type fails here with ClassCastException instead of reaching the missing-ID
      // path.
      id = R.id.btnQR;
      CircularImageView btnQR = ViewBindings.findChildViewById(rootView, id);
      if (btnQR == null) {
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

      // Reached only when all seventeen lookups returned non-null. The cast requires the view
      // passed to bind to be a RelativeLayout and throws ClassCastException otherwise.
      return new FragEntregasEcommerceBinding((RelativeLayout) rootView, btnDevoluciones, btnEmail,
          btnEntregar, btnFacturacion, btnFacturacionCancelacion, btnImprimir, btnImprimirBT,
          btnQR, lblCantidad, lblClienteCta, lblFecha, lblTicketCta, linearCab, linearTicket,
          recycler, recycletTicket, txtFolioPed);
    }
    // Turns the numeric ID left by the failed check into its full package:type/entry resource
    // name, so the message identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
