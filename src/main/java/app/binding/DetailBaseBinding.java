/*
 * Declares an abstract data-binding base that stores references to the views of a collapsing
 * app-bar form. These include the app bar and toolbar, titles, two text inputs, a progress bar, an
 * action button and its label, and several layouts. Subclasses call the constructor with the views
 * they have mapped. The constructor passes the binding component, root and local field count up to
 * ViewDataBinding before storing each reference. countryCodeInput is itself a binding for an
 * included layout, not a plain view.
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

public abstract class DetailBaseBinding extends ViewDataBinding {
  // views
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final MaterialButton actionButton;

  @NonNull
  public final LinearLayout actionsLayout;

  @NonNull
  public final TextView buttonLabel;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextPanelBinding countryCodeInput;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final EditText phoneEditText;

  @NonNull
  public final TextView secondTitle;

  @NonNull
  public final TextView hintView;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView firstTitle;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView footerView;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final LinearLayout inputLayout;

  /**
   * Parameters come in a different order from the field declarations, so callers must follow this
   * signature rather than the field list. Several parameters share a type (two EditTexts, several
   * TextViews and LinearLayouts), so a swapped argument still compiles.
   */
  public DetailBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
    , AppBarLayout appBar
    , CollapsingToolbarLayout collapsingToolbar
    , LinearLayout contentLayout
    , EditText codeEditText
    , TextView firstTitle
    , TextView hintView
    , ProgressBar progressBar
    , NestedScrollView scrollView
    , TextPanelBinding countryCodeInput
    , EditText phoneEditText
    , LinearLayout actionsLayout
    , TextView secondTitle
    , MaterialButton actionButton
    , TextView buttonLabel
    , Toolbar toolbar
    , TextView footerView
    , LinearLayout inputLayout
    , ConstraintLayout bottomLayout
  ) {
    // The super call must come first; _localFieldCount tells ViewDataBinding how many observable
    // fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.contentLayout = contentLayout;
    this.codeEditText = codeEditText;
    this.firstTitle = firstTitle;
    this.hintView = hintView;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.countryCodeInput = countryCodeInput;
    this.phoneEditText = phoneEditText;
    this.actionsLayout = actionsLayout;
    this.secondTitle = secondTitle;
    this.actionButton = actionButton;
    this.buttonLabel = buttonLabel;
    this.toolbar = toolbar;
    this.footerView = footerView;
    this.inputLayout = inputLayout;
    this.bottomLayout = bottomLayout;
  }

}
