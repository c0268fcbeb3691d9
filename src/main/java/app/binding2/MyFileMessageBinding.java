/*
 * Binds a layout whose root view is a MyFileMessageView, exposing that single view as both root
 * and content.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sendbird.uikit.internal.ui.messages.MyFileMessageView;

import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class MyFileMessageBinding implements ViewBinding {
  public final MyFileMessageView root;

  /**
   * Refers to the same object as root; no child lookup takes place.
   */
  public final MyFileMessageView content;

  public MyFileMessageBinding(MyFileMessageView root, MyFileMessageView content) {
    this.root = root;
    this.content = content;
  }

  public MyFileMessageView getRoot() {
    return root;
  }

  public static MyFileMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation does not attach the view; addView does that afterwards, so a null parent with
    // attachToParent true fails.
    View view = inflater.inflate(LayoutIds.sb_view_my_file_message, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static MyFileMessageBinding bind(View rootView) {
    // A null root is rejected with this message before the cast below can run.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    MyFileMessageView content = (MyFileMessageView) rootView;

    return new MyFileMessageBinding((MyFileMessageView) rootView, content);
  }
}
