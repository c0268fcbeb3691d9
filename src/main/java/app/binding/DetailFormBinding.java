/*
 * Binds a form screen whose layout contains one included country-code input.
 * ViewDataBinding.mapBindings places its views into a 16-slot array, and they are handed to the
 * CollapsingScreenBinding constructor. The class declares no variables and no observed fields, so
 * its own binding pass only runs the included binding. A single dirty-flag word records pending
 * work: invalidateAll sets it, hasPendingBindings checks it together with the include, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources.ResourceIdsPrimary;
import resources.ViewIds;

public class DetailFormBinding extends CollapsingScreenBinding {
  public static final ViewDataBinding.IncludedLayouts includedLayouts;
  public static final SparseIntArray viewsWithIds;
  static {
    // The count of 16 is the size of the array mapBindings fills. Slot 0 is the root, slot 1 the
    // LinearLayout holding the include, slot 2 the included binding, and slots 3 to 15 the views
    // listed below.
    includedLayouts = new ViewDataBinding.IncludedLayouts(16);
    includedLayouts.setIncludes(1,
      new String[] {"layout_country_code_input"},
      new int[] {2},
      new int[] {ResourceIdsPrimary.layout_country_code_input});
    viewsWithIds = new SparseIntArray();
    viewsWithIds.put(ViewIds.appBar3, 3);
    viewsWithIds.put(ViewIds.collapsingToolbar, 4);
    viewsWithIds.put(ViewIds.bottomLayout, 5);
    viewsWithIds.put(ViewIds.hintView3, 6);
    viewsWithIds.put(ViewIds.buttonLabel, 7);
    viewsWithIds.put(ViewIds.toolbar, 8);
    viewsWithIds.put(ViewIds.footerView4, 9);
    viewsWithIds.put(ViewIds.scrollView, 10);
    viewsWithIds.put(ViewIds.firstTitle, 11);
    viewsWithIds.put(ViewIds.phoneEditText, 12);
    viewsWithIds.put(ViewIds.actionsLayout, 13);
    viewsWithIds.put(ViewIds.actionButton, 14);
    viewsWithIds.put(ViewIds.progressBar, 15);
  }
  // views
  @NonNull
  public final CoordinatorLayout rootLayout;

  public DetailFormBinding(DataBindingComponent bindingComponent, View root) {
    // The two-argument form maps the view tree first; the three-argument form then reads the views
    // out of that array by slot.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, includedLayouts, viewsWithIds));
  }
  public DetailFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each index must match the slot given in viewsWithIds or setIncludes; for example,
    // actionsLayout is stored at 13 and passed first here as a LinearLayout. A mismatch gives a
    // ClassCastException or the wrong view.
    super(bindingComponent, root, 1
      , (android.widget.LinearLayout) bindings[13]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
      , (com.google.android.material.appbar.AppBarLayout) bindings[3]
      , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[4]
      , (com.google.android.material.button.MaterialButton) bindings[14]
      , (android.widget.TextView) bindings[6]
      , (android.widget.ProgressBar) bindings[15]
      , (androidx.core.widget.NestedScrollView) bindings[10]
      , (TextPanelBinding) bindings[2]
      , (android.widget.EditText) bindings[12]
      , (android.widget.LinearLayout) bindings[1]
      , (android.widget.TextView) bindings[11]
      , (android.widget.TextView) bindings[7]
      , (androidx.appcompat.widget.Toolbar) bindings[8]
      , (android.widget.TextView) bindings[9]
      );
    this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.rootLayout.setTag(null);
    setContainedBinding(this.includedLayout);
    this.bottomLayout.setTag(null);
    setRootTag(root);
    // This runs after the field initializer has set every dirty bit, replaces them with the single
    // bit 0x2, and requests the first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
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
    // Pending work inside the included binding also counts as pending for this screen.
    if (includedLayout.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included binding follows the same lifecycle.
    includedLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
      // The flags are cleared under the lock before the work starts, so a change flagged during
      // the pass stays set for the next one.
      mDirtyFlags = 0;
    }
    executeBindingsOn(includedLayout);
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variables are declared, so every id is rejected with false.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so a field change never requests a rebind.
    return false;
  }
}
