/*
 * Builds a view binding for a photo list item by looking up each required child of an already
 * inflated CardView and keeping every one in a final field. bind is the only entry point: it looks
 * up the ids one by one in a fixed order and stops at the first lookup that returns null.
 * throwMissingId turns that id into its resource name and throws, so a binding is constructed only
 * when all twenty children were found and the root could be cast to CardView. The object holds no
 * other state, and getRoot returns the card.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;

/**
 * View binding for the photo list item layout.
 * Contains references to all root-level views in the photo list item layout.
 */
public final class PhotoListItemBinding implements ViewBinding {

    /**
     * The same view object that was passed to bind, cast to CardView only after every child lookup
     * succeeded.
     */
    public final CardView rootView;

    public final LinearLayout headerLayout;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView dateText;

    public final TextView timeText;

    public final TextView locationText;

    public final ImageView iconImage;

    public final LinearLayout detailsLayout;

    public final ImageView avatarImage;

    public final TextView nameText;

    public final ConstraintLayout contentLayout;

    public final TextView phoneText;

    public final LinearLayout footerLayout;

    public final TextView priceText;

    public final TextView ratingText;

    public final TextView reviewText;

    public final TextView countText;

    public final LinearLayout actionLayout;

    public final TextView actionText;

    /**
     * Declared as ShapeableImageView, so the view under this id must be that class or a subclass.
     */
    public final ShapeableImageView photoImage;

