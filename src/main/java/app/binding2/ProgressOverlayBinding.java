/*
 * Gives typed access to an overlay layout: a FrameLayout root, eight children found by id, and
 * overlayLayout, which is the root cast. bind runs the lookups in a fixed order and leaves on the
 * first miss with a NullPointerException naming that id. The overlayLayout cast sits after the
 * second lookup. The constructor runs only when every lookup has succeeded.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.sendbird.uikit.internal.ui.widgets.ProgressView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welsavo.R;

/**
 * Binds layout sb_view_progress_overlay, which has a FrameLayout root. overlayLayout is that root itself, not a
 * child found by id.
 */
public final class ProgressOverlayBinding implements ViewBinding {
   @NonNull
   public final FrameLayout root;

   @NonNull
   public final AppCompatImageView closeImage;

   /**
    * A child FrameLayout found by id R.id.sb_progress_container, separate from root and
    * overlayLayout.
    */
   @NonNull
   public final FrameLayout progressContainer;

   @NonNull
   public final ProgressView progressView;

   @NonNull
   public final LinearLayout leftLayout;

   @NonNull
   public final AppCompatTextView messageText;

   @NonNull
   public final LinearLayout rightLayout;

   @NonNull
   public final FrameLayout overlayLayout;

   @NonNull
   public final AppCompatTextView titleText;

   @NonNull
   public final AppCompatImageView iconImage;

   /**
    * Parameter order follows bind's steps, not field order: left, right, overlay, icon, close,
    * title, progress view, container, message.
    */
   public ProgressOverlayBinding(@NonNull FrameLayout rootView,
       @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout,
       @NonNull FrameLayout overlayLayout, @NonNull AppCompatImageView iconImage,
       @NonNull AppCompatImageView closeImage, @NonNull AppCompatTextView titleText,
       @NonNull ProgressView progressView, @NonNull FrameLayout progressContainer,
       @NonNull AppCompatTextView messageText) {
     this.root = rootView;
     this.leftLayout = leftLayout;
     this.rightLayout = rightLayout;
     this.overlayLayout = overlayLayout;
     this.iconImage = iconImage;
     this.closeImage = closeImage;
     this.titleText = titleText;
     this.progressView = progressView;
     this.progressContainer = progressContainer;
     this.messageText = messageText;
   }

   @Override
   public FrameLayout getRoot() {
     return root;
   }

   @NonNull
   public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflation itself never attaches. attachToParent true needs a non-null parent for addView.
     View root = inflater.inflate(R.layout.sb_view_progress_overlay, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ProgressOverlayBinding bind(@NonNull View rootView) {
     // Leaves the block with id set to the first view that was not found.
     int id;
     missingId: {
       // Steps run in this order: left, right, the root cast, icon, close image, title, progress
       // view, progress container, message. Only the first missing id is reported.
       id = R.id.sb_left_layout;
       LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, id);
       if (leftLayout == null) {
         break missingId;
       }

       id = R.id.sb_right_layout;
       LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
       if (rightLayout == null) {
         break missingId;
       }

       // This sits between lookups without changing id. A root that is not a FrameLayout throws
       // ClassCastException before R.id.sb_overlay_icon is looked up.
       FrameLayout overlayLayout = (FrameLayout) rootView;

       id = R.id.sb_overlay_icon;
       AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
       if (iconImage == null) {
         break missingId;
       }

       id = R.id.sb_close_image;
       AppCompatImageView closeImage = ViewBindings.findChildViewById(rootView, id);
       if (closeImage == null) {
         break missingId;
       }

       id = R.id.sb_overlay_title;
       AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = R.id.sb_progress_view;
       // The target type is taken from the variable, so a view under this id that is not a
       // ProgressView throws ClassCastException rather than the missing-id exception.
       ProgressView progressView = ViewBindings.findChildViewById(rootView, id);
       if (progressView == null) {
         break missingId;
       }

       id = R.id.sb_progress_container;
       FrameLayout progressContainer = ViewBindings.findChildViewById(rootView, id);
       if (progressContainer == null) {
         break missingId;
       }

       id = R.id.sb_overlay_message;
       AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
       if (messageText == null) {
         break missingId;
       }

       // rootView is cast again here. Since the earlier cast already succeeded, root and
       // overlayLayout end up as one object.
       return new ProgressOverlayBinding((FrameLayout) rootView, leftLayout, rightLayout, overlayLayout, iconImage, closeImage, titleText, progressView, progressContainer, messageText);
     }
     // Example: if R.id.sb_left_layout is present but R.id.sb_right_layout is absent, the block is
     // left before the root cast. Even a wrong root type then yields the missing-id message for
     // sb_right_layout.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
