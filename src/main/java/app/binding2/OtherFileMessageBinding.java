/*
 * Binds a layout whose root view is an OtherFileMessageView, keeping that single view as both root
 * and content.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sendbird.uikit.internal.ui.messages.OtherFileMessageView;

import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class OtherFileMessageBinding implements ViewBinding {
  public final OtherFileMessageView root;

  /**
   * Identical reference to root; the binding looks up no children.
   */
  public final OtherFileMessageView content;

  public OtherFileMessageBinding(OtherFileMessageView root, OtherFileMessageView content) {
    this.root = root;
    this.content = content;
  }

  public OtherFileMessageView getRoot() {
    return root;
  }

  public static OtherFileMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent lends layout params during inflation only; the view is attached by addView below,
    // and only when attachToParent is true with a non-null parent.
    View view = inflater.inflate(LayoutIds.sb_view_other_file_message, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static OtherFileMessageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other view type fails this cast with a ClassCastException.
    OtherFileMessageView content = (OtherFileMessageView) rootView;

    return new OtherFileMessageBinding((OtherFileMessageView) rootView, content);
  }
}
