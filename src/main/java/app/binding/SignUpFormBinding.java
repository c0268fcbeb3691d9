/*
 * Concrete data binding for a sign-up form that resolves its superclass's fields from a 19-slot
 * array built by mapBindings. Slot 2 holds the nested binding of the country-code layout included
 * in the container at slot 1. Construction marks this binding dirty and invalidates the nested
 * panel. Pending checks, lifecycle owner and execution are passed down to that panel as well. No
 * variables are accepted and no observed field change triggers a rebind.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

public class SignUpFormBinding extends DetailBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CoordinatorLayout coordinator;
    public long mDirtyFlags = -1L;

    static {
        // The 19 here must match the count given to mapBindings. Ids fill slots 3 to 18 in the
        // table, and the view at slot 1 hosts the included layout whose binding fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[]{"layout_country_code_input"}, new int[]{2}, new int[]{ResourceIdsPrimary.layout_country_code_input});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(IdRes.sign_up_app_bar, 3);
        sViewsWithIds.put(IdRes.sign_up_collapsing_toolbar, 4);
        sViewsWithIds.put(IdRes.content_root, 5);
        sViewsWithIds.put(IdRes.sign_up_footer_text, 6);
        sViewsWithIds.put(IdRes.sign_up_subtitle_text, 7);
        sViewsWithIds.put(IdRes.sign_up_toolbar, 8);
        sViewsWithIds.put(IdRes.sign_up_action_text, 9);
        sViewsWithIds.put(IdRes.sign_up_scroll_view, 10);
        sViewsWithIds.put(IdRes.sign_up_hint_text, 11);
        sViewsWithIds.put(IdRes.sign_up_phone_input, 12);
        sViewsWithIds.put(IdRes.sign_up_header_text, 13);
        sViewsWithIds.put(IdRes.sign_up_email_container, 14);
        sViewsWithIds.put(IdRes.sign_up_email_input, 15);
        sViewsWithIds.put(IdRes.footer_container, 16);
        sViewsWithIds.put(IdRes.sign_up_submit_button, 17);
        sViewsWithIds.put(IdRes.sign_up_progress_bar, 18);
    }

    public SignUpFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    public SignUpFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional and many share a type, so the order of slots passed here must
        // match the superclass constructor exactly. Slot 14 is passed as a LinearLayout and slot
        // 15 as an EditText for the email views.
        super(bindingComponent, root, 1
                , (com.google.android.material.appbar.AppBarLayout) bindings[3]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.EditText) bindings[15]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ProgressBar) bindings[18]
                , (androidx.core.widget.NestedScrollView) bindings[10]
                , (app.binding.TextPanelBinding) bindings[2]
                , (android.widget.EditText) bindings[12]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[11]
                , (com.google.android.material.button.MaterialButton) bindings[17]
                , (android.widget.TextView) bindings[7]
                , (androidx.appcompat.widget.Toolbar) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[16]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
        );
        setContainedBinding(this.countryCodeInput);
        // actionsLayout is the superclass field filled from slot 1, the container of the included
        // panel, so its layout tag is cleared here.
        this.actionsLayout.setTag(null);
        this.coordinator = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.coordinator.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 2 marks pending work, and hasPendingBindings tests only whether the flag is nonzero.
            mDirtyFlags = 2;
        }
        countryCodeInput.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (countryCodeInput.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, so setting any variable on this binding reports it as not
        // taken.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passing the owner down lets the included panel observe LiveData on the same lifecycle.
        countryCodeInput.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Only the nested panel has bindings to run. This binding's own work ends with clearing
        // its flag.
        executeBindingsOn(countryCodeInput);
    }
}
