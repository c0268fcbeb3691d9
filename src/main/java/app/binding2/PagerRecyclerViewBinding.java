/*
 * Binds a layout whose root view is a PagerRecyclerView and offers a parentless inflate alongside
 * inflateWithParent; root and content are the same view.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView;

import app.res.LayoutIds;
import androidx.viewbinding.ViewBinding;

public final class PagerRecyclerViewBinding implements ViewBinding {
  public final PagerRecyclerView root;

  public final PagerRecyclerView content;

  public PagerRecyclerViewBinding(PagerRecyclerView root, PagerRecyclerView content) {
    this.root = root;
    this.content = content;
  }

  public PagerRecyclerView getRoot() {
    return root;
  }

  public static PagerRecyclerViewBinding inflate(LayoutInflater inflater) {
    // With a null parent and attach false, addView is never reached, and the root gets no layout
    // params from a parent during inflation.
    return inflateWithParent(inflater, null, false);
  }

  public static PagerRecyclerViewBinding inflateWithParent(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View view = inflater.inflate(LayoutIds.sb_view_pager, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, so parent must be non-null then.
      parent.addView(view);
    }
    return bind(view);
  }

  public static PagerRecyclerViewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a PagerRecyclerView throws ClassCastException here.
    PagerRecyclerView content = (PagerRecyclerView) rootView;

    return new PagerRecyclerViewBinding((PagerRecyclerView) rootView, content);
  }
}
