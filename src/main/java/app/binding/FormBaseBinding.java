/*
 * Declares the typed view fields of a data-binding form screen. These cover a collapsing app bar
 * and toolbar, a scroll view, name, email and phone inputs with a country-code panel, and hint,
 * header, subtitle, action and footer texts. A submit button and a progress bar complete the set.
 * The class is abstract: it passes the component, root and observed-field count to ViewDataBinding
 * and stores only what the subclass constructor supplies. ProfileFormBinding resolves each
 * argument from its mapped bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class FormBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView emailInput;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final MaterialButton submitButton;

  @NonNull
  public final NestedScrollView scrollView;

  /**
   * This field is a nested data binding for an included layout rather than a view.
   * ProfileFormBinding registers it as contained and forwards invalidation, pending checks,
   * lifecycle owner and execution to it.
   */
  @NonNull
  public final TextPanelBinding countryCodeInput;

  @NonNull
  public final EditText phoneInput;

  /**
   * ProfileFormBinding fills this from array slot 1, the view that hosts the included country-code
   * layout.
   */
  @NonNull
  public final LinearLayout phoneContainer;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextInputLayout emailLayout;

  @NonNull
  public final TextInputEditText nameText;

  @NonNull
  public final TextView headerText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout footerContainer;

  /**
   * Filled from the view registered under content_root in the subclass's id table.
   */
  @NonNull
  public final ConstraintLayout rootConstraint;

  /**
   * Parameters are positional and several share a type such as TextView. A subclass passing them
   * in the wrong order still compiles but wires the wrong views to these fields.
   */
  public FormBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar, TextView emailInput,
      TextView footerText, ProgressBar progressBar, MaterialButton submitButton,
      NestedScrollView scrollView, TextPanelBinding countryCodeInput, EditText phoneInput,
      LinearLayout phoneContainer, TextView hintText, TextInputLayout emailLayout,
      TextInputEditText nameText, TextView headerText, TextView subtitleText, Toolbar toolbar,
      TextView actionText, LinearLayout footerContainer, ConstraintLayout rootConstraint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.emailInput = emailInput;
    this.footerText = footerText;
    this.progressBar = progressBar;
    this.submitButton = submitButton;
    this.scrollView = scrollView;
    this.countryCodeInput = countryCodeInput;
    this.phoneInput = phoneInput;
    this.phoneContainer = phoneContainer;
    this.hintText = hintText;
    this.emailLayout = emailLayout;
    this.nameText = nameText;
    this.headerText = headerText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.actionText = actionText;
    this.footerContainer = footerContainer;
    this.rootConstraint = rootConstraint;
  }
}
