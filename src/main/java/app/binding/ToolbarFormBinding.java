/*
 * Holds the views of a toolbar form layout as public final fields on a ViewDataBinding base. It
 * has the same container, app bar, submit button, phone, email, password, scroll view, toolbar and
 * title fields as AbstractFormBinding, without the country code, name and text-input fields. A
 * subclass resolves the views and passes them to the constructor, which hands the binding
 * component, root and local field count to ViewDataBinding and stores each view once, without
 * checks.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;

public abstract class ToolbarFormBinding extends ViewDataBinding {

    public final LinearLayout containerLayout;

    public final ConstraintLayout contentLayout;

    public final AppBarLayout appBar;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final MaterialButton submitButton;

    public final LinearLayout phoneLayout;
    public final EditText phoneInput;
    public final TextView phoneLabel;

    public final LinearLayout emailLayout;
    public final EditText emailInput;
    public final TextView emailLabel;

    public final TextView passwordLabel;
    public final LinearLayout passwordLayout;
    public final EditText passwordInput;
    public final TextView passwordHint;

    public final NestedScrollView scrollView;

    public final androidx.appcompat.widget.Toolbar toolbar;

    public final TextView titleText;

    /**
     * Parameters are positional and several share a type, so callers must pass views in exactly
     * this order. A swap between two TextView or EditText arguments compiles but stores the wrong
     * view.
     */
    public ToolbarFormBinding(Object bindingComponent, View rootView, int localFieldCount, LinearLayout containerLayout,
            ConstraintLayout contentLayout, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
            MaterialButton submitButton, LinearLayout phoneLayout, EditText phoneInput, TextView phoneLabel,
            LinearLayout emailLayout, EditText emailInput, TextView emailLabel, TextView passwordLabel,
            LinearLayout passwordLayout, EditText passwordInput, TextView passwordHint,
            NestedScrollView scrollView, Toolbar toolbar,
            TextView titleText) {
        // ViewDataBinding is built first, and localFieldCount sizes its table of observable
        // fields.
        super(bindingComponent, rootView, localFieldCount);
        this.containerLayout = containerLayout;
        this.contentLayout = contentLayout;
        this.appBar = appBar;
        this.collapsingToolbar = collapsingToolbar;
        this.submitButton = submitButton;
        this.phoneLayout = phoneLayout;
        this.phoneInput = phoneInput;
        this.phoneLabel = phoneLabel;
        this.emailLayout = emailLayout;
        this.emailInput = emailInput;
        this.emailLabel = emailLabel;
        this.passwordLabel = passwordLabel;
        this.passwordLayout = passwordLayout;
        this.passwordInput = passwordInput;
        this.passwordHint = passwordHint;
        this.scrollView = scrollView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
