/*
 * Maps a section layout with a LinearLayout root onto typed fields, and is built only through
 * bind, which MainScreen2Binding calls on its included recycler section. bind looks up four ids in
 * order and throws a NullPointerException naming the first one that is absent. The root itself is
 * stored twice, as rootLayout and as contentLayout.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerSectionBinding implements ViewBinding {
  public final LinearLayout contentLayout;

  public final FrameLayout frameContainer;

  public final LinearLayout rootLayout;

  public final RecyclerView recyclerView;

  public final Space spacer;

  public final TextView titleText;

  public RecyclerSectionBinding(LinearLayout rootLayout, RecyclerView recyclerView,
      FrameLayout frameContainer, LinearLayout contentLayout, Space spacer, TextView titleText) {
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.spacer = spacer;
    this.titleText = titleText;
  }

  @Override
  public LinearLayout getRoot() {
    return rootLayout;
  }

  public static RecyclerSectionBinding bind(View rootView) {
    int id;
    // Any missing view breaks out to the error below.
    missing: {
      // id tracks the current lookup so the error below names the id that failed.
      id = IdRes.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missing;
      }
      id = IdRes.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missing;
      }
      // The root cast happens between lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only after the recycler and the frame were found.
      LinearLayout contentLayout = (LinearLayout)rootView;
      id = IdRes.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missing;
      }
      id = IdRes.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missing;
      }
      // contentLayout fills both the root and the content arguments, so getRoot and contentLayout
      // return the same object.
      return new RecyclerSectionBinding(contentLayout, recyclerView, frameContainer, contentLayout, spacer, titleText);
    }
    String name = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(name));
    throw nullPointerException;
  }
}
