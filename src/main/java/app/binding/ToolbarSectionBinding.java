/*
 * Binds a CoordinatorLayout-rooted section with a title, an image, an icon, a content layout,
 * label, value and hint text, a footer, and an included block wrapped in CommonActionBarBinding.
 * inflate creates the layout and passes its root to bind. bind finds each child by id in a fixed
 * order and builds the binding only when every one is present; otherwise it throws, naming the
 * missing id. The view set is close to ContactSectionBinding's, but it adds value and hint views
 * and looks up different ids, such as titleView4 rather than titleView6.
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

public final class ToolbarSectionBinding implements ViewBinding {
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
  public final TextView valueView;

  @NonNull
  public final TextView hintView;

  /**
   * A nested binding for the included block, so that block's children are reached through this
   * field.
   */
  @NonNull
  public final CommonActionBarBinding infoBlock;

  @NonNull
  public final TextView footerView;

  public ToolbarSectionBinding(@NonNull final CoordinatorLayout rootView,
      @NonNull final TextView titleView, @NonNull final ImageView imageView,
      @NonNull final ImageView iconView, @NonNull final LinearLayout contentLayout,
      @NonNull final TextView labelView, @NonNull final TextView valueView,
      @NonNull final TextView hintView, @NonNull final CommonActionBarBinding infoBlock,
      @NonNull final TextView footerView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.imageView = imageView;
    this.iconView = iconView;
    this.contentLayout = contentLayout;
    this.labelView = labelView;
    this.valueView = valueView;
    this.hintView = hintView;
    this.infoBlock = infoBlock;
    this.footerView = footerView;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarSectionBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates detached; the caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarSectionBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Attach stays false in the inflater call so that the inflated root, not the parent, reaches
    // bind. attachToParent true with a null parent fails at addView.
    final View root = inflater.inflate(ResourceIdsPrimary.toolbarSection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarSectionBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null lookup leaves the block at once, and later ids are not looked up.
    missingId: {
      id = ViewIds.titleView4;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.imageView3;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = ViewIds.iconView3;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.contentLayout2;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.labelView3;
      TextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = ViewIds.valueView2;
      TextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = ViewIds.hintView2;
      TextView hintView = ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = ViewIds.infoBlock;
      // Found as a plain View and then wrapped; the include's own children are resolved inside
      // CommonActionBarBinding.bind.
      View infoBlock = ViewBindings.findChildViewById(rootView, id);
      if (infoBlock == null) {
        break missingId;
      }
      // This runs before footerView2 is checked, so when the footer is missing the nested binding
      // is built and then dropped when the exception is thrown.
      CommonActionBarBinding binding_infoBlock = CommonActionBarBinding.bind(infoBlock);

      id = ViewIds.footerView2;
      TextView footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a CoordinatorLayout, after all
      // lookups have already passed.
      return new ToolbarSectionBinding((CoordinatorLayout) rootView, titleView, imageView, iconView,
          contentLayout, labelView, valueView, hintView, binding_infoBlock, footerView);
    }
    // For example, if only hintView2 is absent, the lookups stop there, id holds hintView2, and
    // its resource name ends the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
