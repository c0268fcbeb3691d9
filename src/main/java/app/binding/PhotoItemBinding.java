/*
 * Binds an item layout whose FrameLayout root holds an icon ImageView and a label TextView. The
 * binding is built by bind from an already inflated view; this class has no inflate helper.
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

public final class PhotoItemBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  public PhotoItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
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
  public static PhotoItemBinding bind(@NonNull View rootView) {
    int id;
    // The label lookup uses the shared item_label id, so the only id specific to this item is the
    // icon's. When both views are missing, the message names the icon id because it is checked
    // first.
    missingId: {
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id = IdRes.photo_item_icon);
      if (icon == null) {
        break missingId;
      }

      TextView label = (TextView) ViewBindings.findChildViewById(rootView, id = IdRes.item_label);
      if (label == null) {
        break missingId;
      }

      return new PhotoItemBinding((FrameLayout) rootView, icon, label);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
