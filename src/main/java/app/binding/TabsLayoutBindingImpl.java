/*
 * Builds the tabs binding from an inflated tree. The two-argument constructor has mapBindings fill
 * a ten-slot array, placing each id's view at the slot sViewsWithIds gives it, and the
 * three-argument constructor casts the slots into the base fields. With no variables or observable
 * fields bound, the only state is mDirtyFlags: invalidateAll marks it and asks for a rebind,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.resources.ViewIds;

/**
 * Binding wrapper for tabs layout.
 */
public class TabsLayoutBindingImpl extends TabsLayoutBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 hold the nine ids. Slot 0 is read as the root, which is why mapBindings is
        // asked for 10 entries.
        sViewsWithIds.put(ViewIds.tabsTabLayout, 1);
        sViewsWithIds.put(ViewIds.tabsDivider, 2);
        sViewsWithIds.put(ViewIds.tabsTitle, 3);
        sViewsWithIds.put(ViewIds.tabsSubtitle, 4);
        sViewsWithIds.put(ViewIds.tabsPrimaryButton, 5);
        sViewsWithIds.put(ViewIds.tabsContentLayout, 6);
        sViewsWithIds.put(ViewIds.tabsTertiaryButton, 7);
        sViewsWithIds.put(ViewIds.tabsSecondaryButton, 8);
        sViewsWithIds.put(ViewIds.tabsFooter, 9);
    }

    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout2;

    /**
     * Starts with every bit set, so hasPendingBindings() reports pending work until the
     * constructor's invalidateAll() sets it to 1 or executeBindings() clears it.
     */
    public long mDirtyFlags = -1L;

    public TabsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public TabsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the base constructor's parameters. For example,
        // slot 5 (tabsPrimaryButton) becomes primaryButton and slot 1 (tabsTabLayout) becomes
        // tabLayout, while slot 6 (tabsContentLayout) fills the base rootLayout.
        super(bindingComponent, root, 0, (com.google.android.material.button.MaterialButton) bindings[5],
                (com.google.android.material.button.MaterialButton) bindings[8], (android.widget.TextView) bindings[3],
                (android.view.View) bindings[2], (com.google.android.material.button.MaterialButton) bindings[7],
                (android.widget.TextView) bindings[4], (com.google.android.material.tabs.TabLayout) bindings[1],
                (android.widget.TextView) bindings[9], (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]);
        // rootLayout2 holds slot 0, the mapped root, kept separate from the base rootLayout, which
        // holds slot 6.
        this.rootLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        // Flag reads and writes share the instance lock. requestRebind() in invalidateAll() is
        // called after the lock is released.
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
