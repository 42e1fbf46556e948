/*
 * Binds the frag_repartidor_menu layout: a LinearLayout root with a close image, a
 * CircularImageView for the user, a name label and five LinearLayout entries whose ids start with
 * nav_. inflate creates the tree and passes it to bind. bind looks up the eight children in a
 * fixed order and calls the private constructor only when all of them are present. The first
 * missing child stops the lookups and is reported as a NullPointerException that names its id.
 * Every field is final and is set once.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import tablet.sp.R;

public final class FragRepartidorMenuBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  @NonNull
  public final CircularImageView imgUser;

  @NonNull
  public final TextView lblNombre;

  @NonNull
  public final LinearLayout navAcercade;

  @NonNull
  public final LinearLayout navConfig;

  @NonNull
  public final LinearLayout navPedidos;

  @NonNull
  public final LinearLayout navPedidosEntregados;

  @NonNull
  public final LinearLayout navSession;

  /**
   * Reached only from bind after every lookup has succeeded; it stores the views exactly as given.
   */
  private FragRepartidorMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull CircularImageView imgUser,
      @NonNull TextView lblNombre, @NonNull LinearLayout navAcercade,
      @NonNull LinearLayout navConfig, @NonNull LinearLayout navPedidos,
      @NonNull LinearLayout navPedidosEntregados, @NonNull LinearLayout navSession) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgUser = imgUser;
    this.lblNombre = lblNombre;
    this.navAcercade = navAcercade;
    this.navConfig = navConfig;
    this.navPedidos = navPedidos;
    this.navPedidosEntregados = navPedidosEntregados;
    this.navSession = navSession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragRepartidorMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragRepartidorMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent only supplies layout parameters; a true
    // attachToParent with a null parent fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.frag_repartidor_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragRepartidorMenuBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = R.id.imgClose;
      // findChildViewById has a generic return type, so the cast to AppCompatImageView happens at
      // this assignment. A view of an unrelated type under this id throws ClassCastException, not
      // the missing-view NullPointerException.
      AppCompatImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = R.id.imgUser;
      CircularImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
        break missingId;
      }

      id = R.id.lblNombre;
      TextView lblNombre = ViewBindings.findChildViewById(rootView, id);
      if (lblNombre == null) {
        break missingId;
      }

      // Ids containing underscores map to camelCase fields: R.id.nav_acercade is stored in
      // navAcercade, while a failure message uses the resource name, such as
      // "<package>:id/nav_acercade".
      id = R.id.nav_acercade;
      LinearLayout navAcercade = ViewBindings.findChildViewById(rootView, id);
      if (navAcercade == null) {
        break missingId;
      }

      id = R.id.nav_config;
      LinearLayout navConfig = ViewBindings.findChildViewById(rootView, id);
      if (navConfig == null) {
        break missingId;
      }

      id = R.id.nav_pedidos;
      LinearLayout navPedidos = ViewBindings.findChildViewById(rootView, id);
      if (navPedidos == null) {
        break missingId;
      }

      id = R.id.nav_pedidos_entregados;
      LinearLayout navPedidosEntregados = ViewBindings.findChildViewById(rootView, id);
      if (navPedidosEntregados == null) {
        break missingId;
      }

      id = R.id.nav_session;
      LinearLayout navSession = ViewBindings.findChildViewById(rootView, id);
      if (navSession == null) {
        break missingId;
      }

      return new FragRepartidorMenuBinding((LinearLayout) rootView, imgClose, imgUser, lblNombre,
          navAcercade, navConfig, navPedidos, navPedidosEntregados, navSession);
    }
    // Reached only through a break, with id holding the last id tried. If imgClose and imgUser
    // exist but lblNombre does not, id is R.id.lblNombre and the five nav lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
