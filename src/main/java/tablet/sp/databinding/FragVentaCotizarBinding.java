/*
 * Gives typed access to the views of the frag_venta_cotizar layout, whose root is a LinearLayout.
 * The inflate overloads inflate the layout and hand its root to bind. bind finds each of the seven
 * views by id and builds the instance only if all are present; otherwise it throws a
 * NullPointerException naming the first missing id.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;

public final class FragVentaCotizarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * btnCerrar is typed AppCompatImageView, not Button, so bind throws ClassCastException if the
   * layout gives that id a view of another class.
   */
  @NonNull
  public final AppCompatImageView btnCerrar;

  @NonNull
  public final Button btnEmail;

  @NonNull
  public final Button btnImprimir;

  @NonNull
  public final Button btnImprimirBT;

  @NonNull
  public final LinearLayout linearBotones;

  @NonNull
  public final LinearLayout linearTicket;

  @NonNull
  public final RecyclerView recycletTicket;

  /**
   * Called only from bind once every view was found. Arguments follow the field order and are
   * stored without further checks.
   */
  private FragVentaCotizarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView btnCerrar, @NonNull Button btnEmail, @NonNull Button btnImprimir,
      @NonNull Button btnImprimirBT, @NonNull LinearLayout linearBotones,
      @NonNull LinearLayout linearTicket, @NonNull RecyclerView recycletTicket) {
    this.rootView = rootView;
    this.btnCerrar = btnCerrar;
    this.btnEmail = btnEmail;
    this.btnImprimir = btnImprimir;
    this.btnImprimirBT = btnImprimirBT;
    this.linearBotones = linearBotones;
    this.linearTicket = linearTicket;
    this.recycletTicket = recycletTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragVentaCotizarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragVentaCotizarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the layout's own LinearLayout root.
    // Attaching, when requested, is done separately with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.frag_venta_cotizar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragVentaCotizarBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run from btnCerrar to recycletTicket. The first null result breaks out with id still
    // set to that view's id, and only that one is reported below.
    missingId: {
      id = R.id.btnCerrar;
      AppCompatImageView btnCerrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCerrar == null) {
        break missingId;
      }

      id = R.id.btnEmail;
      Button btnEmail = ViewBindings.findChildViewById(rootView, id);
      if (btnEmail == null) {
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

      id = R.id.linearBotones;
      LinearLayout linearBotones = ViewBindings.findChildViewById(rootView, id);
      if (linearBotones == null) {
        break missingId;
      }

      id = R.id.linearTicket;
      LinearLayout linearTicket = ViewBindings.findChildViewById(rootView, id);
      if (linearTicket == null) {
        break missingId;
      }

      id = R.id.recycletTicket;
      RecyclerView recycletTicket = ViewBindings.findChildViewById(rootView, id);
      if (recycletTicket == null) {
        break missingId;
      }

      // Reached after all seven lookups succeed. The cast requires the bound tree's root to be a
      // LinearLayout.
      return new FragVentaCotizarBinding((LinearLayout) rootView, btnCerrar, btnEmail, btnImprimir,
          btnImprimirBT, linearBotones, linearTicket, recycletTicket);
    }
    // Converts the failing id into its resource name for the exception message. This String local
    // is distinct from the block label of the same name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
