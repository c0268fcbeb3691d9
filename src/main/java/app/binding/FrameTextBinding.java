/*
 * Wraps an inflated layout whose root is a FrameLayout holding one required TextView. bind looks
 * the text view up by id and hands both views to the constructor, and getRoot returns the frame.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ViewIds;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final TextView messageText;

    public FrameTextBinding(@NonNull FrameLayout rootFrame, @NonNull TextView messageText) {
        this.rootFrame = rootFrame;
        this.messageText = messageText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootFrame;
    }

    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        int messageId = ViewIds.frameTextMessage;
        TextView message = ViewBindings.findChildViewById(rootView, messageId);
        // A missing message view ends binding with a NullPointerException that carries the id's
        // resource name. If the view is found but rootView is not a FrameLayout, the cast below
        // throws a ClassCastException instead.
        if (message == null) {
            throw new NullPointerException(
                    "Missing required view with ID: " + rootView.getResources().getResourceName(messageId));
        }
        return new FrameTextBinding((FrameLayout) rootView, message);
    }
}
