/*
 * Binds the same view IDs, in the same lookup order, as ToolbarFooterBinding: a Toolbar root with
 * title and subtitle texts, a badge layout, an action text, two icons and left and right
 * RelativeLayouts. bind casts the root to Toolbar and stops at the first ID findChildViewById
 * cannot resolve, throwing a NullPointerException that names it. Otherwise it stores the Toolbar
 * as both toolbar and navToolbar. There is no inflate method, so a caller supplies an already
 * inflated view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarHeaderBinding implements ViewBinding {
    @NonNull public final TextView actionText;
    @NonNull public final RelativeLayout badgeLayout;
    @NonNull public final ImageView iconOne;
    @NonNull public final ImageView iconTwo;
    @NonNull public final RelativeLayout leftLayout;
    /**
     * The same object as toolbar when built by bind.
     */
    @NonNull public final Toolbar navToolbar;
    @NonNull public final RelativeLayout rightLayout;
    @NonNull public final TextView subtitleText;
    @NonNull public final TextView titleText;
    @NonNull public final Toolbar toolbar;
    
    public ToolbarHeaderBinding(@NonNull Toolbar toolbar, @NonNull Toolbar navToolbar, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull RelativeLayout badgeLayout, @NonNull TextView actionText, @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull RelativeLayout leftLayout, @NonNull RelativeLayout rightLayout) {
        this.toolbar = toolbar;
        this.navToolbar = navToolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.badgeLayout = badgeLayout;
        this.actionText = actionText;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
    }
    @Override
    @NonNull
    public Toolbar getRoot() {
        // Returns the Toolbar that bind received as its view.
        return toolbar;
    }
    @NonNull
    public static ToolbarHeaderBinding bind(@NonNull View view) {
        // Cast first, so a root of any other class fails with ClassCastException before the
        // lookups begin.
        Toolbar toolbar = (Toolbar) view;
        // id is set to the ID about to be resolved before each ViewBindings.findChildViewById call. Moving an assignment
        // after its lookup would make the error name the wrong view.
        int id = IdRes.toolbarTitleTextId;
        // Leaves the block on the first required child that is missing; id then names it.
        missingId:
        {
            // Searches only below view; a null result sends control to the error path with id
            // still set to this title ID.
            TextView titleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (titleText == null) {
                break missingId;
            }
            id = IdRes.toolbarSubtitleTextId;
            TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, id);
            if (subtitleText == null) {
                break missingId;
            }
            id = IdRes.badgeLayoutId;
            RelativeLayout badgeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (badgeLayout == null) {
                break missingId;
            }
            id = IdRes.actionTextId;
            TextView actionText = (TextView) ViewBindings.findChildViewById(view, id);
            if (actionText == null) {
                break missingId;
            }
            id = IdRes.iconOneId;
            ImageView iconOne = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconOne == null) {
                break missingId;
            }
            id = IdRes.iconTwoId;
            ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(view, id);
            if (iconTwo == null) {
                break missingId;
            }
            id = IdRes.leftLayoutId;
            // leftLayout and rightLayout come last, so either is named in an error only if every
            // earlier view was found.
            RelativeLayout leftLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (leftLayout == null) {
                break missingId;
            }
            id = IdRes.rightLayoutId;
            RelativeLayout rightLayout = (RelativeLayout) ViewBindings.findChildViewById(view, id);
            if (rightLayout == null) {
                break missingId;
            }
            // The same Toolbar reference fills the first two parameters.
            return new ToolbarHeaderBinding(toolbar, toolbar, titleText, subtitleText, badgeLayout, actionText, iconOne, iconTwo, leftLayout, rightLayout);
        }
        // Runs only after a break; if id matches no resource, getResourceName throws
        // Resources.NotFoundException before the NullPointerException is built.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
