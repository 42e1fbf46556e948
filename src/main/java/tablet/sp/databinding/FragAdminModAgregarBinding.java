/*
 * Gives typed access to the form views of the product add/modify screen, including text fields,
 * radio buttons, spinners, a list and two buttons. inflate loads the layout and passes its root to
 * bind. bind resolves every required id in a fixed order, and the first absent view ends the
 * process with an exception that names it. When all views resolve, they are passed in the same
 * order to the private constructor and kept in final fields. A caller must therefore get an
 * instance from inflate or bind before touching any view, and it can then read and write the form
 * through the fields without further lookups.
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
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;
import tablet.sp.widgets.multispinner.MultiSpinnerSearch;

/**
 * Because bind rejects any null lookup and is the only caller of the private constructor, every
 * public field of an instance refers to a live view of the bound hierarchy.
 */
public final class FragAdminModAgregarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnAddIVA;

  @NonNull
  public final Button btnClave;

  /**
   * Field names are camel-case forms of the layout ids, so this field comes from
   * layout_maximos_minimos, as bind shows. Renaming the id in the layout changes the field name.
   */
  @NonNull
  public final LinearLayout layoutMaximosMinimos;

  /**
   * lblPorcion is typed as the material TextInputLayout, not as a text view, so only that class's
   * methods are available on it. txtPorcion is found separately as an EditText.
   */
  @NonNull
  public final TextInputLayout lblPorcion;

  @NonNull
  public final LinearLayout linearPrecios;

  /**
   * The four radio buttons are bound as independent fields. Nothing in this class groups them, so
   * any exclusive selection among them comes from the layout or from the code that uses them.
   */
  @NonNull
  public final AppCompatRadioButton rdNo;

  @NonNull
  public final AppCompatRadioButton rdPrecioConIva;

  @NonNull
  public final AppCompatRadioButton rdPrecioSinIva;

  @NonNull
  public final AppCompatRadioButton rdSi;

  @NonNull
  public final RecyclerView recycler2;

  @NonNull
  public final WidgetSpinner spinnerIVA;

  /**
   * spinnerProveedores is the only MultiSpinnerSearch here; the other three spinners are
   * WidgetSpinner, so selection handling differs by field type.
   */
  @NonNull
  public final MultiSpinnerSearch spinnerProveedores;

  @NonNull
  public final WidgetSpinner spinnerTpoImpuesto;

  @NonNull
  public final WidgetSpinner spinnerUnidadMedida;

  @NonNull
  public final EditText txtClave;

  @NonNull
  public final EditText txtMaximos;

  @NonNull
  public final EditText txtMinimos;

  @NonNull
  public final EditText txtNombre;

  @NonNull
  public final EditText txtObservaciones;

  @NonNull
  public final EditText txtPorcion;

  @NonNull
  public final EditText txtPrecioUnit;

  @NonNull
  public final EditText txtPrecioVtaIVA;

  /**
   * The parameter order matches the lookup order in bind, and both must be kept in step when a
   * view is added or removed.
   */
  private FragAdminModAgregarBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView btnAddIVA, @NonNull Button btnClave,
      @NonNull LinearLayout layoutMaximosMinimos, @NonNull TextInputLayout lblPorcion,
      @NonNull LinearLayout linearPrecios, @NonNull AppCompatRadioButton rdNo,
      @NonNull AppCompatRadioButton rdPrecioConIva,
      @NonNull AppCompatRadioButton rdPrecioSinIva, @NonNull AppCompatRadioButton rdSi,
      @NonNull RecyclerView recycler2, @NonNull WidgetSpinner spinnerIVA,
      @NonNull MultiSpinnerSearch spinnerProveedores,
      @NonNull WidgetSpinner spinnerTpoImpuesto, @NonNull WidgetSpinner spinnerUnidadMedida,
      @NonNull EditText txtClave, @NonNull EditText txtMaximos, @NonNull EditText txtMinimos,
      @NonNull EditText txtNombre, @NonNull EditText txtObservaciones,
      @NonNull EditText txtPorcion, @NonNull EditText txtPrecioUnit,
      @NonNull EditText txtPrecioVtaIVA) {
    // rootView stays private; the rest are public so the form can be read and filled directly.
    this.rootView = rootView;
    this.btnAddIVA = btnAddIVA;
    this.btnClave = btnClave;
    this.layoutMaximosMinimos = layoutMaximosMinimos;
    this.lblPorcion = lblPorcion;
    this.linearPrecios = linearPrecios;
    this.rdNo = rdNo;
    this.rdPrecioConIva = rdPrecioConIva;
    this.rdPrecioSinIva = rdPrecioSinIva;
    this.rdSi = rdSi;
    this.recycler2 = recycler2;
    this.spinnerIVA = spinnerIVA;
    this.spinnerProveedores = spinnerProveedores;
    this.spinnerTpoImpuesto = spinnerTpoImpuesto;
    this.spinnerUnidadMedida = spinnerUnidadMedida;
    this.txtClave = txtClave;
    this.txtMaximos = txtMaximos;
    this.txtMinimos = txtMinimos;
    this.txtNombre = txtNombre;
    this.txtObservaciones = txtObservaciones;
    this.txtPorcion = txtPorcion;
    this.txtPrecioUnit = txtPrecioUnit;
    this.txtPrecioVtaIVA = txtPrecioVtaIVA;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragAdminModAgregarBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout params are not generated for any container, and the
    // returned root is not yet in a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragAdminModAgregarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater, so the inflater always returns the layout root
    // itself, which is what bind needs. The parent only supplies layout params.
    View root = inflater.inflate(R.layout.frag_admin_mod_agregar, parent, false);
    if (attachToParent) {
      // Adding happens after inflation and before binding; a true flag with a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragAdminModAgregarBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported below.
    int id;
    // Only the return at the end of the block exits normally, so control reaches the code after it
    // only through a break caused by an absent view.
    missingId: {
      // Assigning id before each lookup keeps the failing id available after the break. When
      // several views are absent, the earliest in this sequence is reported.
      id = R.id.btnAddIVA;
      ImageView btnAddIVA = ViewBindings.findChildViewById(rootView, id);
      if (btnAddIVA == null) {
        break missingId;
      }

      id = R.id.btnClave;
      Button btnClave = ViewBindings.findChildViewById(rootView, id);
      if (btnClave == null) {
        break missingId;
      }

      // This id is in snake case while the field is layoutMaximosMinimos, so searching the layout
      // for the field name will not find it.
      id = R.id.layout_maximos_minimos;
      LinearLayout layoutMaximosMinimos = ViewBindings.findChildViewById(rootView, id);
      if (layoutMaximosMinimos == null) {
        break missingId;
      }

      id = R.id.lblPorcion;
      // The lookup result is cast to the local's type, so a view with this id but a different
      // class fails with ClassCastException rather than being reported as absent.
      TextInputLayout lblPorcion = ViewBindings.findChildViewById(rootView, id);
      if (lblPorcion == null) {
        break missingId;
      }

      id = R.id.linearPrecios;
      LinearLayout linearPrecios = ViewBindings.findChildViewById(rootView, id);
      if (linearPrecios == null) {
        break missingId;
      }

      id = R.id.rdNo;
      AppCompatRadioButton rdNo = ViewBindings.findChildViewById(rootView, id);
      if (rdNo == null) {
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

      id = R.id.rdSi;
      AppCompatRadioButton rdSi = ViewBindings.findChildViewById(rootView, id);
      if (rdSi == null) {
        break missingId;
      }

      id = R.id.recycler2;
      RecyclerView recycler2 = ViewBindings.findChildViewById(rootView, id);
      if (recycler2 == null) {
        break missingId;
      }

      id = R.id.spinnerIVA;
      WidgetSpinner spinnerIVA = ViewBindings.findChildViewById(rootView, id);
      if (spinnerIVA == null) {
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

      id = R.id.txtObservaciones;
      EditText txtObservaciones = ViewBindings.findChildViewById(rootView, id);
      if (txtObservaciones == null) {
        break missingId;
      }

      id = R.id.txtPorcion;
      EditText txtPorcion = ViewBindings.findChildViewById(rootView, id);
      if (txtPorcion == null) {
        break missingId;
      }

      id = R.id.txtPrecioUnit;
      EditText txtPrecioUnit = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioUnit == null) {
        break missingId;
      }

      id = R.id.txtPrecioVtaIVA;
      EditText txtPrecioVtaIVA = ViewBindings.findChildViewById(rootView, id);
      if (txtPrecioVtaIVA == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException, even after every
      // child has been found.
      return new FragAdminModAgregarBinding((LinearLayout) rootView, btnAddIVA, btnClave,
          layoutMaximosMinimos, lblPorcion, linearPrecios, rdNo, rdPrecioConIva, rdPrecioSinIva,
          rdSi, recycler2, spinnerIVA, spinnerProveedores, spinnerTpoImpuesto, spinnerUnidadMedida,
          txtClave, txtMaximos, txtMinimos, txtNombre, txtObservaciones, txtPorcion, txtPrecioUnit,
          txtPrecioVtaIVA);
    }
    // The numeric id is converted to its resource name so the message identifies the absent view.
    // getResourceName throws Resources.NotFoundException if the id does not resolve.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown instead of returning null, so bind never hands back a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
