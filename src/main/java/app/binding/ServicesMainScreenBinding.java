/*
 * Binds the main services screen, whose root is a CoordinatorLayout, to its header, logo, banner,
 * action row, scroll container, an included bar and a footer. The inflate overloads inflate the
 * screen detached, optionally add it to a parent, then call bind. bind checks seven IDs in a fixed
 * order. For the included bar it finds the include's root view and wraps it in a nested
 * ToolbarFooterBinding built by that class's own bind. Any null lookup ends in a
 * NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ServicesMainScreenBinding implements ViewBinding {

    @NonNull
    public final LinearLayout actionRow;

    /**
     * Nested binding created in bind from the included view, not a view itself.
     */
    @NonNull
    public final ToolbarFooterBinding includedBar;

    @NonNull
    public final RelativeLayout banner;

    @NonNull
    public final CoordinatorLayout coordinator;

    @NonNull
    public final View footer;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final NestedScrollView scrollContent;

    /**
     * Points to the same CoordinatorLayout as coordinator, since bind passes the one cast view for
     * both parameters.
     */
    @NonNull
    public final CoordinatorLayout root;

    @NonNull
    public final ImageView logo;

    public ServicesMainScreenBinding(@NonNull CoordinatorLayout coordinator, @NonNull CoordinatorLayout root,
            @NonNull LinearLayout header,
            @NonNull ImageView logo, @NonNull RelativeLayout banner,
            @NonNull LinearLayout actionRow, @NonNull NestedScrollView scrollContent,
            @NonNull ToolbarFooterBinding includedBar, @NonNull View footer) {
        this.coordinator = coordinator;
        this.root = root;
        this.header = header;
        this.logo = logo;
        this.banner = banner;
        this.actionRow = actionRow;
        this.scrollContent = scrollContent;
        this.includedBar = includedBar;
        this.footer = footer;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        // Returns coordinator, which is the same object as root.
        return coordinator;
    }

    @NonNull
    public static ServicesMainScreenBinding bind(@NonNull View rootView) {
        // Holds the ID of the current lookup; after the search fails it identifies the missing
        // view.
        int id;
        // Leaves this block with the ID of the first missing view.
        missingId: {
            // Cast first, so a root of another type throws ClassCastException before any ID is
            // checked.
            CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

            id = IdRes.mainHeader;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header != null) {
                id = IdRes.mainLogo;
                ImageView logo = ViewBindings.findChildViewById(rootView, id);
                if (logo != null) {
                    id = IdRes.mainBanner;
                    RelativeLayout banner = ViewBindings.findChildViewById(rootView, id);
                    if (banner != null) {
                        id = IdRes.mainActionRow;
                        LinearLayout actionRow = ViewBindings.findChildViewById(rootView, id);
                        if (actionRow != null) {
                            id = IdRes.mainScrollContent;
                            NestedScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
                            if (scrollContent != null) {
                                id = IdRes.mainIncludedBar;
                                View includedBarView = ViewBindings.findChildViewById(rootView, id);
                                if (includedBarView != null) {
                                    // The nested bind runs before the footer lookup, so the
                                    // included layout's own checks happen even when the footer
                                    // turns out to be missing.
                                    ToolbarFooterBinding includedBar = ToolbarFooterBinding.bind(includedBarView);
                                    id = IdRes.mainFooter;
                                    View footer = ViewBindings.findChildViewById(rootView, id);
                                    if (footer != null) {
                                        return new ServicesMainScreenBinding(coordinator, coordinator, header,     logo,     banner,     actionRow,     scrollContent,     includedBar,     footer);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if header, logo and banner are found but the action row is not, id holds
        // mainActionRow here.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ServicesMainScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ServicesMainScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; attaching is left to addView below, which needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(ResourceIdsPrimary.mainScreen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
