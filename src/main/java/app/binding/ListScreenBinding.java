/*
 * Binds a list screen whose root is a CoordinatorLayout holding a title text, a RecyclerView and a
 * footer text. inflate builds the view tree from Layouts.list_screen, optionally adds it to
 * parent, and hands it to bind. bind finds the three children and throws if any is absent, and
 * getRoot returns the coordinator.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.Layouts;
import app.resources.ViewIds;

public final class ListScreenBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout rootCoordinator;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final RecyclerView recyclerList;

    @NonNull
    public final TextView footerText;

    public ListScreenBinding(@NonNull CoordinatorLayout rootCoordinator, @NonNull TextView titleText,
            @NonNull RecyclerView recyclerList, @NonNull TextView footerText) {
        this.rootCoordinator = rootCoordinator;
        this.titleText = titleText;
        this.recyclerList = recyclerList;
        this.footerText = footerText;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        return rootCoordinator;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with parent but attachToRoot false lets the parent supply layout params while
        // the new root itself is returned; attaching is then done by hand. When attachToParent is
        // true, parent must not be null, because addView is called on it directly.
        View root = inflater.inflate(Layouts.list_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // id follows each lookup so the final message names the first missing view. For example,
        // it names listScreenFooter when the title and list were found but the footer was not.
        int id = ViewIds.listScreenTitle;
        TextView titleText = ViewBindings.findChildViewById(rootView, id);
        if (titleText != null) {
            id = ViewIds.listScreenRecycler;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList != null) {
                id = ViewIds.listScreenFooter;
                TextView footerText = ViewBindings.findChildViewById(rootView, id);
                if (footerText != null) {
                    return new ListScreenBinding((CoordinatorLayout) rootView, titleText, recyclerList, footerText);
                }
            }
        }
        throw new NullPointerException(
                "Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
