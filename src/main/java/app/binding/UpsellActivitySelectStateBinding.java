/*
 * Binds a list screen: a CoordinatorLayout root with an app bar, a RelativeLayout content area, a
 * RecyclerView, a card with a title text, a Toolbar and a footer text. inflate and inflateInto
 * inflate one layout resource and pass its root to bind. bind looks up each child by ID in order
 * and throws a NullPointerException naming the first ID not found; otherwise it builds the binding
 * with the cast root, which getRoot returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UpsellActivitySelectStateBinding implements ViewBinding {
    @NonNull public final AppBarLayout appBar;
    @NonNull public final RelativeLayout contentLayout;
    @NonNull public final CardView cardView;
    @NonNull public final TextView titleText;
    @NonNull public final CoordinatorLayout rootLayout;
    /**
     * Only the RecyclerView reference is held; no adapter or layout manager is set here.
     */
    @NonNull public final RecyclerView recyclerView;
    @NonNull public final TextView footerText;
    @NonNull public final Toolbar toolbar;
    
    /**
     * Assigns each argument to its field; bind supplies them in this order, with the cast root
     * first.
     */
    public UpsellActivitySelectStateBinding(@NonNull CoordinatorLayout rootLayout, @NonNull com.google.android.material.appbar.AppBarLayout appBar, @NonNull RelativeLayout contentLayout, @NonNull RecyclerView recyclerView, @NonNull CardView cardView, @NonNull TextView titleText, @NonNull Toolbar toolbar, @NonNull TextView footerText) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.cardView = cardView;
        this.titleText = titleText;
        this.toolbar = toolbar;
        this.footerText = footerText;
    }
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootLayout;
    }
    @NonNull
    public static UpsellActivitySelectStateBinding bind(@NonNull View view) {
        // id holds the ID about to be resolved and is reassigned before each later lookup, so the
        // error path names the absent view.
        int id = IdRes.listAppBarId;
        // Leaves the block on the first required child that is missing; id then names it.
        missingId:
        {
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
            if (appBar == null) {
                break missingId;
            }
            id = IdRes.listContentLayoutId;
            RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = IdRes.recyclerViewId;
            // If recyclerView and footerText are both missing, the error names recyclerView's ID,
            // since it is checked first.
            RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, id);
            if (recyclerView == null) {
                break missingId;
            }
            id = IdRes.listCardViewId;
            CardView cardView = (CardView) ViewBindings.findChildViewById(view, id);
            if (cardView == null) {
                break missingId;
            }
            id = IdRes.listTitleTextId;
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = IdRes.listToolbarId;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
            if (toolbar == null) {
                break missingId;
            }
            id = IdRes.footerTextId;
            TextView footerText = (TextView) ViewBindings.findChildViewById(view, id);
            if (footerText == null) {
                break missingId;
            }
            // The root is cast only after every lookup passed, so a non-CoordinatorLayout root
            // throws ClassCastException here instead of the missing-view error.
            return new UpsellActivitySelectStateBinding((CoordinatorLayout) view, appBar, contentLayout, recyclerView, cardView, titleText, toolbar, footerText);
        }
        // Reached only through a break; getResourceName throws Resources.NotFoundException if id
        // names no resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    
    /**
     * Inflates with no parent, leaving the tree detached.
     */
    @NonNull
    public static UpsellActivitySelectStateBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInto(inflater, null, false);
    }
    
    /**
     * attachToParent true needs a non-null parent, since addView is called on it.
     */
    @NonNull
    public static UpsellActivitySelectStateBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent only supplies layout parameters. inflate is told not to attach because it would
        // then return parent instead of the new root that bind needs.
        View view = inflater.inflate(ResourceIdsPrimary.listScreenLayout, parent, false);
        if (attachToParent) {
            // Added before bind, so a missing child throws after the view is already in parent.
            parent.addView(view);
        }
        return bind(view);
    }
}
