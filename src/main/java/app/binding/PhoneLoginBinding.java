/*
 * Binds the phone login layout through the data-binding framework on top of ToolbarBinding. A
 * static table maps 21 ids to slots 3 to 23 and declares one country-code layout included at slot
 * 2 inside slot 1. mapBindings fills a 24-slot array, which the long constructor casts into the
 * superclass fields. No variables or observed fields are declared, so a rebind only clears the
 * dirty flags and runs the included binding.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

public class PhoneLoginBinding extends ToolbarBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the 24 slots passed to mapBindings. The include sits in slot 1, and its binding
        // is stored in slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(24);
        sIncludes.setIncludes(1, 
            new String[] {"layout_country_code_input"},
            new int[] {2},
            new int[] {ResourceIdsPrimary.layout_country_code_input});
        // Each slot number here must match the cast at that index in the three-argument
        // constructor. Slot 11 is cast only to View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.phone_login_app_bar, 3);
        sViewsWithIds.put(IdRes.phone_login_collapsing_toolbar, 4);
        sViewsWithIds.put(IdRes.phone_login_header, 5);
        sViewsWithIds.put(IdRes.phone_login_header_image, 6);
        sViewsWithIds.put(IdRes.phone_login_header_text, 7);
        sViewsWithIds.put(IdRes.phone_login_toolbar, 8);
        sViewsWithIds.put(IdRes.phone_login_title, 9);
        sViewsWithIds.put(IdRes.phone_login_subtitle, 10);
        sViewsWithIds.put(IdRes.phone_login_divider, 11);
        sViewsWithIds.put(IdRes.phone_login_hint, 12);
        sViewsWithIds.put(IdRes.phone_login_third_label, 13);
        sViewsWithIds.put(IdRes.phone_login_third_layout, 14);
        sViewsWithIds.put(IdRes.phone_login_third_input, 15);
        sViewsWithIds.put(IdRes.phone_login_second_label, 16);
        sViewsWithIds.put(IdRes.phone_login_second_input, 17);
        sViewsWithIds.put(IdRes.phone_login_first_label, 18);
        sViewsWithIds.put(IdRes.phone_login_first_layout, 19);
        sViewsWithIds.put(IdRes.phone_login_first_input, 20);
        sViewsWithIds.put(IdRes.phone_login_check_box, 21);
        sViewsWithIds.put(IdRes.phone_login_check_box_text, 22);
        sViewsWithIds.put(IdRes.phone_login_submit_button, 23);
    }

    public final CoordinatorLayout mboundView0;

    public PhoneLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    public PhoneLoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Arguments follow the ToolbarBinding constructor's parameter order rather than slot
        // order, starting with slot 3 and then slot 21. A layout change must update the slot table
        // and this list together.
        super(bindingComponent, root, 1, (AppBarLayout) bindings[3], (AppCompatCheckBox) bindings[21], (TextView) bindings[22], (CollapsingToolbarLayout) bindings[4], (TextView) bindings[12], (LinearLayout) bindings[19], (EditText) bindings[20], (TextView) bindings[18], (ConstraintLayout) bindings[5], (ImageView) bindings[6], (TextView) bindings[7], (TextPanelBinding) bindings[2], (EditText) bindings[17], (LinearLayout) bindings[1], (TextView) bindings[16], (EditText) bindings[15], (LinearLayout) bindings[14], (TextView) bindings[13], (View) bindings[11], (TextView) bindings[10], (MaterialButton) bindings[23], (Toolbar) bindings[8], (TextView) bindings[9]);
        // Makes includedLayout a child of this binding so that rebinds reach it.
        setContainedBinding(this.includedLayout);
        // Clears the binding tags that mapBindings used to find secondFieldLayout and the root.
        this.secondFieldLayout.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has set all bits of mDirtyFlags. This call narrows them to 0x2 and
        // requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating this binding also invalidates the included layout, so both rebind together.
        includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included binding's pending work counts as pending here too.
        if (includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included binding follows the same lifecycle.
        includedLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending work. This class has none of its
        // own.
        executeBindingsOn(includedLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change triggers a rebind.
        return false;
    }
}
