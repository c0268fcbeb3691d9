/*
 * Binds a navigation-drawer layout whose root is a DrawerLayout holding a content view and a
 * NavigationView. inflate builds the view tree from the drawer layout resource and hands it to
 * bind. bind resolves the content child and passes it to CollapsingHeaderBinding.bind for the
 * nested header screen, then looks up the navigation view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DrawerMainBinding implements ViewBinding {

  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final CollapsingHeaderBinding contentBinding;

  /**
   * Same instance as rootView, since bind casts the root once and passes it for both fields.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final NavigationView navigationView;

  public DrawerMainBinding(@NonNull DrawerLayout rootView,
      @NonNull CollapsingHeaderBinding contentBinding, @NonNull DrawerLayout drawerLayout,
      @NonNull NavigationView navigationView) {
    this.rootView = rootView;
    this.contentBinding = contentBinding;
    this.drawerLayout = drawerLayout;
    this.navigationView = navigationView;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DrawerMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and added afterwards. When attachToParent is true, parent
    // must therefore be non-null or addView throws NullPointerException; the one-argument inflate
    // passes false.
    View root = inflater.inflate(ResourceIdsPrimary.layout_main_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerMainBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      View contentView = ViewBindings.findChildViewById(rootView, id = IdRes.drawer_content);
      if (contentView == null) {
        break missingId;
      }
      // A failure inside the nested bind throws its own exception naming the header's missing id,
      // before navigation_view is ever checked.
      CollapsingHeaderBinding contentBinding = CollapsingHeaderBinding.bind(contentView);

      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      NavigationView navigationView = (NavigationView) ViewBindings.findChildViewById(rootView, id = IdRes.navigation_view);
      if (navigationView == null) {
        break missingId;
      }

      return new DrawerMainBinding((DrawerLayout) rootView, contentBinding, drawerLayout, navigationView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
