/*
 * Gives typed access to the 21 child views of a profile card whose root is a CardView, through the
 * ViewBinding interface. The static bind method looks up each child by resource id in a fixed
 * order. It stops at the first one not found and throws with that view's resource name. When all
 * are found it casts the root to CardView and passes everything to the constructor, which only
 * stores the references.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding implements ViewBinding {
    /**
     * The card root itself, which getRoot returns.
     */
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView emailText;

    @NonNull
    public final TextView phoneText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageView badgeImage;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final ConstraintLayout detailLayout;

    /**
     * Typed as plain View, so a view of any class under that id is accepted.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView labelOne;

    @NonNull
    public final TextView labelTwo;

    @NonNull
    public final TextView labelThree;

    @NonNull
    public final LinearLayout statsLayout;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final TextView valueFour;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView footerText;

    /**
     * A ShapeableImageView, unlike photoImage and badgeImage, which are plain ImageView.
     */
    @NonNull
    public final ShapeableImageView avatarImage;

    public ProfileCardBinding(@NonNull CardView rootView, @NonNull TextView nameText,
            @NonNull TextView emailText, @NonNull TextView phoneText, @NonNull TextView addressText,
            @NonNull ImageView photoImage, @NonNull LinearLayout infoLayout,
            @NonNull ImageView badgeImage, @NonNull TextView badgeText,
            @NonNull ConstraintLayout detailLayout, @NonNull View divider,
            @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
            @NonNull LinearLayout statsLayout, @NonNull TextView valueOne,
            @NonNull TextView valueTwo, @NonNull TextView valueThree,
            @NonNull TextView valueFour, @NonNull LinearLayout footerLayout,
            @NonNull TextView footerText, @NonNull ShapeableImageView avatarImage) {
        this.rootView = rootView;
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.photoImage = photoImage;
        this.infoLayout = infoLayout;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.detailLayout = detailLayout;
        this.divider = divider;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.statsLayout = statsLayout;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.avatarImage = avatarImage;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProfileCardBinding bind(@NonNull View rootView) {
        // id always holds the id of the lookup in progress, so after a break it names the view
        // that was not found.
        int id;
        // Leaves the block at the first missing view.
        missingId: {
            id = IdRes.profile_card_name;
            // findChildViewById searches below rootView and returns null when no view has the id.
            // The result is cast to the declared type, so a view of another class under that id
            // throws ClassCastException instead of being reported as missing.
            TextView nameText = ViewBindings.findChildViewById(rootView, id);
            if (nameText == null) {
                break missingId;
            }

            id = IdRes.profile_card_email;
            TextView emailText = ViewBindings.findChildViewById(rootView, id);
            if (emailText == null) {
                break missingId;
            }

            id = IdRes.profile_card_phone;
            TextView phoneText = ViewBindings.findChildViewById(rootView, id);
            if (phoneText == null) {
                break missingId;
            }

            id = IdRes.profile_card_address;
            TextView addressText = ViewBindings.findChildViewById(rootView, id);
            if (addressText == null) {
                break missingId;
            }

            // Lookups run in this order. If the photo is absent, the four text views above are
            // already found, and the break leaves id at IdRes.profile_card_photo, so the error
            // names that id.
            id = IdRes.profile_card_photo;
            ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
            if (photoImage == null) {
                break missingId;
            }

            id = IdRes.profile_card_info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
            if (infoLayout == null) {
                break missingId;
            }

            id = IdRes.profile_card_badge_image;
            ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }

            id = IdRes.profile_card_badge_text;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = IdRes.profile_card_detail_layout;
            ConstraintLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
            if (detailLayout == null) {
                break missingId;
            }

            id = IdRes.profile_card_divider;
            // divider accepts any View, so only absence can fail this step.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = IdRes.profile_card_label_one;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }

            id = IdRes.profile_card_label_two;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }

            id = IdRes.profile_card_label_three;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }

            id = IdRes.profile_card_stats_layout;
            LinearLayout statsLayout = ViewBindings.findChildViewById(rootView, id);
            if (statsLayout == null) {
                break missingId;
            }

            id = IdRes.profile_card_value_one;
            TextView valueOne = ViewBindings.findChildViewById(rootView, id);
            if (valueOne == null) {
                break missingId;
            }

            id = IdRes.profile_card_value_two;
            TextView valueTwo = ViewBindings.findChildViewById(rootView, id);
            if (valueTwo == null) {
                break missingId;
            }

            id = IdRes.profile_card_value_three;
            TextView valueThree = ViewBindings.findChildViewById(rootView, id);
            if (valueThree == null) {
                break missingId;
            }

            id = IdRes.profile_card_value_four;
            TextView valueFour = ViewBindings.findChildViewById(rootView, id);
            if (valueFour == null) {
                break missingId;
            }

            id = IdRes.profile_card_footer_layout;
            LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
            if (footerLayout == null) {
                break missingId;
            }

            id = IdRes.profile_card_footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = IdRes.profile_card_avatar;
            // The last lookup; control reaches the constructor only when this one succeeds.
            ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }

            // The root is cast to CardView here, so a root of another type throws
            // ClassCastException even when every child was found.
            return new ProfileCardBinding((CardView) rootView, nameText, emailText, phoneText,
                    addressText, photoImage, infoLayout, badgeImage, badgeText, detailLayout,
                    divider, labelOne, labelTwo, labelThree, statsLayout, valueOne, valueTwo,
                    valueThree, valueFour, footerLayout, footerText, avatarImage);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Every missing view surfaces as this NullPointerException, and no partial binding is
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
