/*
 * Binds a pager screen whose root is a ConstraintLayout, holding two tab texts, a ViewPager and an
 * empty-state text. bind is the only entry point. It finds the four children in order and reuses
 * the root as constraintContainer, so rootView and constraintContainer are the same object. A
 * missing child ends in a NullPointerException naming its id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView textTabOne;

  public final TextView textTabTwo;

  public final ConstraintLayout constraintContainer;

  public final ViewPager viewPager;

  public final TextView textEmpty;

  public PagerBinding(ConstraintLayout rootView, TextView textTabOne, TextView textTabTwo,
      ConstraintLayout constraintContainer, ViewPager viewPager, TextView textEmpty) {
    this.rootView = rootView;
    this.textTabOne = textTabOne;
    this.textTabTwo = textTabTwo;
    this.constraintContainer = constraintContainer;
    this.viewPager = viewPager;
    this.textEmpty = textEmpty;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PagerBinding bind(View rootView) {
    int id;
    missingId: {
      id = IdRes.pagerTextTabOne;
      TextView textTabOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTabOne == null) {
        break missingId;
      }

      id = IdRes.pagerTextTabTwo;
      TextView textTabTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTabTwo == null) {
        break missingId;
      }

      // The root is cast between lookups. If it is not a ConstraintLayout, ClassCastException is
      // thrown after both tab texts have been found.
      ConstraintLayout constraintContainer = (ConstraintLayout) rootView;

      id = IdRes.pagerViewPager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = IdRes.pagerTextEmpty;
      TextView textEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEmpty == null) {
        break missingId;
      }

      // constraintContainer is passed for both the root field and the container field.
      return new PagerBinding(constraintContainer, textTabOne, textTabTwo,
          constraintContainer, viewPager, textEmpty);
    }
    // id still names the last lookup tried. For example, if only textEmpty is missing, the message
    // names textEmpty's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
