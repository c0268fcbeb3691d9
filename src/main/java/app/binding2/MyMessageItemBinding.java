/*
 * Gives typed access to a message row: a ConstraintLayout root and eight children, each found by
 * id. bind runs the eight lookups in a fixed order and leaves on the first miss with a
 * NullPointerException naming that id. Only when all are found is the root cast and the
 * constructor called. Here contentLayout is a child looked up by id, not the root itself.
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
import androidx.constraintlayout.widget.Guideline;

import com.sendbird.uikit.internal.ui.messages.MyMessageStatusView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welsavo.R;

/**
 * Binds layout sb_view_my_message_item, in which all eight child views are required. The constructor's parameter
 * order differs from the field order, so callers must follow the constructor signature.
 */
public final class MyMessageItemBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final AppCompatImageView avatarImage;

   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final AppCompatImageView iconImage;

   /**
    * Required like the visible views: bind fails if the layout has no view with id
    * R.id.sb_guideline.
    */
   @NonNull
   public final Guideline guideline;

   @NonNull
   public final AppCompatTextView nameText;

   /**
    * Filled from the view with id R.id.sb_title_view, as the lookup in bind shows.
    */
   @NonNull
   public final AppCompatTextView timeText;

   @NonNull
   public final AppCompatTextView messageText;

   /**
    * A view under R.id.sb_status_view that is not this status view type makes bind throw
    * ClassCastException.
    */
   @NonNull
   public final MyMessageStatusView statusView;

   /**
    * Fields are assigned in constructor order, not declaration order, and that order matches
    * bind's lookup order. Callers must match this signature, where contentLayout and guideline
    * come before the images.
    */
   public MyMessageItemBinding(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout contentLayout, @NonNull Guideline guideline,
       @NonNull AppCompatImageView avatarImage, @NonNull AppCompatImageView iconImage,
       @NonNull MyMessageStatusView statusView, @NonNull AppCompatTextView nameText,
       @NonNull AppCompatTextView timeText, @NonNull AppCompatTextView messageText) {
     this.root = rootView;
     this.contentLayout = contentLayout;
     this.guideline = guideline;
     this.avatarImage = avatarImage;
     this.iconImage = iconImage;
     this.statusView = statusView;
     this.nameText = nameText;
     this.timeText = timeText;
     this.messageText = messageText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
     return root;
   }

   @NonNull
   public static MyMessageItemBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflation itself never attaches. attachToParent true requires a non-null parent, since
     // addView is called on it.
     View root = inflater.inflate(R.layout.sb_view_my_message_item, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MyMessageItemBinding bind(@NonNull View rootView) {
     // Leaves the block with id set to the first view that was not found.
     int id;
     missingId: {
       // Lookups run in this order: content layout, guideline, avatar, icon, status, name,
       // sb_title_view, message text. When several views are missing, only the first in this order
       // is reported.
       id = R.id.sb_content_layout;
       ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
       if (contentLayout == null) {
         break missingId;
       }

       id = R.id.sb_guideline;
       Guideline guideline = ViewBindings.findChildViewById(rootView, id);
       if (guideline == null) {
         break missingId;
       }

       id = R.id.sb_avatar_image;
       AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
       if (avatarImage == null) {
         break missingId;
       }

       id = R.id.sb_icon_view;
       AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
       if (iconImage == null) {
         break missingId;
       }

       id = R.id.sb_status_view;
       // The target type comes from the assigned variable, so a wrong-typed view throws
       // ClassCastException instead of reaching the missing-id message.
       MyMessageStatusView statusView = ViewBindings.findChildViewById(rootView, id);
       if (statusView == null) {
         break missingId;
       }

       id = R.id.sb_name_text;
       AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
       if (nameText == null) {
         break missingId;
       }

       id = R.id.sb_title_view;
       AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
       if (timeText == null) {
         break missingId;
       }

       id = R.id.sb_message_text;
       AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
       if (messageText == null) {
         break missingId;
       }

       // The root cast comes last, so a root that is not a ConstraintLayout fails only after all
       // eight children were found.
       return new MyMessageItemBinding((ConstraintLayout) rootView, contentLayout, guideline,
           avatarImage, iconImage, statusView, nameText, timeText, messageText);
     }
     // Example: if R.id.sb_icon_view and R.id.sb_message_text are both absent, the break happens
     // at sb_icon_view, so only that name appears in the message.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
