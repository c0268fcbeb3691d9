/*
 * Gives typed access to a message row with a rounded-corner area: a ConstraintLayout root and nine
 * children found by id. bind looks them up in a fixed order, stops at the first one missing and
 * reports its resource name. Otherwise it casts the root last and calls the constructor.
 * contentLayout is a child found by id, separate from root.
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
import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welsavo.R;

/**
 * Binds layout sb_view_my_message_round_corner, which has nine required child views. Every one of them must be found before
 * the constructor runs.
 */
public final class MyMessageRoundCornerBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout root;

   /**
    * Filled from the view with id R.id.sb_icon_view, as bind shows.
    */
   @NonNull
   public final AppCompatImageView avatarImage;

   @NonNull
   public final ConstraintLayout contentLayout;

   /**
    * Filled from the view with id R.id.sb_corner_icon, as bind shows.
    */
   @NonNull
   public final AppCompatImageView iconImage;

   @NonNull
   public final Guideline guideline;

   /**
    * Filled from the view with id R.id.sb_title_view, as bind shows.
    */
   @NonNull
   public final AppCompatTextView nameText;

   @NonNull
   public final AppCompatImageView thumbnailImage;

   @NonNull
   public final AppCompatTextView messageText;

   @NonNull
   public final MyMessageStatusView statusView;

   @NonNull
   public final RoundCornerView roundCornerView;

   /**
    * Parameter order follows bind's lookup order, not field order. Counting rootView, avatarImage
    * is fourth and iconImage seventh.
    */
   public MyMessageRoundCornerBinding(@NonNull ConstraintLayout rootView,
       @NonNull ConstraintLayout contentLayout, @NonNull Guideline guideline,
       @NonNull AppCompatImageView avatarImage, @NonNull MyMessageStatusView statusView,
       @NonNull RoundCornerView roundCornerView, @NonNull AppCompatImageView iconImage,
       @NonNull AppCompatImageView thumbnailImage, @NonNull AppCompatTextView nameText,
       @NonNull AppCompatTextView messageText) {
     this.root = rootView;
     this.contentLayout = contentLayout;
     this.guideline = guideline;
     this.avatarImage = avatarImage;
     this.statusView = statusView;
     this.roundCornerView = roundCornerView;
     this.iconImage = iconImage;
     this.thumbnailImage = thumbnailImage;
     this.nameText = nameText;
     this.messageText = messageText;
   }

   @NonNull
   public ConstraintLayout getRoot() {
     return root;
   }

   @NonNull
   public static MyMessageRoundCornerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflation itself never attaches. attachToParent true needs a non-null parent for addView.
     View root = inflater.inflate(R.layout.sb_view_my_message_round_corner, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MyMessageRoundCornerBinding bind(@NonNull View rootView) {
     // Leaves the block with id set to the first view that was not found.
     int id;
     missingId: {
       // Lookups run in this order: content layout, guideline, sb_icon_view, status, round corner,
       // corner icon, thumbnail, sb_title_view, message text. The first missing one in this order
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

       id = R.id.sb_icon_view;
       AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
       if (avatarImage == null) {
         break missingId;
       }

       id = R.id.sb_status_view;
       MyMessageStatusView statusView = ViewBindings.findChildViewById(rootView, id);
       if (statusView == null) {
         break missingId;
       }

       id = R.id.sb_round_corner_view;
       // A view with this id that is not the round corner view type throws ClassCastException
       // here, not the missing-id exception.
       RoundCornerView roundCornerView = ViewBindings.findChildViewById(rootView, id);
       if (roundCornerView == null) {
         break missingId;
       }

       id = R.id.sb_corner_icon;
       AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
       if (iconImage == null) {
         break missingId;
       }

       id = R.id.sb_thumbnail_image;
       AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
       if (thumbnailImage == null) {
         break missingId;
       }

       id = R.id.sb_title_view;
       AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
       if (nameText == null) {
         break missingId;
       }

       id = R.id.sb_message_text;
       AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
       if (messageText == null) {
         break missingId;
       }

       // The root cast comes only after all nine children were found, so a missing child is
       // reported before a wrong root type.
       return new MyMessageRoundCornerBinding((ConstraintLayout) rootView, contentLayout, guideline,
           avatarImage, statusView, roundCornerView, iconImage, thumbnailImage, nameText,
           messageText);
     }
     // Example: if R.id.sb_thumbnail_image is absent, the six checks before it pass, id holds that
     // value, and the message gives its full resource name.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
