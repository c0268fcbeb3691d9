/*
 * Inflates or binds a toolbar card layout rooted in a CoordinatorLayout and keeps its required
 * children in final fields. Both inflate overloads inflate the layout without attaching it, add it
 * to the parent only on request, and then call bind. bind looks up each child in a fixed order,
 * casts the root to CoordinatorLayout after the first lookup succeeds, and stops at the first
 * lookup that returns null by calling throwMissingId, which throws. The root object is stored
 * twice, as rootView and as coordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

/**
 * View binding for the toolbar card layout.
 * Contains references to all root-level views in the toolbar card layout.
 */
public final class ToolbarCardBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    /**
     * Receives the same object as rootView, because bind passes the root for both.
     */
    public final CoordinatorLayout coordinator;

    public final TextView titleText;

    public final ImageView logoImage;

    public final LinearLayout contentLayout;

    public final CardView cardView;

    public final TextView subtitleText;

    public final Toolbar toolbar;

    public final TextView footerText;

    public ToolbarCardBinding(
            CoordinatorLayout rootView,
            AppBarLayout appBar,
            CoordinatorLayout coordinator,
            TextView titleText,
            ImageView logoImage,
            LinearLayout contentLayout,
            CardView cardView,
            TextView subtitleText,
            Toolbar toolbar,
            TextView footerText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.contentLayout = contentLayout;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }

    /**
     * Returns the root CoordinatorLayout passed to bind.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ToolbarCardBinding inflate(LayoutInflater inflater) {
        // Inflates without a parent, so layout parameters from the root tag are not applied and
        // nothing is attached.
        return inflate(inflater, null, false);
    }

    public static ToolbarCardBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false so that the returned view is the layout root
        // rather than the parent. That root is what bind needs.
        View root = inflater.inflate(ResourceIdsPrimary.toolbar_card, parent, false);
        if (attachToParent) {
            // Attaching by hand keeps the bound root separate from the parent. A true flag with a
            // null parent fails here with NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each required child is checked in order. The first id whose ViewBindings.findChildViewById result is null is reported
     * by resource name, and no binding is built.
     */
    public static ToolbarCardBinding bind(View view) {
        int id;

        // App bar layout
        id = IdRes.toolbar_card_app_bar;
        // The root is cast to CoordinatorLayout only after this lookup succeeds, so a wrong root
        // type with a missing app bar still reports the app bar id.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar == null) {
            return throwMissingId(view, id);
        }

        // Coordinator layout (root)
        CoordinatorLayout coordinator = (CoordinatorLayout) view;

        // Title text
        id = IdRes.toolbar_card_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            return throwMissingId(view, id);
        }

        // Logo image
        id = IdRes.toolbar_card_logo;
        // Later checks run only if all earlier ones passed, so only the first missing id is ever
        // reported.
        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (logoImage == null) {
            return throwMissingId(view, id);
        }

        // Content layout
        id = IdRes.toolbar_card_content;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            return throwMissingId(view, id);
        }

        // Card view
        id = IdRes.toolbar_card_card;
        CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardView == null) {
            return throwMissingId(view, id);
        }

        // Subtitle text
        id = IdRes.toolbar_card_subtitle;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            return throwMissingId(view, id);
        }

        // Toolbar
        id = IdRes.toolbar_card_toolbar;
        // Needs the androidx appcompat Toolbar class. A platform Toolbar under this id fails the
        // cast with ClassCastException.
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            return throwMissingId(view, id);
        }

        // Footer text
        id = IdRes.toolbar_card_footer;
        TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
        if (footerText == null) {
            return throwMissingId(view, id);
        }

        // The root is passed as both the first and third argument, filling rootView and
        // coordinator with the same object.
        return new ToolbarCardBinding(
                coordinator,
                appBar,
                coordinator,
                titleText,
                logoImage,
                contentLayout,
                cardView,
                subtitleText,
                toolbar,
                footerText);
    }

    /**
     * Declared with the binding return type so callers can write return throwMissingId(...); it
     * always throws.
     */
    private static ToolbarCardBinding throwMissingId(View view, int id) {
        // getResourceName throws Resources.NotFoundException when the id is unknown to these
        // resources, in place of the message below.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
