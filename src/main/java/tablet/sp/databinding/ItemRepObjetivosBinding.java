/*
 * Binds the item_rep_objetivos row layout: a LinearLayout root with a PieChart from the charting
 * library and seven TextViews. The inflate methods create the root and pass it to bind, which can
 * also be called on an existing root. bind finds each child by ID and builds the holder only when
 * none are missing. Unlike the plain rows, it looks up the chart before it casts the root.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.PieChart;

import tablet.sp.R;

public final class ItemRepObjetivosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found by ID like the text views; findChildViewById is generic, so a view with this ID that is
   * not a PieChart would fail with ClassCastException at the assignment.
   */
  @NonNull
  public final PieChart chart2;

  @NonNull
  public final LinearLayout linear;

  @NonNull
  public final TextView txtAvance;

  @NonNull
  public final TextView txtDescripcion;

  @NonNull
  public final TextView txtFechaFin;

  @NonNull
  public final TextView txtFechaIni;

  @NonNull
  public final TextView txtMeta;

  @NonNull
  public final TextView txtMetrica;

  @NonNull
  public final TextView txtObjetivo;

  /**
   * Private; bind is the only caller, and it passes the root twice, as rootView and as linear.
   */
  private ItemRepObjetivosBinding(@NonNull LinearLayout rootView, @NonNull PieChart chart2,
      @NonNull LinearLayout linear, @NonNull TextView txtAvance, @NonNull TextView txtDescripcion,
      @NonNull TextView txtFechaFin, @NonNull TextView txtFechaIni, @NonNull TextView txtMeta,
      @NonNull TextView txtMetrica, @NonNull TextView txtObjetivo) {
    this.rootView = rootView;
    this.chart2 = chart2;
    this.linear = linear;
    this.txtAvance = txtAvance;
    this.txtDescripcion = txtDescripcion;
    this.txtFechaFin = txtFechaFin;
    this.txtFechaIni = txtFechaIni;
    this.txtMeta = txtMeta;
    this.txtMetrica = txtMetrica;
    this.txtObjetivo = txtObjetivo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRepObjetivosBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRepObjetivosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is deferred to the next step so that the inflated row, not its parent, becomes
    // the root that bind receives.
    View root = inflater.inflate(R.layout.item_rep_objetivos, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRepObjetivosBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so after any break it identifies the view that was not
    // found.
    missingId: {
      // chart2 is checked first, so a missing chart is reported before the root type is even
      // tested.
      id = R.id.chart2;
      PieChart chart2 = ViewBindings.findChildViewById(rootView, id);
      if (chart2 == null) {
        break missingId;
      }

      // The root itself serves as linear; a root that is not a LinearLayout throws
      // ClassCastException here, after the chart check.
      LinearLayout linear = (LinearLayout) rootView;

      id = R.id.txtAvance;
      TextView txtAvance = ViewBindings.findChildViewById(rootView, id);
      if (txtAvance == null) {
        break missingId;
      }

      id = R.id.txtDescripcion;
      TextView txtDescripcion = ViewBindings.findChildViewById(rootView, id);
      if (txtDescripcion == null) {
        break missingId;
      }

      id = R.id.txtFechaFin;
      TextView txtFechaFin = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaFin == null) {
        break missingId;
      }

      id = R.id.txtFechaIni;
      TextView txtFechaIni = ViewBindings.findChildViewById(rootView, id);
      if (txtFechaIni == null) {
        break missingId;
      }

      id = R.id.txtMeta;
      TextView txtMeta = ViewBindings.findChildViewById(rootView, id);
      if (txtMeta == null) {
        break missingId;
      }

      id = R.id.txtMetrica;
      TextView txtMetrica = ViewBindings.findChildViewById(rootView, id);
      if (txtMetrica == null) {
        break missingId;
      }

      id = R.id.txtObjetivo;
      TextView txtObjetivo = ViewBindings.findChildViewById(rootView, id);
      if (txtObjetivo == null) {
        break missingId;
      }

      return new ItemRepObjetivosBinding((LinearLayout) rootView, chart2, linear, txtAvance,
          txtDescripcion, txtFechaFin, txtFechaIni, txtMeta, txtMetrica, txtObjetivo);
    }
    // Example: with the chart and txtAvance present but txtDescripcion absent, id is
    // R.id.txtDescripcion, so the message names it and the remaining date, goal and metric views
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
