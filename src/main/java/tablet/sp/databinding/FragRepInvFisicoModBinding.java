/*
 * Holds typed references to the children of the frag_rep_inv_fisico_mod layout: two WidgetSpinner
 * controls, five header labels, a header container and a recycler. inflate builds the tree and
 * passes it to bind. bind checks the nine required children by id in a fixed order and gives them
 * to the private constructor. If any lookup comes back null, binding stops and throws with that
 * view's resource name. No field changes after construction.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.widgets.WidgetSpinner;

public final class FragRepInvFisicoModBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the project's WidgetSpinner, so the view with this id must be that class or a
   * subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final WidgetSpinner cboFolio;

  @NonNull
  public final WidgetSpinner cboModificador;

  @NonNull
  public final TextView lblClave;

  @NonNull
  public final TextView lblDiferencia;

  @NonNull
  public final TextView lblInvActual;

  @NonNull
  public final TextView lblInvFisico;

  @NonNull
  public final TextView lblModificador;

  @NonNull
  public final LinearLayout linearCabeceros;

  @NonNull
  public final RecyclerView recycler;

  /**
   * Private, so only bind creates instances, and only after each argument passed its null check.
   */
  private FragRepInvFisicoModBinding(@NonNull LinearLayout rootView,
      @NonNull WidgetSpinner cboFolio, @NonNull WidgetSpinner cboModificador,
      @NonNull TextView lblClave, @NonNull TextView lblDiferencia, @NonNull TextView lblInvActual,
      @NonNull TextView lblInvFisico, @NonNull TextView lblModificador,
      @NonNull LinearLayout linearCabeceros, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.cboFolio = cboFolio;
    this.cboModificador = cboModificador;
    this.lblClave = lblClave;
    this.lblDiferencia = lblDiferencia;
    this.lblInvActual = lblInvActual;
    this.lblInvFisico = lblInvFisico;
    this.lblModificador = lblModificador;
    this.linearCabeceros = linearCabeceros;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepInvFisicoModBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without layout params from a container;
    // attaching getRoot() is up to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepInvFisicoModBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root, which is what
    // bind and the LinearLayout cast need.
    View root = inflater.inflate(R.layout.frag_rep_inv_fisico_mod, parent, false);
    // parent is dereferenced without a check, so it must be non-null whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRepInvFisicoModBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    // The order below matches the field order. Example: with cboFolio present but cboModificador
    // absent, the second check breaks out with id equal to R.id.cboModificador.
    missingId: {
      id = R.id.cboFolio;
      // The generic lookup is cast to WidgetSpinner at this assignment; only a null result counts
      // as missing.
      WidgetSpinner cboFolio = ViewBindings.findChildViewById(rootView, id);
      if (cboFolio == null) {
        break missingId;
      }

      id = R.id.cboModificador;
      WidgetSpinner cboModificador = ViewBindings.findChildViewById(rootView, id);
      if (cboModificador == null) {
        break missingId;
      }

      id = R.id.lblClave;
      TextView lblClave = ViewBindings.findChildViewById(rootView, id);
      if (lblClave == null) {
        break missingId;
      }

      id = R.id.lblDiferencia;
      TextView lblDiferencia = ViewBindings.findChildViewById(rootView, id);
      if (lblDiferencia == null) {
        break missingId;
      }

      id = R.id.lblInvActual;
      TextView lblInvActual = ViewBindings.findChildViewById(rootView, id);
      if (lblInvActual == null) {
        break missingId;
      }

      id = R.id.lblInvFisico;
      TextView lblInvFisico = ViewBindings.findChildViewById(rootView, id);
      if (lblInvFisico == null) {
        break missingId;
      }

      id = R.id.lblModificador;
      TextView lblModificador = ViewBindings.findChildViewById(rootView, id);
      if (lblModificador == null) {
        break missingId;
      }

      id = R.id.linearCabeceros;
      LinearLayout linearCabeceros = ViewBindings.findChildViewById(rootView, id);
      if (linearCabeceros == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The root cast throws ClassCastException if
      // the top element is not a LinearLayout.
      return new FragRepInvFisicoModBinding((LinearLayout) rootView, cboFolio, cboModificador,
          lblClave, lblDiferencia, lblInvActual, lblInvFisico, lblModificador, linearCabeceros,
          recycler);
    }
    // In the cboModificador example, this resolves to a name ending in id/cboModificador, which is
    // appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
