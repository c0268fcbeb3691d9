/*
 * Binds a swipe-to-refresh list layout whose root is a SwipeRefreshLayout holding a frame, a
 * content column, an empty-state text and a custom nested scroll view. inflate creates the layout
 * and bind finds the four children in order, throwing a NullPointerException that names the first
 * one missing. The root fills both rootView and refreshLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import com.welsavo.custom.view.MNestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SwipeListBinding implements ViewBinding {
  public final SwipeRefreshLayout rootView;

  public final FrameLayout frameContainer;

  public final LinearLayout contentLayout;

  public final TextView emptyText;

  public final MNestedScrollView scrollView;

  /**
   * Same object as rootView; bind fills it by a cast, not by a lookup.
   */
  public final SwipeRefreshLayout refreshLayout;

  public SwipeListBinding(SwipeRefreshLayout rootView, FrameLayout frameContainer,
      LinearLayout contentLayout, TextView emptyText, MNestedScrollView scrollView,
      SwipeRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.contentLayout = contentLayout;
    this.emptyText = emptyText;
    this.scrollView = scrollView;
    this.refreshLayout = refreshLayout;
  }

  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  public static SwipeListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent
      ) {
    // Inflated without attaching, so the layout root is what bind receives. The addView below
    // attaches it when asked, and it throws NullPointerException if parent is null.
    View root = inflater.inflate(ResourceIdsPrimary.swipeListLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static SwipeListBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.swipeListFrameContainer;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = IdRes.swipeListContentLayout;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = IdRes.swipeListEmptyText;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = IdRes.swipeListScrollView;
      // A view with this id but of another class fails this cast with ClassCastException.
      MNestedScrollView scrollView = (MNestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Cast only after all four lookups succeed, so a root of another type fails here with
      // ClassCastException rather than the missing-id error.
      SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;

      return new SwipeListBinding((SwipeRefreshLayout) rootView, frameContainer, contentLayout,
          emptyText, scrollView, refreshLayout);
    }
    // id still holds the last id tried. For example, if only scrollView is missing, the message
    // names scrollView's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
