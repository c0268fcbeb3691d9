/*
 * Gives typed access to the views of the activity_refresh_list layout, whose root is a
 * CoordinatorLayout. inflate builds that layout, optionally adds it to a parent, and passes the
 * root to bind. bind looks up six children by id in order and throws with the resource name of the
 * first one missing. The root serves as both rootView and mainContent, so those two fields hold
 * the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RefreshListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    @NonNull
    public final AppBarLayout appBarLayout;

    /**
     * The same object as rootView; bind takes it from the root without a lookup.
     */
    @NonNull
    public final CoordinatorLayout mainContent;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView statusText;

    public RefreshListBinding(@NonNull CoordinatorLayout rootView, @NonNull
            AppBarLayout appBarLayout, @NonNull CoordinatorLayout mainContent,
            @NonNull TextView titleText, @NonNull RecyclerView recyclerView,
            @NonNull SwipeRefreshLayout swipeRefresh, @NonNull Toolbar toolbar,
            @NonNull TextView statusText) {
        this.rootView = rootView;
        this.appBarLayout = appBarLayout;
        this.mainContent = mainContent;
        this.titleText = titleText;
        this.recyclerView = recyclerView;
        this.swipeRefresh = swipeRefresh;
        this.toolbar = toolbar;
        this.statusText = statusText;
    }

    @NonNull
    public CoordinatorLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attach, so the inflated root gets no layout parameters from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RefreshListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false and adds the root by hand, so the call returns the layout root rather than
        // the parent.
        View root = inflater.inflate(ResourceIdsPrimary.activity_refresh_list, parent, false);
        // A null parent with attachToParent true fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RefreshListBinding bind(@NonNull View rootView) {
        // id holds the lookup in progress, so after a break it names the missing view.
        int id;
        // Leaves the block at the first missing view.
        missingId: {
            id = IdRes.refresh_list_app_bar;
            AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
            if (appBarLayout == null) {
                break missingId;
            }

            // mainContent is the root itself, so no id is looked up and id still holds
            // IdRes.refresh_list_app_bar here. This step fails only with ClassCastException, and
            // only if the root is not a CoordinatorLayout.
            CoordinatorLayout mainContent = (CoordinatorLayout) rootView;

            id = IdRes.refresh_list_title;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = IdRes.refresh_list_recycler;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = IdRes.refresh_list_swipe_refresh;
            SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefresh == null) {
                break missingId;
            }

            // The toolbar is found under IdRes.home_toolbar rather than a refresh_list id. That id
            // must match the one in the layout.
            id = IdRes.home_toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = IdRes.refresh_list_status;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            return new RefreshListBinding((CoordinatorLayout) rootView, appBarLayout, mainContent,
                    titleText, recyclerView, swipeRefresh, toolbar, statusText);
        }
        // Example: if the swipe-refresh id is absent, the three lookups before it succeed and id
        // is left at IdRes.refresh_list_swipe_refresh. The message then carries that resource's
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
