package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.res.f_2;
import app.res.g_2;

/**
 * Holds the two child views of layout g_2.s under a LinearLayout root. bind throws rather than
 * build this with a missing view.
 */
public final class ImageTextRowBinding implements ViewBinding {
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final AppCompatImageView iconImage;

   @NonNull
   public final AppCompatTextView titleText;

   public ImageTextRowBinding(@NonNull LinearLayout rootView,
       @NonNull AppCompatImageView iconImage, @NonNull AppCompatTextView titleText) {
     this.root = rootView;
     this.iconImage = iconImage;
     this.titleText = titleText;
   }

   @Override
   public LinearLayout getRoot() {
     return root;
   }

   @NonNull
   public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attaching is done separately because inflating with attach set would return the parent
     // instead of the root. A null parent with attachToParent true throws NullPointerException.
     View root = inflater.inflate(g_2.s, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ImageTextRowBinding bind(@NonNull View rootView) {
     // Leaves the block with id set to the first view that was not found.
     int id;
     // f_2.f0 is checked before f_2.T1, so f_2.f0 is the id reported when both views are absent.
     missingId: {
       id = f_2.f0;
       AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
       if (iconImage == null) {
         break missingId;
       }

       id = f_2.T1;
       AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       return new ImageTextRowBinding((LinearLayout) rootView, iconImage, titleText);
     }
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
