/*
 * Inflates or binds a toolbar screen layout rooted in a CoordinatorLayout and keeps fifteen
 * required children in final fields, with the root stored in two more. Both inflate overloads
 * inflate the layout unattached, add it to the parent when asked, and pass the root to bind. bind
 * looks up the children in a fixed order, casts the root right after the app bar is found, and
 * stops at the first id whose lookup returns null by throwing through throwMissingId. A
 * constructed binding therefore always holds every listed view, and getRoot returns the root
 * layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

/**
 * View binding for the toolbar screen layout.
 * Contains references to all root-level views in the toolbar screen layout.
 */
public final class ToolbarScreenBinding implements ViewBinding {

    public final CoordinatorLayout rootView;

    public final AppBarLayout appBar;

    /**
     * The same object as rootView, because bind passes the root for both fields.
     */
    public final CoordinatorLayout coordinator;

    public final TextView titleText;

    public final LinearLayout contentLayout;

    public final ImageView logoImage;

    public final LinearLayout bottomBar;

    public final TextView subtitleText;

    public final EditText searchInput;

    public final ConstraintLayout formLayout;

    /**
     * Typed as a plain View, so any view class under this id is accepted.
     */
    public final View separator;

    public final EditText noteInput;

    public final CardView infoCard;

    public final TextView statusText;

    public final Toolbar toolbar;

    public final TextView actionText;

    public final NestedScrollView scrollView;

    public ToolbarScreenBinding(
            CoordinatorLayout rootView,
            AppBarLayout appBar,
            CoordinatorLayout coordinator,
            TextView titleText,
            LinearLayout contentLayout,
            ImageView logoImage,
            LinearLayout bottomBar,
            TextView subtitleText,
            EditText searchInput,
            ConstraintLayout formLayout,
            View separator,
            EditText noteInput,
            CardView infoCard,
            TextView statusText,
            Toolbar toolbar,
            TextView actionText,
            NestedScrollView scrollView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.coordinator = coordinator;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.logoImage = logoImage;
        this.bottomBar = bottomBar;
        this.subtitleText = subtitleText;
        this.searchInput = searchInput;
        this.formLayout = formLayout;
        this.separator = separator;
        this.noteInput = noteInput;
        this.infoCard = infoCard;
        this.statusText = statusText;
        this.toolbar = toolbar;
        this.actionText = actionText;
        this.scrollView = scrollView;
    }

    /**
     * Returns the root CoordinatorLayout handed to bind.
     */
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    public static ToolbarScreenBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    public static ToolbarScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false makes the call return the layout root itself, which
        // bind needs, instead of the parent.
        View root = inflater.inflate(ResourceIdsPrimary.toolbar_screen, parent, false);
        // The root is added by hand only when requested. Passing true with a null parent throws
        // NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the required children in a fixed order and stops at the first whose ViewBindings.findChildViewById result is
     * null, reporting that id by its resource name. A view found under an id but of a different
     * type fails its cast with ClassCastException instead.
     */
    public static ToolbarScreenBinding bind(View view) {
        int id;

        // App bar layout
        id = IdRes.toolbar_screen_app_bar;
        // findChildViewById looks only below view, and it returns null if view is not a ViewGroup.
        // The root cast that follows runs only after this app bar lookup succeeds.
        AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(view, id);
        if (appBar == null) {
            return throwMissingId(view, id);
        }

        // Coordinator layout (root)
        CoordinatorLayout coordinator = (CoordinatorLayout) view;

        // Title text
        id = IdRes.toolbar_screen_title;
        TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (titleText == null) {
            return throwMissingId(view, id);
        }

        // Content layout
        id = IdRes.toolbar_screen_content;
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (contentLayout == null) {
            return throwMissingId(view, id);
        }

        // Logo image
        id = IdRes.toolbar_screen_logo;
        ImageView logoImage = (ImageView) ViewBindings.findChildViewById(view, id);
        if (logoImage == null) {
            return throwMissingId(view, id);
        }

        // Bottom bar
        id = IdRes.toolbar_screen_bottom_bar;
        LinearLayout bottomBar = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (bottomBar == null) {
            return throwMissingId(view, id);
        }

        // Subtitle text
        id = IdRes.toolbar_screen_subtitle;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
        if (subtitleText == null) {
            return throwMissingId(view, id);
        }

        // Search input
        id = IdRes.toolbar_screen_search_input;
        // The search field must be an EditText or a subclass. Another TextView under this id fails
        // the cast rather than the null check.
        EditText searchInput = (EditText) ViewBindings.findChildViewById(view, id);
        if (searchInput == null) {
            return throwMissingId(view, id);
        }

        // Form layout
        id = IdRes.toolbar_screen_form;
        ConstraintLayout formLayout = (ConstraintLayout) ViewBindings.findChildViewById(view, id);
        if (formLayout == null) {
            return throwMissingId(view, id);
        }

        // Separator
        id = IdRes.toolbar_screen_separator;
        // No cast is needed here, so the only failure for this id is a null lookup.
        View separator = ViewBindings.findChildViewById(view, id);
        if (separator == null) {
            return throwMissingId(view, id);
        }

        // Note input
        id = IdRes.toolbar_screen_note_input;
        EditText noteInput = (EditText) ViewBindings.findChildViewById(view, id);
        if (noteInput == null) {
            return throwMissingId(view, id);
        }

        // Info card
        id = IdRes.toolbar_screen_info_card;
        CardView infoCard = (CardView) ViewBindings.findChildViewById(view, id);
        if (infoCard == null) {
            return throwMissingId(view, id);
        }

        // Status text
        id = IdRes.toolbar_screen_status;
        TextView statusText = (TextView) ViewBindings.findChildViewById(view, id);
        if (statusText == null) {
            return throwMissingId(view, id);
        }

        // Toolbar
        id = IdRes.toolbar_screen_toolbar;
        Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(view, id);
        if (toolbar == null) {
            return throwMissingId(view, id);
        }

        // Action text
        id = IdRes.toolbar_screen_action;
        TextView actionText = (TextView) ViewBindings.findChildViewById(view, id);
        if (actionText == null) {
            return throwMissingId(view, id);
        }

        // Scroll view
        id = IdRes.scroll_view;
        // This id carries no toolbar_screen prefix, so it is resolved like the others through the
        // same IdRes class. A different scroll container under it fails the cast.
        NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(view, id);
        if (scrollView == null) {
            return throwMissingId(view, id);
        }

        // Runs only after all fifteen lookups succeed. The root fills both the first and the third
        // argument.
        return new ToolbarScreenBinding(
                coordinator,
                appBar,
                coordinator,
                titleText,
                contentLayout,
                logoImage,
                bottomBar,
                subtitleText,
                searchInput,
                formLayout,
                separator,
                noteInput,
                infoCard,
                statusText,
                toolbar,
                actionText,
                scrollView);
    }

    /**
     * Has the binding return type only so it can be used in return statements; it always throws.
     */
    private static ToolbarScreenBinding throwMissingId(View view, int id) {
        // For an id these resources do not contain, getResourceName throws
        // Resources.NotFoundException before the message is built.
        String resourceName = view.getResources().getResourceName(id);
        // The exception type is NullPointerException, which callers must catch to handle a missing
        // view.
        throw new NullPointerException("Missing required view with ID: " + resourceName);
    }
}
