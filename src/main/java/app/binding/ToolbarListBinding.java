/*
 * Binds a screen whose root is a CoordinatorLayout with seven required descendants: an
 * AppBarLayout, a content LinearLayout, a RecyclerView, a header CardView and its TextView, a
 * Toolbar and a title TextView. The one-argument inflate delegates with no parent. The
 * three-argument inflate builds the tree from ResourceIdsPrimary.toolbarList and passes it to
 * bind, which finds the views in order and throws naming the first missing one. getRoot returns
 * the coordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.ResourceIdsPrimary;
import app.resources.ViewIds;

public final class ToolbarListBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootCoordinator;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final CardView headerCard;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView toolbarTitle;

    public ToolbarListBinding(@NonNull CoordinatorLayout rootCoordinator, @NonNull AppBarLayout appBar,
            @NonNull LinearLayout contentLayout, @NonNull RecyclerView recyclerList, @NonNull CardView headerCard,
            @NonNull TextView headerText, @NonNull Toolbar toolbar, @NonNull TextView toolbarTitle) {
        this.rootCoordinator = rootCoordinator;
        this.appBar = appBar;
        this.contentLayout = contentLayout;
        this.recyclerList = recyclerList;
        this.headerCard = headerCard;
        this.headerText = headerText;
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootCoordinator;
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflated root gets no layout params from a parent, and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ToolbarListBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. Adding the root to parent happens below only when
        // asked, and that path requires parent to be non-null.
        View root = inflater.inflate(ResourceIdsPrimary.toolbarList, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ToolbarListBinding bind(@NonNull View rootView) {
        // id tracks the latest lookup so the error names the first missing view. For example, a
        // layout lacking the header card reports toolbarListHeaderCard once the app bar, content
        // and list have been found.
        int id = ViewIds.toolbarListAppBar;
        AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = ViewIds.toolbarListContent;
            LinearLayout content = ViewBindings.findChildViewById(rootView, id);
            if (content != null) {
                id = ViewIds.toolbarListRecycler;
                RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
                if (recycler != null) {
                    id = ViewIds.toolbarListHeaderCard;
                    CardView headerCard = ViewBindings.findChildViewById(rootView, id);
                    if (headerCard != null) {
                        id = ViewIds.toolbarListHeaderText;
                        TextView headerText = ViewBindings.findChildViewById(rootView, id);
                        if (headerText != null) {
                            id = ViewIds.toolbarListToolbar;
                            // Toolbar here is the AndroidX AppCompat class, so a platform
                            // android.widget.Toolbar under this id would fail the cast.
                            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
                            if (toolbar != null) {
                                id = ViewIds.toolbarListTitle;
                                TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
                                if (toolbarTitle != null) {
                                    // The root is cast to CoordinatorLayout only after all seven
                                    // children are found. A root of a different class then throws
                                    // ClassCastException instead of the missing-view error.
                                    return new ToolbarListBinding((CoordinatorLayout) rootView, appBar, content, recycler,
                                            headerCard, headerText, toolbar, toolbarTitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
