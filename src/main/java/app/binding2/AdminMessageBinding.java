/*
 * Binds the admin message layout, whose root view is itself the AdminMessageView, so the binding
 * holds that one view as both root and content.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sendbird.uikit.internal.ui.messages.AdminMessageView;

import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class AdminMessageBinding implements ViewBinding {
  public final AdminMessageView root;

  /**
   * Holds the same object as root, because the root is the only view this layout binds.
   */
  public final AdminMessageView content;

  public AdminMessageBinding(AdminMessageView root, AdminMessageView content) {
    this.root = root;
    this.content = content;
  }

  public AdminMessageView getRoot() {
    return root;
  }

  public static AdminMessageBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params while attach stays false, so the view is attached at most
    // once, by the addView below.
    View view = inflater.inflate(LayoutIds.sb_view_admin_message, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  public static AdminMessageBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root of any other type fails this cast with a ClassCastException.
    AdminMessageView content = (AdminMessageView) rootView;

    return new AdminMessageBinding((AdminMessageView) rootView, content);
  }
}
