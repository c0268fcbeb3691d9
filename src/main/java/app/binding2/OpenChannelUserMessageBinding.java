/*
 * Wraps a layout whose root is itself an OpenChannelUserMessageView. bind does no child lookups:
 * it checks the given view and casts it, so root and messageView always hold the same object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.messages.OpenChannelUserMessageView;
import androidx.viewbinding.ViewBinding;

public final class OpenChannelUserMessageBinding implements ViewBinding {
    @NonNull
    public final OpenChannelUserMessageView root;

    @NonNull
    public final OpenChannelUserMessageView messageView;

    public OpenChannelUserMessageBinding(@NonNull OpenChannelUserMessageView rootView,
            @NonNull OpenChannelUserMessageView messageView) {
        this.root = rootView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public OpenChannelUserMessageView getRoot() {
        return root;
    }

    @NonNull
    public static OpenChannelUserMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent only shapes the layout params; attaching happens through addView, which
        // needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(com.welsavo.R.layout.sb_view_open_channel_user_message, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OpenChannelUserMessageBinding bind(@NonNull View rootView) {
        // A Java cast lets null through, so this explicit check is what turns a null rootView into
        // a NullPointerException that names the argument.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Both fields receive the same reference. A root of any other type throws
        // ClassCastException here.
        return new OpenChannelUserMessageBinding((OpenChannelUserMessageView) rootView,
                (OpenChannelUserMessageView) rootView);
    }
}
