/*
 * Binds the seven required child views of the frag_ecommerce_menu layout to typed final fields
 * under a LinearLayout root. The inflate overloads inflate the layout and hand the result to bind.
 * bind checks the views one at a time in declared order and either builds the binding or throws,
 * naming the first id it could not find.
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

@SuppressWarnings("all")
public final class FragEcommerceMenuBinding implements ViewBinding {
  /**
   * bind casts the received view to LinearLayout, so the layout root must be one or a
   * ClassCastException follows.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgClose;

  /**
   * This field uses the CircularImageView type from the com.mikhaellopez library, so that
   * dependency must stay available for this class to load.
   */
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
  public final LinearLayout navSession;

  private FragEcommerceMenuBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgClose, @NonNull CircularImageView imgUser,
      @NonNull TextView lblNombre, @NonNull LinearLayout navAcercade,
      @NonNull LinearLayout navConfig, @NonNull LinearLayout navPedidos,
      @NonNull LinearLayout navSession) {
    this.rootView = rootView;
    this.imgClose = imgClose;
    this.imgUser = imgUser;
    this.lblNombre = lblNombre;
    this.navAcercade = navAcercade;
    this.navConfig = navConfig;
    this.navPedidos = navPedidos;
    this.navSession = navSession;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragEcommerceMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragEcommerceMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false even when attaching, so the returned view is
    // the layout root, while parent still supplies layout params.
    View root = inflater.inflate(R.layout.frag_ecommerce_menu, parent, false);
    // parent must be non-null on this branch, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragEcommerceMenuBinding bind(@NonNull View rootView) {
    // Every view is required; the first one missing is reported by its resource name.
    int id;
    // id tracks the most recent lookup, and breaking out of this block carries that id to the
    // error message below.
    missingId: {
      id = R.id.imgClose;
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

      // These resource ids use underscores while the fields are camelCase, so renaming an id in
      // the layout means changing the R.id reference here too.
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

      id = R.id.nav_session;
      LinearLayout navSession = ViewBindings.findChildViewById(rootView, id);
      if (navSession == null) {
        break missingId;
      }

      return new FragEcommerceMenuBinding((LinearLayout) rootView, imgClose, imgUser, lblNombre,
          navAcercade, navConfig, navPedidos, navSession);
    }
    // Example: if imgClose and imgUser are present but lblNombre is missing, id is R.id.lblNombre
    // and the exception names it; the nav views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