    /**
     * Stores the arguments in order without checks, so callers other than bind must supply
     * non-null views themselves.
     */
    public PhotoListItemBinding(
            CardView rootView,
            LinearLayout headerLayout,
            TextView titleText,
            TextView subtitleText,
            TextView dateText,
            TextView timeText,
            TextView locationText,
            ImageView iconImage,
            LinearLayout detailsLayout,
            ImageView avatarImage,
            TextView nameText,
            ConstraintLayout contentLayout,
            TextView phoneText,
            LinearLayout footerLayout,
            TextView priceText,
            TextView ratingText,
            TextView reviewText,
            TextView countText,
            LinearLayout actionLayout,
            TextView actionText,
            ShapeableImageView photoImage) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.locationText = locationText;
        this.iconImage = iconImage;
        this.detailsLayout = detailsLayout;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.contentLayout = contentLayout;
        this.phoneText = phoneText;
        this.footerLayout = footerLayout;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.reviewText = reviewText;
        this.countText = countText;
        this.actionLayout = actionLayout;
        this.actionText = actionText;
        this.photoImage = photoImage;
    }

    @Override
    public CardView getRoot() {
        return this.rootView;
    }

    /**
     * Only bind is offered, so the caller inflates the item layout and passes its root. Every
     * listed child is required. The first id whose ViewBindings.findChildViewById result is null is reported by resource
     * name, and nothing is built.
     */
    public static PhotoListItemBinding bind(View view) {
        // One variable is reused for every lookup so that the id that failed is the one passed to
        // throwMissingId.
        int id;

        // Header layout
        id = IdRes.photo_item_header;
        // findChildViewById searches the children of view and their descendants, not view itself,
        // and returns null when view is not a ViewGroup. In that case this first lookup already
        // fails and the error names the header id.
        LinearLayout headerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (headerLayout == null) {
            return throwMissingId(view, id);
        }

        // Title text
        id = IdRes.photo_item_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            return throwMissingId(view, id);
        }

        // Subtitle text
        id = IdRes.photo_item_subtitle;
        // Each later lookup runs only if all earlier ones passed. A layout lacking both subtitle
        // and phone reports only the subtitle.
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            return throwMissingId(view, id);
        }

        // Date text
        id = IdRes.photo_item_date;
        TextView dateText = (TextView) ViewBindings.findChildViewById(view, id);
        if (dateText == null) {
            return throwMissingId(view, id);
        }

        // Time text
        id = IdRes.photo_item_time;
        TextView timeText = (TextView) ViewBindings.findChildViewById(view, id);
        if (timeText == null) {
            return throwMissingId(view, id);
        }

        // Location text
        id = IdRes.photo_item_location;
        TextView locationText = (TextView) ViewBindings.findChildViewById(view, id);
        if (locationText == null) {
            return throwMissingId(view, id);
        }

        // Icon image
        id = IdRes.photo_item_icon;
        ImageView iconImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (iconImage == null) {
            return throwMissingId(view, id);
        }

        // LinearLayout (details)
        id = IdRes.photo_item_details;
        // A view found under this id but of another class passes the null check and fails the cast
        // with ClassCastException instead.
        LinearLayout detailsLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (detailsLayout == null) {
            return throwMissingId(view, id);
        }

        // Avatar image
        id = IdRes.photo_item_avatar;
        ImageView avatarImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (avatarImage == null) {
            return throwMissingId(view, id);
        }

        // Name text
        id = IdRes.photo_item_name;
        TextView nameText = (TextView) ViewBindings.findChildViewById(view, id);
        if (nameText == null) {
            return throwMissingId(view, id);
        }

        // ConstraintLayout (content)
        id = IdRes.photo_item_content;
        // The content container must be a ConstraintLayout or a subclass for this cast to succeed.
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            return throwMissingId(view, id);
        }

        // Phone text
        id = IdRes.photo_item_phone;
        TextView phoneText = (TextView) ViewBindings.findChildViewById(view, id);
        if (phoneText == null) {
            return throwMissingId(view, id);
        }

        // LinearLayout (footer)
        id = IdRes.photo_item_footer;
        LinearLayout footerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (footerLayout == null) {
            return throwMissingId(view, id);
        }

        // Price text
        id = IdRes.photo_item_price;
        TextView priceText = (TextView) ViewBindings.findChildViewById(view, id);
        if (priceText == null) {
            return throwMissingId(view, id);
        }

        // Rating text
        id = IdRes.photo_item_rating;
        TextView ratingText = (TextView) ViewBindings.findChildViewById(view, id);
        if (ratingText == null) {
            return throwMissingId(view, id);
        }

        // Review text
        id = IdRes.photo_item_review;
        TextView reviewText = (TextView) ViewBindings.findChildViewById(view, id);
        if (reviewText == null) {
            return throwMissingId(view, id);
        }

        // Count text
        id = IdRes.photo_item_count;
        TextView countText = (TextView) ViewBindings.findChildViewById(view, id);
        if (countText == null) {
            return throwMissingId(view, id);
        }

        // LinearLayout (action)
        id = IdRes.photo_item_action_layout;
        // The action container is looked up before its text, so a layout lacking both reports only
        // this id.
        LinearLayout actionLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (actionLayout == null) {
            return throwMissingId(view, id);
        }

        // Action text
        id = IdRes.photo_item_action;
        TextView actionText = (TextView) ViewBindings.findChildViewById(view, id);
        if (actionText == null) {
            return throwMissingId(view, id);
        }

        // Photo image
        id = IdRes.photo_item_photo;
        // This is the last child check. A plain ImageView under this id is not null but is not a
        // ShapeableImageView either, so it fails the cast rather than this test.
        ShapeableImageView photoImage = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (photoImage == null) {
            return throwMissingId(view, id);
        }

        // Root card view
        return new PhotoListItemBinding(
                (CardView) view,
                headerLayout,
                titleText,
                subtitleText,
                dateText,
                timeText,
                locationText,
                iconImage,
                detailsLayout,
                avatarImage,
                nameText,
                contentLayout,
                phoneText,
                footerLayout,
                priceText,
                ratingText,
                reviewText,
                countText,
                actionLayout,
                actionText,
                photoImage);
    }

    /**
     * Declared to return the binding type so each check can be written as a return statement. It
     * never returns normally.
     */
    private static PhotoListItemBinding throwMissingId(View view, int id) {
        // getResourceName gives the package:type/name form of the id for the message, and it
        // throws Resources.NotFoundException if these resources do not know the id.
        String resourceName = view.getResources().getResourceName(id);
        // Reported as NullPointerException, so a caller that wants to handle a missing view must
        // catch that type.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
