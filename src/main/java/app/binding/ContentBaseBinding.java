/*
 * Declares the typed view fields shared by a data-binding layout with a collapsing app bar, a
 * toolbar and scrolling content. The content holds title, subtitle, email, phone, description and
 * footer texts, plus a nested binding for an included form-fields block. The class is abstract: it
 * hands the component, root and observed-field count to ViewDataBinding, then stores whatever a
 * subclass constructor passes in. ProfileDetailBinding is the subclass that resolves these views
 * from its mapped bindings array.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public abstract class ContentBaseBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final TextView emailText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FormFieldsBinding includedLayout;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount goes straight to ViewDataBinding, which sizes its table of observed fields
   * from it. ProfileDetailBinding passes 0.
   */
  public ContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintRoot, AppBarLayout appBar, CollapsingToolbarLayout collapsingToolbar,
      TextView emailText, TextView descriptionText, TextView footerText, NestedScrollView scrollView,
      FormFieldsBinding includedLayout, TextView phoneText, TextView subtitleText, Toolbar toolbar,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.constraintRoot = constraintRoot;
    this.appBar = appBar;
    this.collapsingToolbar = collapsingToolbar;
    this.emailText = emailText;
    this.descriptionText = descriptionText;
    this.footerText = footerText;
    this.scrollView = scrollView;
    this.includedLayout = includedLayout;
    this.phoneText = phoneText;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }
}
