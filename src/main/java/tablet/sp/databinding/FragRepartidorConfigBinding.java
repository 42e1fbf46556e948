/*
 * Binds the views of the frag_repartidor_config layout to final fields, four of them typed as the
 * project's WidgetSpinner. inflate creates the layout and passes its root to bind. bind checks the
 * eight required ids in order and either builds the binding or throws, naming the first absent id.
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
import tablet.sp.widgets.WidgetSpinner;

public final class FragRepartidorConfigBinding implements ViewBinding {
  /**
   * The root, cast to LinearLayout in bind and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGuardar;

  @NonNull
  public final Button btnPruebaBT1;

  @NonNull
  public final LinearLayout linearImpresora;

  /**
   * The four WidgetSpinner fields share one type, so the argument order of the constructor call in
   * bind alone decides which view lands in which field.
   */
  @NonNull
  public final WidgetSpinner spinnerBT1Modelos;

  @NonNull
  public final WidgetSpinner spinnerBluetooth1;

  @NonNull
  public final WidgetSpinner spinnerRollo1;

  @NonNull
  public final WidgetSpinner spinnerTpoImpresoraBT1;

  @NonNull
  public final TextView txtMessage;

  /**
   * Stores the found views without validating them; it relies on bind having rejected any null
   * first.
   */
  private FragRepartidorConfigBinding(@NonNull LinearLayout rootView, @NonNull Button btnGuardar,
      @NonNull Button btnPruebaBT1, @NonNull LinearLayout linearImpresora,
      @NonNull WidgetSpinner spinnerBT1Modelos, @NonNull WidgetSpinner spinnerBluetooth1,
      @NonNull WidgetSpinner spinnerRollo1, @NonNull WidgetSpinner spinnerTpoImpresoraBT1,
      @NonNull TextView txtMessage) {
    this.rootView = rootView;
    this.btnGuardar = btnGuardar;
    this.btnPruebaBT1 = btnPruebaBT1;
    this.linearImpresora = linearImpresora;
    this.spinnerBT1Modelos = spinnerBT1Modelos;
    this.spinnerBluetooth1 = spinnerBluetooth1;
    this.spinnerRollo1 = spinnerRollo1;
    this.spinnerTpoImpresoraBT1 = spinnerTpoImpresoraBT1;
    this.txtMessage = txtMessage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepartidorConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepartidorConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here keeps parent only as a source of layout params; addView does the
    // attaching, so the returned root stays the inflated view, and a null parent with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.frag_repartidor_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRepartidorConfigBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // id is set before each lookup, so it always names the view whose lookup just failed.
    missingId: {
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

      id = R.id.linearImpresora;
      LinearLayout linearImpresora = ViewBindings.findChildViewById(rootView, id);
      if (linearImpresora == null) {
        break missingId;
      }

      id = R.id.spinnerBT1Modelos;
      WidgetSpinner spinnerBT1Modelos = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBT1Modelos == null) {
        break missingId;
      }

      id = R.id.spinnerBluetooth1;
      WidgetSpinner spinnerBluetooth1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerBluetooth1 == null) {
        break missingId;
      }

      // For example, if only spinnerRollo1 is absent, the first five lookups pass and id holds
      // R.id.spinnerRollo1 when the block is left.
      id = R.id.spinnerRollo1;
      WidgetSpinner spinnerRollo1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerRollo1 == null) {
        break missingId;
      }

      id = R.id.spinnerTpoImpresoraBT1;
      WidgetSpinner spinnerTpoImpresoraBT1 = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTpoImpresoraBT1 == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      TextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      // Casts rootView to LinearLayout, so a root of another type throws ClassCastException even
      // when all eight views exist.
      return new FragRepartidorConfigBinding((LinearLayout) rootView, btnGuardar, btnPruebaBT1,
          linearImpresora, spinnerBT1Modelos, spinnerBluetooth1, spinnerRollo1,
          spinnerTpoImpresoraBT1, txtMessage);
    }
    // Builds the message from the full resource name of the failed id; nothing partial is
    // returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
