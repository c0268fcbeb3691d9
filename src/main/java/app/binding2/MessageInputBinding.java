/*
 * Binds the sb_view_message_input layout, whose root is a LinearLayout, to typed references for
 * its buttons, text input, icons, containers and labels. inflate builds the tree without attaching
 * it and passes the root to bind. bind resolves fourteen child ids in a fixed order, reuses the
 * root as the content layout, and only then runs the constructor. The first missing id ends the
 * chain and becomes a NullPointerException that carries that id's resource name. So a layout edit
 * that drops or renames a view fails when the binding is created, not when a field is first used.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.sendbird.uikit.internal.ui.widgets.RoundCornerView;
import com.sendbird.uikit.widgets.MentionEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageInputBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final AppCompatButton leftButton;

    @NonNull
    public final AppCompatButton rightButton;

    @NonNull
    public final FrameLayout attachContainer;

    /**
     * The text input is found under sb_message_edit and is typed as the Sendbird UIKit
     * MentionEditText, so the layout must declare that class for the cast in bind to succeed.
     */
    @NonNull
    public final MentionEditText messageEdit;

    @NonNull
    public final AppCompatImageButton attachButton;

    @NonNull
    public final AppCompatImageButton sendButton;

    @NonNull
    public final ConstraintLayout inputContainer;

    @NonNull
    public final AppCompatImageView iconOne;

    @NonNull
    public final AppCompatImageView iconTwo;

    /**
     * Found under sb_input_corner_view. Its declared type in the layout must be RoundCornerView or
     * a subclass, or the cast in bind throws ClassCastException.
     */
    @NonNull
    public final RoundCornerView cornerView;

    @NonNull
    public final AppCompatImageView iconThree;

    /**
     * This is the same object as root: bind takes it from the root view itself, not from an id
     * lookup.
     */
    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final ConstraintLayout bottomLayout;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView subtitleText;

    /**
     * Stores all sixteen references unchecked. bind is the path that guarantees each one is
     * present and comes from the same inflated tree.
     */
    public MessageInputBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton leftButton,
            @NonNull AppCompatButton rightButton, @NonNull FrameLayout attachContainer,
            @NonNull MentionEditText messageEdit, @NonNull AppCompatImageButton attachButton,
            @NonNull AppCompatImageButton sendButton, @NonNull ConstraintLayout inputContainer,
            @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
            @NonNull RoundCornerView cornerView, @NonNull AppCompatImageView iconThree,
            @NonNull LinearLayout contentLayout, @NonNull ConstraintLayout bottomLayout,
            @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText) {
        this.root = rootView;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.attachContainer = attachContainer;
        this.messageEdit = messageEdit;
        this.attachButton = attachButton;
        this.sendButton = sendButton;
        this.inputContainer = inputContainer;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.cornerView = cornerView;
        this.iconThree = iconThree;
        this.contentLayout = contentLayout;
        this.bottomLayout = bottomLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the LinearLayout root that satisfies the ViewBinding contract; contentLayout refers
     * to this same view.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * This class has no one-argument overload, so callers without a container pass null and false.
     */
    @NonNull
    public static MessageInputBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater gets parent only to build layout params; attaching is left to the addView
        // call below. If attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(com.welsavo.R.layout.sb_view_message_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind is always called, so inflating and binding share one check for missing views.
        return bind(root);
    }

    @NonNull
    public static MessageInputBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing
        int id;
        missingId: {
            // Each step assigns id before it searches. That way the break always leaves id at the
            // view that was not found.
            id = com.welsavo.R.id.sb_left_button;
            // findChildViewById searches below rootView, so these ids must sit on descendants, not
            // on the LinearLayout root.
            AppCompatButton leftButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (leftButton == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_right_button;
            AppCompatButton rightButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
            if (rightButton == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_attach_container;
            FrameLayout attachContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (attachContainer == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_message_edit;
            MentionEditText messageEdit = (MentionEditText) ViewBindings.findChildViewById(rootView, id);
            if (messageEdit == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_attach_button;
            AppCompatImageButton attachButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (attachButton == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_send_button;
            AppCompatImageButton sendButton = (AppCompatImageButton) ViewBindings.findChildViewById(rootView, id);
            if (sendButton == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_input_container;
            ConstraintLayout inputContainer = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (inputContainer == null) {
                break missingId;
            }

            // The three icon lookups and the corner view lookup run in the order iconOne, iconTwo,
            // cornerView, iconThree, which is also the order in which a missing one is reported.
            id = com.welsavo.R.id.sb_input_icon_one;
            AppCompatImageView iconOne = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconOne == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_input_icon_two;
            AppCompatImageView iconTwo = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconTwo == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_input_corner_view;
            RoundCornerView cornerView = (RoundCornerView) ViewBindings.findChildViewById(rootView, id);
            if (cornerView == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_input_icon_three;
            AppCompatImageView iconThree = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconThree == null) {
                break missingId;
            }

            // No id is assigned here, so id still holds sb_input_icon_three. A root that is not a
            // LinearLayout throws ClassCastException at this cast, not the missing-view error.
            LinearLayout contentLayout = (LinearLayout) rootView;

            // Lookups after the cast keep the same rule. For example, if sendButton and titleText
            // are both missing, the report names sb_send_button, because its lookup comes first.
            id = com.welsavo.R.id.sb_bottom_layout;
            ConstraintLayout bottomLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (bottomLayout == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_input_title;
            AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = com.welsavo.R.id.sb_input_subtitle;
            AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // Reached only when all fourteen lookups have succeeded. The root is cast again for
            // the root field, so root and contentLayout are the same view.
            return new MessageInputBinding((LinearLayout) rootView, leftButton, rightButton, attachContainer,
                    messageEdit, attachButton, sendButton, inputContainer, iconOne, iconTwo, cornerView, iconThree,
                    contentLayout, bottomLayout, titleText, subtitleText);
        }
        // Example: if sendButton is absent, id equals com.welsavo.R.id.sb_send_button here and the message ends with that
        // id's resource name.
        String missingId = rootView.getResources().getResourceName(id);
        // getResourceName returns the package:type/entry form, so the message names the exact id
        // to restore in the layout.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
