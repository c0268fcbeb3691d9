/*
 * Binds one image viewer item layout, whose root is a RelativeLayout, to typed fields for nine
 * required children. These include three image views, a PhotoView, a progress view, two text
 * views, an overlay RelativeLayout and a FrameLayout container. inflate builds the tree and passes
 * it to bind, which resolves the children by id in a fixed order. The first missing id ends the
 * lookups with a NullPointerException that names its resource.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.github.chrisbanes.photoview.PhotoView;
import com.sendbird.uikit.internal.ui.widgets.ProgressView;

import app.res.IdRes;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageViewerItemBinding implements ViewBinding {
  public final RelativeLayout root;

  public final AppCompatImageView iconView;

  public final AppCompatImageView imageView;

  public final AppCompatImageView thumbnailView;

  public final PhotoView photoView;

  public final ProgressView progressView;

  public final TextView captionView;

  public final TextView textView;

  /**
   * A child layout looked up by id, a separate view from root even though both are
   * RelativeLayouts.
   */
  public final RelativeLayout overlayLayout;

  public final FrameLayout container;

  public ImageViewerItemBinding(RelativeLayout root, AppCompatImageView iconView,
      AppCompatImageView imageView, AppCompatImageView thumbnailView, PhotoView photoView,
      ProgressView progressView, TextView captionView, TextView textView,
      RelativeLayout overlayLayout, FrameLayout container) {
    this.root = root;
    this.iconView = iconView;
    this.imageView = imageView;
    this.thumbnailView = thumbnailView;
    this.photoView = photoView;
    this.progressView = progressView;
    this.captionView = captionView;
    this.textView = textView;
    this.overlayLayout = overlayLayout;
    this.container = container;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static ImageViewerItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens afterwards through addView,
    // so attachToParent true needs a non-null parent.
    View view = inflater.inflate(LayoutIds.sb_view_image_viewer_item, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ImageViewerItemBinding bind(View rootView) {
    // Each lookup writes its id here first, so a break leaves the failing id for the error
    // message.
    int id;
    missingId: {
      id = IdRes.viewerIconView;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = IdRes.viewerImageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.viewerThumbnailView;
      AppCompatImageView thumbnailView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      id = IdRes.photoView;
      // The view under IdRes.photoView must be a PhotoView from the chrisbanes PhotoView library,
      // or the cast throws ClassCastException.
      PhotoView photoView = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = IdRes.progressView;
      ProgressView progressView = (ProgressView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = IdRes.viewerCaptionView;
      // Typed as plain TextView, so any TextView subclass with this id passes the cast.
      TextView captionView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = IdRes.viewerTextView;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = IdRes.overlayLayout;
      RelativeLayout overlayLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = IdRes.viewerContainer;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // The root comes from a cast, not a lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      return new ImageViewerItemBinding((RelativeLayout) rootView, iconView, imageView,
          thumbnailView, photoView, progressView, captionView, textView, overlayLayout, container);
    }
    // Example: all eight earlier views are found but the container is not, so id holds
    // IdRes.viewerContainer and the exception names that resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
