/*
 * Concrete data binding for a profile form that fills FormBaseBinding's fields from a 20-slot
 * array built by mapBindings, including a nested binding for the country-code layout. The static
 * tables say which ids land in which slots, and that slot 2 holds the layout included inside the
 * view at slot 1. Invalidation, pending checks, lifecycle owner and execution are each forwarded
 * to the nested binding. The form therefore counts as settled only when its own flag and the
 * nested binding are both clear.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;

public class ProfileFormBinding extends FormBaseBinding {

  @Nullable
  public static final IncludedLayouts sIncludes;

  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // 20 is the total slot count and must equal the count passed to mapBindings below. setIncludes
    // records that the container at slot 1 includes the named layout, whose binding goes into slot
    // 2.
    sIncludes = new IncludedLayouts(20);
    sIncludes.setIncludes(1, new String[]{"layout_country_code_input"},
        new int[]{2}, new int[]{ResourceIdsPrimary.layout_country_code_input});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(IdRes.profile_form_app_bar, 3);
    sViewsWithIds.put(IdRes.profile_form_collapsing_toolbar, 4);
    sViewsWithIds.put(IdRes.content_root, 5);
    sViewsWithIds.put(IdRes.profile_form_footer_text, 6);
    sViewsWithIds.put(IdRes.profile_form_subtitle_text, 7);
    sViewsWithIds.put(IdRes.profile_form_toolbar, 8);
    sViewsWithIds.put(IdRes.profile_form_action_text, 9);
    sViewsWithIds.put(IdRes.profile_form_scroll_view, 10);
    sViewsWithIds.put(IdRes.profile_form_hint_text, 11);
    sViewsWithIds.put(IdRes.profile_form_phone_input, 12);
    sViewsWithIds.put(IdRes.profile_form_header_text, 13);
    sViewsWithIds.put(IdRes.profile_form_email_layout, 14);
    sViewsWithIds.put(IdRes.profile_form_name_text, 15);
    sViewsWithIds.put(IdRes.profile_form_email_input, 16);
    sViewsWithIds.put(IdRes.footer_container, 17);
    sViewsWithIds.put(IdRes.profile_form_submit_button, 18);
    sViewsWithIds.put(IdRes.profile_form_progress_bar, 19);
  }

  @NonNull
  public final CoordinatorLayout coordinator;

  public long mDirtyFlags = -1L;

  public ProfileFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
  }

  public ProfileFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The local field count of 1 reserves one observed-field slot in ViewDataBinding.
    // onFieldChange returns false for every change, so no observed field triggers a rebind.
    super(bindingComponent, root, 1,
        (AppBarLayout) bindings[3],
        (CollapsingToolbarLayout) bindings[4],
        (TextView) bindings[16],
        (TextView) bindings[6],
        (ProgressBar) bindings[19],
        (MaterialButton) bindings[18],
        (NestedScrollView) bindings[10],
        (TextPanelBinding) bindings[2],
        (EditText) bindings[12],
        (LinearLayout) bindings[1],
        (TextView) bindings[11],
        (TextInputLayout) bindings[14],
        (TextInputEditText) bindings[15],
        (TextView) bindings[13],
        (TextView) bindings[7],
        (Toolbar) bindings[8],
        (TextView) bindings[9],
        (LinearLayout) bindings[17],
        (ConstraintLayout) bindings[5]);
    // Registering the included panel as contained routes its rebind requests through this binding.
    setContainedBinding(this.countryCodeInput);
    this.phoneContainer.setTag(null);
    this.coordinator = (CoordinatorLayout) bindings[0];
    this.coordinator.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 marks pending work. Only whether the flag is nonzero is ever read, so the exact value
      // has no other effect here.
      mDirtyFlags = 0x2L;
    }
    countryCodeInput.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The nested binding is checked after this binding's own flag. A clear own flag alone
    // therefore does not mean nothing is pending.
    if (countryCodeInput.hasPendingBindings()) {
      return true;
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
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarding the owner lets the included panel observe LiveData on the same lifecycle as this
    // form.
    this.countryCodeInput.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public void executeBindings() {
    synchronized (this) {
      mDirtyFlags = 0;
    }

    // Runs the included binding's pending work, after which both checks in hasPendingBindings can
    // come back false.
    executeBindingsOn(countryCodeInput);
  }
}
