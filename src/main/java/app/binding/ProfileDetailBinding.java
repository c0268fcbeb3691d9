/*
 * Concrete data binding for the profile detail screen that fills ContentBaseBinding's views from
 * an array built by ViewDataBinding.mapBindings. A static table maps view ids to array slots. The
 * first constructor builds a 14-slot array from the root, and the second casts each slot into the
 * base fields and the two root-level views. The dirty flag marks work as pending from construction
 * until executeBindings clears it. This binding declares no variables or observed fields, so
 * executing only resets the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import app.resources.IdRes;

public class ProfileDetailBinding extends ContentBaseBinding {

  @Nullable
  public static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Ids map to slots 2 through 13 of the 14-entry array. Slots 0 and 1 are not in the table;
   * mapBindings fills them itself, and the constructor reads them directly.
   */
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(IdRes.profile_detail_fields, 2);
    sViewsWithIds.put(IdRes.profile_detail_app_bar, 3);
    sViewsWithIds.put(IdRes.profile_detail_collapsing_toolbar, 4);
    sViewsWithIds.put(IdRes.content_root, 5);
    sViewsWithIds.put(IdRes.profile_detail_footer_text, 6);
    sViewsWithIds.put(IdRes.profile_detail_subtitle_text, 7);
    sViewsWithIds.put(IdRes.profile_detail_toolbar, 8);
    sViewsWithIds.put(IdRes.profile_detail_title_text, 9);
    sViewsWithIds.put(IdRes.profile_detail_scroll_view, 10);
    sViewsWithIds.put(IdRes.profile_detail_email_text, 11);
    sViewsWithIds.put(IdRes.profile_detail_phone_text, 12);
    sViewsWithIds.put(IdRes.profile_detail_description_text, 13);
  }

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final ConstraintLayout mboundView1;

  public long mDirtyFlags = -1;

  public ProfileDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  public ProfileDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // When bindings[2] is null the included fields binding is null rather than bound. Every other
    // slot is cast directly, so a view of the wrong type throws ClassCastException.
    super(bindingComponent, root, 0,
        (ConstraintLayout) bindings[5],
        (AppBarLayout) bindings[3],
        (CollapsingToolbarLayout) bindings[4],
        (TextView) bindings[11],
        (TextView) bindings[13],
        (TextView) bindings[6],
        (NestedScrollView) bindings[10],
        bindings[2] != null ? FormFieldsBinding.bind((View) bindings[2]) : null,
        (TextView) bindings[12],
        (TextView) bindings[7],
        (Toolbar) bindings[8],
        (TextView) bindings[9]);
    coordinator = (CoordinatorLayout) bindings[0];
    // setTag(null) drops the tag these views carried from the layout, so later getTag calls on
    // them return null.
    coordinator.setTag(null);
    mboundView1 = (ConstraintLayout) bindings[1];
    mboundView1.setTag(null);
    setRootTag(root);
    // Sets the dirty flag and requests a rebind, so hasPendingBindings reports true until the
    // first executeBindings.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }
  }
}
