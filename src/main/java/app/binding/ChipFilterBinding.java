/*
 * Holds typed references to the views of a chip filter layout, so callers can reach them without
 * repeated lookups. The static bind method finds seven required children of an already inflated
 * root in a fixed order, and the constructor only stores them in final fields. The first lookup
 * that returns null ends the sequence with a NullPointerException naming that view's id. There is
 * no inflate method here, so the caller must inflate the layout and pass in its root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.chip.ChipGroup;

import app.resources.IdRes;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ChipFilterBinding implements ViewBinding {
  /**
   * Kept as a plain View because bind never casts or checks the root's type; getRoot returns it
   * unchanged.
   */
  public final View rootView;

  public final ImageView imageIcon;

  public final RelativeLayout relativeContainer;

  public final TextView textTitle;

  public final ChipGroup chipGroup;

  public final TextView textOne;

  public final TextView textTwo;

  public final TextView textThree;

  public ChipFilterBinding(View rootView, ImageView imageIcon, RelativeLayout relativeContainer,
      TextView textTitle, ChipGroup chipGroup, TextView textOne, TextView textTwo,
      TextView textThree) {
    this.rootView = rootView;
    this.imageIcon = imageIcon;
    this.relativeContainer = relativeContainer;
    this.textTitle = textTitle;
    this.chipGroup = chipGroup;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static ChipFilterBinding bind(View rootView) {
    // Holds the id of the lookup in progress, so that when a break leaves the labeled block the
    // code after it still knows which view was missing.
    int id;
    missingId: {
      id = IdRes.chipFilterImageIcon;
      // If a view with this id exists but has another class, this cast throws ClassCastException
      // instead of the missing-id error below.
      ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = IdRes.chipFilterRelativeContainer;
      RelativeLayout relativeContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missingId;
      }

      id = IdRes.chipFilterTextTitle;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = IdRes.chipFilterChipGroup;
      ChipGroup chipGroup = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = IdRes.chipFilterTextOne;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = IdRes.chipFilterTextTwo;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = IdRes.chipFilterTextThree;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      return new ChipFilterBinding(rootView, imageIcon, relativeContainer, textTitle, chipGroup,
          textOne, textTwo, textThree);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name of the form package:type/entry, so the message names the view in readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
