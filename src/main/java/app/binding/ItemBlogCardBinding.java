/*
 * Binds a card item layout whose root is a CardView to nine child views held in final fields.
 * There is no inflate method, so the caller inflates the layout and hands its root to bind. bind
 * looks up the children in the order frame, title, divider, subtitle, icon, container, badge,
 * spacer, caption. The first null result sends control to a NullPointerException carrying that
 * view's resource name, and only a full set produces a binding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemBlogCardBinding implements ViewBinding {

    /**
     * Declared as plain View, so any widget type carrying the divider ID satisfies the lookup.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final View spacer;

    @NonNull
    public final TextView caption;

    @NonNull
    public final CardView root;

    /**
     * Argument order follows the lookup order in bind rather than the field order.
     */
    public ItemBlogCardBinding(@NonNull CardView root, @NonNull FrameLayout frame,
            @NonNull TextView titleText, @NonNull View divider, @NonNull TextView subtitleText,
            @NonNull ImageView icon, @NonNull ConstraintLayout container,
            @NonNull ImageView badge, @NonNull View spacer, @NonNull TextView caption) {
        this.root = root;
        this.frame = frame;
        this.titleText = titleText;
        this.divider = divider;
        this.subtitleText = subtitleText;
        this.icon = icon;
        this.container = container;
        this.badge = badge;
        this.spacer = spacer;
        this.caption = caption;
    }

    @Override
    public CardView getRoot() {
        return root;
    }

    @NonNull
    public static ItemBlogCardBinding bind(@NonNull View rootView) {
        // Updated before each lookup; after a break it is the ID of the view that was not found.
        int id;
        // Leaves this block with the ID of the first missing view.
        missingId: {
            id = IdRes.cardFrame;
            FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
            if (frame != null) {
                id = IdRes.cardTitle;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = IdRes.cardDivider;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    // The first two checks nest, and the rest break out of the labelled block;
                    // both paths lead to the same throw.
                    if (divider == null) {
                        break missingId;
                    }

                  id = IdRes.cardSubtitle;
                  TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                  if (subtitleText == null) {
                              break missingId;
                          }

                        id = IdRes.cardIcon;
                        ImageView icon = ViewBindings.findChildViewById(rootView, id);
                        if (icon == null) {
                          break missingId;
                        }

                      id = IdRes.cardContainer;
                      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
                      if (container == null) {
                              break missingId;
                          }

                        id = IdRes.cardBadge;
                        ImageView badge = ViewBindings.findChildViewById(rootView, id);
                        if (badge == null) {
                          break missingId;
                        }

                      id = IdRes.cardSpacer;
                      // Like divider, the spacer is looked up as a plain View, so its widget type
                      // is not checked.
                      View spacer = ViewBindings.findChildViewById(rootView, id);
                      if (spacer == null) {
                          break missingId;
                      }

                    id = IdRes.cardCaption;
                    TextView caption = ViewBindings.findChildViewById(rootView, id);
                  if (caption == null) {
                      break missingId;
                  }

                  // The unchecked cast means a root that is not a CardView fails with
                  // ClassCastException after all lookups succeed.
                  return new ItemBlogCardBinding((CardView) rootView, frame, titleText, divider, subtitleText, icon, container,     badge,     spacer,     caption);
                }
            }
        }
        // For example, with frame, title and divider present but no subtitle, id still equals
        // cardSubtitle here and its name ends up in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
