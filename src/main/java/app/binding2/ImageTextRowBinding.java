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
import com.welsavo.R;

/**
 * Holds the two child views of layout sb_view_image_text_row under a LinearLayout root. bind throws rather than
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
     View root = inflater.inflate(R.layout.sb_view_image_text_row, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ImageTextRowBinding bind(@NonNull View rootView) {
     // Leaves the block with id set to the first view that was not found.
     int id;
     // R.id.sb_row_icon is checked before R.id.sb_item_title, so R.id.sb_row_icon is the id reported when both views are absent.
     missingId: {
       id = R.id.sb_row_icon;
       AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
       if (iconImage == null) {
         break missingId;
       }

       id = R.id.sb_item_title;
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
