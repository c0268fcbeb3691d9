/*
 * Binds the cover layout, whose root is a ScrollView, to typed fields for its seven required child
 * views. inflate builds the view tree from the layout resource and passes it to bind. bind looks
 * up each child by id in a fixed order and stops at the first one not found. It then reports that
 * id by resource name in a NullPointerException, so a returned binding has no null field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;

import app.res.IdRes;
import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelCoverBinding implements ViewBinding {
  public final ScrollView rootView;

  public final AppCompatButton button;

  public final AppCompatImageView imageView;

  public final LinearLayout contentLayout;

  public final ChannelCoverView coverView;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final AppCompatTextView descriptionView;

  public ChannelCoverBinding(ScrollView rootView, AppCompatButton button,
      AppCompatImageView imageView, LinearLayout contentLayout, ChannelCoverView coverView,
      AppCompatTextView titleView, AppCompatTextView subtitleView,
      AppCompatTextView descriptionView) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.coverView = coverView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.descriptionView = descriptionView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ChannelCoverBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // without adding the view; parent must be non-null when attachToParent is true.
    View view = inflater.inflate(LayoutIds.activity_cover, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static ChannelCoverBinding bind(View rootView) {
    // Set before every lookup, so after a break it still names the view that was missing.
    int id;
    // Every break jumps past the return to the error code that follows the block; control reaches
    // that code only through a break.
    missingId: {
      id = IdRes.button;
      // A view found under this id but of another type throws ClassCastException here, not the
      // missing-view error.
      AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = IdRes.coverImageView;
      AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = IdRes.coverContentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.coverView;
      ChannelCoverView coverView = (ChannelCoverView) ViewBindings.findChildViewById(rootView, id);
      if (coverView == null) {
        break missingId;
      }

      id = IdRes.coverTitleView;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = IdRes.coverSubtitleView;
      AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = IdRes.descriptionView;
      AppCompatTextView descriptionView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionView == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so a root that is not a ScrollView fails here with
      // ClassCastException.
      return new ChannelCoverBinding((ScrollView) rootView, button, imageView, contentLayout,
          coverView, titleView, subtitleView, descriptionView);
    }
    // Example: button and imageView are found but contentLayout is not, so id still holds
    // IdRes.coverContentLayout and the message names that resource; the four later lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
