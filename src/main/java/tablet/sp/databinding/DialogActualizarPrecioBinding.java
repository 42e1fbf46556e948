/*
 * Holds typed references to the thirty child views of the dialog_actualizar_precio layout, so
 * callers use fields instead of repeated id lookups. Both inflate overloads create the view tree
 * from that layout and pass its root to bind. bind can also be called directly on a tree inflated
 * elsewhere. bind resolves each required child by id in a fixed order and builds the object only
 * when every one is present; otherwise it throws, naming the first id it could not find. Beyond
 * these final references the object keeps no state.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;

/**
 * The constructor is private, so bind is the only way to get an instance, and a caller holding one
 * can rely on every public field being non-null.
 */
public final class DialogActualizarPrecioBinding implements ViewBinding {
  /**
   * Root of the bound tree, exposed only through getRoot. It is typed as LinearLayout because bind
   * casts the root to that type before constructing.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Every public view field is final and assigned exactly once by the constructor, from the
   * lookups bind performed on this binding's root.
   */
  @NonNull
  public final Button btn0;

  @NonNull
  public final Button btn1;

  @NonNull
  public final Button btn2;

  @NonNull
  public final Button btn3;

  @NonNull
  public final Button btn4;

  @NonNull
  public final Button btn5;

  @NonNull
  public final Button btn6;

  @NonNull
  public final Button btn7;

  @NonNull
  public final Button btn8;

  @NonNull
  public final Button btn9;

  @NonNull
  public final Button btnAceptar;

  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnMenos;

  @NonNull
  public final Button btnPunto;

  @NonNull
  public final TextView lblLista1;

  @NonNull
  public final TextView lblLista2;

  @NonNull
  public final TextView lblLista3;

  @NonNull
  public final TextView txtImpuesto;

  @NonNull
  public final EditText txtPrecio1;

  @NonNull
  public final EditText txtPrecio2;

  @NonNull
  public final EditText txtPrecio3;

  @NonNull
  public final TextView txtPrecioUnit;

  @NonNull
  public final TextView txtProducto;

  @NonNull
  public final TextView txtSigno1;

  @NonNull
  public final TextView txtSigno2;

  @NonNull
  public final TextView txtSigno3;

  @NonNull
  public final TextView txtSigno4;

  @NonNull
  public final TextView txtSubtotal;

  @NonNull
  public final TextView txtTitle;

  @NonNull
  public final TextView txtTotal;

