/*
 * Binds a layout with a CoordinatorLayout root holding an app bar, a toolbar, a scroll view, two
 * linear containers, a card and three text views. Both inflate overloads end in bind, which finds
 * each child by id in a fixed order. bind throws a NullPointerException naming the first id that
 * is missing. The root is cast twice, and the same object fills rootCoordinator and
 * contentCoordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarScrollBinding implements ViewBinding {
  public final AppBarLayout appBar;

  public final CardView cardView;

  public final CoordinatorLayout contentCoordinator;

  public final TextView footerText;

  public final TextView headerTitle;

  public final LinearLayout infoLayoutLeft;

  public final LinearLayout infoLayoutRight;

  public final CoordinatorLayout rootCoordinator;

  public final NestedScrollView nestedScroll;

  public final TextView subtitleText;

  public final Toolbar toolbar;

  /**
   * The constructor stores its arguments without checks; bind calls it only after all nine lookups
   * succeed.
   */
  public ToolbarScrollBinding(CoordinatorLayout rootCoordinator, NestedScrollView nestedScroll, AppBarLayout appBar,
      CoordinatorLayout contentCoordinator, TextView headerTitle, LinearLayout infoLayoutLeft,
      LinearLayout infoLayoutRight, CardView cardView, TextView subtitleText, Toolbar toolbar,
      TextView footerText) {
    this.rootCoordinator = rootCoordinator;
    this.nestedScroll = nestedScroll;
    this.appBar = appBar;
    this.contentCoordinator = contentCoordinator;
    this.headerTitle = headerTitle;
    this.infoLayoutLeft = infoLayoutLeft;
    this.infoLayoutRight = infoLayoutRight;
    this.cardView = cardView;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  public CoordinatorLayout getRoot() {
    return this.rootCoordinator;
  }

  /**
   * Passes a null parent and no attaching, so the root takes no layout params from a container.
   */
  public static ToolbarScrollBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  public static ToolbarScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is never attached during inflation. addView below attaches it only on request,
    // which needs a non-null parent.
    View root = inflater.inflate(ResourceIdsPrimary.toolbarScroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarScrollBinding bind(View rootView) {
    int id;
    // Any missing view breaks out to the error below.
    missing: {
      // id holds the id of the current lookup so the failure path can name it.
      id = IdRes.nestedScroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missing;
      }
      id = IdRes.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missing;
      }
      // This cast runs after two lookups, so a root that is not a CoordinatorLayout throws
      // ClassCastException here instead of reporting any later missing view.
      CoordinatorLayout contentCoordinator = (CoordinatorLayout)rootView;
      // Ids and fields differ: formTitle fills headerTitle, formFieldsContainer fills
      // infoLayoutLeft, submitButton fills cardView, formContent fills subtitleText and
      // submitButtonText fills footerText.
      id = IdRes.formTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missing;
      }
      id = IdRes.formFieldsContainer;
      LinearLayout infoLayoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (infoLayoutLeft == null) {
        break missing;
      }
      // Of the two linear containers, only infoLayoutRight is found by an id that matches its
      // field name.
      id = IdRes.infoLayoutRight;
      LinearLayout infoLayoutRight = ViewBindings.findChildViewById(rootView, id);
      if (infoLayoutRight == null) {
        break missing;
      }
      id = IdRes.submitButton;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missing;
      }
      id = IdRes.formContent;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missing;
      }
      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missing;
      }
      id = IdRes.submitButtonText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missing;
      }
      // The root is cast again for the first argument, so rootCoordinator and contentCoordinator
      // end up as the same object.
      return new ToolbarScrollBinding((CoordinatorLayout)rootView, nestedScroll, appBar, contentCoordinator, headerTitle, infoLayoutLeft, infoLayoutRight, cardView, subtitleText, toolbar, footerText);
    }
    // Example: if submitButton is absent, id equals IdRes.submitButton, so the message names that
    // resource rather than the cardView field it fills.
    String name = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(name));
    throw nullPointerException;
  }
}
