/*
 * Wraps the inflated navigation_drawer_auditor layout and hands out typed references to its 21
 * required child views plus the LinearLayout root. Callers either inflate the layout with one of
 * the inflate overloads, which always end in bind, or pass an already-inflated view straight to
 * bind. bind resolves every child by id in a fixed order and builds an instance only when all of
 * them are found, so a binding object holds no null view reference. If any id is absent, bind
 * stops at that id and throws a NullPointerException naming it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.mikhaellopez.circularimageview.CircularImageView;

import tablet.sp.R;

/**
 * Instances come only from bind, since the constructor is private. Every field is final and set
 * once, so a binding stays tied to the one view tree it was built from.
 */
public final class NavigationDrawerAuditorBinding implements ViewBinding {
  /**
   * This is the top view passed to bind, cast to LinearLayout. getRoot returns it so callers can
   * add or show the whole drawer.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCierre;

  @NonNull
  public final Button btnCotizacion;

  @NonNull
  public final Button btnCtasXCobrar;

  @NonNull
  public final Button btnMovCaja;

  @NonNull
  public final Button btnRecepcion;

  @NonNull
  public final Button btnSincro;

  @NonNull
  public final RecyclerView drawerList;

  @NonNull
  public final CircularImageView imageUser1;

  @NonNull
  public final CircularImageView imageUser2;

  @NonNull
  public final AppCompatImageView imgLogo;

  @NonNull
  public final AppCompatImageView imgSalir1;

  @NonNull
  public final AppCompatImageView imgSalir2;

  @NonNull
  public final TextView lblBottom;

  @NonNull
  public final TextView lblEmpresa;

  @NonNull
  public final TextView lblNomUsu1;

  @NonNull
  public final TextView lblNomUsu2;

  /**
   * linearAdmin, linearConfig and linearVentas are plain containers here. The binding only holds
   * the references and changes no visibility or children.
   */
  @NonNull
  public final LinearLayout linearAdmin;

  @NonNull
  public final LinearLayout linearConfig;

  @NonNull
  public final LinearLayout linearNavigationPral;

  @NonNull
  public final LinearLayout linearNavigationSecond;

  @NonNull
  public final LinearLayout linearVentas;

  /**
   * Reached only from bind after every lookup has succeeded, so each argument is non-null. The
   * constructor only stores them.
   */
  private NavigationDrawerAuditorBinding(@NonNull LinearLayout rootView, @NonNull Button btnCierre,
      @NonNull Button btnCotizacion, @NonNull Button btnCtasXCobrar, @NonNull Button btnMovCaja,
      @NonNull Button btnRecepcion, @NonNull Button btnSincro, @NonNull RecyclerView drawerList,
      @NonNull CircularImageView imageUser1, @NonNull CircularImageView imageUser2,
      @NonNull AppCompatImageView imgLogo, @NonNull AppCompatImageView imgSalir1,
      @NonNull AppCompatImageView imgSalir2, @NonNull TextView lblBottom, @NonNull TextView lblEmpresa,
      @NonNull TextView lblNomUsu1, @NonNull TextView lblNomUsu2, @NonNull LinearLayout linearAdmin,
      @NonNull LinearLayout linearConfig, @NonNull LinearLayout linearNavigationPral,
      @NonNull LinearLayout linearNavigationSecond, @NonNull LinearLayout linearVentas) {
    this.rootView = rootView;
    this.btnCierre = btnCierre;
    this.btnCotizacion = btnCotizacion;
    this.btnCtasXCobrar = btnCtasXCobrar;
    this.btnMovCaja = btnMovCaja;
    this.btnRecepcion = btnRecepcion;
    this.btnSincro = btnSincro;
    this.drawerList = drawerList;
    this.imageUser1 = imageUser1;
    this.imageUser2 = imageUser2;
    this.imgLogo = imgLogo;
    this.imgSalir1 = imgSalir1;
    this.imgSalir2 = imgSalir2;
    this.lblBottom = lblBottom;
    this.lblEmpresa = lblEmpresa;
    this.lblNomUsu1 = lblNomUsu1;
    this.lblNomUsu2 = lblNomUsu2;
    this.linearAdmin = linearAdmin;
    this.linearConfig = linearConfig;
    this.linearNavigationPral = linearNavigationPral;
    this.linearNavigationSecond = linearNavigationSecond;
    this.linearVentas = linearVentas;
  }

  /**
   * Required by ViewBinding. Returns the same root object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for a detached inflate. With no parent, the root's layout attributes get no container
   * to produce layout params for, and the view is not added anywhere.
   */
  @NonNull
  public static NavigationDrawerAuditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because parent.addView is then called on
   * it.
   */
  @NonNull
  public static NavigationDrawerAuditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the root's layout params are generated for that container, but attach is
    // always false here. The attach is done in the next step, so bind receives the inflated root
    // itself rather than the parent that LayoutInflater returns when it attaches.
    View root = inflater.inflate(R.layout.navigation_drawer_auditor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A missing child id surfaces here as the exception from bind. By then the view may already
    // have been added to parent.
    return bind(root);
  }

