/*
 * Binds a FrameLayout root holding two ViewStub placeholders and a custom image ViewPager. inflate
 * creates the tree from the image pager layout resource without attaching it and passes it to
 * bind. bind resolves the two stubs and then the pager, and fails on the first id it does not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsavo.custom.view.HackyImageViewPager;

import app.resources.IdRes;
import app.resources.LayoutRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePagerBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  /**
   * A ViewStub removes itself from the hierarchy when inflated. After inflate is called on a stub,
   * this reference no longer points at an attached view.
   */
  @NonNull
  public final ViewStub firstStub;

  @NonNull
  public final ViewStub secondStub;

  @NonNull
  public final HackyImageViewPager imagePager;

  public ImagePagerBinding(@NonNull FrameLayout rootView, @NonNull ViewStub firstStub,
      @NonNull ViewStub secondStub, @NonNull HackyImageViewPager imagePager) {
    this.rootView = rootView;
    this.firstStub = firstStub;
    this.secondStub = secondStub;
    this.imagePager = imagePager;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutRes.layout_image_pager, parent, false);
    // parent must be non-null when attachToParent is true, because the view is added here rather
    // than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePagerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      ViewStub firstStub = (ViewStub) ViewBindings.findChildViewById(rootView, id = IdRes.image_pager_first_stub);
      if (firstStub == null) {
        break missingId;
      }

      ViewStub secondStub = (ViewStub) ViewBindings.findChildViewById(rootView, id = IdRes.image_pager_second_stub);
      if (secondStub == null) {
        break missingId;
      }

      // The cast targets the custom pager class, so a layout declaring a plain ViewPager under
      // this id fails with ClassCastException.
      HackyImageViewPager imagePager = (HackyImageViewPager) ViewBindings.findChildViewById(rootView, id = IdRes.image_pager);
      if (imagePager == null) {
        break missingId;
      }

      return new ImagePagerBinding((FrameLayout) rootView, firstStub, secondStub, imagePager);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
