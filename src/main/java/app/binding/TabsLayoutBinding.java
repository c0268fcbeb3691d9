/*
 * Base data-binding type for a tabs screen, holding three Material buttons, three text views, a
 * divider, a TabLayout and an inner ConstraintLayout as public final fields. The subclass pulls
 * these views out of the inflated tree and passes them in, and the fields then stay fixed for the
 * life of the binding.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

/**
 * Binding wrapper for tabs layout.
 */
public abstract class TabsLayoutBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton primaryButton;
    @NonNull
    public final MaterialButton secondaryButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final View divider;
    @NonNull
    public final MaterialButton tertiaryButton;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final TextView footerText;
    /**
     * Holds the inner content ConstraintLayout passed in by TabsLayoutBindingImpl, not the
     * binding's root view, which that subclass stores in a separate field.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    public TabsLayoutBinding(Object bindingComponent, View root, int localFieldCount,
            MaterialButton primaryButton, MaterialButton secondaryButton, TextView titleText, View divider,
            MaterialButton tertiaryButton, TextView subtitleText, TabLayout tabLayout, TextView footerText,
            ConstraintLayout rootLayout) {
        // localFieldCount is passed straight to ViewDataBinding; TabsLayoutBindingImpl uses 0.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.titleText = titleText;
        this.divider = divider;
        this.tertiaryButton = tertiaryButton;
        this.subtitleText = subtitleText;
        this.tabLayout = tabLayout;
        this.footerText = footerText;
        this.rootLayout = rootLayout;
    }
}
