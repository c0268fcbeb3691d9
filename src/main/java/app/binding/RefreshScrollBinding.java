/*
 * Binds a layout whose root is a SwipeRefreshLayout holding a frame, a linear container, a text
 * view and a scroll view. inflate builds the view tree and passes its root to bind, which looks up
 * the four children by id in turn. bind throws a NullPointerException naming the first child not
 * found. Only the three-argument inflate exists, so callers always supply a parent argument, which
 * may be null only when attachToParent is false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welsavo.custom.view.MNestedScrollView;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshScrollBinding implements ViewBinding {
  public final SwipeRefreshLayout rootSwipeRefresh;

  /**
   * Refers to the same object as rootSwipeRefresh; bind passes the root for both.
   */
  public final SwipeRefreshLayout swipeRefresh;

  public final FrameLayout frameContainer;

  public final LinearLayout linearContainer;

  public final TextView textView;

  public final MNestedScrollView nestedScroll;

  public RefreshScrollBinding(SwipeRefreshLayout rootSwipeRefresh, FrameLayout frameContainer,
      LinearLayout linearContainer, TextView textView, MNestedScrollView nestedScroll,
      SwipeRefreshLayout swipeRefresh) {
    this.rootSwipeRefresh = rootSwipeRefresh;
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.textView = textView;
    this.nestedScroll = nestedScroll;
    this.swipeRefresh = swipeRefresh;
  }

  public SwipeRefreshLayout getRoot() {
    return this.rootSwipeRefresh;
  }

  public static RefreshScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so the view is built with the parent's layout params but added
    // only by the explicit call below.
    View root = inflater.inflate(ResourceIdsPrimary.refreshScroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static RefreshScrollBinding bind(View rootView) {
    int id;
    // Any missing view breaks out to the error below.
    missing: {
      // The id is reassigned before each lookup so the failure path reports the one that came back
      // null.
      id = IdRes.refreshFrame;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missing;
      }
      id = IdRes.refreshLinear;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missing;
      }
      id = IdRes.refreshText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missing;
      }
      id = IdRes.refreshNested;
      MNestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missing;
      }
      SwipeRefreshLayout rootSwipeRefresh;
      // The root is cast once, after every child was found, and that one reference fills both
      // swipe-refresh arguments. A root of another type fails here with ClassCastException.
      SwipeRefreshLayout swipeRefresh = rootSwipeRefresh = (SwipeRefreshLayout)rootView;
      return new RefreshScrollBinding(rootSwipeRefresh, frameContainer, linearContainer, textView, nestedScroll, swipeRefresh);
    }
    // Example: when refreshText is absent, id still holds IdRes.refreshText, so that resource name
    // ends the message.
    String name = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(name));
    throw nullPointerException;
  }
}