  private DialogActualizarPrecioBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull Button btnAceptar, @NonNull AppCompatImageView btnCerrar,
      @NonNull Button btnMenos, @NonNull Button btnPunto, @NonNull TextView lblLista1,
      @NonNull TextView lblLista2, @NonNull TextView lblLista3, @NonNull TextView txtImpuesto,
      @NonNull EditText txtPrecio1, @NonNull EditText txtPrecio2, @NonNull EditText txtPrecio3,
      @NonNull TextView txtPrecioUnit, @NonNull TextView txtProducto, @NonNull TextView txtSigno1,
      @NonNull TextView txtSigno2, @NonNull TextView txtSigno3, @NonNull TextView txtSigno4,
      @NonNull TextView txtSubtotal, @NonNull TextView txtTitle, @NonNull TextView txtTotal) {
    this.rootView = rootView;
    this.btn0 = btn0;
    this.btn1 = btn1;
    this.btn2 = btn2;
    this.btn3 = btn3;
    this.btn4 = btn4;
    this.btn5 = btn5;
    this.btn6 = btn6;
    this.btn7 = btn7;
    this.btn8 = btn8;
    this.btn9 = btn9;
    this.btnAceptar = btnAceptar;
    this.btnCerrar = btnCerrar;
    this.btnMenos = btnMenos;
    this.btnPunto = btnPunto;
    this.lblLista1 = lblLista1;
    this.lblLista2 = lblLista2;
    this.lblLista3 = lblLista3;
    this.txtImpuesto = txtImpuesto;
    this.txtPrecio1 = txtPrecio1;
    this.txtPrecio2 = txtPrecio2;
    this.txtPrecio3 = txtPrecio3;
    this.txtPrecioUnit = txtPrecioUnit;
    this.txtProducto = txtProducto;
    this.txtSigno1 = txtSigno1;
    this.txtSigno2 = txtSigno2;
    this.txtSigno3 = txtSigno3;
    this.txtSigno4 = txtSigno4;
    this.txtSubtotal = txtSubtotal;
    this.txtTitle = txtTitle;
    this.txtTotal = txtTotal;
  }

  /**
   * Narrows ViewBinding.getRoot's View return type to LinearLayout, so callers get the concrete
   * root type without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes have no parent to build LayoutParams
   * from; the caller is responsible for attaching the returned root.
   */
  @NonNull
  public static DialogActualizarPrecioBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActualizarPrecioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With true, LayoutInflater returns the parent rather than
    // the inflated view, and bind must receive the layout's own root. A non-null parent still
    // supplies the root's LayoutParams.
    View root = inflater.inflate(R.layout.dialog_actualizar_precio, parent, false);
    // Attaching by hand keeps the returned view the layout root. parent must be non-null whenever
    // attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActualizarPrecioBinding bind(@NonNull View rootView) {
    // Looks up each required child; breaks out with the id of the first one that is missing.
    int id;
    // The labelled block lets any failed lookup jump past the constructor call straight to the
    // throw below. Control cannot fall off the end of the block, because the block ends in a
    // return.
    missingId: {
      // id is overwritten before every lookup, so after a break it still holds the id that was not
      // found.
      id = R.id.btn0;
      Button btn0 = ViewBindings.findChildViewById(rootView, id);
      if (btn0 == null) {
        break missingId;
      }

      id = R.id.btn1;
      Button btn1 = ViewBindings.findChildViewById(rootView, id);
      if (btn1 == null) {
        break missingId;
      }

      id = R.id.btn2;
      Button btn2 = ViewBindings.findChildViewById(rootView, id);
      if (btn2 == null) {
        break missingId;
      }

      id = R.id.btn3;
      Button btn3 = ViewBindings.findChildViewById(rootView, id);
      if (btn3 == null) {
        break missingId;
      }

      id = R.id.btn4;
      Button btn4 = ViewBindings.findChildViewById(rootView, id);
      if (btn4 == null) {
        break missingId;
      }

      id = R.id.btn5;
      Button btn5 = ViewBindings.findChildViewById(rootView, id);
      if (btn5 == null) {
        break missingId;
      }

      id = R.id.btn6;
      Button btn6 = ViewBindings.findChildViewById(rootView, id);
      if (btn6 == null) {
        break missingId;
      }

      id = R.id.btn7;
      Button btn7 = ViewBindings.findChildViewById(rootView, id);
      if (btn7 == null) {
        break missingId;
      }

      id = R.id.btn8;
      Button btn8 = ViewBindings.findChildViewById(rootView, id);
      if (btn8 == null) {
        break missingId;
      }

      id = R.id.btn9;
      Button btn9 = ViewBindings.findChildViewById(rootView, id);
      if (btn9 == null) {
        break missingId;
      }

      // Example: if btn0 through btn9 all resolve but no child carries R.id.btnAceptar, the break
      // here leaves id equal to R.id.btnAceptar. The remaining lookups are never attempted, so
      // only this first missing view is reported.
      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      // btnCerrar is declared as AppCompatImageView, not Button; the declared type here and on the
      // field must match the class the layout actually instantiates.
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnMenos;
      Button btnMenos = ViewBindings.findChildViewById(rootView, id);
      if (btnMenos == null) {
        break missingId;
      }

      id = R.id.btnPunto;
      Button btnPunto = ViewBindings.findChildViewById(rootView, id);
      if (btnPunto == null) {
        break missingId;
      }

      id = R.id.lblLista1;
      TextView lblLista1 = ViewBindings.findChildViewById(rootView, id);
      if (lblLista1 == null) {
        break missingId;
      }

      id = R.id.lblLista2;
      TextView lblLista2 = ViewBindings.findChildViewById(rootView, id);
      if (lblLista2 == null) {
        break missingId;
      }

      id = R.id.lblLista3;
      TextView lblLista3 = ViewBindings.findChildViewById(rootView, id);
      if (lblLista3 == null) {
        break missingId;
      }

      id = R.id.txtImpuesto;
      TextView txtImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (txtImpuesto == null) {
        break missingId;
      }

      // findChildViewById is generic in its return type, so this assignment compiles for EditText.
      // If a view of an unrelated class carried this id, the failure would surface here as
      // ClassCastException rather than as a missing id.
      id = R.id.txtPrecio1;
      EditText txtPrecio1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecio1 == null) {
        break missingId;
      }

      id = R.id.txtPrecio2;
      EditText txtPrecio2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecio2 == null) {
        break missingId;
      }

      id = R.id.txtPrecio3;
      EditText txtPrecio3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecio3 == null) {
        break missingId;
      }

      id = R.id.txtPrecioUnit;
      TextView txtPrecioUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioUnit == null) {
        break missingId;
      }

      id = R.id.txtProducto;
      TextView txtProducto = ViewBindings.findChildViewById(rootView, id);
      if (txtProducto == null) {
        break missingId;
      }

      id = R.id.txtSigno1;
      TextView txtSigno1 = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno1 == null) {
        break missingId;
      }

      id = R.id.txtSigno2;
      TextView txtSigno2 = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno2 == null) {
        break missingId;
      }

      id = R.id.txtSigno3;
      TextView txtSigno3 = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno3 == null) {
        break missingId;
      }

      id = R.id.txtSigno4;
      TextView txtSigno4 = ViewBindings.findChildViewById(rootView, id);
      if (txtSigno4 == null) {
        break missingId;
      }

      id = R.id.txtSubtotal;
      TextView txtSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (txtSubtotal == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      id = R.id.txtTotal;
      TextView txtTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtTotal == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a LinearLayout. Any other root type
      // fails here with ClassCastException, even though all thirty children were found.
      return new DialogActualizarPrecioBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3,
          btn4, btn5, btn6, btn7, btn8, btn9, btnAceptar, btnCerrar, btnMenos, btnPunto, lblLista1,
          lblLista2, lblLista3, txtImpuesto, txtPrecio1, txtPrecio2, txtPrecio3, txtPrecioUnit,
          txtProducto, txtSigno1, txtSigno2, txtSigno3, txtSigno4, txtSubtotal, txtTitle, txtTotal);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry form, so the message names the missing view readably instead of as a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing child fails immediately, at bind time, as an unchecked exception, rather than
    // leaving a null field to fail later.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
