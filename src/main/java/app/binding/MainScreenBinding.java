/*
 * Binds a CoordinatorLayout-rooted screen with an app bar, an image and text header, a banner, a
 * list, a price and badge area, an overlay with a label, a ViewPager, and name and status text.
 * Both inflate overloads end in bind, which resolves fifteen children by id in declaration order.
 * The binding is constructed only when all fifteen exist. A caller can skip inflation and call
 * bind on a root it already has, as long as that root is a CoordinatorLayout containing every
 * required id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.resources.ResourceIdsPrimary;
import resources.ViewIds;

import com.google.android.material.appbar.AppBarLayout;

public final class MainScreenBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final RelativeLayout overlayLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView statusView;

  public MainScreenBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final AppBarLayout appBar, @NonNull final ImageView imageView,
      @NonNull final TextView titleView, @NonNull final LinearLayout contentLayout,
      @NonNull final TextView subtitleView, @NonNull final ImageView iconView,
      @NonNull final ConstraintLayout bannerLayout, @NonNull final RecyclerView recyclerView,
      @NonNull final TextView priceView, @NonNull final ImageView badgeView,
      @NonNull final RelativeLayout overlayLayout, @NonNull final TextView labelView,
      @NonNull final ViewPager pager, @NonNull final TextView nameView,
      @NonNull final TextView statusView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.imageView = imageView;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.bannerLayout = bannerLayout;
    this.recyclerView = recyclerView;
    this.priceView = priceView;
    this.badgeView = badgeView;
    this.overlayLayout = overlayLayout;
    this.labelView = labelView;
    this.pager = pager;
    this.nameView = nameView;
    this.statusView = statusView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached with no parent; the caller adds getRoot() to its own hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainScreenBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater gets parent only for layout params, with attach false, because inflating with
    // attach true would return the parent instead of the new root. Attaching happens below via
    // addView, so attachToParent true needs a non-null parent.
    final View root = inflater.inflate(ResourceIdsPrimary.floorPlanViewer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainScreenBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // No lookup depends on an earlier one; the order only decides which id is named when several
    // are missing. For example, if appBar2 is present but imageView2 is not, id still holds
    // imageView2 at the break and the message names it.
    missingId: {
      id = ViewIds.appBar2;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = ViewIds.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.titleView3;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.subtitleView2;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ViewIds.iconView2;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.bannerLayout;
      // The local type must match the view's class in the layout. findChildViewById returns the
      // view through a generic type, so a wrong type surfaces as a ClassCastException here rather
      // than as null.
      ConstraintLayout bannerLayout = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayout == null) {
        break missingId;
      }

      id = ViewIds.recyclerView2;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ViewIds.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = ViewIds.badgeView;
      ImageView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = ViewIds.overlayLayout;
      RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = ViewIds.labelView2;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = ViewIds.nameView;
      TextView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.statusView;
      TextView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      // All fifteen lookups have succeeded at this point; only the root cast can still fail, with
      // a ClassCastException if the root is not a CoordinatorLayout.
      return new MainScreenBinding((CoordinatorLayout) rootView, appBar, imageView, titleView,
          contentLayout, subtitleView, iconView, bannerLayout, recyclerView, priceView, badgeView,
          overlayLayout, labelView, pager, nameView, statusView);
    }
    // This is reached only through a break, so id is the first missing view in lookup order.
    final String missingId = rootView.getResources().getResourceName(id);
    // The exception type is NullPointerException, with the resource name appended after the fixed
    // prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
