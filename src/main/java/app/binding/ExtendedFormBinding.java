/*
 * Binds the extended form layout through the data-binding framework. A static table maps 23 view
 * ids to slots 3 to 25 and declares one country-code layout included at slot 2 inside the view at
 * slot 1. The short constructor runs mapBindings to fill a 26-slot array, and the long one casts
 * each slot into the AbstractFormBinding fields, registers the included binding and schedules the
 * first rebind. With no variables or observed fields, a rebind only clears the dirty flags and
 * runs the included countryCodeInput binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

public class ExtendedFormBinding extends AbstractFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 26 equals the slot count given to mapBindings. Slot 1 is the view holding the include,
        // and slot 2 receives the included layout's binding. The name, slot and layout arrays must
        // stay the same length.
        sIncludes = new ViewDataBinding.IncludedLayouts(26);
        sIncludes.setIncludes(1, 
            new String[] {"layout_country_code_input"},
            new int[] {2},
            new int[] {ResourceIdsPrimary.layout_country_code_input});
        // Slots 0, 1 and 2 are found by tag or by include rather than by id, so only slots 3 to 25
        // appear here. Each slot number must match the index cast in the three-argument
        // constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.extended_form_app_bar, 3);
        sViewsWithIds.put(IdRes.extended_form_collapsing_toolbar, 4);
        sViewsWithIds.put(IdRes.extended_form_content, 5);
        sViewsWithIds.put(IdRes.extended_form_password_label, 6);
        sViewsWithIds.put(IdRes.extended_form_toolbar, 7);
        sViewsWithIds.put(IdRes.extended_form_title, 8);
        sViewsWithIds.put(IdRes.extended_form_scroll_view, 9);
        sViewsWithIds.put(IdRes.extended_form_email_label, 10);
        sViewsWithIds.put(IdRes.extended_form_email_layout, 11);
        sViewsWithIds.put(IdRes.extended_form_email_input, 12);
        sViewsWithIds.put(IdRes.extended_form_password_hint, 13);
        sViewsWithIds.put(IdRes.extended_form_password_layout, 14);
        sViewsWithIds.put(IdRes.extended_form_password_input, 15);
        sViewsWithIds.put(IdRes.extended_form_phone_label, 16);
        sViewsWithIds.put(IdRes.extended_form_phone_layout, 17);
        sViewsWithIds.put(IdRes.extended_form_phone_input, 18);
        sViewsWithIds.put(IdRes.extended_form_name_label, 19);
        sViewsWithIds.put(IdRes.extended_form_name_input, 20);
        sViewsWithIds.put(IdRes.extended_form_input_label, 21);
        sViewsWithIds.put(IdRes.extended_form_input_layout, 22);
        sViewsWithIds.put(IdRes.extended_form_input_edit, 23);
        sViewsWithIds.put(IdRes.extended_form_container, 24);
        sViewsWithIds.put(IdRes.extended_form_submit_button, 25);
    }

    public final CoordinatorLayout mboundView0;

    public ExtendedFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 26, sIncludes, sViewsWithIds));
    }

    public ExtendedFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the AbstractFormBinding parameter order, not slot order: slot 24
        // becomes containerLayout and slot 1 becomes nameLayout. A new view needs a matching slot
        // here and in sViewsWithIds.
        super(bindingComponent, root, 1, (LinearLayout) bindings[24], (ConstraintLayout) bindings[5], (AppBarLayout) bindings[3], (CollapsingToolbarLayout) bindings[4], (MaterialButton) bindings[25], (LinearLayout) bindings[17], (EditText) bindings[18], (TextView) bindings[16], (LinearLayout) bindings[11], (EditText) bindings[12], (TextView) bindings[10], (TextView) bindings[6], (LinearLayout) bindings[14], (EditText) bindings[15], (TextView) bindings[13], (NestedScrollView) bindings[9], (TextPanelBinding) bindings[2], (EditText) bindings[20], (LinearLayout) bindings[1], (TextView) bindings[19], (TextInputLayout) bindings[22], (TextInputEditText) bindings[23], (TextView) bindings[21], (Toolbar) bindings[7], (TextView) bindings[8]);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Clears the binding tags on the root and, below, on nameLayout, after mapBindings has
        // used them to find those views.
        this.mboundView0.setTag(null);
        // Registers the included binding as a child so it takes part in this binding's rebinds.
        setContainedBinding(this.countryCodeInput);
        this.nameLayout.setTag(null);
        setRootTag(root);
        // The mDirtyFlags field initializer runs after the super constructor and sets all bits.
        // This call narrows them to 0x2 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the only flag set here. Any nonzero value makes hasPendingBindings report
            // pending work.
            mDirtyFlags = 0x2L;
        }
        countryCodeInput.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so the whole tree reads as pending
        // until that binding has run too.
        if (countryCodeInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner down so the included binding shares this binding's lifecycle.
        countryCodeInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clears the flags before delegating. With no variables to apply, the only binding
            // work is the included layout's.
            mDirtyFlags = 0;
        }
        executeBindingsOn(countryCodeInput);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every variable id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so no field change triggers a rebind.
        return false;
    }
}
