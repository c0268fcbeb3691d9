/*
 * Wraps a layout whose root is a UserPreview view. bind only rejects a null view and casts the
 * root, so the root and userPreview fields always refer to one object.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sendbird.uikit.internal.ui.widgets.UserPreview;
import androidx.viewbinding.ViewBinding;

public final class UserPreviewBinding implements ViewBinding {
    @NonNull
    public final UserPreview root;

    @NonNull
    public final UserPreview userPreview;

    public UserPreviewBinding(@NonNull UserPreview rootView, @NonNull UserPreview userPreview) {
        this.root = rootView;
        this.userPreview = userPreview;
    }

    @Override
    @NonNull
    public UserPreview getRoot() {
        return root;
    }

    @NonNull
    public static UserPreviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is used only for layout params; if attachToParent is true, parent must be
        // non-null for addView.
        View root = inflater.inflate(com.welsavo.R.layout.sb_view_user_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static UserPreviewBinding bind(@NonNull View rootView) {
        // Casting null would succeed, so this check is what rejects a null rootView with a
        // NullPointerException that names it.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The same reference fills both fields; a root that is not a UserPreview throws
        // ClassCastException.
        return new UserPreviewBinding((UserPreview) rootView, (UserPreview) rootView);
    }
}
