/*
 * Binds a LinearLayout tree holding five EditText fields and an inner LinearLayout. bind looks up
 * each child by ID in order and stops at the first that is absent, throwing a NullPointerException
 * naming that ID. Otherwise it builds the binding with the given view, cast, as rootLayout. No
 * inflate method is present, so the view must already be inflated.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormFieldsBinding implements ViewBinding {
    @NonNull public final EditText fieldFive;
    @NonNull public final EditText fieldFour;
    @NonNull public final EditText fieldOne;
    @NonNull public final EditText fieldThree;
    @NonNull public final EditText fieldTwo;
    @NonNull public final LinearLayout innerLayout;
    @NonNull public final LinearLayout rootLayout;
    
    /**
     * Plain assignment; bind passes only non-null lookups, in this parameter order.
     */
    public FormFieldsBinding(@NonNull LinearLayout rootLayout, @NonNull EditText fieldOne, @NonNull EditText fieldTwo, @NonNull EditText fieldThree, @NonNull LinearLayout innerLayout, @NonNull EditText fieldFour, @NonNull EditText fieldFive) {
        this.rootLayout = rootLayout;
        this.fieldOne = fieldOne;
        this.fieldTwo = fieldTwo;
        this.fieldThree = fieldThree;
        this.innerLayout = innerLayout;
        this.fieldFour = fieldFour;
        this.fieldFive = fieldFive;
    }
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }
    @NonNull
    public static FormFieldsBinding bind(@NonNull View view) {
        // id holds the ID about to be looked up and is reassigned before each later lookup, so the
        // error path names the view that was absent.
        int id = IdRes.fieldOneId;
        // Leaves the block on the first required child that is missing; id then names it.
        missingId:
        {
            EditText fieldOne = (EditText) ViewBindings.findChildViewById(view, id);
            if (fieldOne == null) {
                break missingId;
            }
            id = IdRes.fieldTwoId;
            EditText fieldTwo = (EditText) ViewBindings.findChildViewById(view, id);
            if (fieldTwo == null) {
                break missingId;
            }
            id = IdRes.fieldThreeId;
            EditText fieldThree = (EditText) ViewBindings.findChildViewById(view, id);
            if (fieldThree == null) {
                break missingId;
            }
            id = IdRes.innerLayoutId;
            // innerLayout is found from the root like the fields, so fieldFour and fieldFive are
            // found by their own IDs wherever they sit below view.
            LinearLayout innerLayout = (LinearLayout) ViewBindings.findChildViewById(view, id);
            if (innerLayout == null) {
                break missingId;
            }
            id = IdRes.fieldFourId;
            EditText fieldFour = (EditText) ViewBindings.findChildViewById(view, id);
            if (fieldFour == null) {
                break missingId;
            }
            id = IdRes.fieldFiveId;
            EditText fieldFive = (EditText) ViewBindings.findChildViewById(view, id);
            if (fieldFive == null) {
                break missingId;
            }
            // The root is cast only after every lookup succeeded, so a root of another type throws
            // ClassCastException here, not the missing-view error.
            return new FormFieldsBinding((LinearLayout) view, fieldOne, fieldTwo, fieldThree, innerLayout, fieldFour, fieldFive);
        }
        // Runs only after a break; getResourceName throws Resources.NotFoundException instead if
        // id names no resource.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
