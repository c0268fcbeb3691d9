/*
 * Binds a two-child row, an ImageView and a TextView under a LinearLayout root, into final fields.
 * inflate builds the tree from R.layout.layout_image_text, optionally adds it to parent, and
 * passes it to bind. bind returns a binding only when both children exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welsavo.R;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final ImageView iconView;

    public final TextView labelView;

    public ImageTextBinding(
        LinearLayout rootView,
        ImageView iconView,
        TextView labelView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument form exists, so callers must pass a parent, which may be null when
     * attachToParent is false. addView attaches the root rather than the inflater, so bind
     * receives the inflated LinearLayout and not the parent.
     */
    public static ImageTextBinding inflate(
        LayoutInflater inflater,
        ViewGroup parent,
        boolean attachToParent
    ) {
        View root = inflater.inflate(R.layout.layout_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up iconView, then labelView; if both are missing, the exception names iconView because
     * it is checked first.
     */
    public static ImageTextBinding bind(View rootView) {
        int id;

        // Any missing view leaves this block and ends in the exception below.
        missingId: {
            id = R.id.iconView;
            ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.labelView;
            TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (labelView == null) {
                break missingId;
            }

            return new ImageTextBinding(
                (LinearLayout) rootView,
                iconView,
                labelView
            );
        }
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
