/*
 * Binds an already inflated item layout with a LinearLayout root to typed references for its
 * title, divider, subtitle, icon and time views. bind looks up the five child ids in order and
 * builds the binding only if all are found. Otherwise it throws a NullPointerException naming the
 * first missing id; the class has no inflate method, so callers must inflate the view themselves.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.IdRes;

public final class ItemCardBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView cardTitle;

  /**
   * Typed as a plain View, so bind applies no cast and accepts a view of any class carrying the
   * card_divider id.
   */
  @NonNull
  public final View cardDivider;

  @NonNull
  public final TextView cardSubtitle;

  @NonNull
  public final ImageView cardIcon;

  @NonNull
  public final TextView cardTime;

  public ItemCardBinding(@NonNull LinearLayout rootView, @NonNull TextView cardTitle,
      @NonNull View cardDivider, @NonNull TextView cardSubtitle, @NonNull ImageView cardIcon,
      @NonNull TextView cardTime) {
    this.rootView = rootView;
    this.cardTitle = cardTitle;
    this.cardDivider = cardDivider;
    this.cardSubtitle = cardSubtitle;
    this.cardIcon = cardIcon;
    this.cardTime = cardTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCardBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = IdRes.card_title;
      TextView cardTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardTitle == null) {
        break missingId;
      }

      id = IdRes.card_divider;
      View cardDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardDivider == null) {
        break missingId;
      }

      id = IdRes.card_subtitle;
      TextView cardSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardSubtitle == null) {
        break missingId;
      }

      id = IdRes.card_icon;
      ImageView cardIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (cardIcon == null) {
        break missingId;
      }

      id = IdRes.card_time;
      TextView cardTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cardTime == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed. A root that is not a
      // LinearLayout therefore throws ClassCastException rather than the missing-id exception.
      return new ItemCardBinding((LinearLayout) rootView, cardTitle, cardDivider, cardSubtitle,
          cardIcon, cardTime);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
