/*
 * Binds the views of a CoordinatorLayout-rooted layout: a title, an image, an icon, a content
 * area, a label, a footer, and an included block wrapped in its own CommonActionBarBinding.
 * inflate builds the layout and hands its root to bind. bind resolves each child by id in a fixed
 * order and either returns a complete binding or throws, naming the first id it could not find.
 * Holding infoBlock as a nested binding lets callers reach the included block's views through it.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIdsPrimary;
import resources.ViewIds;

public final class ContactSectionBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final CommonActionBarBinding infoBlock;

  @NonNull
  public final TextView footerView;

  public ContactSectionBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final TextView titleView, @NonNull final ImageView imageView,
      @NonNull final ImageView iconView, @NonNull final LinearLayout contentLayout,
      @NonNull final TextView labelView, @NonNull final CommonActionBarBinding infoBlock,
      @NonNull final TextView footerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.imageView = imageView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
    this.infoBlock = infoBlock;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactSectionBinding inflate(@NonNull final LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attaching, so the caller must add the returned
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContactSectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Always inflates detached, so the card-like root rather than the parent reaches bind. When
    // attachToParent is true the root is added to parent below, and parent then must not be null.
    final View root = inflater.inflate(ResourceIdsPrimary.contactSection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactSectionBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup jumps past the return to the error path after the block.
    missingId: {
      id = ViewIds.titleView6;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.imageView4;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.iconView5;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.contentLayout3;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.labelView4;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.infoBlock2;
      // Found as a plain View because it is the root of an included layout; its own children are
      // resolved by CommonActionBarBinding.bind in the next step.
      View infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }
      // This runs before footerView3 is looked up, so the nested binding is built even when the
      // footer then turns out to be missing.
      CommonActionBarBinding binding_infoBlock = CommonActionBarBinding.bind(infoBlock);

      id = ViewIds.footerView3;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      return new ContactSectionBinding((CoordinatorLayout) rootView, titleView, imageView,
          iconView, contentLayout, labelView, binding_infoBlock, footerView);
    }
    // For example, if every view but labelView4 is present, the lookups stop there, and id still
    // holds labelView4, whose resource name ends the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
