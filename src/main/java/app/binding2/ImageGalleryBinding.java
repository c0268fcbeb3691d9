/*
 * Binds the gallery layout, whose root is a ConstraintLayout, to typed fields for six required
 * children, one of them a PagerRecyclerView. inflate creates the tree from the layout resource and
 * hands it to bind. bind resolves the children by id in declaration order. On the first miss it
 * throws a NullPointerException carrying that id's resource name, so a returned binding has every
 * field set.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;

import app.res.IdRes;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageGalleryBinding implements ViewBinding {
  public final ConstraintLayout root;

  public final AppCompatImageView imageView;

  public final PagerRecyclerView recyclerView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView captionView;

  public final FrameLayout container;

  public ImageGalleryBinding(ConstraintLayout root, AppCompatImageView imageView,
      PagerRecyclerView recyclerView, AppCompatTextView titleView, AppCompatTextView subtitleView,
      AppCompatTextView captionView, FrameLayout container) {
    this.root = root;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.captionView = captionView;
    this.container = container;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static ImageGalleryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The view is not attached during inflation; parent only supplies layout params, and the
    // optional addView below attaches it, which needs a non-null parent.
    View view = inflater.inflate(LayoutIds.activity_image_gallery, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ImageGalleryBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so the code after the block knows which view failed.
    int id;
    missingId: {
      id = IdRes.galleryImageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.recyclerView;
      // The cast requires this view to be a PagerRecyclerView; a different view under the same id
      // throws ClassCastException.
      PagerRecyclerView recyclerView = (PagerRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = IdRes.galleryTitleView;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.gallerySubtitleView;
      AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = IdRes.galleryCaptionView;
      AppCompatTextView captionView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = IdRes.galleryContainer;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Only the root is cast without a lookup; a root that is not a ConstraintLayout fails here.
      return new ImageGalleryBinding((ConstraintLayout) rootView, imageView, recyclerView,
          titleView, subtitleView, captionView, container);
    }
    // Example: imageView and recyclerView are found but galleryTitleView is not, so id is
    // IdRes.galleryTitleView and the message names that resource; subtitle, caption and container
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
