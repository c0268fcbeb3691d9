/*
 * Holds the views of a form layout as public final fields on a ViewDataBinding base, so callers
 * reach each view directly. A concrete subclass such as ExtendedFormBinding resolves the views and
 * passes them to the constructor. The constructor hands the binding component, root and local
 * field count to ViewDataBinding, then stores each view once. Nothing here checks the arguments,
 * so a null passed in is kept as is.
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class AbstractFormBinding extends ViewDataBinding {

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

    /**
     * Holds the binding of an included layout rather than a View. ExtendedFormBinding registers it
     * as a contained binding and forwards invalidation, lifecycle and rebinding to it.
     */
    public final TextPanelBinding countryCodeInput;

    public final EditText nameInput;

    public final LinearLayout nameLayout;

    public final TextView nameLabel;

    /**
     * inputLayout, inputEdit and inputLabel use Material text-field types, unlike the phone,
     * email, password and name groups, which use plain LinearLayout, EditText and TextView.
     */
    public final TextInputLayout inputLayout;

    public final TextInputEditText inputEdit;

    public final TextView inputLabel;

    public final androidx.appcompat.widget.Toolbar toolbar;

    public final TextView titleText;

    /**
     * The parameter order is the contract with subclasses, which pass their entries positionally.
     * Several neighbouring parameters share a type, so a reordering can still compile while
     * storing views in the wrong fields. Every super call must change together with this list.
     */
    public AbstractFormBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout containerLayout,
            ConstraintLayout contentLayout, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
            MaterialButton submitButton, LinearLayout phoneLayout, EditText phoneInput, TextView phoneLabel,
            LinearLayout emailLayout, EditText emailInput, TextView emailLabel, TextView passwordLabel,
            LinearLayout passwordLayout, EditText passwordInput, TextView passwordHint,
            NestedScrollView scrollView, TextPanelBinding countryCodeInput, EditText nameInput,
            LinearLayout nameLayout, TextView nameLabel, TextInputLayout inputLayout,
            TextInputEditText inputEdit, TextView inputLabel, Toolbar toolbar, TextView titleText) {
        // ViewDataBinding is built first. localFieldCount sizes its table of observable fields,
        // and ExtendedFormBinding passes 1.
        super(bindingComponent, root, localFieldCount);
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
        this.countryCodeInput = countryCodeInput;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.nameLabel = nameLabel;
        this.inputLayout = inputLayout;
        this.inputEdit = inputEdit;
        this.inputLabel = inputLabel;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }
}
