/*
 * Binds activity_repartidor, whose root is a FlowingDrawer holding a FlowingMenuLayout, two
 * FrameLayouts, a LinearLayout, a TextView and an included toolbar. bind checks the children in
 * order and wraps the toolbar view in its own ToolbarFrameBinding. Only when every check passes
 * does it build the object. inflate reuses bind after building the tree. The root is exposed
 * twice, through getRoot() and through drawerlayout, and both are the same instance.
 */
package tablet.sp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tablet.sp.R;
import tablet.sp.widgets.flowingdrawer.FlowingDrawer;
import tablet.sp.widgets.flowingdrawer.FlowingMenuLayout;

public final class ActivityRepartidorBinding implements ViewBinding {
  @NonNull
  private final FlowingDrawer rootView;

  @NonNull
  public final FrameLayout containerBody;

  @NonNull
  public final LinearLayout content;

  /**
   * Refers to the same object that getRoot returns. It is not a separate child view.
   */
  @NonNull
  public final FlowingDrawer drawerlayout;

  @NonNull
  public final FrameLayout idContainerMenu;

  @NonNull
  public final FlowingMenuLayout menulayout;

  /**
   * This is a nested binding for the included toolbar layout, not a plain view. Widgets inside the
   * toolbar are reached through this object.
   */
  @NonNull
  public final ToolbarFrameBinding toolbar;

  @NonNull
  public final TextView txtVersionName;

  private ActivityRepartidorBinding(@NonNull FlowingDrawer rootView,
      @NonNull FrameLayout containerBody, @NonNull LinearLayout content,
      @NonNull FlowingDrawer drawerlayout, @NonNull FrameLayout idContainerMenu,
      @NonNull FlowingMenuLayout menulayout, @NonNull ToolbarFrameBinding toolbar,
      @NonNull TextView txtVersionName) {
    this.rootView = rootView;
    this.containerBody = containerBody;
    this.content = content;
    this.drawerlayout = drawerlayout;
    this.idContainerMenu = idContainerMenu;
    this.menulayout = menulayout;
    this.toolbar = toolbar;
    this.txtVersionName = txtVersionName;
  }

  @Override
  @NonNull
  public FlowingDrawer getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRepartidorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRepartidorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_repartidor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRepartidorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_body;
      FrameLayout containerBody = ViewBindings.findChildViewById(rootView, id);
      if (containerBody == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The drawer is the root itself, and findChildViewById only searches the root's children. So
      // the drawer is taken by cast instead of by id lookup, and it needs no null check.
      FlowingDrawer drawerlayout = (FlowingDrawer) rootView;

      id = R.id.id_container_menu;
      FrameLayout idContainerMenu = ViewBindings.findChildViewById(rootView, id);
      if (idContainerMenu == null) {
        break missingId;
      }

      id = R.id.menulayout;
      FlowingMenuLayout menulayout = ViewBindings.findChildViewById(rootView, id);
      if (menulayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The toolbar is kept as a plain View here. It is only tested for presence before being
      // handed to the nested binding.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is wrapped before txtVersionName is checked. If the nested bind throws, that
      // exception escapes before txtVersionName is looked up.
      ToolbarFrameBinding binding_toolbar = ToolbarFrameBinding.bind(toolbar);

      id = R.id.txtVersionName;
      TextView txtVersionName = ViewBindings.findChildViewById(rootView, id);
      if (txtVersionName == null) {
        break missingId;
      }

      // rootView is cast again here, although drawerlayout already holds the same cast value. Both
      // fields end up as the same reference.
      return new ActivityRepartidorBinding((FlowingDrawer) rootView, containerBody, content,
          drawerlayout, idContainerMenu, menulayout, binding_toolbar, txtVersionName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
