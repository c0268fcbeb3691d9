/*
 * Binds a layout whose root is a SwipeRefreshLayout with a frame, a linear container, a scroll
 * view and a text view as children. inflate creates the tree from its layout resource and passes
 * the root to bind. bind resolves the children by id in a fixed order and stops with a
 * NullPointerException naming the first id it cannot find. The root object fills both
 * rootSwipeRefresh and swipeRefresh.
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

public final class SwipeScrollBinding implements ViewBinding {
  public final FrameLayout frameContainer;

  public final LinearLayout linearContainer;

  public final MNestedScrollView nestedScroll;

  public final SwipeRefreshLayout rootSwipeRefresh;

  public final SwipeRefreshLayout swipeRefresh;

  public final TextView textView;

  public SwipeScrollBinding(SwipeRefreshLayout rootSwipeRefresh, FrameLayout frameContainer,
      LinearLayout linearContainer, MNestedScrollView nestedScroll, SwipeRefreshLayout swipeRefresh,
      TextView textView) {
    this.rootSwipeRefresh = rootSwipeRefresh;
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.nestedScroll = nestedScroll;
    this.swipeRefresh = swipeRefresh;
    this.textView = textView;
  }

  public SwipeRefreshLayout getRoot() {
    return this.rootSwipeRefresh;
  }

  /**
   * Only this three-argument form exists; parent must be non-null whenever attachToParent is true,
   * because the root is then added to it.
   */
  public static SwipeScrollBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which bind then casts to
    // SwipeRefreshLayout.
    View root = inflater.inflate(ResourceIdsPrimary.swipeScroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwipeScrollBinding bind(View rootView) {
    int id;
    // Any missing view breaks out to the error below.
    missing: {
      // The id is set before each lookup so a failure reports the exact id that was missing.
      id = IdRes.swipeFrame;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missing;
      }
      id = IdRes.swipeLinear;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missing;
      }
      id = IdRes.swipeNested;
      MNestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missing;
      }
      // This cast comes before the text lookup, so a root of another type throws
      // ClassCastException before a missing swipeText could be reported.
      SwipeRefreshLayout swipeRefresh = (SwipeRefreshLayout)rootView;
      id = IdRes.swipeText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missing;
      }
      // swipeRefresh is passed twice, once as the root and once as the swipeRefresh field.
      return new SwipeScrollBinding(swipeRefresh, frameContainer, linearContainer, nestedScroll, swipeRefresh, textView);
    }
    // Example: if swipeNested is absent, id equals IdRes.swipeNested here, and the root cast and
    // text lookup are never reached.
    String name = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(name));
    throw nullPointerException;
  }
}
