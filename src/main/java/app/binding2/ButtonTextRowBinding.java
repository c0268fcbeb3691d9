/*
 * Gives typed access to the views of the sb_view_button_text_row layout. inflate builds the view
 * tree and passes its root to bind. bind finds each required child by id, casts the root to
 * LinearLayout, and only then calls the constructor. A missing child stops bind with a
 * NullPointerException naming the first absent id, so no instance is built from a partly found
 * tree.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welsavo.R;

/**
 * Binds layout sb_view_button_text_row. bodyLayout is not looked up by id; it is the LinearLayout root itself, so
 * root and bodyLayout are the same object.
 */
public final class ButtonTextRowBinding implements ViewBinding {
   @NonNull
   public final LinearLayout root;

   @NonNull
   public final LinearLayout bodyLayout;

   @NonNull
   public final AppCompatImageButton actionButton;

   @NonNull
   public final AppCompatTextView subtitleText;

   @NonNull
   public final AppCompatTextView titleText;

   /**
    * Typed only as View, so code that needs more than View's methods must cast it itself.
    */
   @NonNull
   public final View headerView;

   /**
    * Stores the views exactly as given and checks none of them. Code that calls this directly
    * instead of bind must pass the same LinearLayout as both rootView and bodyLayout.
    */
   public ButtonTextRowBinding(@NonNull LinearLayout rootView,
       @NonNull View headerView, @NonNull AppCompatImageButton actionButton,
       @NonNull AppCompatTextView titleText, @NonNull LinearLayout bodyLayout,
       @NonNull AppCompatTextView subtitleText) {
     this.root = rootView;
     this.headerView = headerView;
     this.actionButton = actionButton;
     this.titleText = titleText;
     this.bodyLayout = bodyLayout;
     this.subtitleText = subtitleText;
   }

   @Override
   public LinearLayout getRoot() {
     return root;
   }

   @NonNull
   public static ButtonTextRowBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // attachToRoot is false, so parent only lends layout parameters during inflation and
     // attaching is done separately below. With attachToParent true, parent must be non-null,
     // since addView is called on it.
     View root = inflater.inflate(R.layout.sb_view_button_text_row, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ButtonTextRowBinding bind(@NonNull View rootView) {
     // Leaves the block with id set to the first view that was not found.
     int id;
     missingId: {
       id = R.id.sb_row_header;
       View headerView = ViewBindings.findChildViewById(rootView, id);
       if (headerView == null) {
         break missingId;
       }

       id = R.id.sb_action_button;
       AppCompatImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
       if (actionButton == null) {
         break missingId;
       }

       id = R.id.sb_row_title;
       AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       // The cast comes after three lookups and does not change id. A root that is not a
       // LinearLayout throws ClassCastException here, before R.id.sb_row_subtitle is checked.
       LinearLayout bodyLayout = (LinearLayout) rootView;

       id = R.id.sb_row_subtitle;
       AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       return new ButtonTextRowBinding((LinearLayout) rootView, headerView, actionButton, titleText, bodyLayout, subtitleText);
     }
     // Example: if sb_row_header, sb_action_button and sb_row_title are present but
     // sb_row_subtitle is absent, id holds R.id.sb_row_subtitle. getResourceName turns it into its
     // full resource name for the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
