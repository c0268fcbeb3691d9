/*
 * Base data-binding type for a layout with an action button, an icon and two text views. The
 * subclass maps these views out of the inflated tree and passes them here, and the public final
 * fields hold them for callers.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Binding wrapper for image-button style layouts.
 */
public abstract class ImageButtonBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton actionButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView detailText;

    public ImageButtonBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton actionButton, ImageView iconImage, TextView nameText, TextView detailText) {
        // localFieldCount goes straight to ViewDataBinding; ImageButtonBindingImpl passes 0.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.iconImage = iconImage;
        this.nameText = nameText;
        this.detailText = detailText;
    }
}
