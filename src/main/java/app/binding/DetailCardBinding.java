/*
 * Binds a detail card layout whose root is a ConstraintLayout and exposes sixteen child views as
 * final fields. inflate creates the layout from its resource and passes the root to bind, which
 * looks up each child in a fixed order from frameBanner to relativeBottom. The first lookup that
 * returns null ends the sequence with a NullPointerException naming that child's id, so bind never
 * returns a partly filled binding. The root is cast only when the binding is built, after every
 * child has been found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailCardBinding implements ViewBinding {
  /**
   * Root of the layout. getRoot returns it typed as ConstraintLayout, so callers need no cast.
   */
  public final ConstraintLayout rootView;

  public final FrameLayout frameBanner;

  public final TextView titleText;

  public final ImageView imageCover;

  public final LinearLayout linearInfo;

  public final TextView textPrimary;

  public final TextView textSecondary;

  public final TextView textTertiary;

  public final ProgressBar progressBar;

  public final RelativeLayout relativeTop;

  public final CardView cardContent;

  public final View dividerView;

  public final RecyclerView recyclerDetails;

  public final LinearLayout linearFooter;

  public final ImageView imageBadge;

  public final TextView textBadge;

  public final RelativeLayout relativeBottom;

  public DetailCardBinding(ConstraintLayout rootView, FrameLayout frameBanner, TextView titleText,
      ImageView imageCover, LinearLayout linearInfo, TextView textPrimary,
      TextView textSecondary, TextView textTertiary, ProgressBar progressBar,
      RelativeLayout relativeTop, CardView cardContent, View dividerView,
      RecyclerView recyclerDetails, LinearLayout linearFooter, ImageView imageBadge,
      TextView textBadge, RelativeLayout relativeBottom) {
    this.rootView = rootView;
    this.frameBanner = frameBanner;
    this.titleText = titleText;
    this.imageCover = imageCover;
    this.linearInfo = linearInfo;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
    this.textTertiary = textTertiary;
    this.progressBar = progressBar;
    this.relativeTop = relativeTop;
    this.cardContent = cardContent;
    this.dividerView = dividerView;
    this.recyclerDetails = recyclerDetails;
    this.linearFooter = linearFooter;
    this.imageBadge = imageBadge;
    this.textBadge = textBadge;
    this.relativeBottom = relativeBottom;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists, so callers always pass a parent argument. It may be null
   * only when attachToParent is false, because otherwise addView is called on it.
   */
  public static DetailCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout root rather than the
    // parent, which is what bind needs. Attaching is done by the addView step that follows.
    View root = inflater.inflate(ResourceIdsPrimary.detailCardLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DetailCardBinding bind(View rootView) {
    // Set before each lookup, so after a break it holds the id of the child that was not found.
    int id;
    missingId: {
      id = IdRes.detailCardFrameBanner;
      FrameLayout frameBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameBanner == null) {
        break missingId;
      }

      id = IdRes.detailCardTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = IdRes.detailCardImageCover;
      ImageView imageCover = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageCover == null) {
        break missingId;
      }

      id = IdRes.detailCardLinearInfo;
      LinearLayout linearInfo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearInfo == null) {
        break missingId;
      }

      id = IdRes.detailCardTextPrimary;
      TextView textPrimary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textPrimary == null) {
        break missingId;
      }

      id = IdRes.detailCardTextSecondary;
      TextView textSecondary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSecondary == null) {
        break missingId;
      }

      id = IdRes.detailCardTextTertiary;
      TextView textTertiary = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTertiary == null) {
        break missingId;
      }

      id = IdRes.detailCardProgressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = IdRes.detailCardRelativeTop;
      RelativeLayout relativeTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeTop == null) {
        break missingId;
      }

      id = IdRes.detailCardCardContent;
      CardView cardContent = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardContent == null) {
        break missingId;
      }

      id = IdRes.detailCardDividerView;
      // Looked up as a plain View with no cast, so a view of any class with this id is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = IdRes.detailCardRecyclerDetails;
      RecyclerView recyclerDetails = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerDetails == null) {
        break missingId;
      }

      id = IdRes.detailCardLinearFooter;
      LinearLayout linearFooter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearFooter == null) {
        break missingId;
      }

      id = IdRes.detailCardImageBadge;
      ImageView imageBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageBadge == null) {
        break missingId;
      }

      id = IdRes.detailCardTextBadge;
      TextView textBadge = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textBadge == null) {
        break missingId;
      }

      id = IdRes.detailCardRelativeBottom;
      RelativeLayout relativeBottom = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeBottom == null) {
        break missingId;
      }

      // The root is cast only here, after all sixteen lookups. A root that is not a
      // ConstraintLayout therefore throws ClassCastException only once every child has been found.
      return new DetailCardBinding((ConstraintLayout) rootView, frameBanner, titleText, imageCover,
          linearInfo, textPrimary, textSecondary, textTertiary, progressBar, relativeTop,
          cardContent, dividerView, recyclerDetails, linearFooter, imageBadge, textBadge,
          relativeBottom);
    }
    // For example, if textTertiary is missing, the lookups from frameBanner through textTertiary
    // have run and id still holds textTertiary's id. getResourceName turns that id into its full
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
