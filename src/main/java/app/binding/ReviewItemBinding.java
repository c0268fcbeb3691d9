/*
 * Binds a review row whose root may be any View. bind finds thirteen descendants by id in a fixed
 * order, from the summary and text fields to the like, share and more icons and the rating bar.
 * The constructor only stores them, and getRoot returns the root. If any lookup comes back null,
 * bind stops and throws a NullPointerException naming that id, so a returned binding always has
 * every field set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;

import app.resources.ViewIds;

public final class ReviewItemBinding implements ViewBinding {
    /**
     * Typed as View, so bind accepts the layout's root without a cast.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final LinearLayout summaryLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final ShapeableImageView avatarImage;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final TextView bodyText;

    @NonNull
    public final LinearLayout footerLayout;

    @NonNull
    public final TextView likesText;

    @NonNull
    public final TextView repliesText;

    @NonNull
    public final ImageView likeIcon;

    @NonNull
    public final ImageView shareIcon;

    @NonNull
    public final ImageView moreIcon;

    @NonNull
    public final RatingBar ratingBar;

    /**
     * Performs no checks; only bind ensures the views are non-null and come from one tree.
     */
    public ReviewItemBinding(@NonNull View rootView, @NonNull LinearLayout summaryLayout, @NonNull TextView titleText,
            @NonNull TextView dateText, @NonNull ShapeableImageView avatarImage, @NonNull TextView nameText,
            @NonNull TextView bodyText, @NonNull LinearLayout footerLayout, @NonNull TextView likesText,
            @NonNull TextView repliesText, @NonNull ImageView likeIcon, @NonNull ImageView shareIcon,
            @NonNull ImageView moreIcon, @NonNull RatingBar ratingBar) {
        this.rootView = rootView;
        this.summaryLayout = summaryLayout;
        this.titleText = titleText;
        this.dateText = dateText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.bodyText = bodyText;
        this.footerLayout = footerLayout;
        this.likesText = likesText;
        this.repliesText = repliesText;
        this.likeIcon = likeIcon;
        this.shareIcon = shareIcon;
        this.moreIcon = moreIcon;
        this.ratingBar = ratingBar;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * rootView must already be inflated; nothing here inflates or attaches views.
     */
    @NonNull
    public static ReviewItemBinding bind(@NonNull View rootView) {
        // Each step overwrites id before its lookup, so the throw at the end reports the id whose
        // lookup failed. Views found before that point are discarded.
        int id = ViewIds.reviewSummary;
        LinearLayout summaryLayout = ViewBindings.findChildViewById(rootView, id);
        if (summaryLayout != null) {
            id = ViewIds.reviewTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = ViewIds.reviewDate;
                TextView dateText = ViewBindings.findChildViewById(rootView, id);
                if (dateText != null) {
                    id = ViewIds.reviewAvatar;
                    // The generic lookup returns the type of the assignment target. A view under
                    // reviewAvatar that is not a ShapeableImageView therefore raises
                    // ClassCastException instead of the missing-view error.
                    ShapeableImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
                    if (avatarImage != null) {
                        id = ViewIds.reviewName;
                        TextView nameText = ViewBindings.findChildViewById(rootView, id);
                        if (nameText != null) {
                            id = ViewIds.reviewBody;
                            TextView bodyText = ViewBindings.findChildViewById(rootView, id);
                            if (bodyText != null) {
                                // footerLayout uses the shared infoLayout id, the same constant
                                // ItemDetail2Binding looks up as a RelativeLayout. In this layout
                                // it must resolve to a LinearLayout.
                                id = ViewIds.infoLayout;
                                LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                if (footerLayout != null) {
                                    id = ViewIds.reviewLikes;
                                    TextView likesText = ViewBindings.findChildViewById(rootView, id);
                                    if (likesText != null) {
                                        // repliesText likewise uses the shared infoText id, which
                                        // ItemDetail2Binding reads as its area text.
                                        id = ViewIds.infoText;
                                        TextView repliesText = ViewBindings.findChildViewById(rootView, id);
                                        if (repliesText != null) {
                                            id = ViewIds.reviewLikeIcon;
                                            // The three icon views only need to be ImageView or a
                                            // subclass.
                                            ImageView likeIcon = ViewBindings.findChildViewById(rootView, id);
                                            if (likeIcon != null) {
                                                id = ViewIds.reviewShareIcon;
                                                ImageView shareIcon = ViewBindings.findChildViewById(rootView, id);
                                                if (shareIcon != null) {
                                                    id = ViewIds.reviewMoreIcon;
                                                    ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
                                                    if (moreIcon != null) {
                                                        id = ViewIds.reviewRating;
                                                        // The rating bar is checked last, so a layout
                                                        // missing both the rating and an earlier view
                                                        // reports the earlier one.
                                                        RatingBar ratingBar = ViewBindings.findChildViewById(rootView, id);
                                                        if (ratingBar != null) {
                                                            // Reached only when all thirteen lookups succeed.
                                                            // The arguments are passed in the constructor's
                                                            // order, which follows the lookup order.
                                                            return new ReviewItemBinding(rootView, summaryLayout,
                                                                    titleText, dateText, avatarImage, nameText,
                                                                    bodyText, footerLayout, likesText, repliesText,
                                                                    likeIcon, shareIcon, moreIcon, ratingBar);
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Example: if summary, title and date exist but reviewAvatar does not, id equals
        // reviewAvatar here, and getResourceName puts its resource name in the message.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
