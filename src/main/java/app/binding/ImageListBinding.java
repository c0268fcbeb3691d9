/*
 * Binds the views of an image list layout whose root is a LinearLayout. Only bind is provided, so
 * the caller inflates the layout first. bind casts the root once for bodyLayout, then finds six
 * required children in order and stops at the first missing one with a NullPointerException naming
 * its id. The root appears twice in the result, as rootView and as bodyLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageListBinding implements ViewBinding {
  public final LinearLayout rootView;

  /**
   * Same object as rootView; bind fills it by casting the root, not by a lookup.
   */
  public final LinearLayout bodyLayout;

  public final FrameLayout frameTop;

  public final ImageView imageOne;

  public final ImageView imageTwo;

  public final LinearLayout headerLayout;

  public final FrameLayout footerFrame;

  public final TextView textTitle;

  public final RecyclerView recyclerList;

  public ImageListBinding(LinearLayout rootView, LinearLayout bodyLayout, FrameLayout frameTop,
      ImageView imageOne, ImageView imageTwo, LinearLayout headerLayout,
      FrameLayout footerFrame, TextView textTitle, RecyclerView recyclerList) {
    this.rootView = rootView;
    this.bodyLayout = bodyLayout;
    this.frameTop = frameTop;
    this.imageOne = imageOne;
    this.imageTwo = imageTwo;
    this.headerLayout = headerLayout;
    this.footerFrame = footerFrame;
    this.textTitle = textTitle;
    this.recyclerList = recyclerList;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ImageListBinding bind(View rootView) {
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException at
      // once. No id is reported in that case, because the missing-id path is reached only by a
      // break, and every break comes after id has been set.
      LinearLayout bodyLayout = (LinearLayout) rootView;

      id = IdRes.imageListFrameTop;
      FrameLayout frameTop = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = IdRes.imageListImageOne;
      ImageView imageOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageOne == null) {
        break missingId;
      }

      id = IdRes.imageListImageTwo;
      ImageView imageTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageTwo == null) {
        break missingId;
      }

      id = IdRes.imageListHeaderLayout;
      LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = IdRes.imageListFooterFrame;
      FrameLayout footerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerFrame == null) {
        break missingId;
      }

      id = IdRes.imageListTextTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = IdRes.imageListRecyclerList;
      RecyclerView recyclerList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerList == null) {
        break missingId;
      }

      // rootView and bodyLayout refer to the same view, so this second cast cannot fail once the
      // first one has passed.
      return new ImageListBinding((LinearLayout) rootView, bodyLayout, frameTop, imageOne, imageTwo,
          headerLayout, footerFrame, textTitle, recyclerList);
    }
    // For example, if imageTwo is missing, frameTop and imageOne were found and id still holds
    // imageTwo's id, which becomes the name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
