package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds a RelativeLayout root and its one text view. MainScreen2Binding binds it from its header
 * child view.
 */
public final class RelativeTextBinding implements ViewBinding {
  public final TextView textView;

  public final RelativeLayout rootRelative;

  public RelativeTextBinding(RelativeLayout rootRelative, TextView textView) {
    this.rootRelative = rootRelative;
    this.textView = textView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootRelative;
  }

  public static RelativeTextBinding bind(View rootView) {
    int id;
    // A missing view breaks out to the error below.
    missing: {
      id = IdRes.relativeText;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missing;
      }
      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new RelativeTextBinding((RelativeLayout)rootView, textView);
    }
    String name = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(name));
    throw nullPointerException;
  }
}
