/*
 * Data-binding class for a panel with an icon, a value text and a label. The view constructor
 * gathers the root's views into a four-slot array using VIEW_IDS and hands them to the second
 * constructor. That constructor passes them to ItemRowBinding, tags the root and marks the binding
 * dirty. There are no variables or observed fields, so executeBindings only clears dirtyFlags,
 * which it shares with hasPendingBindings and invalidateAll under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.IdRes;

public class TextPanelBinding extends ItemRowBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES = null;

    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    
    /**
     * Starts at -1, with every bit set, so hasPendingBindings() reports pending work. The
     * invalidateAll() call in the constructor then replaces it with 1.
     */
    public long dirtyFlags = -1L;

    static {
        // These slot numbers are the mapping indices the second constructor reads; slot 0 is not
        // listed here.
        VIEW_IDS.put(IdRes.iconViewId, 1);
        VIEW_IDS.put(IdRes.valueTextId, 2);
        VIEW_IDS.put(IdRes.panelLabelTextId, 3);
    }

    public TextPanelBinding(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // The array size 4 is one more than the highest slot in VIEW_IDS.
        this(bindings, root, ViewDataBinding.mapBindings(bindings, root, 4, INCLUDES, VIEW_IDS));
    }

    // Clears the pending-binding flags.
    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    // Reports whether any binding is still pending.
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Marks everything dirty and schedules a rebind.
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    public TextPanelBinding(DataBindingComponent bindings, View root, Object[] mapping) {
        // Casts follow VIEW_IDS: mapping[1] is the icon, mapping[2] the value text and mapping[3]
        // the label text. mapping[0] is the LinearLayout, the one slot not assigned by ID.
        super(bindings, root, 0, (TextView) mapping[3], (ImageView) mapping[1], (LinearLayout) mapping[0], (TextView) mapping[2]);
        rowLayout.setTag(null);
        // Stores this binding on root so it can be fetched from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every ID, so no variable is ever accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
