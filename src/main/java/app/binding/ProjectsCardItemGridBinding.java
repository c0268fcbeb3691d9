/*
 * Gives typed access to the views of a grid card item built from the item_card layout, whose root
 * is a CardView. inflate builds the view tree, optionally adds it to a parent, and hands it to
 * bind. bind looks up 14 child views by id in a fixed order and throws with the resource name of
 * the first one missing. The root serves as both rootView and cardView, so those two fields point
 * to the same card.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProjectsCardItemGridBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView captionText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final TextView badgeText;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * A ConstraintLayout Guideline, looked up by id like the other children.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final LinearLayout actionLayout;

    /**
     * The root card again, not a child; bind passes the root for both this and rootView.
     */
    @NonNull
    public final CardView cardView;

    /**
     * The parameter order must match the argument list in bind. Many neighbours share the TextView
     * type, so a swap would compile but bind the wrong views.
     */
    public ProjectsCardItemGridBinding(@NonNull CardView rootView, @NonNull TextView primaryText,
            @NonNull TextView secondaryText, @NonNull TextView tertiaryText,
            @NonNull TextView valueText, @NonNull TextView labelText, @NonNull TextView captionText,
            @NonNull ImageView iconImage, @NonNull TextView subtitleText,
            @NonNull TextView detailText, @NonNull TextView footerText,
            @NonNull TextView badgeText, @NonNull ConstraintLayout contentLayout,
            @NonNull Guideline guideline, @NonNull LinearLayout actionLayout,
            @NonNull CardView cardView) {
        this.rootView = rootView;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.captionText = captionText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
        this.detailText = detailText;
        this.footerText = footerText;
        this.badgeText = badgeText;
        this.contentLayout = contentLayout;
        this.guideline = guideline;
        this.actionLayout = actionLayout;
        this.cardView = cardView;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static ProjectsCardItemGridBinding bind(@NonNull View rootView) {
        // id tracks the current lookup, so the error after a break names the missing view.
        int id;
        // Leaves the block at the first missing view.
        missingId: {
            id = IdRes.card_item_primary_text;
            // findChildViewById returns null when no child has the id. Its generic result is cast
            // to TextView, so a view of another type throws ClassCastException rather than taking
            // the missing-view path.
            TextView primaryText = ViewBindings.findChildViewById(rootView, id);
            if (primaryText == null) {
                break missingId;
            }

            id = IdRes.card_item_secondary_text;
            TextView secondaryText = ViewBindings.findChildViewById(rootView, id);
            if (secondaryText == null) {
                break missingId;
            }

            id = IdRes.card_item_tertiary_text;
            TextView tertiaryText = ViewBindings.findChildViewById(rootView, id);
            if (tertiaryText == null) {
                break missingId;
            }

            id = IdRes.card_item_value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            id = IdRes.card_item_label_text;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            id = IdRes.card_item_caption_text;
            TextView captionText = ViewBindings.findChildViewById(rootView, id);
            if (captionText == null) {
                break missingId;
            }

            id = IdRes.card_item_icon;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }

            id = IdRes.card_item_subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = IdRes.card_item_detail_text;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = IdRes.card_item_footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = IdRes.card_item_badge_text;
            TextView badgeText = ViewBindings.findChildViewById(rootView, id);
            if (badgeText == null) {
                break missingId;
            }

            id = IdRes.card_item_content;
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = IdRes.card_item_guideline;
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = IdRes.card_item_action_layout;
            LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
            if (actionLayout == null) {
                break missingId;
            }

            // No lookup is done because the card is the root itself. This step cannot reach the
            // error path and fails only with ClassCastException if the root is not a CardView.
            CardView cardView = (CardView) rootView;

            return new ProjectsCardItemGridBinding((CardView) rootView, primaryText, secondaryText, tertiaryText,
                    valueText, labelText, captionText, iconImage, subtitleText, detailText,
                    footerText, badgeText, contentLayout, guideline, actionLayout, cardView);
        }
        // Example: if card_item_icon is absent, the six text views before it are found, id stays
        // at IdRes.card_item_icon, and its resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ProjectsCardItemGridBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false so the call returns the item root rather than the
        // parent. A non-null parent still supplies the layout parameters.
        View root = inflater.inflate(ResourceIdsPrimary.item_card, parent, false);
        // parent must be non-null when attachToParent is true, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        // Resolves the children of the new root. An item_card missing any listed id throws before
        // a binding is returned.
        return bind(root);
    }
}
