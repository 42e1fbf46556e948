/*
 * Holds typed references to the views of the product-add form layout, so callers use fields
 * instead of repeated id lookups. Callers go through one of the two inflate methods or straight to
 * bind on an existing view tree. Bind looks up forty views by id in a fixed order and stops at the
 * first one it cannot find, throwing an exception that names that id. When all are present, the
 * private constructor stores them in final fields, so each instance reflects exactly one inflated
 * tree and never changes afterwards.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;
import tablet.sp.widgets.multispinner.MultiSpinnerSearch;

/**
 * Instances are created only through bind, because the constructor is private; every public field
 * is final and was checked non-null before construction.
 */
public final class FragAdminProdAgregarBinding implements ViewBinding {
  /**
   * Top-level view of the layout, kept private and exposed through getRoot; bind casts it to
   * LinearLayout, so a layout whose root is another type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddCateg;

  @NonNull
  public final AppCompatImageView btnAddIVA;

  @NonNull
  public final ImageView btnAltaIVA;

  @NonNull
  public final Button btnClave;

  @NonNull
  public final AppCompatCheckBox ckComments;

  @NonNull
  public final AppCompatCheckBox ckPrecioManual;

  /**
   * Field names mirror the layout ids (layout_maximos_minimos becomes layoutMaximosMinimos), so
   * renaming a field without changing the id in the layout breaks the lookup in bind.
   */
  @NonNull
  public final LinearLayout layoutMaximosMinimos;

  @NonNull
  public final TextInputLayout layoutPiezasCaja;

  @NonNull
  public final TextInputLayout lblConceptoComments;

  @NonNull
  public final LinearLayout linearAdicional;

  @NonNull
  public final AppCompatRadioButton rdPrecioConIva;

  @NonNull
  public final AppCompatRadioButton rdPrecioSinIva;

  /**
   * Both lists are handed over with no adapter or layout manager set here; whoever uses the
   * binding must attach them before the lists show anything.
   */
  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final WidgetSpinner spinnerCateg;

  @NonNull
  public final WidgetSpinner spinnerIVA;

  /**
   * Custom widgets from the app's own widget package; bind checks only that a view with the id
   * exists and has this type, nothing about its contents.
   */
  @NonNull
  public final MultiSpinnerSearch spinnerMods;

  @NonNull
  public final MultiSpinnerSearch spinnerProveedores;

  @NonNull
  public final WidgetSpinner spinnerTpoImpuesto;

  @NonNull
  public final WidgetSpinner spinnerUnidadMedida;

  @NonNull
  public final EditText txtClave;

  @NonNull
  public final EditText txtCodigoBarras;

  /**
   * Spelled as the layout id is spelled; correcting the field name alone would no longer match
   * R.id.txtConceptoCommets.
   */
  @NonNull
  public final EditText txtConceptoCommets;

  @NonNull
  public final EditText txtDiasVigencia;

  @NonNull
  public final EditText txtMaximos;

  @NonNull
  public final EditText txtMinimos;

  @NonNull
  public final EditText txtNombre;

  @NonNull
  public final EditText txtNumModificadores;

  @NonNull
  public final EditText txtObservaciones;

  @NonNull
  public final EditText txtPiezasCaja;

  @NonNull
  public final EditText txtPrecioCosto;

  /**
   * The numbered price, sale-price and utility fields (1 to 3) are independent views; this class
   * keeps no relation between a tier's three fields, so any calculation among them happens
   * outside.
   */
  @NonNull
  public final EditText txtPrecioUnit1;

  @NonNull
  public final EditText txtPrecioUnit2;

  @NonNull
  public final EditText txtPrecioUnit3;

  @NonNull
  public final EditText txtPrecioVtaIVA1;

  @NonNull
  public final EditText txtPrecioVtaIVA2;

  @NonNull
  public final EditText txtPrecioVtaIVA3;

  @NonNull
  public final EditText txtUtilidad1;

  @NonNull
  public final EditText txtUtilidad2;

  @NonNull
  public final EditText txtUtilidad3;

