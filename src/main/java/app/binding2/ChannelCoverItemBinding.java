/*
 * Binds the views of the sb_view_channel_cover_item layout to typed fields. inflate builds the
 * view tree and hands its root to bind. bind looks up the check box, cover view and title view by
 * id, then calls the constructor. If a view is absent, bind fails at once with a
 * NullPointerException that names the first id it could not find, so callers never get a
 * half-filled binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.channels.ChannelCoverView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChannelCoverItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final AppCompatCheckBox checkBox;

    @NonNull
    public final ChannelCoverView coverView;

    @NonNull
    public final AppCompatTextView titleView;

    /**
     * This is the same object as root: bind fills it by casting the root view, not by an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Stores the references exactly as given; only bind checks that each view exists.
     */
    public ChannelCoverItemBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatCheckBox checkBox,
            @NonNull ChannelCoverView coverView, @NonNull AppCompatTextView titleView,
            @NonNull ConstraintLayout contentLayout) {
        this.root = rootView;
        this.checkBox = checkBox;
        this.coverView = coverView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and no attach, so the root gets no layout params from a
     * container.
     */
    @NonNull
    public static ChannelCoverItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelCoverItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build the root's layout params from it, while false
        // delays attaching so that attachToParent alone decides. When attachToParent is true,
        // parent must not be null or addView throws.
        View root = inflater.inflate(com.welsavo.R.layout.sb_view_channel_cover_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Every inflated root goes through bind, so a layout missing a required id fails here
        // rather than later in use.
        return bind(root);
    }

    @NonNull
    public static ChannelCoverItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing
        int id;
        missingId: {
            // The lookup order decides which id is reported: if the check box and the title are
            // both missing, the message names sb_check_box.
            id = com.welsavo.R.id.sb_check_box;
            // findChildViewById searches the views below rootView, so an id placed on the root
            // itself would not be found.
            AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_cover_view;
            ChannelCoverView coverView = (ChannelCoverView) ViewBindings.findChildViewById(rootView, id);
            if (coverView == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_title_view;
            AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            // No id is assigned here, because the root is reused. A root that is not a
            // ConstraintLayout throws ClassCastException at this cast instead of the missing-view
            // error.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            return new ChannelCoverItemBinding((ConstraintLayout) rootView, checkBox, coverView, titleView,
                    contentLayout);
        }
        // id still holds the lookup that failed; for example, when the check box is absent it
        // holds com.welsavo.R.id.sb_check_box.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns the full package:type/entry form, so the message points straight
        // to the layout id to fix.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
