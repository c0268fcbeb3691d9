/*
 * Abstract holder for the views of an item detail layout, with static entry points that inflate
 * that layout through data binding. inflate picks the default binding component and defers to
 * inflateWithComponent, which hands the layout resource to inflateInternal and casts the result.
 * The cast requires the binding created for that layout to be an ItemDetailBinding subclass, and
 * that subclass fills the final fields through the constructor below.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsPrimary;

/**
 * Data binding for the item detail layout.
 * Contains references to detail view components.
 */
public abstract class ItemDetailBinding extends ViewDataBinding {

    public final Barrier barrier;

    public final LinearLayout container;

    public final TextView titleText;

    public final View divider;

    public final CardView cardView;

    public final TextView subtitleText;

    public final TextView dateText;

    public final CardView imageCard;

    public final ImageView thumbnail;

    public final TextView priceText;

    public final TextView ratingText;

    public final TextView reviewCountText;

    public final ImageView avatarImage;

    public final TextView nameText;

    public final TextView addressText;

    public final TextView phoneText;

    public final TextView websiteText;

    public final TextView hoursText;

    public final ImageView iconImage;

    public final TextView descriptionText;

    public final CardView footerCard;

    /**
     * A nested binding for an included row, not a view. A subclass may pass null when the include
     * was not found, so callers must check it before use.
     */
    public final SimpleRowBinding includedItem;

    public final Group groupContent;

    public final ImageView badgeImage;

    public final TextView badgeText;

    public final ImageView arrowImage;

    /**
     * Takes twenty-six values after the base arguments: twenty-five views and one nested binding.
     * CardView, ImageView and TextView each appear several times, so argument order alone decides
     * which view lands in which field.
     */
    public ItemDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Barrier barrier, LinearLayout container, TextView titleText, View divider,
            CardView cardView, TextView subtitleText, TextView dateText, CardView imageCard,
            ImageView thumbnail, TextView priceText, TextView ratingText,
            TextView reviewCountText, ImageView avatarImage, TextView nameText,
            TextView addressText, TextView phoneText, TextView websiteText, TextView hoursText,
            ImageView iconImage, TextView descriptionText, CardView footerCard,
            SimpleRowBinding includedItem, Group groupContent, ImageView badgeImage,
            TextView badgeText, ImageView arrowImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.container = container;
        this.titleText = titleText;
        this.divider = divider;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.imageCard = imageCard;
        this.thumbnail = thumbnail;
        this.priceText = priceText;
        this.ratingText = ratingText;
        this.reviewCountText = reviewCountText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.addressText = addressText;
        this.phoneText = phoneText;
        this.websiteText = websiteText;
        this.hoursText = hoursText;
        this.iconImage = iconImage;
        this.descriptionText = descriptionText;
        this.footerCard = footerCard;
        this.includedItem = includedItem;
        this.groupContent = groupContent;
        this.badgeImage = badgeImage;
        this.badgeText = badgeText;
        this.arrowImage = arrowImage;
    }

    /**
     * Uses DataBindingUtil's default component, so a component installed as the default reaches
     * the created binding. The root and attachToRoot arguments are passed through unchanged.
     */
    public static ItemDetailBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Still callable despite the deprecation. The cast is checked only at runtime, so a layout
     * whose generated binding is another class fails here with ClassCastException.
     */
    @Deprecated
    public static ItemDetailBinding inflateWithComponent(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ItemDetailBinding) inflateInternal(inflater,
                ResourceIdsPrimary.list_item_manage_listing_card_my, root, attachToRoot, bindingComponent);
    }
}
