/*
 * Sets up a data binding for a form screen rooted in a CoordinatorLayout. The static id table
 * gives each child view a slot number, and mapBindings fills an array by those slots. The second
 * constructor casts each slot to its view type, passes the views to the parent constructor and
 * keeps slot 0 as rootLayout. The layout declares no variables, so the only state is mDirtyFlags:
 * invalidateAll raises it and requests a rebind, executeBindings clears it, and hasPendingBindings
 * reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

import app.resources.IdRes;

/**
 * Data binding implementation for the collapsing form layout.
 */
public class CollapsingFormBinding extends ToolbarFormBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Slots run from 1 to 18, and slot 0 is kept for the root, which is not listed. Each slot must
     * match the index the constructor reads; for example, button_container at 17 is read back as
     * (LinearLayout) bindings[17].
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(IdRes.collapsing_form_app_bar, 1);
        sViewsWithIds.put(IdRes.collapsing_form_collapsing_toolbar, 2);
        sViewsWithIds.put(IdRes.form_container, 3);
        sViewsWithIds.put(IdRes.collapsing_form_header, 4);
        sViewsWithIds.put(IdRes.collapsing_form_toolbar, 5);
        sViewsWithIds.put(IdRes.collapsing_form_toolbar_title, 6);
        sViewsWithIds.put(IdRes.collapsing_form_scroll_view, 7);
        sViewsWithIds.put(IdRes.collapsing_form_second_label, 8);
        sViewsWithIds.put(IdRes.collapsing_form_second_layout, 9);
        sViewsWithIds.put(IdRes.collapsing_form_second_input, 10);
        sViewsWithIds.put(IdRes.collapsing_form_third_label, 11);
        sViewsWithIds.put(IdRes.collapsing_form_third_layout, 12);
        sViewsWithIds.put(IdRes.collapsing_form_third_input, 13);
        sViewsWithIds.put(IdRes.collapsing_form_first_label, 14);
        sViewsWithIds.put(IdRes.collapsing_form_first_layout, 15);
        sViewsWithIds.put(IdRes.collapsing_form_first_input, 16);
        sViewsWithIds.put(IdRes.button_container, 17);
        sViewsWithIds.put(IdRes.collapsing_form_button, 18);
    }

    public final CoordinatorLayout rootLayout;

    /**
     * Starts with every bit set, and the constructor's invalidateAll then sets it to 1. Any
     * nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public CollapsingFormBinding(DataBindingComponent root, View view) {
        // 19 is the array length, covering slots 0 to 18.
        this(root, view, mapBindings(root, view, 19, sIncludes, sViewsWithIds));
    }

    public CollapsingFormBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // 0 is the number of observed local fields. The views follow the parent's parameter order,
        // not slot order.
        super(bindingComponent, root, 0, (LinearLayout) bindings[17],
                (ConstraintLayout) bindings[3], (AppBarLayout) bindings[1],
                (CollapsingToolbarLayout) bindings[2],
                (MaterialButton) bindings[18],
                (LinearLayout) bindings[15], (EditText) bindings[16],
                (TextView) bindings[14], (LinearLayout) bindings[9],
                (EditText) bindings[10], (TextView) bindings[8],
                (TextView) bindings[4], (LinearLayout) bindings[12],
                (EditText) bindings[13], (TextView) bindings[11],
                (NestedScrollView) bindings[7], (Toolbar) bindings[5],
                (TextView) bindings[6]);
        this.rootLayout = (CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing the bindings only clears the
            // pending flag.
            mDirtyFlags = 0;
            return;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false reports that no variable with this id belongs to the layout.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
