/*
 * Holds the fifteen child views of a detail item layout, found by id under a root of any View
 * type. bind looks each view up in a fixed order and builds the binding only when every lookup
 * succeeds; the constructor just stores the views. Callers reach the layout's views through the
 * public final fields after a single bind call, and getRoot returns the root as given.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class ItemDetail2Binding implements ViewBinding {
    /**
     * Kept as a plain View, so bind never casts the root and accepts whatever container the layout
     * uses.
     */
    @NonNull
    public final View rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final RelativeLayout detailLayout;

    @NonNull
    public final TextView priceText;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final Space spacer;

    @NonNull
    public final TextView bedroomsText;

    @NonNull
    public final TextView bathroomsText;

    @NonNull
    public final ImageView photoImage;

    @NonNull
    public final TextView areaText;

    @NonNull
    public final TextView typeText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView agentText;

    @NonNull
    public final TextView contactText;

    /**
     * Stores the views without checking them. bind is the path that ensures each one was found in
     * the same tree, so code calling this constructor directly must supply non-null views itself.
     */
    public ItemDetail2Binding(@NonNull View rootView, @NonNull TextView titleText, @NonNull TextView subtitleText,
            @NonNull RelativeLayout detailLayout, @NonNull TextView priceText, @NonNull TextView addressText,
            @NonNull Space spacer, @NonNull TextView bedroomsText, @NonNull TextView bathroomsText,
            @NonNull ImageView photoImage, @NonNull TextView areaText, @NonNull TextView typeText,
            @NonNull TextView statusText, @NonNull TextView dateText, @NonNull TextView agentText,
            @NonNull TextView contactText) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.detailLayout = detailLayout;
        this.priceText = priceText;
        this.addressText = addressText;
        this.spacer = spacer;
        this.bedroomsText = bedroomsText;
        this.bathroomsText = bathroomsText;
        this.photoImage = photoImage;
        this.areaText = areaText;
        this.typeText = typeText;
        this.statusText = statusText;
        this.dateText = dateText;
        this.agentText = agentText;
        this.contactText = contactText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Performs no inflation: rootView must already hold the inflated detail layout, and every
     * lookup runs against that existing tree.
     */
    @NonNull
    public static ItemDetail2Binding bind(@NonNull View rootView) {
        // id always holds the id of the most recent lookup. When the chain falls through to the
        // throw, it therefore names the first view that was not found.
        int id = ViewIds.detailTitle;
        // findChildViewById searches the descendants of rootView, and its generic result takes the
        // type of the assignment target. A view with this id but of another class throws
        // ClassCastException here instead of reaching the null check.
        TextView title = ViewBindings.findChildViewById(rootView, id);
        if (title != null) {
            id = ViewIds.detailSubtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle != null) {
                id = ViewIds.infoLayout;
                // detailLayout is looked up with the shared infoLayout id, which ReviewItemBinding
                // also uses for its footer LinearLayout. In this layout the view under that id
                // must be a RelativeLayout.
                RelativeLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
                if (detailLayout != null) {
                    id = ViewIds.detailPrice;
                    TextView price = ViewBindings.findChildViewById(rootView, id);
                    if (price != null) {
                        id = ViewIds.detailAddress;
                        TextView address = ViewBindings.findChildViewById(rootView, id);
                        if (address != null) {
                            id = ViewIds.detailSpacer;
                            // Space is typed exactly, so the layout must place a Space or subclass
                            // under detailSpacer.
                            Space spacer = ViewBindings.findChildViewById(rootView, id);
                            if (spacer != null) {
                                id = ViewIds.detailBedrooms;
                                TextView bedrooms = ViewBindings.findChildViewById(rootView, id);
                                if (bedrooms != null) {
                                    id = ViewIds.detailBathrooms;
                                    TextView bathrooms = ViewBindings.findChildViewById(rootView, id);
                                    if (bathrooms != null) {
                                        id = ViewIds.detailPhoto;
                                        ImageView photo = ViewBindings.findChildViewById(rootView, id);
                                        if (photo != null) {
                                            // The area text uses the shared infoText id rather
                                            // than a detail-prefixed one.
                                            id = ViewIds.infoText;
                                            TextView area = ViewBindings.findChildViewById(rootView, id);
                                            if (area != null) {
                                                id = ViewIds.detailType;
                                                TextView type = ViewBindings.findChildViewById(rootView, id);
                                                if (type != null) {
                                                    id = ViewIds.detailStatus;
                                                    TextView status = ViewBindings.findChildViewById(rootView, id);
                                                    if (status != null) {
                                                        id = ViewIds.detailDate;
                                                        TextView date = ViewBindings.findChildViewById(rootView, id);
                                                        if (date != null) {
                                                            id = ViewIds.detailAgent;
                                                            TextView agent = ViewBindings.findChildViewById(rootView, id);
                                                            if (agent != null) {
                                                                id = ViewIds.detailContact;
                                                                TextView contact = ViewBindings.findChildViewById(rootView, id);
                                                                if (contact != null) {
                                                                    // Reached only when all fifteen lookups returned
                                                                    // views. The arguments follow the constructor's
                                                                    // parameter order, which matches the lookup order.
                                                                    return new ItemDetail2Binding(rootView, title,
                                                                            subtitle, detailLayout, price, address,
                                                                            spacer, bedrooms, bathrooms, photo, area,
                                                                            type, status, date, agent, contact);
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
            }
        }
        // Every failed check lands here. Example: if title, subtitle and detailLayout are found
        // but detailPrice is not, id was last set to detailPrice, so the message names that
        // resource. getResourceName turns the integer id into its package:type/name form.
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
