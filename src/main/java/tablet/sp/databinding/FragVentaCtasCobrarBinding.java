/*
 * Gives typed access to the views of the frag_venta_ctas_cobrar layout: a RelativeLayout root
 * holding 15 views, including a WidgetSpinner from the app's own widgets package. Both inflate
 * overloads pass the inflated root to bind. bind looks up each view by id in a fixed order and
 * calls the private constructor only when none is missing, so every public field of an instance is
 * non-null. Lookup stops at the first missing id and throws a NullPointerException naming that
 * resource.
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
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class FragVentaCtasCobrarBinding implements ViewBinding {
  /**
   * Root passed to bind. The cast there requires a RelativeLayout, and it is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnBuscar;

  @NonNull
  public final Button btnImprimir;

  @NonNull
  public final Button btnImprimirBT;

  /**
   * cboTypes is the only field of an app-defined class, WidgetSpinner. bind casts the view with id
   * cboTypes to it, so the layout must declare that class or a subclass for that id.
   */
  @NonNull
  public final WidgetSpinner cboTypes;

  /**
   * ckExpand is stored as an AppCompatCheckBox. This class reads and sets none of its state, so
   * its checked value is managed entirely by callers.
   */
  @NonNull
  public final AppCompatCheckBox ckExpand;

  @NonNull
  public final AppCompatImageView imgCerrar;

  @NonNull
  public final TextView lblCabCliente;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextInputLayout lblCliente;

  @NonNull
  public final TextInputLayout lblTicket;

  @NonNull
  public final TextView lblTotal;

  @NonNull
  public final LinearLayout linearCab;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final EditText txtCliente;

  @NonNull
  public final EditText txtTicket;

  /**
   * Called only from bind. Parameters follow the field declaration order, and the fifteen views
   * plus the root are stored as given, with no checks of their own.
   */
  private FragVentaCtasCobrarBinding(@NonNull RelativeLayout rootView, @NonNull Button btnBuscar,
      @NonNull Button btnImprimir, @NonNull Button btnImprimirBT, @NonNull WidgetSpinner cboTypes,
      @NonNull AppCompatCheckBox ckExpand, @NonNull AppCompatImageView imgCerrar,
      @NonNull TextView lblCabCliente, @NonNull TextView lblClave,
      @NonNull TextInputLayout lblCliente, @NonNull TextInputLayout lblTicket,
      @NonNull TextView lblTotal, @NonNull LinearLayout linearCab,
      @NonNull RecyclerView recycler, @NonNull EditText txtCliente, @NonNull EditText txtTicket) {
    this.rootView = rootView;
    this.btnBuscar = btnBuscar;
    this.btnImprimir = btnImprimir;
    this.btnImprimirBT = btnImprimirBT;
    this.cboTypes = cboTypes;
    this.ckExpand = ckExpand;
    this.imgCerrar = imgCerrar;
    this.lblCabCliente = lblCabCliente;
    this.lblClave = lblClave;
    this.lblCliente = lblCliente;
    this.lblTicket = lblTicket;
    this.lblTotal = lblTotal;
    this.linearCab = linearCab;
    this.recycler = recycler;
    this.txtCliente = txtCliente;
    this.txtTicket = txtTicket;
  }

  /**
   * Returns the same RelativeLayout given to bind, typed narrower than ViewBinding's View so
   * callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not applied and the caller must
   * attach getRoot() itself.
   */
  @NonNull
  public static FragVentaCtasCobrarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVentaCtasCobrarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root rather than the parent. A true
    // attachToParent then calls parent.addView, which throws NullPointerException if parent is
    // null.
    View root = inflater.inflate(R.layout.frag_venta_ctas_cobrar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVentaCtasCobrarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Every lookup assigns id first. A null result breaks out of the labeled block, skipping the
    // constructor, with id naming the absent view.
    missingId: {
      id = R.id.btnBuscar;
      Button btnBuscar = ViewBindings.findChildViewById(rootView, id);
      if (btnBuscar == null) {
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

      // Example: the first three buttons are found but cboTypes is missing. id is R.id.cboTypes
      // when the break runs, the last 11 lookups are skipped, and the message reports cboTypes.
      id = R.id.cboTypes;
      WidgetSpinner cboTypes = ViewBindings.findChildViewById(rootView, id);
      if (cboTypes == null) {
        break missingId;
      }

      id = R.id.ckExpand;
      AppCompatCheckBox ckExpand = ViewBindings.findChildViewById(rootView, id);
      if (ckExpand == null) {
        break missingId;
      }

      id = R.id.imgCerrar;
      AppCompatImageView imgCerrar = ViewBindings.findChildViewById(rootView, id);
      if (imgCerrar == null) {
        break missingId;
      }

      id = R.id.lblCabCliente;
      TextView lblCabCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblCabCliente == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblCliente;
      TextInputLayout lblCliente = ViewBindings.findChildViewById(rootView, id);
      if (lblCliente == null) {
        break missingId;
      }

      id = R.id.lblTicket;
      TextInputLayout lblTicket = ViewBindings.findChildViewById(rootView, id);
      if (lblTicket == null) {
        break missingId;
      }

      id = R.id.lblTotal;
      TextView lblTotal = ViewBindings.findChildViewById(rootView, id);
      if (lblTotal == null) {
        break missingId;
      }

      id = R.id.linearCab;
      LinearLayout linearCab = ViewBindings.findChildViewById(rootView, id);
      if (linearCab == null) {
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

      // All 15 lookups succeeded. The cast requires rootView to be a RelativeLayout and throws
      // ClassCastException otherwise.
      return new FragVentaCtasCobrarBinding((RelativeLayout) rootView, btnBuscar, btnImprimir,
          btnImprimirBT, cboTypes, ckExpand, imgCerrar, lblCabCliente, lblClave, lblCliente,
          lblTicket, lblTotal, linearCab, recycler, txtCliente, txtTicket);
    }
    // Runs only after a break. The String local is distinct from the block label of the same name,
    // and the resource name it holds becomes part of the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
