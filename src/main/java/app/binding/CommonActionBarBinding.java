package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * The action bar block (infoBlock) of the toolbar and contact section layouts: an AppBarLayout that
 * holds the screen's toolbar, which the screens look up by its own id.
 */
public final class CommonActionBarBinding implements ViewBinding {
  @NonNull
  public final AppBarLayout rootView;

  public CommonActionBarBinding(@NonNull final AppBarLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppBarLayout getRoot() {
    return rootView;
  }

  /** Throws ClassCastException if the block is not an AppBarLayout. */
  @NonNull
  public static CommonActionBarBinding bind(@NonNull final View rootView) {
    return new CommonActionBarBinding((AppBarLayout) rootView);
  }
}
