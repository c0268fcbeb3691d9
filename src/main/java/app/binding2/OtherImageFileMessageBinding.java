/*
 * Binds a layout whose root view is an OtherImageFileMessageView, so that single view serves as
 * both the root and the content field.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sendbird.uikit.internal.ui.messages.OtherImageFileMessageView;

import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class OtherImageFileMessageBinding implements ViewBinding {
  public final OtherImageFileMessageView root;

  /**
   * Points to the same view as root, because bind copies the cast root into both fields.
   */
  public final OtherImageFileMessageView content;

  public OtherImageFileMessageBinding(OtherImageFileMessageView root,
      OtherImageFileMessageView content) {
    this.root = root;
    this.content = content;
  }

  public OtherImageFileMessageView getRoot() {
    return root;
  }

  public static OtherImageFileMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating without attaching lets parent provide layout params; attaching waits for the
    // addView below, which needs a non-null parent.
    View view = inflater.inflate(LayoutIds.sb_view_other_image_file_message, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static OtherImageFileMessageBinding bind(View rootView) {
    // Null input is reported with this message; a non-null root of the wrong type instead fails
    // the cast that follows.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    OtherImageFileMessageView content = (OtherImageFileMessageView) rootView;

    return new OtherImageFileMessageBinding((OtherImageFileMessageView) rootView, content);
  }
}
