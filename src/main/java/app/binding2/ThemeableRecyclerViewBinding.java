/*
 * Wraps a layout whose root is itself the themeable recycler view, so bind does no lookup by id.
 * After a null check it casts the root and passes it as both root and recyclerView.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.widgets.ThemeableRecyclerView;

import androidx.viewbinding.ViewBinding;
import com.welsavo.R;

/**
 * Layout sb_view_themeable_recycler_view is one ThemeableRecyclerView, so root and recyclerView refer to the same object.
 */
public final class ThemeableRecyclerViewBinding implements ViewBinding {
  @NonNull
  public final ThemeableRecyclerView root;

  @NonNull
  public final ThemeableRecyclerView recyclerView;

  public ThemeableRecyclerViewBinding(@NonNull ThemeableRecyclerView rootView,
      @NonNull ThemeableRecyclerView recyclerView) {
    this.root = rootView;
    this.recyclerView = recyclerView;
  }

  /**
   * Narrows ViewBinding's View return type to the recycler view, so callers need no cast.
   */
  @Override
  public ThemeableRecyclerView getRoot() {
    return root;
  }

  @NonNull
  public static ThemeableRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.sb_view_themeable_recycler_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeableRecyclerViewBinding bind(@NonNull View rootView) {
    // A null root would pass the cast below and leave both fields null, so this check throws
    // first.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    ThemeableRecyclerView recyclerView = (ThemeableRecyclerView) rootView;

    return new ThemeableRecyclerViewBinding((ThemeableRecyclerView) rootView, recyclerView);
  }
}