  /**
   * The argument order here must match the call in bind exactly. Twenty parameters share the
   * EditText type, so swapping two of them would still compile and silently put one field's view
   * into another.
   */
  private FragAdminProdAgregarBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnAddCateg,
      @NonNull AppCompatImageView btnAddIVA, @NonNull ImageView btnAltaIVA, @NonNull Button btnClave,
      @NonNull AppCompatCheckBox ckComments, @NonNull AppCompatCheckBox ckPrecioManual,
      @NonNull LinearLayout layoutMaximosMinimos, @NonNull TextInputLayout layoutPiezasCaja,
      @NonNull TextInputLayout lblConceptoComments, @NonNull LinearLayout linearAdicional,
      @NonNull AppCompatRadioButton rdPrecioConIva, @NonNull AppCompatRadioButton rdPrecioSinIva,
      @NonNull RecyclerView recycler, @NonNull RecyclerView recycler2,
      @NonNull WidgetSpinner spinnerCateg, @NonNull WidgetSpinner spinnerIVA,
      @NonNull MultiSpinnerSearch spinnerMods, @NonNull MultiSpinnerSearch spinnerProveedores,
      @NonNull WidgetSpinner spinnerTpoImpuesto, @NonNull WidgetSpinner spinnerUnidadMedida,
      @NonNull EditText txtClave, @NonNull EditText txtCodigoBarras,
      @NonNull EditText txtConceptoCommets, @NonNull EditText txtDiasVigencia,
      @NonNull EditText txtMaximos, @NonNull EditText txtMinimos, @NonNull EditText txtNombre,
      @NonNull EditText txtNumModificadores, @NonNull EditText txtObservaciones,
      @NonNull EditText txtPiezasCaja, @NonNull EditText txtPrecioCosto,
      @NonNull EditText txtPrecioUnit1, @NonNull EditText txtPrecioUnit2,
      @NonNull EditText txtPrecioUnit3, @NonNull EditText txtPrecioVtaIVA1,
      @NonNull EditText txtPrecioVtaIVA2, @NonNull EditText txtPrecioVtaIVA3,
      @NonNull EditText txtUtilidad1, @NonNull EditText txtUtilidad2,
      @NonNull EditText txtUtilidad3) {
    // Plain assignments with no null checks, because bind has already rejected any missing view
    // before calling this.
    this.rootView = rootView;
    this.btnAddCateg = btnAddCateg;
    this.btnAddIVA = btnAddIVA;
    this.btnAltaIVA = btnAltaIVA;
    this.btnClave = btnClave;
    this.ckComments = ckComments;
    this.ckPrecioManual = ckPrecioManual;
    this.layoutMaximosMinimos = layoutMaximosMinimos;
    this.layoutPiezasCaja = layoutPiezasCaja;
    this.lblConceptoComments = lblConceptoComments;
    this.linearAdicional = linearAdicional;
    this.rdPrecioConIva = rdPrecioConIva;
    this.rdPrecioSinIva = rdPrecioSinIva;
    this.recycler = recycler;
    this.recycler2 = recycler2;
    this.spinnerCateg = spinnerCateg;
    this.spinnerIVA = spinnerIVA;
    this.spinnerMods = spinnerMods;
    this.spinnerProveedores = spinnerProveedores;
    this.spinnerTpoImpuesto = spinnerTpoImpuesto;
    this.spinnerUnidadMedida = spinnerUnidadMedida;
    this.txtClave = txtClave;
    this.txtCodigoBarras = txtCodigoBarras;
    this.txtConceptoCommets = txtConceptoCommets;
    this.txtDiasVigencia = txtDiasVigencia;
    this.txtMaximos = txtMaximos;
    this.txtMinimos = txtMinimos;
    this.txtNombre = txtNombre;
    this.txtNumModificadores = txtNumModificadores;
    this.txtObservaciones = txtObservaciones;
    this.txtPiezasCaja = txtPiezasCaja;
    this.txtPrecioCosto = txtPrecioCosto;
    this.txtPrecioUnit1 = txtPrecioUnit1;
    this.txtPrecioUnit2 = txtPrecioUnit2;
    this.txtPrecioUnit3 = txtPrecioUnit3;
    this.txtPrecioVtaIVA1 = txtPrecioVtaIVA1;
    this.txtPrecioVtaIVA2 = txtPrecioVtaIVA2;
    this.txtPrecioVtaIVA3 = txtPrecioVtaIVA3;
    this.txtUtilidad1 = txtUtilidad1;
    this.txtUtilidad2 = txtUtilidad2;
    this.txtUtilidad3 = txtUtilidad3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same root object on every call; it is the view a fragment or activity would
    // display.
    return rootView;
  }

  @NonNull
  public static FragAdminProdAgregarBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and never attaches, so the inflater has no parent from which to build the
    // root's layout parameters; the caller must add the returned root somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminProdAgregarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation always passes false for attaching, even when the caller asked for it, and the root
    // is added by hand below. Passing the parent still lets the inflater build matching layout
    // parameters for the root.
    View root = inflater.inflate(R.layout.frag_admin_prod_agregar, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // All view lookups and the missing-view check happen in bind, so both inflate paths fail the
    // same way on an incomplete layout.
    return bind(root);
  }

  /**
   * Also usable on a view tree inflated elsewhere, as long as it holds every required id. Lookups
   * run in field order; if several views are missing, only the first one in that order is
   * reported.
   */
  @NonNull
  public static FragAdminProdAgregarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check breaks out of this labeled block, skipping the return at its end and
    // falling through to the error throw after it; the success path leaves only by that return.
    missingId: {
      // The id is written to the shared variable before each lookup, so when a break happens it
      // still holds the id that failed.
      id = R.id.btnAddCateg;
      // The lookup searches the descendants of rootView. The result is cast to the declared type
      // on assignment, so a view that exists under this id but has a different class throws
      // ClassCastException here rather than being reported as missing.
      ImageView btnAddCateg = ViewBindings.findChildViewById(rootView, id);
      if (btnAddCateg == null) {
        break missingId;
      }

      id = R.id.btnAddIVA;
      AppCompatImageView btnAddIVA = ViewBindings.findChildViewById(rootView, id);
      if (btnAddIVA == null) {
        break missingId;
      }

      id = R.id.btnAltaIVA;
      ImageView btnAltaIVA = ViewBindings.findChildViewById(rootView, id);
      if (btnAltaIVA == null) {
        break missingId;
      }

      id = R.id.btnClave;
      Button btnClave = ViewBindings.findChildViewById(rootView, id);
      if (btnClave == null) {
        break missingId;
      }

      id = R.id.ckComments;
      AppCompatCheckBox ckComments = ViewBindings.findChildViewById(rootView, id);
      if (ckComments == null) {
        break missingId;
      }

      id = R.id.ckPrecioManual;
      AppCompatCheckBox ckPrecioManual = ViewBindings.findChildViewById(rootView, id);
      if (ckPrecioManual == null) {
        break missingId;
      }

      // The resource name uses underscores while the field uses camel case; only the R.id constant
      // has to match the layout.
      id = R.id.layout_maximos_minimos;
      LinearLayout layoutMaximosMinimos = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaximosMinimos == null) {
        break missingId;
      }

      id = R.id.layout_PiezasCaja;
      TextInputLayout layoutPiezasCaja = ViewBindings.findChildViewById(rootView, id);
      if (layoutPiezasCaja == null) {
        break missingId;
      }

      id = R.id.lblConceptoComments;
      TextInputLayout lblConceptoComments = ViewBindings.findChildViewById(rootView, id);
      if (lblConceptoComments == null) {
        break missingId;
      }

      id = R.id.linearAdicional;
      LinearLayout linearAdicional = ViewBindings.findChildViewById(rootView, id);
      if (linearAdicional == null) {
        break missingId;
      }

      id = R.id.rdPrecioConIva;
      AppCompatRadioButton rdPrecioConIva = ViewBindings.findChildViewById(rootView, id);
      if (rdPrecioConIva == null) {
        break missingId;
      }

      id = R.id.rdPrecioSinIva;
      AppCompatRadioButton rdPrecioSinIva = ViewBindings.findChildViewById(rootView, id);
      if (rdPrecioSinIva == null) {
        break missingId;
      }

      // Two separate ids are used for the two lists; a layout that reuses one id for both would
      // make the second lookup find the first list.
      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.recycler2;
      RecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.spinnerCateg;
      WidgetSpinner spinnerCateg = ViewBindings.findChildViewById(rootView, id);
      if (spinnerCateg == null) {
        break missingId;
      }

      id = R.id.spinnerIVA;
      WidgetSpinner spinnerIVA = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIVA == null) {
        break missingId;
      }

      id = R.id.spinnerMods;
      MultiSpinnerSearch spinnerMods = ViewBindings.findChildViewById(rootView, id);
      if (spinnerMods == null) {
        break missingId;
      }

      id = R.id.spinnerProveedores;
      MultiSpinnerSearch spinnerProveedores = ViewBindings.findChildViewById(rootView, id);
      if (spinnerProveedores == null) {
        break missingId;
      }

      id = R.id.spinnerTpoImpuesto;
      WidgetSpinner spinnerTpoImpuesto = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTpoImpuesto == null) {
        break missingId;
      }

      id = R.id.spinnerUnidadMedida;
      WidgetSpinner spinnerUnidadMedida = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUnidadMedida == null) {
        break missingId;
      }

      id = R.id.txtClave;
      EditText txtClave = ViewBindings.findChildViewById(rootView, id);
      if (txtClave == null) {
        break missingId;
      }

      id = R.id.txtCodigoBarras;
      EditText txtCodigoBarras = ViewBindings.findChildViewById(rootView, id);
      if (txtCodigoBarras == null) {
        break missingId;
      }

      id = R.id.txtConceptoCommets;
      EditText txtConceptoCommets = ViewBindings.findChildViewById(rootView, id);
      if (txtConceptoCommets == null) {
        break missingId;
      }

      id = R.id.txtDiasVigencia;
      EditText txtDiasVigencia = ViewBindings.findChildViewById(rootView, id);
      if (txtDiasVigencia == null) {
        break missingId;
      }

      id = R.id.txtMaximos;
      EditText txtMaximos = ViewBindings.findChildViewById(rootView, id);
      if (txtMaximos == null) {
        break missingId;
      }

      id = R.id.txtMinimos;
      EditText txtMinimos = ViewBindings.findChildViewById(rootView, id);
      if (txtMinimos == null) {
        break missingId;
      }

      id = R.id.txtNombre;
      EditText txtNombre = ViewBindings.findChildViewById(rootView, id);
      if (txtNombre == null) {
        break missingId;
      }

      id = R.id.txtNumModificadores;
      EditText txtNumModificadores = ViewBindings.findChildViewById(rootView, id);
      if (txtNumModificadores == null) {
        break missingId;
      }

      id = R.id.txtObservaciones;
      EditText txtObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (txtObservaciones == null) {
        break missingId;
      }

      id = R.id.txtPiezasCaja;
      EditText txtPiezasCaja = ViewBindings.findChildViewById(rootView, id);
      if (txtPiezasCaja == null) {
        break missingId;
      }

      id = R.id.txtPrecioCosto;
      EditText txtPrecioCosto = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioCosto == null) {
        break missingId;
      }

      id = R.id.txtPrecioUnit1;
      EditText txtPrecioUnit1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioUnit1 == null) {
        break missingId;
      }

      id = R.id.txtPrecioUnit2;
      EditText txtPrecioUnit2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioUnit2 == null) {
        break missingId;
      }

      id = R.id.txtPrecioUnit3;
      EditText txtPrecioUnit3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioUnit3 == null) {
        break missingId;
      }

      id = R.id.txtPrecioVtaIVA1;
      EditText txtPrecioVtaIVA1 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioVtaIVA1 == null) {
        break missingId;
      }

      id = R.id.txtPrecioVtaIVA2;
      EditText txtPrecioVtaIVA2 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioVtaIVA2 == null) {
        break missingId;
      }

      id = R.id.txtPrecioVtaIVA3;
      EditText txtPrecioVtaIVA3 = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioVtaIVA3 == null) {
        break missingId;
      }

      id = R.id.txtUtilidad1;
      EditText txtUtilidad1 = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilidad1 == null) {
        break missingId;
      }

      id = R.id.txtUtilidad2;
      EditText txtUtilidad2 = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilidad2 == null) {
        break missingId;
      }

      // Last required view; passing this check means all forty lookups succeeded.
      id = R.id.txtUtilidad3;
      EditText txtUtilidad3 = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilidad3 == null) {
        break missingId;
      }

      // Reached only when every lookup found its view. The root cast to LinearLayout is checked
      // only here, after the children, so a layout with the right ids but another root type fails
      // with ClassCastException instead of the missing-view message.
      return new FragAdminProdAgregarBinding((LinearLayout) rootView, btnAddCateg, btnAddIVA,
          btnAltaIVA, btnClave, ckComments, ckPrecioManual, layoutMaximosMinimos, layoutPiezasCaja,
          lblConceptoComments, linearAdicional, rdPrecioConIva, rdPrecioSinIva, recycler, recycler2,
          spinnerCateg, spinnerIVA, spinnerMods, spinnerProveedores, spinnerTpoImpuesto,
          spinnerUnidadMedida, txtClave, txtCodigoBarras, txtConceptoCommets, txtDiasVigencia,
          txtMaximos, txtMinimos, txtNombre, txtNumModificadores, txtObservaciones, txtPiezasCaja,
          txtPrecioCosto, txtPrecioUnit1, txtPrecioUnit2, txtPrecioUnit3, txtPrecioVtaIVA1,
          txtPrecioVtaIVA2, txtPrecioVtaIVA3, txtUtilidad1, txtUtilidad2, txtUtilidad3);
    }
    // Turns the failing numeric id back into its full resource name, in package:type/entry form.
    // For example, if the view with id txtNombre is absent, the message becomes "Missing required
    // view with ID: tablet.sp:id/txtNombre".
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no caller ever receives a binding with a null field; the exception type
    // is NullPointerException even though nothing was dereferenced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
