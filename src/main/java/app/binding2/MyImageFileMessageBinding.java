/*
 * Binds a layout whose root view is a MyImageFileMessageView, holding that one view in both the
 * root and content fields.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sendbird.uikit.internal.ui.messages.MyImageFileMessageView;

import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class MyImageFileMessageBinding implements ViewBinding {
  public final MyImageFileMessageView root;

  /**
   * Same object as root, since the layout is bound only through its root.
   */
  public final MyImageFileMessageView content;

  public MyImageFileMessageBinding(MyImageFileMessageView root,
      MyImageFileMessageView content) {
    this.root = root;
    this.content = content;
  }

  public MyImageFileMessageView getRoot() {
    return root;
  }

  public static MyImageFileMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Parent is used for layout params only during inflation; when attachToParent is true the
    // addView below attaches the view and needs parent to be non-null.
    View view = inflater.inflate(LayoutIds.sb_view_my_image_file_message, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static MyImageFileMessageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a MyImageFileMessageView throws ClassCastException here.
    MyImageFileMessageView content = (MyImageFileMessageView) rootView;

    return new MyImageFileMessageBinding((MyImageFileMessageView) rootView, content);
  }
}
