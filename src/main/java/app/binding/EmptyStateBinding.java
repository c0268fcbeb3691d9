/*
 * Wraps an empty-state layout that is already inflated, whose root must be a ConstraintLayout, and
 * exposes its views as final fields. bind searches for five children by ID in the order icon, row,
 * image, spacer, label. It throws a NullPointerException naming the first one not found; there is
 * no inflate method, so the caller supplies the root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class EmptyStateBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final LinearLayout row;

    @NonNull
    public final ImageView image;

    @NonNull
    public final Space spacer;

    @NonNull
    public final ConstraintLayout root;

    /**
     * Root and content receive the same view from bind, so both fields refer to one object.
     */
    public EmptyStateBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
            @NonNull LinearLayout row, @NonNull ImageView image, @NonNull Space spacer,
            @NonNull TextView label, @NonNull ConstraintLayout content) {
        this.root = root;
        this.icon = icon;
        this.row = row;
        this.image = image;
        this.spacer = spacer;
        this.label = label;
        this.content = content;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static EmptyStateBinding bind(@NonNull View rootView) {
        // Tracks the ID under lookup so the error message after a failed search names the missing
        // view.
        int id;
        // Leaves this block with the ID of the first missing view.
        missingId: {
            id = IdRes.emptyIcon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon != null) {
                id = IdRes.emptyRow;
                LinearLayout row = ViewBindings.findChildViewById(rootView, id);
                if (row != null) {
                    id = IdRes.emptyImage;
                    ImageView image = ViewBindings.findChildViewById(rootView, id);
                    if (image != null) {
                        id = IdRes.emptySpacer;
                        Space spacer = ViewBindings.findChildViewById(rootView, id);
                        if (spacer != null) {
                            id = IdRes.emptyLabel;
                            TextView label = ViewBindings.findChildViewById(rootView, id);
                            if (label != null) {
                                // content is not looked up by ID; it is the root itself, so it can
                                // never be the missing view.
                                ConstraintLayout content = (ConstraintLayout) rootView;

                                return new EmptyStateBinding((ConstraintLayout) rootView, icon, row,     image,     spacer,     label,     content);
                            }
                        }
                    }
                }
            }
        }
        // Reached when any of the five lookups returns null. For example, if only the spacer is
        // absent, id holds emptySpacer at this point.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
