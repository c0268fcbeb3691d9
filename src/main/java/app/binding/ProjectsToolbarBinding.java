/*
 * Binds a layout whose root is itself an AppCompat Toolbar, exposing the toolbar, its title, an
 * actions row and two labels. bind requires four child IDs, found in the order title, actions,
 * first label, second label. It throws a NullPointerException with the resource name of the first
 * missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProjectsToolbarBinding implements ViewBinding {

    @NonNull
    public final LinearLayout actions;

    @NonNull
    public final TextView firstLabel;

    @NonNull
    public final TextView secondLabel;

    @NonNull
    public final Toolbar root;

    /**
     * Same object as root; bind passes the one cast view for both.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView titleText;

    public ProjectsToolbarBinding(@NonNull Toolbar root, @NonNull Toolbar toolbar,
            @NonNull TextView titleText, @NonNull LinearLayout actions, @NonNull TextView firstLabel,
            @NonNull TextView secondLabel) {
        this.root = root;
        this.toolbar = toolbar;
        this.titleText = titleText;
        this.actions = actions;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

    @Override
    @NonNull
    public Toolbar getRoot() {
        return root;
    }

    @NonNull
    public static ProjectsToolbarBinding bind(@NonNull View rootView) {
        int id;
        // Leaves this block with the ID of the first missing view.
        missingId: {
            // The cast runs before any lookup, so a root of another type fails with
            // ClassCastException before any ID is checked.
            Toolbar toolbar = (Toolbar) rootView;

            id = IdRes.toolbarTitle;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
                id = IdRes.toolbarActions;
                LinearLayout actions = ViewBindings.findChildViewById(rootView, id);
                if (actions != null) {
                    id = IdRes.toolbarFirstLabel;
                    TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
                    if (firstLabel != null) {
                        id = IdRes.toolbarSecondLabel;
                        TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
                        if (secondLabel != null) {
                            // The second cast repeats the first on the same view and cannot fail
                            // once that one passed.
                            return new ProjectsToolbarBinding((Toolbar) rootView, toolbar,         titleText,         actions,         firstLabel,         secondLabel);
                        }
                    }
                }
            }
        }
        // Reached when a lookup returns null, and id then holds that view's ID. For example, it
        // holds toolbarActions if the title exists but the actions row does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
