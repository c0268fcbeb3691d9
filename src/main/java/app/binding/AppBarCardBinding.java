/*
 * Binds the views of the app bar card layout to typed fields. Callers either inflate the layout
 * through inflate, which then calls bind, or pass an already inflated root to bind. bind looks up
 * each required child by its id in a fixed order and stops at the first one it cannot find. The
 * root must be a LinearLayout, and that one root object is stored in both rootLayout and
 * contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.google.android.material.appbar.AppBarLayout;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AppBarCardBinding implements ViewBinding {
  public final AppBarLayout appBar;

  public final CardView cardView;

  public final LinearLayout contentLayout;

  public final TextView footerText;

  public final LinearLayout linearContainer;

  public final LinearLayout rootLayout;

  public final TextView labelText;

  public final Toolbar toolbar;

  public final TextView titleText;

  public AppBarCardBinding(LinearLayout rootLayout, AppBarLayout appBar, LinearLayout contentLayout,
      TextView titleText, LinearLayout linearContainer, CardView cardView, TextView labelText,
      Toolbar toolbar, TextView footerText) {
    this.rootLayout = rootLayout;
    this.appBar = appBar;
    this.contentLayout = contentLayout;
    this.titleText = titleText;
    this.linearContainer = linearContainer;
    this.cardView = cardView;
    this.labelText = labelText;
    this.toolbar = toolbar;
    this.footerText = footerText;
  }

  public LinearLayout getRoot() {
    return this.rootLayout;
  }

  /**
   * Inflates with no parent, so the root takes no layout params from a container and is not
   * attached anywhere.
   */
  public static AppBarCardBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  public static AppBarCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params from the parent without
    // adding the view. The view is added below only when asked, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(ResourceIdsPrimary.appBarCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AppBarCardBinding bind(View rootView) {
    int id;
    // Any missing view breaks out to the error below.
    missing: {
      // id is reassigned before every lookup so that, on failure, it still holds the id that was
      // not found.
      id = IdRes.appBar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missing;
      }
      // The cast comes after the app bar lookup. A root without that child fails with the
      // missing-view error before a root that is not a LinearLayout would fail with
      // ClassCastException.
      LinearLayout contentLayout = (LinearLayout)rootView;
      // Field names differ from the ids: headerTitle fills titleText, mainLL fills
      // linearContainer, headerButton fills cardView, headerContent fills labelText and
      // headerButtonText fills footerText.
      id = IdRes.headerTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missing;
      }
      id = IdRes.mainLL;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missing;
      }
      id = IdRes.headerButton;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missing;
      }
      id = IdRes.headerContent;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missing;
      }
      id = IdRes.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missing;
      }
      id = IdRes.headerButtonText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missing;
      }
      return new AppBarCardBinding(contentLayout, appBar, contentLayout, titleText, linearContainer, cardView, labelText, toolbar, footerText);
    }
    // getResourceName gives the full name of the failed id; for example, if the toolbar lookup
    // failed, the message ends with the name of IdRes.toolbar.
    String name = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(name));
    throw nullPointerException;
  }
}
