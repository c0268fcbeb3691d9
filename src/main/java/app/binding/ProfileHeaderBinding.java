/*
 * Binds a profile header layout whose root is a ConstraintLayout, exposing its children plus the
 * binding of a nested toolbar include. inflate creates the layout, and bind resolves thirteen
 * children in a fixed order. The toolbar is found as a View and wrapped by
 * ProjectsToolbarBinding.bind before the footer is looked up. The root is used both as rootView
 * and as constraintContent. The first child that cannot be found stops bind with a
 * NullPointerException naming it, so no partly filled binding is returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView imageIcon;

  public final LinearLayout linearTop;

  public final LinearLayout linearBottom;

  public final TextView titleText;

  /**
   * Same object as rootView; bind sets it by casting the root.
   */
  public final ConstraintLayout constraintContent;

  public final TextView subtitleText;

  public final RecyclerView recyclerItems;

  public final ImageView imageAvatar;

  public final LinearLayout linearActions;

  public final TextView textLabelOne;

  public final TextView textLabelTwo;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Binding built from the toolbar include inside bind; the toolbar's views are reached through
   * it.
   */
  public final ProjectsToolbarBinding headerBinding;

  public final TextView textFooter;

  public ProfileHeaderBinding(ConstraintLayout rootView, ImageView imageIcon,
      LinearLayout linearTop, LinearLayout linearBottom, TextView titleText,
      ConstraintLayout constraintContent, TextView subtitleText, RecyclerView recyclerItems,
      ImageView imageAvatar, LinearLayout linearActions, TextView textLabelOne,
      TextView textLabelTwo, SwipeRefreshLayout swipeRefresh, ProjectsToolbarBinding headerBinding,
      TextView textFooter) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.linearTop = linearTop;
    this.linearBottom = linearBottom;
    this.titleText = titleText;
    this.constraintContent = constraintContent;
    this.subtitleText = subtitleText;
    this.recyclerItems = recyclerItems;
    this.imageAvatar = imageAvatar;
    this.linearActions = linearActions;
    this.textLabelOne = textLabelOne;
    this.textLabelTwo = textLabelTwo;
    this.swipeRefresh = swipeRefresh;
    this.headerBinding = headerBinding;
    this.textFooter = textFooter;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so no parent is available to build the root's layout
   * params, and the caller must add the view somewhere.
   */
  public static ProfileHeaderBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ProfileHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attach set to false so the layout root, not the parent, is returned and passed
    // to bind. With attachToParent true, addView needs a non-null parent or it throws
    // NullPointerException.
    View root = inflater.inflate(ResourceIdsPrimary.profileHeaderLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ProfileHeaderBinding bind(View rootView) {
    // Set before each lookup so a break leaves it naming the child that was not found.
    int id;
    missingId: {
      id = IdRes.profileHeaderImageIcon;
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = IdRes.profileHeaderLinearTop;
      LinearLayout linearTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = IdRes.profileHeaderLinearBottom;
      LinearLayout linearBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = IdRes.profileHeaderTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast after four lookups. A root that is not a ConstraintLayout throws
      // ClassCastException here, not the missing-id error.
      ConstraintLayout constraintContent = (ConstraintLayout) rootView;

      id = IdRes.profileHeaderSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = IdRes.profileHeaderRecyclerItems;
      RecyclerView recyclerItems = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerItems == null) {
        break missingId;
      }

      id = IdRes.profileHeaderImageAvatar;
      ImageView imageAvatar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = IdRes.profileHeaderLinearActions;
      LinearLayout linearActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearActions == null) {
        break missingId;
      }

      id = IdRes.profileHeaderTextLabelOne;
      TextView textLabelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabelOne == null) {
        break missingId;
      }

      id = IdRes.profileHeaderTextLabelTwo;
      TextView textLabelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textLabelTwo == null) {
        break missingId;
      }

      id = IdRes.profileHeaderSwipeRefresh;
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // The include is looked up as a plain View. If it is absent, id names the include itself,
      // and only a view that was found is passed on to ProjectsToolbarBinding.bind.
      id = IdRes.profileHeaderToolbar;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ProjectsToolbarBinding _headerBinding = ProjectsToolbarBinding.bind(headerBinding);

      // Looked up after the toolbar binding is built, so when only the footer is missing,
      // ProjectsToolbarBinding.bind has already run on the include before the error is thrown.
      id = IdRes.profileHeaderTextFooter;
      TextView textFooter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFooter == null) {
        break missingId;
      }

      // (ConstraintLayout) rootView and constraintContent are the same object, so both fields
      // point to one view.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, imageIcon, linearTop,
          linearBottom, titleText, constraintContent, subtitleText, recyclerItems, imageAvatar,
          linearActions, textLabelOne, textLabelTwo, swipeRefresh, _headerBinding, textFooter);
    }
    // For example, if swipeRefresh is missing, the ten earlier lookups succeeded and id still
    // holds swipeRefresh's id, whose full name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
