/*
 * Binds a list screen with a floating action button, whose root is a CoordinatorLayout. inflate
 * creates the layout and calls bind, which requires both the button and the RecyclerView and
 * throws a NullPointerException naming whichever is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FabListBinding implements ViewBinding {
  public final CoordinatorLayout rootView;

  public final FloatingActionButton fab;

  public final RecyclerView recyclerList;

  public FabListBinding(CoordinatorLayout rootView, FloatingActionButton fab,
      RecyclerView recyclerList) {
    this.rootView = rootView;
    this.fab = fab;
    this.recyclerList = recyclerList;
  }

  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static FabListBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated without attaching, so the returned view is the layout root. Attaching happens in
    // the next step, and there a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(ResourceIdsPrimary.fabListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FabListBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.fabListFab;
      FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = IdRes.fabListRecyclerList;
      RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed. A root of another type throws
      // ClassCastException here rather than the missing-id error.
      return new FabListBinding((CoordinatorLayout) rootView, fab, recyclerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
