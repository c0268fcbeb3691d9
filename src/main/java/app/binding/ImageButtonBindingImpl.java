/*
 * Builds the image-button binding from an inflated view tree. The two-argument constructor has
 * mapBindings fill a five-slot array, placing each id's view at the slot sViewsWithIds gives it,
 * and the three-argument constructor casts those slots into the base fields. No variables or
 * observable fields are bound, so mDirtyFlags only records whether a rebind is pending:
 * invalidateAll sets it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reads it, each under the instance lock.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

/**
 * Binding wrapper for image-button style layouts.
 */
public class ImageButtonBindingImpl extends ImageButtonBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are array slots for mapBindings. No id maps to slot 0, which the constructor
        // reads as the root, so four ids need an array of 5.
        sViewsWithIds.put(ViewIds.imageButtonIcon, 1);
        sViewsWithIds.put(ViewIds.imageButtonDetail, 2);
        sViewsWithIds.put(ViewIds.imageButtonName, 3);
        sViewsWithIds.put(ViewIds.imageButtonAction, 4);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until
     * invalidateAll() sets it to 1 or executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;

    public ImageButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    public ImageButtonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map back to ids through sViewsWithIds. For example, imageButtonAction at slot 4
        // becomes actionButton and imageButtonName at slot 3 becomes nameText.
        super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[4],
                (android.widget.ImageView) bindings[1], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2]);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports every variable id as unknown to this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
