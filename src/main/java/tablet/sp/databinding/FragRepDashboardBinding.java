/*
 * Binds the frag_rep_dashboard layout: two pie charts and a line chart from the MPAndroidChart
 * library, a RatingBar and five TextViews. The inflate overloads inflate the layout and pass the
 * root to bind. bind resolves all nine ids in order and builds the binding only when none is
 * missing, so each public field is a view that exists.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;

import tablet.sp.R;
import tablet.sp.R;

public final class FragRepDashboardBinding implements ViewBinding {
  /**
   * Root handed to bind, already cast to LinearLayout and returned unchanged by getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final PieChart chart1;

  @NonNull
  public final PieChart chart2;

  @NonNull
  public final LineChart chart3;

  @NonNull
  public final RatingBar rating;

  @NonNull
  public final TextView txtProductoTotal;

  @NonNull
  public final TextView txtProductoVendido;

  @NonNull
  public final TextView txtUtilidadTotal;

  @NonNull
  public final TextView txtValorInv;

  @NonNull
  public final TextView txtVtasTotales;

  /**
   * Private, so every instance comes from bind and has passed its null checks.
   */
  private FragRepDashboardBinding(@NonNull LinearLayout rootView, @NonNull PieChart chart1,
      @NonNull PieChart chart2, @NonNull LineChart chart3, @NonNull RatingBar rating,
      @NonNull TextView txtProductoTotal, @NonNull TextView txtProductoVendido,
      @NonNull TextView txtUtilidadTotal, @NonNull TextView txtValorInv,
      @NonNull TextView txtVtasTotales) {
    this.rootView = rootView;
    this.chart1 = chart1;
    this.chart2 = chart2;
    this.chart3 = chart3;
    this.rating = rating;
    this.txtProductoTotal = txtProductoTotal;
    this.txtProductoVendido = txtProductoVendido;
    this.txtUtilidadTotal = txtUtilidadTotal;
    this.txtValorInv = txtValorInv;
    this.txtVtasTotales = txtVtasTotales;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. The parent only determines the LayoutParams, and
    // addView below attaches the root when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_rep_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind follows the attach, so a failed lookup throws after the root is already in parent.
    return bind(root);
  }

  @NonNull
  public static FragRepDashboardBinding bind(@NonNull View rootView) {
    // On the first missing view, leaves the block with its id in id.
    int id;
    missingId: {
      id = R.id.chart1;
      PieChart chart1 = ViewBindings.findChildViewById(rootView, id);
      if (chart1 == null) {
        break missingId;
      }

      id = R.id.chart2;
      PieChart chart2 = ViewBindings.findChildViewById(rootView, id);
      if (chart2 == null) {
        break missingId;
      }

      id = R.id.chart3;
      LineChart chart3 = ViewBindings.findChildViewById(rootView, id);
      if (chart3 == null) {
        break missingId;
      }

      id = R.id.rating;
      RatingBar rating = ViewBindings.findChildViewById(rootView, id);
      if (rating == null) {
        break missingId;
      }

      id = R.id.txtProductoTotal;
      TextView txtProductoTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtProductoTotal == null) {
        break missingId;
      }

      id = R.id.txtProductoVendido;
      TextView txtProductoVendido = ViewBindings.findChildViewById(rootView, id);
      if (txtProductoVendido == null) {
        break missingId;
      }

      id = R.id.txtUtilidadTotal;
      TextView txtUtilidadTotal = ViewBindings.findChildViewById(rootView, id);
      if (txtUtilidadTotal == null) {
        break missingId;
      }

      id = R.id.txtValorInv;
      TextView txtValorInv = ViewBindings.findChildViewById(rootView, id);
      if (txtValorInv == null) {
        break missingId;
      }

      id = R.id.txtVtasTotales;
      TextView txtVtasTotales = ViewBindings.findChildViewById(rootView, id);
      if (txtVtasTotales == null) {
        break missingId;
      }

      // All nine views were found. The cast still requires the layout root to be a LinearLayout.
      return new FragRepDashboardBinding((LinearLayout) rootView, chart1, chart2, chart3, rating,
          txtProductoTotal, txtProductoVendido, txtUtilidadTotal, txtValorInv, txtVtasTotales);
    }
    // Reached only by a break, with id naming the first absent view. If chart3 is missing, the
    // message carries chart3's resource name even though chart1 and chart2 were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