  /**
   * Checks children in field order, from btnCierre first to linearVentas last. Works on a view
   * from any source, as long as it is a LinearLayout that carries all 21 ids.
   */
  @NonNull
  public static NavigationDrawerAuditorBinding bind(@NonNull View rootView) {
    // Holds the id being checked, so after a break it names the first view that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Control reaches the
    // throw only through a break, because the block ends in a return.
    missingId: {
      id = R.id.btnCierre;
      // findChildViewById returns a generic type. If the id exists on a view that is not a Button,
      // this assignment throws ClassCastException instead of taking the null branch.
      Button btnCierre = ViewBindings.findChildViewById(rootView, id);
      if (btnCierre == null) {
        break missingId;
      }

      id = R.id.btnCotizacion;
      Button btnCotizacion = ViewBindings.findChildViewById(rootView, id);
      if (btnCotizacion == null) {
        break missingId;
      }

      id = R.id.btnCtasXCobrar;
      Button btnCtasXCobrar = ViewBindings.findChildViewById(rootView, id);
      if (btnCtasXCobrar == null) {
        break missingId;
      }

      id = R.id.btnMovCaja;
      Button btnMovCaja = ViewBindings.findChildViewById(rootView, id);
      if (btnMovCaja == null) {
        break missingId;
      }

      id = R.id.btnRecepcion;
      Button btnRecepcion = ViewBindings.findChildViewById(rootView, id);
      if (btnRecepcion == null) {
        break missingId;
      }

      id = R.id.btnSincro;
      Button btnSincro = ViewBindings.findChildViewById(rootView, id);
      if (btnSincro == null) {
        break missingId;
      }

      id = R.id.drawerList;
      RecyclerView drawerList = ViewBindings.findChildViewById(rootView, id);
      if (drawerList == null) {
        break missingId;
      }

      id = R.id.imageUser1;
      CircularImageView imageUser1 = ViewBindings.findChildViewById(rootView, id);
      if (imageUser1 == null) {
        break missingId;
      }

      id = R.id.imageUser2;
      CircularImageView imageUser2 = ViewBindings.findChildViewById(rootView, id);
      if (imageUser2 == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      AppCompatImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.imgSalir1;
      AppCompatImageView imgSalir1 = ViewBindings.findChildViewById(rootView, id);
      if (imgSalir1 == null) {
        break missingId;
      }

      id = R.id.imgSalir2;
      AppCompatImageView imgSalir2 = ViewBindings.findChildViewById(rootView, id);
      if (imgSalir2 == null) {
        break missingId;
      }

      id = R.id.lblBottom;
      TextView lblBottom = ViewBindings.findChildViewById(rootView, id);
      if (lblBottom == null) {
        break missingId;
      }

      id = R.id.lblEmpresa;
      TextView lblEmpresa = ViewBindings.findChildViewById(rootView, id);
      if (lblEmpresa == null) {
        break missingId;
      }

      id = R.id.lblNomUsu1;
      TextView lblNomUsu1 = ViewBindings.findChildViewById(rootView, id);
      if (lblNomUsu1 == null) {
        break missingId;
      }

      id = R.id.lblNomUsu2;
      TextView lblNomUsu2 = ViewBindings.findChildViewById(rootView, id);
      if (lblNomUsu2 == null) {
        break missingId;
      }

      id = R.id.linearAdmin;
      LinearLayout linearAdmin = ViewBindings.findChildViewById(rootView, id);
      if (linearAdmin == null) {
        break missingId;
      }

      id = R.id.linearConfig;
      LinearLayout linearConfig = ViewBindings.findChildViewById(rootView, id);
      if (linearConfig == null) {
        break missingId;
      }

      id = R.id.linearNavigationPral;
      LinearLayout linearNavigationPral = ViewBindings.findChildViewById(rootView, id);
      if (linearNavigationPral == null) {
        break missingId;
      }

      id = R.id.linearNavigationSecond;
      LinearLayout linearNavigationSecond = ViewBindings.findChildViewById(rootView, id);
      if (linearNavigationSecond == null) {
        break missingId;
      }

      id = R.id.linearVentas;
      LinearLayout linearVentas = ViewBindings.findChildViewById(rootView, id);
      if (linearVentas == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the view passed to bind is not a LinearLayout.
      // At this point all 21 children are known to be non-null.
      return new NavigationDrawerAuditorBinding((LinearLayout) rootView, btnCierre, btnCotizacion,
          btnCtasXCobrar, btnMovCaja, btnRecepcion, btnSincro, drawerList, imageUser1, imageUser2,
          imgLogo, imgSalir1, imgSalir2, lblBottom, lblEmpresa, lblNomUsu1, lblNomUsu2, linearAdmin,
          linearConfig, linearNavigationPral, linearNavigationSecond, linearVentas);
    }
    // Example: if btnCierre and btnCotizacion are found but btnCtasXCobrar is not, id still equals
    // R.id.btnCtasXCobrar. Its full resource name, in package:type/entry form, goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here makes a missing view show up when the binding is created, rather than later
    // when a caller reads a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
