/*
 * Wraps a layout whose root is itself the video file message view. bind skips child lookup: after
 * a null check it casts the root once and hands that object to the constructor as both root and
 * messageView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.messages.OpenChannelVideoFileMessageView;

import androidx.viewbinding.ViewBinding;
import com.welsavo.R;

/**
 * Layout sb_view_open_channel_video_file_message is a single OpenChannelVideoFileMessageView, so root, messageView and getRoot all
 * give the same object.
 */
public final class OpenChannelVideoFileMessageBinding implements ViewBinding {
  @NonNull
  public final OpenChannelVideoFileMessageView root;

  @NonNull
  public final OpenChannelVideoFileMessageView messageView;

  public OpenChannelVideoFileMessageBinding(@NonNull OpenChannelVideoFileMessageView rootView,
      @NonNull OpenChannelVideoFileMessageView messageView) {
    this.root = rootView;
    this.messageView = messageView;
  }

  @NonNull
  public OpenChannelVideoFileMessageView getRoot() {
    return root;
  }

  @NonNull
  public static OpenChannelVideoFileMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only lends layout parameters, and attaching happens below. With attachToParent true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.sb_view_open_channel_video_file_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenChannelVideoFileMessageBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below unchanged and leave both fields null. This check
    // throws first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not the video file message view throws ClassCastException here.
    OpenChannelVideoFileMessageView messageView = (OpenChannelVideoFileMessageView) rootView;

    return new OpenChannelVideoFileMessageBinding((OpenChannelVideoFileMessageView) rootView, messageView);
  }
}
