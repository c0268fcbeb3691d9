/*
 * Binds a list-item layout rooted in a LinearLayout to typed fields for its avatar image, name,
 * badge and subtitle views. The constructor only stores the root and the four children. Callers
 * get an instance by passing an already inflated view to bind, which resolves each child by id.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AvatarItemBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final ImageView badge;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  public AvatarItemBinding(@NonNull LinearLayout rootView, @NonNull ShapeableImageView avatar,
      @NonNull TextView nameText, @NonNull ImageView badge, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.badge = badge;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns its id to id before searching, so a break leaves id naming the first
    // view not found. For example, if the image and name exist but the badge does not, the
    // exception message carries the badge resource name.
    missingId: {
      ShapeableImageView avatar = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id = IdRes.avatar_item_image);
      if (avatar == null) {
        break missingId;
      }

      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id = IdRes.avatar_item_name);
      if (nameText == null) {
        break missingId;
      }

      ImageView badge = (ImageView) ViewBindings.findChildViewById(rootView, id = IdRes.avatar_item_badge);
      if (badge == null) {
        break missingId;
      }

      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id = IdRes.avatar_item_subtitle);
      if (subtitleText == null) {
        break missingId;
      }

      return new AvatarItemBinding((LinearLayout) rootView, avatar, nameText, badge, subtitleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
