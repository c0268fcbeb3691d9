/*
 * Binds a list item whose root is a CardView. The card holds a header with a title and icon, and a
 * body with label, value, hint, footer and caption text. Only the three-argument inflate exists,
 * so callers always state a parent and whether to attach. bind checks nine children by id in a
 * fixed order, then treats the root itself as the card, so cardView and rootView are the same
 * object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIdsPrimary;
import resources.ViewIds;

public final class ProjectsCardItemListBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  @NonNull
  public final LinearLayout headerLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout bodyLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final TextView valueView;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final TextView captionView;

  /**
   * This is always the same object as rootView, because bind passes the root for both.
   */
  @NonNull
  public final CardView cardView;

  public ProjectsCardItemListBinding(@NonNull final CardView rootView,
      @NonNull final LinearLayout headerLayout, @NonNull final TextView titleView,
      @NonNull final ImageView iconView, @NonNull final LinearLayout bodyLayout,
      @NonNull final TextView labelView, @NonNull final TextView valueView,
      @NonNull final TextView hintView, @NonNull final TextView footerView,
      @NonNull final TextView captionView, @NonNull final CardView cardView) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.titleView = titleView;
    this.iconView = iconView;
    this.bodyLayout = bodyLayout;
    this.labelView = labelView;
    this.valueView = valueView;
    this.hintView = hintView;
    this.footerView = footerView;
    this.captionView = captionView;
    this.cardView = cardView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProjectsCardItemListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The inflater is called with attach false so that the card itself, not the parent, reaches
    // bind. With attachToParent true, parent must be non-null for addView.
    final View root = inflater.inflate(ResourceIdsPrimary.cardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProjectsCardItemListBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Stops at the first missing child; later children are not looked up.
    missingId: {
      id = ViewIds.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ViewIds.titleView2;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.bodyLayout;
      LinearLayout bodyLayout = ViewBindings.findChildViewById(rootView, id);
      if (bodyLayout == null) {
        break missingId;
      }

      id = ViewIds.labelView;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.valueView;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = ViewIds.hintView;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = ViewIds.footerView;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      id = ViewIds.captionView;
      TextView captionView = ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      // The cast runs only after all nine lookups pass, so a root of the wrong type gets this far
      // and fails with ClassCastException instead of the missing-view message.
      CardView cardView = (CardView) rootView;

      // rootView is cast again for the first argument; both casts refer to one view.
      return new ProjectsCardItemListBinding((CardView) rootView, headerLayout, titleView, iconView, bodyLayout,
          labelView, valueView, hintView, footerView, captionView, cardView);
    }
    // For example, when only captionView is absent, id holds captionView at the break and the
    // message carries that id's resource name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
