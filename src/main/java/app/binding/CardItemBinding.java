/*
 * Wraps an already-inflated card-item view tree in an object whose final fields point at the root
 * and six child views. A caller passes that root to bind, which looks up each child by ID. bind
 * either returns a binding with every field filled or throws. No inflate method sits here, so the
 * tree must be inflated elsewhere first. getRoot hands back the same root, typed as
 * ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welsavo.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final View itemDividerView;

    public final TextView itemTitleText;

    public final ImageView itemIconView;

    public final CardView itemCardView;

    public final View itemFooterDividerView;

    public final TextView itemFooterText;

    /**
     * Stores each argument as given with no checks. bind calls it only after all six lookups have
     * returned non-null, but a direct caller can pass nulls that then stay in the fields.
     */
    public CardItemBinding(
        ConstraintLayout rootView,
        View itemDividerView,
        TextView itemTitleText,
        ImageView itemIconView,
        CardView itemCardView,
        View itemFooterDividerView,
        TextView itemFooterText
    ) {
        this.rootView = rootView;
        this.itemDividerView = itemDividerView;
        this.itemTitleText = itemTitleText;
        this.itemIconView = itemIconView;
        this.itemCardView = itemCardView;
        this.itemFooterDividerView = itemFooterDividerView;
        this.itemFooterText = itemFooterText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Lookups run top to bottom, and id always holds the ID of the latest attempt, so a break
     * leaves the missing view's ID for the message. findChildViewById searches only below rootView
     * and returns null when rootView is not a ViewGroup. A view that has the right ID but the
     * wrong class fails its cast with ClassCastException instead. The cast of the root to
     * ConstraintLayout happens last, after every lookup has passed.
     */
    public static CardItemBinding bind(View rootView) {
        int id;

        // Any missing view leaves this block and ends in the exception below.
        missingId: {
            id = R.id.itemDividerView;
            View itemDividerView = ViewBindings.findChildViewById(rootView, id);
            if (itemDividerView == null) {
                break missingId;
            }

            id = R.id.itemTitleText;
            TextView itemTitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemTitleText == null) {
                break missingId;
            }

            id = R.id.itemIconView;
            ImageView itemIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (itemIconView == null) {
                break missingId;
            }

            id = R.id.itemCardView;
            CardView itemCardView = (CardView) ViewBindings.findChildViewById(rootView, id);
            if (itemCardView == null) {
                break missingId;
            }

            id = R.id.itemFooterDividerView;
            View itemFooterDividerView = ViewBindings.findChildViewById(rootView, id);
            if (itemFooterDividerView == null) {
                break missingId;
            }

            id = R.id.itemFooterText;
            TextView itemFooterText = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (itemFooterText == null) {
                break missingId;
            }

            return new CardItemBinding(
                (ConstraintLayout) rootView,
                itemDividerView,
                itemTitleText,
                itemIconView,
                itemCardView,
                itemFooterDividerView,
                itemFooterText
            );
        }
        // Suppose itemDividerView and itemTitleText are found but itemIconView is not. Then id
        // still equals R.id.itemIconView, and getResourceName turns it into the
        // package:id/itemIconView form that ends the message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
