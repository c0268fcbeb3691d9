/*
 * Binds a screen rooted in a CoordinatorLayout. It holds a floating action button, a collapsing
 * app bar with header, avatar, logo, tabs, toolbar, actions row and badge, and a ViewPager and a
 * container. bind walks the required ids in a fixed order, stops at the first one not found, and
 * builds the binding only once every lookup has succeeded. DrawerMainBinding calls this bind on
 * its content child, so a missing id here also ends that outer bind with this exception.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.material.tabs.TabLayout;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances are immutable holders of fourteen view references. The root fills two of those fields
 * and the other twelve come from id lookups.
 */
public final class CollapsingHeaderBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    /**
     * Typed only as View, so callers must cast it themselves to use anything beyond the base View
     * API.
     */
    @NonNull
    public final View headerView;
    @NonNull
    public final ShapeableImageView avatarImage;
    @NonNull
    public final ImageView logoImage;
    /**
     * When built through bind this is the same instance as coordinator, because bind casts the
     * root once and passes it for both parameters.
     */
    @NonNull
    public final CoordinatorLayout contentCoordinator;
    @NonNull
    public final TabLayout tabs;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final LinearLayout actionsLayout;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final FrameLayout container;

    public CollapsingHeaderBinding(
        @NonNull CoordinatorLayout coordinator,
        @NonNull FloatingActionButton fab,
        @NonNull AppBarLayout appBar,
        @NonNull CollapsingToolbarLayout collapsingToolbar,
        @NonNull View headerView,
        @NonNull ShapeableImageView avatarImage,
        @NonNull ImageView logoImage,
        @NonNull CoordinatorLayout contentCoordinator,
        @NonNull TabLayout tabs,
        @NonNull Toolbar toolbar,
        @NonNull LinearLayout actionsLayout,
        @NonNull ImageView badgeImage,
        @NonNull ViewPager viewPager,
        @NonNull FrameLayout container) {
        this.coordinator = coordinator;
        this.fab = fab;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.headerView = headerView;
        this.avatarImage = avatarImage;
        this.logoImage = logoImage;
        this.contentCoordinator = contentCoordinator;
        this.tabs = tabs;
        this.toolbar = toolbar;
        this.actionsLayout = actionsLayout;
        this.badgeImage = badgeImage;
        this.viewPager = viewPager;
        this.container = container;
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return coordinator;
    }

    /**
     * Here id starts with the first id and is reassigned before each search, so at the break it
     * names the view that was not found. The root must be a CoordinatorLayout, or the cast below
     * throws ClassCastException instead of the missing-view exception.
     */
    public static CollapsingHeaderBinding bind(@NonNull View rootView) {
        int id = IdRes.main_fab;
        missingId: {
            FloatingActionButton fab = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = IdRes.header_app_bar;
            AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = IdRes.header_collapsing_toolbar;
            CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
            if (collapsingToolbar == null) {
                break missingId;
            }
            id = IdRes.header_view;
            View headerView = ViewBindings.findChildViewById(rootView, id);
            if (headerView == null) {
                break missingId;
            }
            id = IdRes.header_avatar;
            ShapeableImageView avatarImage = (ShapeableImageView) ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = IdRes.header_logo;
            ImageView logoImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (logoImage == null) {
                break missingId;
            }
            // The root is cast between lookups, so a root of the wrong type fails here only after
            // the first six views were found. It needs no null check because it is the root
            // itself.
            CoordinatorLayout contentCoordinator = (CoordinatorLayout) rootView;
            id = IdRes.header_tabs;
            TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
            if (tabs == null) {
                break missingId;
            }
            id = IdRes.header_toolbar;
            Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            id = IdRes.header_actions;
            LinearLayout actionsLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (actionsLayout == null) {
                break missingId;
            }
            id = IdRes.header_badge;
            ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (badgeImage == null) {
                break missingId;
            }
            id = IdRes.header_view_pager;
            ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            id = IdRes.header_container;
            FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            // The root is passed as both the first and the eighth argument, filling coordinator
            // and contentCoordinator with one object.
            return new CollapsingHeaderBinding(
                    contentCoordinator,
                    fab,
                    appBar,
                    collapsingToolbar,
                    headerView,
                    avatarImage,
                    logoImage,
                    contentCoordinator,
                    tabs,
                    toolbar,
                    actionsLayout,
                    badgeImage,
                    viewPager,
                    container);
        }
        // getResourceName turns the int id into its package:type/name form for the message. It
        // throws Resources.NotFoundException if the id has no resource name.
        final String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
