/*
 * Maps the children of an image layout with a ConstraintLayout root onto typed fields. bind looks
 * up six ids in turn, keeping the current one in id, and the first null result jumps to a
 * NullPointerException that names that id. The root is cast and the holder built only when all six
 * are found.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welsavo.custom.view.TopCropImageView;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of an image layout with a ConstraintLayout root. It has no inflate, so it is
 * built only from an existing view through bind; MainScreen2Binding binds it from one of its child
 * views.
 */
public final class ConstraintImageBinding implements ViewBinding {
  public final FrameLayout frameContainer;

  public final LinearLayout linearContainer;

  public final ConstraintLayout rootConstraint;

  public final TextView subtitleText;

  public final TextView titleText;

  public final TopCropImageView topCropImage;

  public final TextView captionText;

  /**
   * Parameter order differs from field order: the root comes first and the other views follow the
   * lookup order in bind.
   */
  public ConstraintImageBinding(ConstraintLayout rootConstraint, TextView titleText,
      FrameLayout frameContainer, TextView subtitleText, TopCropImageView topCropImage,
      LinearLayout linearContainer, TextView captionText) {
    this.rootConstraint = rootConstraint;
    this.titleText = titleText;
    this.frameContainer = frameContainer;
    this.subtitleText = subtitleText;
    this.topCropImage = topCropImage;
    this.linearContainer = linearContainer;
    this.captionText = captionText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootConstraint;
  }

  public static ConstraintImageBinding bind(View rootView) {
    // Declared outside the labeled block so the error path after it can read the last id tried.
    int id;
    // Any missing view breaks out to the error below.
    missing: {
      id = IdRes.constraintTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missing;
      }
      id = IdRes.constraintFrame;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missing;
      }
      id = IdRes.constraintSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missing;
      }
      // The image is looked up as its own view type, so a view with this id but another type makes
      // the inferred cast throw ClassCastException instead of breaking out.
      id = IdRes.topCropImage;
      TopCropImageView topCropImage = ViewBindings.findChildViewById(rootView, id);
      if (topCropImage == null) {
        break missing;
      }
      id = IdRes.constraintLinear;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missing;
      }
      id = IdRes.constraintCaption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missing;
      }
      // The root cast runs last, so a root that is not a ConstraintLayout is reported only after
      // every child was found.
      return new ConstraintImageBinding((ConstraintLayout)rootView, titleText, frameContainer, subtitleText, topCropImage, linearContainer, captionText);
    }
    // Example: if constraintSubtitle is absent, id was last set to IdRes.constraintSubtitle, so
    // the message names that resource and not the frame found before it.
    String name = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(name));
    throw nullPointerException;
  }
}
