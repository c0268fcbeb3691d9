/*
 * Binds the views of a collapsing list screen whose root is a CoordinatorLayout: inflate creates
 * the layout and bind resolves each required child in order. The nested toolbar include becomes
 * another binding, so this binding holds a ProjectsToolbarBinding as a field. The root serves
 * twice, as rootView and as coordinatorContent, and both fields hold the same object. A missing
 * child aborts bind with a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import com.google.android.material.appbar.AppBarLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CollapsingBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final AppBarLayout appBar;

  public final View dividerView;

  public final CoordinatorLayout coordinatorContent;

  public final RelativeLayout relativeContent;

  public final TextView textHeader;

  public final RecyclerView recyclerList;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Binding of the included toolbar, built inside bind; the toolbar's own views are reached
   * through this object.
   */
  public final ProjectsToolbarBinding headerBinding;

  public final TextView textFooter;

  public CollapsingBinding(CoordinatorLayout rootView, AppBarLayout appBar, View dividerView,
      CoordinatorLayout coordinatorContent, RelativeLayout relativeContent, TextView textHeader,
      RecyclerView recyclerList, SwipeRefreshLayout swipeRefresh, ProjectsToolbarBinding headerBinding,
      TextView textFooter) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.dividerView = dividerView;
    this.coordinatorContent = coordinatorContent;
    this.relativeContent = relativeContent;
    this.textHeader = textHeader;
    this.recyclerList = recyclerList;
    this.swipeRefresh = swipeRefresh;
    this.headerBinding = headerBinding;
    this.textFooter = textFooter;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the inflater has no parent to build the root's layout
   * params from, and the caller must add the returned view to a parent itself.
   */
  public static CollapsingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static CollapsingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach set to false, so the returned view is the layout's own root and
    // not the parent, and then adds it by hand. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(ResourceIdsPrimary.collapsingLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CollapsingBinding bind(View rootView) {
    // Tracks the id being looked up, so the error after the block can name the view that was
    // missing.
    int id;
    missingId: {
      id = IdRes.collapsingAppBar;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = IdRes.collapsingDividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // No lookup is made for this field; the root itself is cast. A root that is not a
      // CoordinatorLayout throws ClassCastException here, after the app bar and divider were
      // found.
      CoordinatorLayout coordinatorContent = (CoordinatorLayout) rootView;

      id = IdRes.collapsingRelativeContent;
      RelativeLayout relativeContent = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeContent == null) {
        break missingId;
      }

      id = IdRes.collapsingTextHeader;
      TextView textHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = IdRes.collapsingRecyclerList;
      RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      id = IdRes.collapsingSwipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The toolbar include is found as a plain View and wrapped by ProjectsToolbarBinding.bind. A null
      // here reports the include's id.
      id = IdRes.collapsingToolbar;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ProjectsToolbarBinding _headerBinding = ProjectsToolbarBinding.bind(headerBinding);

      id = IdRes.collapsingTextFooter;
      TextView textFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      // coordinatorContent is passed both as the root and as the content field, so rootView and
      // coordinatorContent point to one view.
      return new CollapsingBinding(coordinatorContent, appBar, dividerView,
          coordinatorContent, relativeContent, textHeader, recyclerList, swipeRefresh,
          _headerBinding, textFooter);
    }
    // Only reached after a break, with id still set to the last id tried. For example, if only
    // textFooter is missing, all earlier lookups succeed and the message names the footer's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
