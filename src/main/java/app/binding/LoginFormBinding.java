/*
 * Holds the submit button, email and password inputs and progress bar of a login form layout. The
 * inflate overloads inflate the form without attaching, add it to the parent when asked, and pass
 * the root to bind. bind finds the four children in the order submit, email, progress, password.
 * It either returns a binding or throws a NullPointerException naming the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import com.google.android.material.button.MaterialButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LoginFormBinding implements ViewBinding {

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final MaterialButton submitButton;

    @NonNull
    public final EditText passwordInput;

    @NonNull
    public final ConstraintLayout root;

    public LoginFormBinding(@NonNull ConstraintLayout root, @NonNull MaterialButton submitButton,
            @NonNull EditText emailInput, @NonNull ProgressBar progress,
            @NonNull EditText passwordInput) {
        this.root = root;
        this.submitButton = submitButton;
        this.emailInput = emailInput;
        this.progress = progress;
        this.passwordInput = passwordInput;
    }

    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the form comes back detached and the caller must add it to a hierarchy
        // itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LoginFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is always done by the addView below rather than by the inflater, so
        // attachToParent true requires a non-null parent.
        View root = inflater.inflate(ResourceIdsPrimary.loginForm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LoginFormBinding bind(@NonNull View rootView) {
        // Keeps the ID of the current lookup so the exception after a break names the missing
        // view.
        int id;
        // Leaves this block with the ID of the first missing view.
        missingId: {
            id = IdRes.loginSubmit;
            MaterialButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton != null) {
                id = IdRes.loginEmail;
                EditText emailInput = ViewBindings.findChildViewById(rootView, id);
                if (emailInput != null) {
                    id = IdRes.loginProgress;
                    ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
                    if (progress == null) {
                        break missingId;
                    }

                  id = IdRes.loginPassword;
                  EditText passwordInput = ViewBindings.findChildViewById(rootView, id);
                  if (passwordInput == null) {
                              break missingId;
                          }

                        // Reached only when all four lookups succeeded; the root is cast to
                        // ConstraintLayout without a type check.
                        return new LoginFormBinding((ConstraintLayout) rootView, submitButton,
                            emailInput,         progress,         passwordInput);
                    }
                }
            }
        // For example, if the progress bar is missing while submit and email were found, id holds
        // loginProgress and that name is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
