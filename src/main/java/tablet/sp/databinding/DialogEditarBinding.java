/*
 * Gives typed, non-null references to the views of the dialog_editar layout, so callers reach them
 * as fields instead of repeating ID lookups. Each inflate overload builds the view tree from
 * R.layout.dialog_editar and hands the root to bind. bind looks up every required ID under that
 * root in a fixed order and only then calls the private constructor. If any lookup fails, bind
 * throws a NullPointerException naming the first missing ID, so a binding object exists only when
 * all 39 child views were found. Callers then use getRoot as the dialog content and use the public
 * fields to read and update the widgets.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * Implementing ViewBinding lets generic code call getRoot. All state is final and set once in the
 * constructor, so a binding never switches to a different view tree after it is created.
 */
public final class DialogEditarBinding implements ViewBinding {
  /**
   * The top-level view of the inflated layout. bind casts the root it is given to LinearLayout, so
   * the layout's root element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn0 through btn9, btnMenos and btnPunto make up twelve Button fields. The binding attaches no
   * listeners, so none of them reacts to clicks until a caller sets a handler.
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

  /**
   * Typed as AppCompatImageView, not Button, so the layout must give this ID an image view. A view
   * of another type under this ID makes the assignment in bind throw ClassCastException.
   */
  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnMenos;

  @NonNull
  public final Button btnPunto;

  @NonNull
  public final AppCompatImageView imageBascula;

  @NonNull
  public final TextView lblCant;

  @NonNull
  public final TextView lblInv;

  @NonNull
  public final TextView lblProducto;

  @NonNull
  public final LinearLayout linearCabs;

  @NonNull
  public final LinearLayout linearPaquete;

  /**
   * The binding sets no adapter on this RecyclerView, so it shows no rows until a caller supplies
   * one.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * rowInventario and rowVta1 to rowVta3 are held as whole rows. A caller can change a row, for
   * example its visibility, with one call instead of one call per child.
   */
  @NonNull
  public final TableRow rowInventario;

  @NonNull
  public final TableRow rowVta1;

  @NonNull
  public final TableRow rowVta2;

  @NonNull
  public final TableRow rowVta3;

  @NonNull
  public final TextView txtImpuesto;

  @NonNull
  public final TextView txtInvActual;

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

  /**
   * txtUnidades, txtVtaPrecio and txtVtaUnidades are the only EditText fields here. Every other
   * text field is a TextView, whose text changes only when the caller sets it.
   */
  @NonNull
  public final EditText txtUnidades;

  @NonNull
  public final EditText txtVtaPrecio;

  @NonNull
  public final EditText txtVtaUnidades;

