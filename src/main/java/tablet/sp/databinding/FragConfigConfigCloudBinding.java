/*
 * Binds the views of the frag_config_config_cloud layout to typed, final fields, so callers reach
 * them without their own findViewById calls. Either inflate overload builds the view tree and
 * hands its root to bind, which can also be called on a tree inflated elsewhere. bind looks up 27
 * child ids one after another, stops at the first one that is absent and throws an exception
 * naming it. Only when all are present does it call the private constructor, so a finished binding
 * never holds a null view. An instance holds nothing beyond these references into one view tree.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class FragConfigConfigCloudBinding implements ViewBinding {
  /**
   * The layout's top-level view, handed out by getRoot; bind casts the given root to LinearLayout,
   * so the layout's outermost element must be one or a ClassCastException is thrown.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnBascula;

  @NonNull
  public final Button btnDisplayImages;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final Button btnPruebaBT1;

  @NonNull
  public final Button btnPruebaBT2;

  @NonNull
  public final Button btnPruebaUSB;

  @NonNull
  public final LinearLayout linearBascula;

  @NonNull
  public final LinearLayout linearConfigPrint;

  @NonNull
  public final LinearLayout linearCustomerDisplay;

  /**
   * Typed as TableLayout despite the name; the view under this id must be a TableLayout or a
   * subclass, or bind fails with ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final TableLayout linearImpresora;

  /**
   * These three fields are AppCompatCheckBox views; this class adds no grouping between them, so
   * any one-of-three rule is up to the code that uses them.
   */
  @NonNull
  public final AppCompatCheckBox rdBT1;

  @NonNull
  public final AppCompatCheckBox rdBT2;

  @NonNull
  public final AppCompatCheckBox rdUSB;

  /**
   * This and the thirteen fields after it hold WidgetSpinner views; the element behind each id
   * must be of that class or a subclass, or bind throws ClassCastException.
   */
  @NonNull
  public final WidgetSpinner spinnerBT1Modelos;

  @NonNull
  public final WidgetSpinner spinnerBT2Modelos;

  @NonNull
  public final WidgetSpinner spinnerBascula;

  @NonNull
  public final WidgetSpinner spinnerBluetooth1;

  @NonNull
  public final WidgetSpinner spinnerBluetooth2;

  @NonNull
  public final WidgetSpinner spinnerDisplay;

  @NonNull
  public final WidgetSpinner spinnerRollo1;

  @NonNull
  public final WidgetSpinner spinnerRollo2;

  @NonNull
  public final WidgetSpinner spinnerTpoImpresora;

  @NonNull
  public final WidgetSpinner spinnerTpoImpresoraBT1;

  @NonNull
  public final WidgetSpinner spinnerTpoImpresoraBT2;

  @NonNull
  public final WidgetSpinner spinnerTypeBascula;

  @NonNull
  public final WidgetSpinner spinnerUSBModelos;

  @NonNull
  public final WidgetSpinner spinnerUSBRollo;

  /**
   * Private, so bind is the only way to build an instance, and it calls this only after every
   * lookup returned a view; the arguments are stored with no checks of their own.
   */
  private FragConfigConfigCloudBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnBascula, @NonNull Button btnDisplayImages, @NonNull Button btnGuardar,
      @NonNull Button btnPruebaBT1, @NonNull Button btnPruebaBT2, @NonNull Button btnPruebaUSB,
      @NonNull LinearLayout linearBascula, @NonNull LinearLayout linearConfigPrint,
      @NonNull LinearLayout linearCustomerDisplay, @NonNull TableLayout linearImpresora,
      @NonNull AppCompatCheckBox rdBT1, @NonNull AppCompatCheckBox rdBT2,
      @NonNull AppCompatCheckBox rdUSB, @NonNull WidgetSpinner spinnerBT1Modelos,
      @NonNull WidgetSpinner spinnerBT2Modelos, @NonNull WidgetSpinner spinnerBascula,
      @NonNull WidgetSpinner spinnerBluetooth1, @NonNull WidgetSpinner spinnerBluetooth2,
      @NonNull WidgetSpinner spinnerDisplay, @NonNull WidgetSpinner spinnerRollo1,
      @NonNull WidgetSpinner spinnerRollo2, @NonNull WidgetSpinner spinnerTpoImpresora,
      @NonNull WidgetSpinner spinnerTpoImpresoraBT1, @NonNull WidgetSpinner spinnerTpoImpresoraBT2,
      @NonNull WidgetSpinner spinnerTypeBascula, @NonNull WidgetSpinner spinnerUSBModelos,
      @NonNull WidgetSpinner spinnerUSBRollo) {
    this.rootView = rootView;
    this.btnBascula = btnBascula;
    this.btnDisplayImages = btnDisplayImages;
    this.btnGuardar = btnGuardar;
    this.btnPruebaBT1 = btnPruebaBT1;
    this.btnPruebaBT2 = btnPruebaBT2;
    this.btnPruebaUSB = btnPruebaUSB;
    this.linearBascula = linearBascula;
    this.linearConfigPrint = linearConfigPrint;
    this.linearCustomerDisplay = linearCustomerDisplay;
    this.linearImpresora = linearImpresora;
    this.rdBT1 = rdBT1;
    this.rdBT2 = rdBT2;
    this.rdUSB = rdUSB;
    this.spinnerBT1Modelos = spinnerBT1Modelos;
    this.spinnerBT2Modelos = spinnerBT2Modelos;
    this.spinnerBascula = spinnerBascula;
    this.spinnerBluetooth1 = spinnerBluetooth1;
    this.spinnerBluetooth2 = spinnerBluetooth2;
    this.spinnerDisplay = spinnerDisplay;
    this.spinnerRollo1 = spinnerRollo1;
    this.spinnerRollo2 = spinnerRollo2;
    this.spinnerTpoImpresora = spinnerTpoImpresora;
    this.spinnerTpoImpresoraBT1 = spinnerTpoImpresoraBT1;
    this.spinnerTpoImpresoraBT2 = spinnerTpoImpresoraBT2;
    this.spinnerTypeBascula = spinnerTypeBascula;
    this.spinnerUSBModelos = spinnerUSBModelos;
    this.spinnerUSBRollo = spinnerUSBRollo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The same root instance passed to bind, so adding it to a container places all the bound
    // views there.
    return rootView;
  }

  /**
   * With no parent, the inflater gives the root no layout params from a container; the caller
   * attaches it later.
   */
  @NonNull
  public static FragConfigConfigCloudBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragConfigConfigCloudBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because with true the inflater would return parent and bind would
    // search the wrong view; a non-null parent here only supplies the root's layout params.
    View root = inflater.inflate(R.layout.frag_config_config_cloud, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Attaching happens before bind, so if a required view is missing the exception is thrown
    // after the root is already in parent.
    return bind(root);
  }

  /**
   * Reports only the first missing id in field order: if btnBascula is found but btnDisplayImages
   * is not, id still holds R.id.btnDisplayImages on leaving the block, and that name is in the
   * message even when later views are missing too.
   */
  @NonNull
  public static FragConfigConfigCloudBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the error.
    int id;
    // Every failed lookup breaks out of this labeled block to the error code below it; the label
    // and the later String local share a name, which Java allows because labels and variables are
    // separate namespaces.
    missingId: {
      id = R.id.btnBascula;
      // findChildViewById returns null when no view under rootView has this id; a view of the
      // wrong class shows up as ClassCastException at this assignment, not as null.
      Button btnBascula = ViewBindings.findChildViewById(rootView, id);
      if (btnBascula == null) {
        break missingId;
      }

      id = R.id.btnDisplayImages;
      Button btnDisplayImages = ViewBindings.findChildViewById(rootView, id);
      if (btnDisplayImages == null) {
        break missingId;
      }

      id = R.id.btnGuardar;
      Button btnGuardar = ViewBindings.findChildViewById(rootView, id);
      if (btnGuardar == null) {
        break missingId;
      }

      id = R.id.btnPruebaBT1;
      Button btnPruebaBT1 = ViewBindings.findChildViewById(rootView, id);
      if (btnPruebaBT1 == null) {
        break missingId;
      }

      id = R.id.btnPruebaBT2;
      Button btnPruebaBT2 = ViewBindings.findChildViewById(rootView, id);
      if (btnPruebaBT2 == null) {
        break missingId;
      }

      id = R.id.btnPruebaUSB;
      Button btnPruebaUSB = ViewBindings.findChildViewById(rootView, id);
      if (btnPruebaUSB == null) {
        break missingId;
      }

      id = R.id.linearBascula;
      LinearLayout linearBascula = ViewBindings.findChildViewById(rootView, id);
      if (linearBascula == null) {
        break missingId;
      }

      id = R.id.linearConfigPrint;
      LinearLayout linearConfigPrint = ViewBindings.findChildViewById(rootView, id);
      if (linearConfigPrint == null) {
        break missingId;
      }

      id = R.id.linearCustomerDisplay;
      LinearLayout linearCustomerDisplay = ViewBindings.findChildViewById(rootView, id);
      if (linearCustomerDisplay == null) {
        break missingId;
      }

      id = R.id.linearImpresora;
      TableLayout linearImpresora = ViewBindings.findChildViewById(rootView, id);
      if (linearImpresora == null) {
        break missingId;
      }

      id = R.id.rdBT1;
      AppCompatCheckBox rdBT1 = ViewBindings.findChildViewById(rootView, id);
      if (rdBT1 == null) {
        break missingId;
      }

      id = R.id.rdBT2;
      AppCompatCheckBox rdBT2 = ViewBindings.findChildViewById(rootView, id);
      if (rdBT2 == null) {
        break missingId;
      }

      id = R.id.rdUSB;
      AppCompatCheckBox rdUSB = ViewBindings.findChildViewById(rootView, id);
      if (rdUSB == null) {
        break missingId;
      }

      id = R.id.spinnerBT1Modelos;
      WidgetSpinner spinnerBT1Modelos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBT1Modelos == null) {
        break missingId;
      }

      id = R.id.spinnerBT2Modelos;
      WidgetSpinner spinnerBT2Modelos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBT2Modelos == null) {
        break missingId;
      }

      id = R.id.spinnerBascula;
      WidgetSpinner spinnerBascula = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBascula == null) {
        break missingId;
      }

      id = R.id.spinnerBluetooth1;
      WidgetSpinner spinnerBluetooth1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBluetooth1 == null) {
        break missingId;
      }

      id = R.id.spinnerBluetooth2;
      WidgetSpinner spinnerBluetooth2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBluetooth2 == null) {
        break missingId;
      }

      id = R.id.spinnerDisplay;
      WidgetSpinner spinnerDisplay = ViewBindings.findChildViewById(rootView, id);
      if (spinnerDisplay == null) {
        break missingId;
      }

      id = R.id.spinnerRollo1;
      WidgetSpinner spinnerRollo1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRollo1 == null) {
        break missingId;
      }

      id = R.id.spinnerRollo2;
      WidgetSpinner spinnerRollo2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRollo2 == null) {
        break missingId;
      }

      id = R.id.spinnerTpoImpresora;
      WidgetSpinner spinnerTpoImpresora = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTpoImpresora == null) {
        break missingId;
      }

      id = R.id.spinnerTpoImpresoraBT1;
      WidgetSpinner spinnerTpoImpresoraBT1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTpoImpresoraBT1 == null) {
        break missingId;
      }

      id = R.id.spinnerTpoImpresoraBT2;
      WidgetSpinner spinnerTpoImpresoraBT2 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTpoImpresoraBT2 == null) {
        break missingId;
      }

      id = R.id.spinnerTypeBascula;
      WidgetSpinner spinnerTypeBascula = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTypeBascula == null) {
        break missingId;
      }

      id = R.id.spinnerUSBModelos;
      WidgetSpinner spinnerUSBModelos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUSBModelos == null) {
        break missingId;
      }

      id = R.id.spinnerUSBRollo;
      WidgetSpinner spinnerUSBRollo = ViewBindings.findChildViewById(rootView, id);
      if (spinnerUSBRollo == null) {
        break missingId;
      }

      // Reached only when all 27 lookups succeeded.
      return new FragConfigConfigCloudBinding((LinearLayout) rootView, btnBascula,
          btnDisplayImages, btnGuardar, btnPruebaBT1, btnPruebaBT2, btnPruebaUSB, linearBascula,
          linearConfigPrint, linearCustomerDisplay, linearImpresora, rdBT1, rdBT2, rdUSB,
          spinnerBT1Modelos, spinnerBT2Modelos, spinnerBascula, spinnerBluetooth1,
          spinnerBluetooth2, spinnerDisplay, spinnerRollo1, spinnerRollo2, spinnerTpoImpresora,
          spinnerTpoImpresoraBT1, spinnerTpoImpresoraBT2, spinnerTypeBascula, spinnerUSBModelos,
          spinnerUSBRollo);
    }
    // Turns the numeric id left in id into its package-qualified resource name for a readable
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers get no compile-time prompt to handle a missing view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
