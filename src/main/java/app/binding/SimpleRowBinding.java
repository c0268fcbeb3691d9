/*
 * Wraps an existing row view whose root is a LinearLayout with a title and an icon inside. There
 * is no inflate method, so callers inflate the row elsewhere and pass its root to bind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import resources.ViewIds;

public final class SimpleRowBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ImageView iconView;

  public SimpleRowBinding(@NonNull final LinearLayout rootView,
      @NonNull final LinearLayout container, @NonNull final TextView titleView,
      @NonNull final ImageView iconView) {
    this.rootView = rootView;
    this.container = container;
    this.titleView = titleView;
    this.iconView = iconView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleRowBinding bind(@NonNull final View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup. A root that is not a LinearLayout
      // throws ClassCastException before any id is checked. rootView and container end up as the
      // same object.
      LinearLayout container = (LinearLayout) rootView;

      id = ViewIds.titleView5;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ViewIds.iconView4;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      return new SimpleRowBinding((LinearLayout) rootView, container, titleView, iconView);
    }
    // Only titleView5 or iconView4 can be named here, whichever was found absent first.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
