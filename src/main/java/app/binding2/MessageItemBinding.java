/*
 * Binds the sb_view_message_item layout, a ConstraintLayout, to typed references for its barriers,
 * guidelines, three images and three texts. inflate builds the tree and passes the root to bind.
 * bind looks up ten child ids in order, reuses the root as the content layout, and builds the
 * binding only when every lookup succeeds. Otherwise it throws a NullPointerException that names
 * the first missing id. Several fields are bound to ids whose names differ from the field names,
 * so the lookups in bind are the map between layout and code.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    /**
     * Barriers and guidelines are ConstraintLayout helper views that shape the layout without
     * drawing. They are still required here, so removing one from the layout breaks bind.
     */
    @NonNull
    public final Barrier barrierTop;

    @NonNull
    public final Barrier barrierBottom;

    @NonNull
    public final AppCompatImageView imageOne;

    @NonNull
    public final AppCompatImageView imageTwo;

    @NonNull
    public final AppCompatImageView imageThree;

    @NonNull
    public final Guideline guidelineStart;

    @NonNull
    public final Guideline guidelineEnd;

    /**
     * This is the same view as root; bind fills it by casting the root rather than by an id
     * lookup.
     */
    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatTextView textOne;

    @NonNull
    public final AppCompatTextView textTwo;

    @NonNull
    public final AppCompatTextView textThree;

    /**
     * Takes twelve references and stores them unchecked; bind is where their presence is
     * guaranteed.
     */
    public MessageItemBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrierTop,
            @NonNull Barrier barrierBottom, @NonNull AppCompatImageView imageOne,
            @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree,
            @NonNull Guideline guidelineStart, @NonNull Guideline guidelineEnd,
            @NonNull ConstraintLayout contentLayout, @NonNull AppCompatTextView textOne,
            @NonNull AppCompatTextView textTwo, @NonNull AppCompatTextView textThree) {
        this.root = rootView;
        this.barrierTop = barrierTop;
        this.barrierBottom = barrierBottom;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.guidelineStart = guidelineStart;
        this.guidelineEnd = guidelineEnd;
        this.contentLayout = contentLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates with a null parent and no attach, so no container builds the root's layout params.
     */
    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MessageItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the inflater from attaching; the addView below does it only when asked. If
        // attachToParent is true, a null parent makes addView throw NullPointerException.
        View root = inflater.inflate(com.welsavo.R.layout.sb_view_message_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MessageItemBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing
        int id;
        missingId: {
            // Every lookup writes id first, so a break leaves id at the view that was not found.
            // findChildViewById searches below rootView, not the root itself.
            id = com.welsavo.R.id.sb_barrier_top;
            Barrier barrierTop = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierTop == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_barrier_bottom;
            Barrier barrierBottom = (Barrier) ViewBindings.findChildViewById(rootView, id);
            if (barrierBottom == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_image_one;
            AppCompatImageView imageOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }

            // imageTwo is bound to sb_avatar_image, whose name differs from the field name, so
            // renaming that id in the layout breaks this lookup.
            id = com.welsavo.R.id.sb_avatar_image;
            AppCompatImageView imageTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }

            // imageThree is bound to sb_icon_image.
            id = com.welsavo.R.id.sb_icon_image;
            AppCompatImageView imageThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_guideline_start;
            Guideline guidelineStart = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineStart == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_guideline_end;
            Guideline guidelineEnd = (Guideline) ViewBindings.findChildViewById(rootView, id);
            if (guidelineEnd == null) {
                break missingId;
            }

            // No id is set here, so id still holds sb_guideline_end. A root that is not a
            // ConstraintLayout throws ClassCastException at this cast.
            ConstraintLayout contentLayout = (ConstraintLayout) rootView;

            id = com.welsavo.R.id.sb_text_one;
            AppCompatTextView textOne = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            // textTwo is bound to sb_message_text.
            id = com.welsavo.R.id.sb_message_text;
            AppCompatTextView textTwo = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_text_three;
            AppCompatTextView textThree = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            // Reached only after all ten lookups have passed; the root is cast again for the root
            // field.
            return new MessageItemBinding((ConstraintLayout) rootView, barrierTop, barrierBottom, imageOne, imageTwo,
                    imageThree, guidelineStart, guidelineEnd, contentLayout, textOne, textTwo, textThree);
        }
        // Example: if textThree is absent, id is com.welsavo.R.id.sb_text_three and the message ends with that resource
        // name.
        String missingId = rootView.getResources().getResourceName(id);
        // The order of lookups sets the report. For example, with imageOne and textOne both
        // missing, the message names sb_image_one, which is checked earlier.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
