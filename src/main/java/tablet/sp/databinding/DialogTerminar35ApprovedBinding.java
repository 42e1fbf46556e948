/*
 * Gives typed access to the views of the dialog_terminar_35_approved layout: three buttons and
 * twelve text views. Both inflate overloads end in bind, which resolves the fifteen required
 * children in a fixed order, stops at the first one absent and reports it by resource name. Only a
 * complete set reaches the private constructor. Fields are final and non-null after construction,
 * and all of them live inside the tree returned by getRoot, so writing to a text view here changes
 * what is shown only if that same root is the one on screen.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class DialogTerminar35ApprovedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Fields, constructor parameters and the constructor call in bind all follow the same
   * alphabetical order. The constructor matches arguments by position and twelve of them are
   * TextView, so swapping two compiles but binds each field to the wrong view.
   */
  @NonNull
  public final Button btnContinuar;

  @NonNull
  public final Button btnImprimir;

  @NonNull
  public final Button btnImprimirBT;

  @NonNull
  public final TextView txtAfiliacion;

  @NonNull
  public final TextView txtCompany;

  @NonNull
  public final TextView txtFecha;

  @NonNull
  public final TextView txtHora;

  @NonNull
  public final TextView txtReferencia;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtStatusFolio;

  @NonNull
  public final TextView txtTarjeta;

  @NonNull
  public final TextView txtTarjetaType;

  @NonNull
  public final TextView txtTerminal;

  @NonNull
  public final TextView txtTotal;

  @NonNull
  public final TextView txtTransaccion;

  /**
   * Private, so instances come only from bind once every view has been found; it stores the
   * references without checking them.
   */
  private DialogTerminar35ApprovedBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnContinuar, @NonNull Button btnImprimir, @NonNull Button btnImprimirBT,
      @NonNull TextView txtAfiliacion, @NonNull TextView txtCompany, @NonNull TextView txtFecha,
      @NonNull TextView txtHora, @NonNull TextView txtReferencia, @NonNull TextView txtStatus,
      @NonNull TextView txtStatusFolio, @NonNull TextView txtTarjeta,
      @NonNull TextView txtTarjetaType, @NonNull TextView txtTerminal, @NonNull TextView txtTotal,
      @NonNull TextView txtTransaccion) {
    this.rootView = rootView;
    this.btnContinuar = btnContinuar;
    this.btnImprimir = btnImprimir;
    this.btnImprimirBT = btnImprimirBT;
    this.txtAfiliacion = txtAfiliacion;
    this.txtCompany = txtCompany;
    this.txtFecha = txtFecha;
    this.txtHora = txtHora;
    this.txtReferencia = txtReferencia;
    this.txtStatus = txtStatus;
    this.txtStatusFolio = txtStatusFolio;
    this.txtTarjeta = txtTarjeta;
    this.txtTarjetaType = txtTarjetaType;
    this.txtTerminal = txtTerminal;
    this.txtTotal = txtTotal;
    this.txtTransaccion = txtTransaccion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTerminar35ApprovedBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater ignores the layout_ attributes on the XML root until the view
    // is added to some container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTerminar35ApprovedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; attachment is deferred and done below, so bind
    // always gets the layout root instead of the parent that an attaching inflate would return.
    View root = inflater.inflate(R.layout.dialog_terminar_35_approved, parent, false);
    // Requires a non-null parent whenever attachToParent is true, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTerminar35ApprovedBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so it survives the break and identifies the view whose
    // lookup failed.
    int id;
    missingId: {
      // Lookups run in field order, and a null result leaves the block at once. For example, if
      // btnContinuar, btnImprimir and btnImprimirBT resolve but txtAfiliacion does not, id holds
      // R.id.txtAfiliacion when the block exits, and the remaining eleven views are never
      // searched.
      id = R.id.btnContinuar;
      Button btnContinuar = ViewBindings.findChildViewById(rootView, id);
      if (btnContinuar == null) {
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

      id = R.id.txtAfiliacion;
      TextView txtAfiliacion = ViewBindings.findChildViewById(rootView, id);
      if (txtAfiliacion == null) {
        break missingId;
      }

      id = R.id.txtCompany;
      TextView txtCompany = ViewBindings.findChildViewById(rootView, id);
      if (txtCompany == null) {
        break missingId;
      }

      id = R.id.txtFecha;
      TextView txtFecha = ViewBindings.findChildViewById(rootView, id);
      if (txtFecha == null) {
        break missingId;
      }

      id = R.id.txtHora;
      TextView txtHora = ViewBindings.findChildViewById(rootView, id);
      if (txtHora == null) {
        break missingId;
      }

      id = R.id.txtReferencia;
      TextView txtReferencia = ViewBindings.findChildViewById(rootView, id);
      if (txtReferencia == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = ViewBindings.findChildViewById(rootView, id);
      if (txtStatus == null) {
        break missingId;
      }

      id = R.id.txtStatusFolio;
      TextView txtStatusFolio = ViewBindings.findChildViewById(rootView, id);
      if (txtStatusFolio == null) {
        break missingId;
      }

      id = R.id.txtTarjeta;
      TextView txtTarjeta = ViewBindings.findChildViewById(rootView, id);
      if (txtTarjeta == null) {
        break missingId;
      }

      id = R.id.txtTarjetaType;
      TextView txtTarjetaType = ViewBindings.findChildViewById(rootView, id);
      if (txtTarjetaType == null) {
        break missingId;
      }

      id = R.id.txtTerminal;
      TextView txtTerminal = ViewBindings.findChildViewById(rootView, id);
      if (txtTerminal == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      id = R.id.txtTransaccion;
      TextView txtTransaccion = ViewBindings.findChildViewById(rootView, id);
      if (txtTransaccion == null) {
        break missingId;
      }

      // Runs only after all fifteen lookups succeed. Casting the root throws ClassCastException if
      // the layout's top view is not a LinearLayout.
      return new DialogTerminar35ApprovedBinding((LinearLayout) rootView, btnContinuar, btnImprimir,
          btnImprimirBT, txtAfiliacion, txtCompany, txtFecha, txtHora, txtReferencia, txtStatus,
          txtStatusFolio, txtTarjeta, txtTarjetaType, txtTerminal, txtTotal, txtTransaccion);
    }
    // Converts the leftover id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
