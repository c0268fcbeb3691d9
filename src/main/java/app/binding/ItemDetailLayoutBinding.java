/*
 * Concrete data binding for the item detail layout. It maps child ids to array slots, lets
 * mapBindings collect the views, and passes them by slot to the parent's constructor. Slot 0
 * becomes footerCard and slot 1 becomes the ConstraintLayout rootLayout; neither is in the id
 * table. Slot 2 is turned into a nested SimpleRowBinding. The layout has no variables or observed
 * fields, so the only state is a dirty flag that invalidateAll sets and executeBindings clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.resources.IdRes;

/**
 * Data binding implementation for the item detail layout.
 */
public class ItemDetailLayoutBinding extends ItemDetailBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Numbers 2 to 26 are array slots, and the constructor must read each view from the same slot.
     * For example, item_detail_barrier at 19 is cast back as bindings[19] for the Barrier
     * argument.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(IdRes.item_detail_included_item, 2);
        sViewsWithIds.put(IdRes.item_detail_avatar, 3);
        sViewsWithIds.put(IdRes.item_detail_hours, 4);
        sViewsWithIds.put(IdRes.item_detail_container, 5);
        sViewsWithIds.put(IdRes.item_detail_arrow, 6);
        sViewsWithIds.put(IdRes.item_detail_title, 7);
        sViewsWithIds.put(IdRes.item_detail_name, 8);
        sViewsWithIds.put(IdRes.item_detail_icon, 9);
        sViewsWithIds.put(IdRes.item_detail_description, 10);
        sViewsWithIds.put(IdRes.item_detail_website, 11);
        sViewsWithIds.put(IdRes.item_detail_address, 12);
        sViewsWithIds.put(IdRes.item_detail_phone, 13);
        sViewsWithIds.put(IdRes.item_detail_review_count, 14);
        sViewsWithIds.put(IdRes.item_detail_rating, 15);
        sViewsWithIds.put(IdRes.item_detail_badge_image, 16);
        sViewsWithIds.put(IdRes.item_detail_badge_text, 17);
        sViewsWithIds.put(IdRes.item_detail_group_content, 18);
        sViewsWithIds.put(IdRes.item_detail_barrier, 19);
        sViewsWithIds.put(IdRes.item_detail_divider, 20);
        sViewsWithIds.put(IdRes.item_detail_card, 21);
        sViewsWithIds.put(IdRes.item_detail_subtitle, 22);
        sViewsWithIds.put(IdRes.item_detail_date, 23);
        sViewsWithIds.put(IdRes.item_detail_image_card, 24);
        sViewsWithIds.put(IdRes.item_detail_thumbnail, 25);
        sViewsWithIds.put(IdRes.item_detail_price, 26);
    }

    public final ConstraintLayout rootLayout;

    public long mDirtyFlags = -1L;

    public ItemDetailLayoutBinding(DataBindingComponent root, View view) {
        // 27 slots cover indices 0 through 26.
        this(root, view, mapBindings(root, view, 27, sIncludes, sViewsWithIds));
    }

    public ItemDetailLayoutBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The include at slot 2 is bound only when mapBindings found its root; otherwise
        // includedItem is null. The slot 0 view is the one stored as footerCard.
        super(bindingComponent, root, 0, (Barrier) bindings[19],
                (LinearLayout) bindings[5], (TextView) bindings[7],
                (View) bindings[20], (CardView) bindings[21],
                (TextView) bindings[22], (TextView) bindings[23],
                (CardView) bindings[24], (ImageView) bindings[25],
                (TextView) bindings[26], (TextView) bindings[15],
                (TextView) bindings[14], (ImageView) bindings[3],
                (TextView) bindings[8], (TextView) bindings[12],
                (TextView) bindings[13], (TextView) bindings[11],
                (TextView) bindings[4], (ImageView) bindings[9],
                (TextView) bindings[10], (CardView) bindings[0],
                bindings[2] != null ? SimpleRowBinding.bind((View) bindings[2]) : null,
                (Group) bindings[18], (ImageView) bindings[16],
                (TextView) bindings[17], (ImageView) bindings[6]);
        // Clears the tag on the slot 0 view and on rootLayout before setRootTag attaches this
        // binding to root.
        this.footerCard.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Raising the flag and requesting a rebind here makes hasPendingBindings report true
        // immediately after construction.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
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
            // Written inside the lock shared with hasPendingBindings and executeBindings.
            // requestRebind runs after the lock is released.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }
}
