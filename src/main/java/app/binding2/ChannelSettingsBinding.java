/*
 * Gives typed access to a settings row: the ConstraintLayout root, seven children found by id, and
 * contentLayout, which is the root once more. bind looks up the seven children in a fixed order
 * and breaks out on the first one not found. It fills contentLayout by casting the root itself.
 * Both inflate overloads end in bind, so an instance exists only once all seven lookups have
 * succeeded.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.welsavo.R;

/**
 * Holds the views of layout sb_view_channel_settings_row. Every field is non-null once built, because bind throws before
 * the constructor runs if any required view is absent.
 */
public final class ChannelSettingsBinding implements ViewBinding {

   @NonNull
   public final ConstraintLayout root;

   @NonNull
   public final AppCompatImageView avatarImage;

   @NonNull
   public final FrameLayout container;

   /**
    * Declared as plain View, so a view of any type with id R.id.sb_settings_header satisfies bind.
    */
   @NonNull
   public final View headerView;

   @NonNull
   public final AppCompatImageView iconImage;

   /**
    * Not looked up by id: bind sets it to the root cast to ConstraintLayout, so it and root are
    * one object.
    */
   @NonNull
   public final ConstraintLayout contentLayout;

   @NonNull
   public final SwitchCompat toggleSwitch;

   @NonNull
   public final AppCompatTextView subtitleText;

   @NonNull
   public final AppCompatTextView titleText;

   /**
    * Parameter order differs from field order. Callers outside bind must follow this signature,
    * where headerView comes right after rootView and contentLayout comes last.
    */
   public ChannelSettingsBinding(@NonNull ConstraintLayout rootView,
       @NonNull View headerView, @NonNull AppCompatImageView avatarImage,
       @NonNull AppCompatImageView iconImage, @NonNull SwitchCompat toggleSwitch,
       @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
       @NonNull FrameLayout container, @NonNull ConstraintLayout contentLayout) {
     this.root = rootView;
     this.headerView = headerView;
     this.avatarImage = avatarImage;
     this.iconImage = iconImage;
     this.toggleSwitch = toggleSwitch;
     this.titleText = titleText;
     this.subtitleText = subtitleText;
     this.container = container;
     this.contentLayout = contentLayout;
   }

   @NonNull
   public ConstraintLayout getRoot() {
     return root;
   }

   @NonNull
   public static ChannelSettingsBinding inflate(@NonNull LayoutInflater inflater) {
     // Passes a null parent and false, so nothing is attached and the inflated root gets no
     // LayoutParams built from a parent.
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ChannelSettingsBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // parent only lends layout parameters here. With attachToParent true, parent must be non-null
     // because addView is called on it.
     View root = inflater.inflate(R.layout.sb_view_channel_settings_row, parent, false);
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ChannelSettingsBinding bind(@NonNull View rootView) {
     // Leaves the block with id set to the first view that was not found.
     int id;
     missingId: {
       // Checks run in this order: header, avatar, icon, switch, title, subtitle, container. Only
       // the first missing one in this order is reported, even if later ones are missing too.
       id = R.id.sb_settings_header;
       View headerView = ViewBindings.findChildViewById(rootView, id);
       if (headerView == null) {
         break missingId;
       }

       id = R.id.sb_avatar_image;
       AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
       if (avatarImage == null) {
         break missingId;
       }

       id = R.id.sb_settings_icon;
       AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
       if (iconImage == null) {
         break missingId;
       }

       id = R.id.sb_toggle_switch;
       // Each lookup's type comes from the variable it is assigned to. A view under this id that
       // is not a SwitchCompat throws ClassCastException instead of taking the missing-view path.
       SwitchCompat toggleSwitch = ViewBindings.findChildViewById(rootView, id);
       if (toggleSwitch == null) {
         break missingId;
       }

       id = R.id.sb_title_text;
       AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = R.id.sb_subtitle_text;
       AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       id = R.id.sb_settings_container;
       FrameLayout container = ViewBindings.findChildViewById(rootView, id);
       if (container == null) {
         break missingId;
       }

       // The cast happens only after all seven lookups pass, so a missing child is reported before
       // a root of the wrong type could throw ClassCastException.
       ConstraintLayout contentLayout = (ConstraintLayout) rootView;

       return new ChannelSettingsBinding((ConstraintLayout) rootView, headerView, avatarImage,
           iconImage, toggleSwitch, titleText, subtitleText, container, contentLayout);
     }
     // Example: if only R.id.sb_settings_container is absent, every earlier check passes, id keeps
     // that value, and the message ends with its full resource name.
     String missingId = rootView.getResources().getResourceName(id);
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