  /**
   * Private, so instances come only from bind. It stores the arguments without checking them,
   * because bind has already rejected any lookup that returned null.
   */
  private DialogEditarBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull Button btnAceptar, @NonNull AppCompatImageView btnCerrar,
      @NonNull Button btnMenos, @NonNull Button btnPunto, @NonNull AppCompatImageView imageBascula,
      @NonNull TextView lblCant, @NonNull TextView lblInv, @NonNull TextView lblProducto,
      @NonNull LinearLayout linearCabs, @NonNull LinearLayout linearPaquete,
      @NonNull RecyclerView recycler, @NonNull TableRow rowInventario, @NonNull TableRow rowVta1,
      @NonNull TableRow rowVta2, @NonNull TableRow rowVta3, @NonNull TextView txtImpuesto,
      @NonNull TextView txtInvActual, @NonNull TextView txtPrecioUnit, @NonNull TextView txtProducto,
      @NonNull TextView txtSigno1, @NonNull TextView txtSigno2, @NonNull TextView txtSigno3,
      @NonNull TextView txtSigno4, @NonNull TextView txtSubtotal, @NonNull TextView txtTitle,
      @NonNull TextView txtTotal, @NonNull EditText txtUnidades, @NonNull EditText txtVtaPrecio,
      @NonNull EditText txtVtaUnidades) {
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
    this.imageBascula = imageBascula;
    this.lblCant = lblCant;
    this.lblInv = lblInv;
    this.lblProducto = lblProducto;
    this.linearCabs = linearCabs;
    this.linearPaquete = linearPaquete;
    this.recycler = recycler;
    this.rowInventario = rowInventario;
    this.rowVta1 = rowVta1;
    this.rowVta2 = rowVta2;
    this.rowVta3 = rowVta3;
    this.txtImpuesto = txtImpuesto;
    this.txtInvActual = txtInvActual;
    this.txtPrecioUnit = txtPrecioUnit;
    this.txtProducto = txtProducto;
    this.txtSigno1 = txtSigno1;
    this.txtSigno2 = txtSigno2;
    this.txtSigno3 = txtSigno3;
    this.txtSigno4 = txtSigno4;
    this.txtSubtotal = txtSubtotal;
    this.txtTitle = txtTitle;
    this.txtTotal = txtTotal;
    this.txtUnidades = txtUnidades;
    this.txtVtaPrecio = txtVtaPrecio;
    this.txtVtaUnidades = txtVtaUnidades;
  }

  /**
   * Returns the same LinearLayout on every call. This is the view a dialog should use as its
   * content.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout parameters from a
   * container. The caller must add getRoot to a window or view itself.
   */
  @NonNull
  public static DialogEditarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to supply layout parameters. When attachToParent is true the root is
   * added with addView, so in that case parent must be non-null or the call throws
   * NullPointerException.
   */
  @NonNull
  public static DialogEditarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout's own root rather than parent, and bind
    // needs that root to find the child IDs beneath it.
    View root = inflater.inflate(R.layout.dialog_editar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose subtree holds these IDs and inflates nothing itself.
   * The view it receives becomes the binding's root.
   */
  @NonNull
  public static DialogEditarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below, while id
    // keeps the ID of the lookup that failed. For example, if btn0 through lblCant are found but
    // no view has R.id.lblInv, id still holds R.id.lblInv when the break runs, so the exception
    // names lblInv.
    missingId: {
      id = R.id.btn0;
      // findChildViewById searches the descendants of rootView and returns a value typed to the
      // local variable. If a view with this ID exists but is not a Button, the assignment throws
      // ClassCastException instead of reaching the missing-ID path.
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

      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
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

      id = R.id.imageBascula;
      AppCompatImageView imageBascula = ViewBindings.findChildViewById(rootView, id);
      if (imageBascula == null) {
        break missingId;
      }

      id = R.id.lblCant;
      TextView lblCant = ViewBindings.findChildViewById(rootView, id);
      if (lblCant == null) {
        break missingId;
      }

      id = R.id.lblInv;
      TextView lblInv = ViewBindings.findChildViewById(rootView, id);
      if (lblInv == null) {
        break missingId;
      }

      id = R.id.lblProducto;
      TextView lblProducto = ViewBindings.findChildViewById(rootView, id);
      if (lblProducto == null) {
        break missingId;
      }

      id = R.id.linearCabs;
      LinearLayout linearCabs = ViewBindings.findChildViewById(rootView, id);
      if (linearCabs == null) {
        break missingId;
      }

      id = R.id.linearPaquete;
      LinearLayout linearPaquete = ViewBindings.findChildViewById(rootView, id);
      if (linearPaquete == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.rowInventario;
      TableRow rowInventario = ViewBindings.findChildViewById(rootView, id);
      if (rowInventario == null) {
        break missingId;
      }

      id = R.id.rowVta1;
      TableRow rowVta1 = ViewBindings.findChildViewById(rootView, id);
      if (rowVta1 == null) {
        break missingId;
      }

      id = R.id.rowVta2;
      TableRow rowVta2 = ViewBindings.findChildViewById(rootView, id);
      if (rowVta2 == null) {
        break missingId;
      }

      id = R.id.rowVta3;
      TableRow rowVta3 = ViewBindings.findChildViewById(rootView, id);
      if (rowVta3 == null) {
        break missingId;
      }

      id = R.id.txtImpuesto;
      TextView txtImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (txtImpuesto == null) {
        break missingId;
      }

      id = R.id.txtInvActual;
      TextView txtInvActual = ViewBindings.findChildViewById(rootView, id);
      if (txtInvActual == null) {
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

      id = R.id.txtUnidades;
      EditText txtUnidades = ViewBindings.findChildViewById(rootView, id);
      if (txtUnidades == null) {
        break missingId;
      }

      id = R.id.txtVtaPrecio;
      EditText txtVtaPrecio = ViewBindings.findChildViewById(rootView, id);
      if (txtVtaPrecio == null) {
        break missingId;
      }

      id = R.id.txtVtaUnidades;
      EditText txtVtaUnidades = ViewBindings.findChildViewById(rootView, id);
      if (txtVtaUnidades == null) {
        break missingId;
      }

      // Reached only when all 39 lookups returned views. The cast requires rootView to be a
      // LinearLayout and throws ClassCastException otherwise.
      return new DialogEditarBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5,
          btn6, btn7, btn8, btn9, btnAceptar, btnCerrar, btnMenos, btnPunto, imageBascula, lblCant,
          lblInv, lblProducto, linearCabs, linearPaquete, recycler, rowInventario, rowVta1, rowVta2,
          rowVta3, txtImpuesto, txtInvActual, txtPrecioUnit, txtProducto, txtSigno1, txtSigno2,
          txtSigno3, txtSigno4, txtSubtotal, txtTitle, txtTotal, txtUnidades, txtVtaPrecio,
          txtVtaUnidades);
    }
    // getResourceName returns the full package:type/entry form, for example "tablet.sp:id/lblInv",
    // which is easier to read than the integer ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null means callers never receive a binding with empty
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
