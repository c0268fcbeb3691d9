/*
 * Binds a thumbnail item: a FrameLayout root with an icon ImageView and a label TextView, resolved
 * by bind from a view the caller has already inflated.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThumbnailItemBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public ThumbnailItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull TextView label) {
    this.rootView = rootView;
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbnailItemBinding bind(@NonNull View rootView) {
    int id;
    // The icon is checked before the label, so id names the icon when it is missing. The label
    // uses the shared item_label id, so the layout must declare that exact id under the root.
    missingId: {
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id = IdRes.thumbnail_item_icon);
      if (icon == null) {
        break missingId;
      }

      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id = IdRes.item_label);
      if (label == null) {
        break missingId;
      }

      return new ThumbnailItemBinding((FrameLayout) rootView, icon, label);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
