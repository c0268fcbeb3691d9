/*
 * Gives typed access to an icon, a title and a second text view inside a ConstraintLayout. Both
 * inflate overloads end in bind, which finds the three children by id in order and reports the
 * first absent one. Once all three are found, bind casts the root to fill both root and
 * contentLayout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welsavo.R;

/**
 * Binds layout sb_view_image_text_constraint. contentLayout is the ConstraintLayout root itself, so contentLayout is the
 * same object as root.
 */
public final class ImageTextConstraintBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final AppCompatImageView iconImage;

   /**
    * Filled from the view with id R.id.sb_title_view, as the lookup in bind shows.
    */
   @NonNull
   public final AppCompatTextView subtitleText;

   @NonNull
   public final AppCompatTextView titleText;

   /**
    * Parameter order differs from field order: icon, title, subtitle, then contentLayout.
    */
   public ImageTextConstraintBinding(@NonNull ConstraintLayout rootView,
       @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText,
       @NonNull AppCompatTextView subtitleText, @NonNull ConstraintLayout contentLayout) {
     this.root = rootView;
     this.iconImage = iconImage;
     this.titleText = titleText;
     this.subtitleText = subtitleText;
     this.contentLayout = contentLayout;
   }

   @NonNull
   public ConstraintLayout getRoot() {
     return root;
   }

   @NonNull
   public static ImageTextConstraintBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ImageTextConstraintBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // parent only lends layout parameters here. attachToParent true requires a non-null parent
     // for addView.
     View root = inflater.inflate(R.layout.sb_view_image_text_constraint, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ImageTextConstraintBinding bind(@NonNull View rootView) {
     // Leaves the block with id set to the first view that was not found.
     int id;
     missingId: {
       // Checks run in the order icon, title, then sb_title_view, and the first missing one is the
       // id reported.
       id = R.id.sb_icon_image;
       AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
       if (iconImage == null) {
         break missingId;
       }

       id = R.id.sb_title_text;
       AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = R.id.sb_title_view;
       AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       // The cast happens only after all three lookups succeed, so a missing child is reported
       // before a wrong root type could throw ClassCastException.
       ConstraintLayout contentLayout = (ConstraintLayout) rootView;

       return new ImageTextConstraintBinding((ConstraintLayout) rootView, iconImage, titleText,
           subtitleText, contentLayout);
     }
     // Example: if R.id.sb_title_text is absent, the block is left with id still set to it, and
     // the message carries that id's full resource name.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
