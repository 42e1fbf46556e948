/*
 * Holds typed references to the views of the dialog_recargas layout, so callers reach its buttons
 * and text views without looking each one up by id. A caller either inflates the layout through
 * one of the inflate overloads or passes an already inflated root to bind. Both paths end in bind,
 * which resolves every required child id under the root and only then runs the private
 * constructor. Each field is final and points at a view inside the tree returned by getRoot, so
 * the binding is only as current as that view tree.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

/**
 * Implementing ViewBinding lets generic code ask for the root view; the root is typed LinearLayout
 * here because bind casts it to that type before construction.
 */
public final class DialogRecargasBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btn0 through btn9 are looked up in numeric order by bind. Like every field here, none is ever
   * null once construction succeeds, because bind throws before constructing if any view is
   * absent.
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

  /**
   * The txtRep and txtTel groups are ordered 1, 10, 2 through 9 in the fields, the constructor
   * parameters and the constructor call in bind. A new view must go at the same position in all
   * three places: arguments are matched by position, and most share the TextView type, so a swap
   * compiles but binds a field to the wrong view.
   */
  @NonNull
  public final TextView txtRep1;

  @NonNull
  public final TextView txtRep10;

  @NonNull
  public final TextView txtRep2;

  @NonNull
  public final TextView txtRep3;

  @NonNull
  public final TextView txtRep4;

  @NonNull
  public final TextView txtRep5;

  @NonNull
  public final TextView txtRep6;

  @NonNull
  public final TextView txtRep7;

  @NonNull
  public final TextView txtRep8;

  @NonNull
  public final TextView txtRep9;

  @NonNull
  public final TextView txtTel1;

  @NonNull
  public final TextView txtTel10;

  @NonNull
  public final TextView txtTel2;

  @NonNull
  public final TextView txtTel3;

  @NonNull
  public final TextView txtTel4;

  @NonNull
  public final TextView txtTel5;

  @NonNull
  public final TextView txtTel6;

  @NonNull
  public final TextView txtTel7;

  @NonNull
  public final TextView txtTel8;

  @NonNull
  public final TextView txtTel9;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so every instance comes from bind, which has already found each argument; the values
   * are stored as given with no further checks.
   */
  private DialogRecargasBinding(@NonNull LinearLayout rootView, @NonNull Button btn0,
      @NonNull Button btn1, @NonNull Button btn2, @NonNull Button btn3, @NonNull Button btn4,
      @NonNull Button btn5, @NonNull Button btn6, @NonNull Button btn7, @NonNull Button btn8,
      @NonNull Button btn9, @NonNull Button btnAceptar, @NonNull AppCompatImageView btnCerrar,
      @NonNull Button btnMenos, @NonNull Button btnPunto, @NonNull TextView txtRep1,
      @NonNull TextView txtRep10, @NonNull TextView txtRep2, @NonNull TextView txtRep3,
      @NonNull TextView txtRep4, @NonNull TextView txtRep5, @NonNull TextView txtRep6,
      @NonNull TextView txtRep7, @NonNull TextView txtRep8, @NonNull TextView txtRep9,
      @NonNull TextView txtTel1, @NonNull TextView txtTel10, @NonNull TextView txtTel2,
      @NonNull TextView txtTel3, @NonNull TextView txtTel4, @NonNull TextView txtTel5,
      @NonNull TextView txtTel6, @NonNull TextView txtTel7, @NonNull TextView txtTel8,
      @NonNull TextView txtTel9, @NonNull TextView txtTitle) {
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
    this.txtRep1 = txtRep1;
    this.txtRep10 = txtRep10;
    this.txtRep2 = txtRep2;
    this.txtRep3 = txtRep3;
    this.txtRep4 = txtRep4;
    this.txtRep5 = txtRep5;
    this.txtRep6 = txtRep6;
    this.txtRep7 = txtRep7;
    this.txtRep8 = txtRep8;
    this.txtRep9 = txtRep9;
    this.txtTel1 = txtTel1;
    this.txtTel10 = txtTel10;
    this.txtTel2 = txtTel2;
    this.txtTel3 = txtTel3;
    this.txtTel4 = txtTel4;
    this.txtTel5 = txtTel5;
    this.txtTel6 = txtTel6;
    this.txtTel7 = txtTel7;
    this.txtTel8 = txtTel8;
    this.txtTel9 = txtTel9;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecargasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent; without a parent, LayoutInflater ignores the layout_ attributes on
    // the XML root until the view is later added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRecargasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attachment
    // is always false here and done by hand below, because inflating with attach set to true
    // returns the parent rather than the layout root that bind needs.
    View root = inflater.inflate(R.layout.dialog_recargas, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, since addView is called
    // on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRecargasBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed, which the error message below names.
    int id;
    // Each lookup sets id, searches under rootView and breaks out on null, so the first absent
    // view stops the scan and later ids are never looked up. For example, if btn0 to btn9 resolve
    // but btnAceptar is missing, id equals R.id.btnAceptar at the break and the exception names
    // that view.
    missingId: {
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

      id = R.id.btnAceptar;
      Button btnAceptar = ViewBindings.findChildViewById(rootView, id);
      if (btnAceptar == null) {
        break missingId;
      }

      id = R.id.btnCerrar;
      // findChildViewById is generic, so the declared type AppCompatImageView decides the cast; a
      // view of another type under this id fails with ClassCastException at this assignment rather
      // than with the missing-view error.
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

      id = R.id.txtRep1;
      TextView txtRep1 = ViewBindings.findChildViewById(rootView, id);
      if (txtRep1 == null) {
        break missingId;
      }

      id = R.id.txtRep10;
      TextView txtRep10 = ViewBindings.findChildViewById(rootView, id);
      if (txtRep10 == null) {
        break missingId;
      }

      id = R.id.txtRep2;
      TextView txtRep2 = ViewBindings.findChildViewById(rootView, id);
      if (txtRep2 == null) {
        break missingId;
      }

      id = R.id.txtRep3;
      TextView txtRep3 = ViewBindings.findChildViewById(rootView, id);
      if (txtRep3 == null) {
        break missingId;
      }

      id = R.id.txtRep4;
      TextView txtRep4 = ViewBindings.findChildViewById(rootView, id);
      if (txtRep4 == null) {
        break missingId;
      }

      id = R.id.txtRep5;
      TextView txtRep5 = ViewBindings.findChildViewById(rootView, id);
      if (txtRep5 == null) {
        break missingId;
      }

      id = R.id.txtRep6;
      TextView txtRep6 = ViewBindings.findChildViewById(rootView, id);
      if (txtRep6 == null) {
        break missingId;
      }

      id = R.id.txtRep7;
      TextView txtRep7 = ViewBindings.findChildViewById(rootView, id);
      if (txtRep7 == null) {
        break missingId;
      }

      id = R.id.txtRep8;
      TextView txtRep8 = ViewBindings.findChildViewById(rootView, id);
      if (txtRep8 == null) {
        break missingId;
      }

      id = R.id.txtRep9;
      TextView txtRep9 = ViewBindings.findChildViewById(rootView, id);
      if (txtRep9 == null) {
        break missingId;
      }

      id = R.id.txtTel1;
      TextView txtTel1 = ViewBindings.findChildViewById(rootView, id);
      if (txtTel1 == null) {
        break missingId;
      }

      id = R.id.txtTel10;
      TextView txtTel10 = ViewBindings.findChildViewById(rootView, id);
      if (txtTel10 == null) {
        break missingId;
      }

      id = R.id.txtTel2;
      TextView txtTel2 = ViewBindings.findChildViewById(rootView, id);
      if (txtTel2 == null) {
        break missingId;
      }

      id = R.id.txtTel3;
      TextView txtTel3 = ViewBindings.findChildViewById(rootView, id);
      if (txtTel3 == null) {
        break missingId;
      }

      id = R.id.txtTel4;
      TextView txtTel4 = ViewBindings.findChildViewById(rootView, id);
      if (txtTel4 == null) {
        break missingId;
      }

      id = R.id.txtTel5;
      TextView txtTel5 = ViewBindings.findChildViewById(rootView, id);
      if (txtTel5 == null) {
        break missingId;
      }

      id = R.id.txtTel6;
      TextView txtTel6 = ViewBindings.findChildViewById(rootView, id);
      if (txtTel6 == null) {
        break missingId;
      }

      id = R.id.txtTel7;
      TextView txtTel7 = ViewBindings.findChildViewById(rootView, id);
      if (txtTel7 == null) {
        break missingId;
      }

      id = R.id.txtTel8;
      TextView txtTel8 = ViewBindings.findChildViewById(rootView, id);
      if (txtTel8 == null) {
        break missingId;
      }

      id = R.id.txtTel9;
      TextView txtTel9 = ViewBindings.findChildViewById(rootView, id);
      if (txtTel9 == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only when all 35 child views were found. The cast throws ClassCastException if the
      // layout root is not a LinearLayout, because bind does not check the root's type beforehand.
      return new DialogRecargasBinding((LinearLayout) rootView, btn0, btn1, btn2, btn3, btn4, btn5,
          btn6, btn7, btn8, btn9, btnAceptar, btnCerrar, btnMenos, btnPunto, txtRep1, txtRep10,
          txtRep2, txtRep3, txtRep4, txtRep5, txtRep6, txtRep7, txtRep8, txtRep9, txtTel1, txtTel10,
          txtTel2, txtTel3, txtTel4, txtTel5, txtTel6, txtTel7, txtTel8, txtTel9, txtTitle);
    }
    // getResourceName turns the failing numeric id into its package:type/entry name, so the
    // NullPointerException tells which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
