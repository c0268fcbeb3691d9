/*
 * Binds the inflated form_screen layout to typed, final references for its coordinator root and
 * fifty-one child views, so callers reach each view through a field instead of repeated id
 * lookups. Both inflate overloads inflate the layout and hand the resulting root to bind. bind
 * resolves every child id in a fixed order and calls the constructor only after all lookups
 * succeed. When any lookup returns null, bind throws a NullPointerException naming the first
 * missing id, so it never returns a half-built binding. The object holds no mutable state, because
 * every field is final and assigned once in the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.resources.IdRes;
import resources.LayoutRes;

/**
 * Implements ViewBinding so generic code can obtain the root through getRoot. Instances are
 * normally created by bind, which ensures every constructor argument is non-null; the constructor
 * itself performs no checks.
 */
public final class FormScreenBinding implements ViewBinding {
  /**
   * The root of the inflated layout. bind passes the same CoordinatorLayout object here and to
   * coordinatorLayout, so when the binding comes from bind the two fields are identical
   * references.
   */
  @NonNull
  public final CoordinatorLayout rootView;

  /**
   * Resolved by bind from IdRes.app_bar. It is the first id checked, so a layout lacking it fails
   * before any other lookup is attempted.
   */
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final ChipGroup chipGroupOne;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final LinearLayout layoutOne;

  /**
   * Resolved from the whole root rather than from chipGroupOne, so bind does not check whether the
   * chip actually sits inside either chip group.
   */
  @NonNull
  public final Chip chipOne;

  @NonNull
  public final LinearLayout layoutTwo;

  /**
   * Not looked up by id. bind obtains it by casting the root view itself, so it refers to the same
   * object as rootView rather than to a nested coordinator.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final Chip chipTwo;

  @NonNull
  public final Chip chipThree;

  @NonNull
  public final TextView textSeven;

  /**
   * Looked up separately from inputLayoutOne, and the edit text id is checked first. If both ids
   * are absent, the error therefore names input_one.
   */
  @NonNull
  public final TextInputEditText inputOne;

  @NonNull
  public final TextInputLayout inputLayoutOne;

  @NonNull
  public final TextInputEditText inputTwo;

  @NonNull
  public final TextInputLayout inputLayoutTwo;

  @NonNull
  public final TextView textEight;

  @NonNull
  public final TextView textNine;

  @NonNull
  public final LinearLayout layoutThree;

  @NonNull
  public final Chip chipFour;

  @NonNull
  public final Chip chipFive;

  @NonNull
  public final Chip chipSix;

  @NonNull
  public final TextView textTen;

  @NonNull
  public final Chip chipSeven;

  @NonNull
  public final ChipGroup chipGroupTwo;

  @NonNull
  public final LinearLayout layoutFour;

  @NonNull
  public final Chip chipEight;

  @NonNull
  public final TextView textEleven;

  /**
   * Found by its own id beneath the root, unlike coordinatorLayout. If the constraint_layout id is
   * missing, bind throws rather than falling back to the root.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final TextInputEditText inputThree;

  @NonNull
  public final TextInputLayout inputLayoutThree;

  @NonNull
  public final TextInputEditText inputFour;

  @NonNull
  public final TextInputLayout inputLayoutFour;

  @NonNull
  public final TextView textTwelve;

  @NonNull
  public final LinearLayout layoutFive;

  @NonNull
  public final TextView textThirteen;

  @NonNull
  public final TextView textFourteen;

  @NonNull
  public final TextView textFifteen;

  @NonNull
  public final LinearLayout layoutSix;

  @NonNull
  public final TextView textSixteen;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView textSeventeen;

  @NonNull
  public final TextView textEighteen;

  @NonNull
  public final TextView textNineteen;

  @NonNull
  public final TextView textTwenty;

  @NonNull
  public final Chip chipNine;

  @NonNull
  public final CardView card;

  /**
   * Last id checked by bind, so reaching its lookup means every earlier view was found.
   */
  @NonNull
  public final TextView textTwentyOne;

  public FormScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
      @NonNull ChipGroup chipGroupOne, @NonNull TextView textFour,
      @NonNull LinearLayout layoutOne, @NonNull Chip chipOne, @NonNull LinearLayout layoutTwo,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TextView textFive,
      @NonNull TextView textSix, @NonNull Chip chipTwo, @NonNull Chip chipThree,
      @NonNull TextView textSeven, @NonNull TextInputEditText inputOne,
      @NonNull TextInputLayout inputLayoutOne, @NonNull TextInputEditText inputTwo,
      @NonNull TextInputLayout inputLayoutTwo, @NonNull TextView textEight,
      @NonNull TextView textNine, @NonNull LinearLayout layoutThree, @NonNull Chip chipFour,
      @NonNull Chip chipFive, @NonNull Chip chipSix, @NonNull TextView textTen,
      @NonNull Chip chipSeven, @NonNull ChipGroup chipGroupTwo,
      @NonNull LinearLayout layoutFour, @NonNull Chip chipEight, @NonNull TextView textEleven,
      @NonNull ConstraintLayout constraintLayout, @NonNull TextInputEditText inputThree,
      @NonNull TextInputLayout inputLayoutThree, @NonNull TextInputEditText inputFour,
      @NonNull TextInputLayout inputLayoutFour, @NonNull TextView textTwelve,
      @NonNull LinearLayout layoutFive, @NonNull TextView textThirteen,
      @NonNull TextView textFourteen, @NonNull TextView textFifteen,
      @NonNull LinearLayout layoutSix, @NonNull TextView textSixteen,
      @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull TextView textSeventeen,
      @NonNull TextView textEighteen, @NonNull TextView textNineteen,
      @NonNull TextView textTwenty, @NonNull Chip chipNine, @NonNull CardView card,
      @NonNull TextView textTwentyOne) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
    this.chipGroupOne = chipGroupOne;
    this.textFour = textFour;
    this.layoutOne = layoutOne;
    this.chipOne = chipOne;
    this.layoutTwo = layoutTwo;
    this.coordinatorLayout = coordinatorLayout;
    this.textFive = textFive;
    this.textSix = textSix;
    this.chipTwo = chipTwo;
    this.chipThree = chipThree;
    this.textSeven = textSeven;
    this.inputOne = inputOne;
    this.inputLayoutOne = inputLayoutOne;
    this.inputTwo = inputTwo;
    this.inputLayoutTwo = inputLayoutTwo;
    this.textEight = textEight;
    this.textNine = textNine;
    this.layoutThree = layoutThree;
    this.chipFour = chipFour;
    this.chipFive = chipFive;
    this.chipSix = chipSix;
    this.textTen = textTen;
    this.chipSeven = chipSeven;
    this.chipGroupTwo = chipGroupTwo;
    this.layoutFour = layoutFour;
    this.chipEight = chipEight;
    this.textEleven = textEleven;
    this.constraintLayout = constraintLayout;
    this.inputThree = inputThree;
    this.inputLayoutThree = inputLayoutThree;
    this.inputFour = inputFour;
    this.inputLayoutFour = inputLayoutFour;
    this.textTwelve = textTwelve;
    this.layoutFive = layoutFive;
    this.textThirteen = textThirteen;
    this.textFourteen = textFourteen;
    this.textFifteen = textFifteen;
    this.layoutSix = layoutSix;
    this.textSixteen = textSixteen;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.textSeventeen = textSeventeen;
    this.textEighteen = textEighteen;
    this.textNineteen = textNineteen;
    this.textTwenty = textTwenty;
    this.chipNine = chipNine;
    this.card = card;
    this.textTwentyOne = textTwentyOne;
  }

  /**
   * Satisfies ViewBinding by returning the stored root. When the binding is built by bind, this is
   * the same object as coordinatorLayout.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root receives no layout parameters from a
   * container. The caller must add the root to a view hierarchy itself.
   */
  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: parent must be non-null whenever attachToParent is true, because parent.addView
   * is then called on it directly.
   */
  @NonNull
  public static FormScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed to the inflater, but attachment is always false here, so the parent
    // only supplies layout parameters for the root. Attaching, if requested, happens separately on
    // the next lines, before bind runs.
    View root = inflater.inflate(LayoutRes.form_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the inflated root whether or not it was attached. If an id is missing, the
    // exception is thrown after the root may already have been added to parent, and the root stays
    // there.
    return bind(root);
  }

  /**
   * Resolves each required child in a fixed order and returns a fully populated binding, or throws
   * NullPointerException for the first absent id. A view that is present but of the wrong class
   * instead fails its cast with ClassCastException. A root that is not a CoordinatorLayout fails
   * the same way at the root cast.
   */
  @NonNull
  public static FormScreenBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // The labelled block lets every failed lookup jump to the shared error code after it. Only the
    // return at the end of the block exits normally, so reaching the code after the block always
    // means id holds an unresolved identifier.
    missingId: {
      // id is assigned before each lookup, so it already holds the right value when the following
      // null check breaks out. For example, if app_bar is found but text_one is not, id ends as
      // IdRes.text_one and the message names that resource.
      id = IdRes.app_bar;
      // findChildViewById returns null rather than throwing when nothing under rootView carries
      // the id. This makes the null check the only failure signal for a missing view.
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = IdRes.text_one;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = IdRes.text_two;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = IdRes.text_three;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      id = IdRes.chip_group_one;
      ChipGroup chipGroupOne = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroupOne == null) {
        break missingId;
      }

      id = IdRes.text_four;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFour == null) {
        break missingId;
      }

      id = IdRes.layout_one;
      LinearLayout layoutOne = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutOne == null) {
        break missingId;
      }

      id = IdRes.chip_one;
      Chip chipOne = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipOne == null) {
        break missingId;
      }

      id = IdRes.layout_two;
      LinearLayout layoutTwo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutTwo == null) {
        break missingId;
      }

      // No lookup or null check for this field: the root itself is cast. A root of any other class
      // throws ClassCastException here, after the nine preceding lookups have already succeeded.
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) rootView;

      id = IdRes.text_five;
      TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFive == null) {
        break missingId;
      }

      id = IdRes.text_six;
      TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSix == null) {
        break missingId;
      }

      id = IdRes.chip_two;
      Chip chipTwo = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipTwo == null) {
        break missingId;
      }

      id = IdRes.chip_three;
      Chip chipThree = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipThree == null) {
        break missingId;
      }

      id = IdRes.text_seven;
      TextView textSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeven == null) {
        break missingId;
      }

      id = IdRes.input_one;
      TextInputEditText inputOne = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputOne == null) {
        break missingId;
      }

      id = IdRes.input_layout_one;
      TextInputLayout inputLayoutOne = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutOne == null) {
        break missingId;
      }

      id = IdRes.input_two;
      TextInputEditText inputTwo = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputTwo == null) {
        break missingId;
      }

      id = IdRes.input_layout_two;
      TextInputLayout inputLayoutTwo = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutTwo == null) {
        break missingId;
      }

      id = IdRes.text_eight;
      TextView textEight = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEight == null) {
        break missingId;
      }

      id = IdRes.text_nine;
      TextView textNine = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNine == null) {
        break missingId;
      }

      id = IdRes.layout_three;
      LinearLayout layoutThree = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutThree == null) {
        break missingId;
      }

      id = IdRes.chip_four;
      Chip chipFour = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipFour == null) {
        break missingId;
      }

      id = IdRes.chip_five;
      Chip chipFive = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipFive == null) {
        break missingId;
      }

      id = IdRes.chip_six;
      Chip chipSix = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipSix == null) {
        break missingId;
      }

      id = IdRes.text_ten;
      TextView textTen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTen == null) {
        break missingId;
      }

      id = IdRes.chip_seven;
      Chip chipSeven = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipSeven == null) {
        break missingId;
      }

      id = IdRes.chip_group_two;
      ChipGroup chipGroupTwo = (ChipGroup) ViewBindings.findChildViewById(rootView, id);
      if (chipGroupTwo == null) {
        break missingId;
      }

      id = IdRes.layout_four;
      LinearLayout layoutFour = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFour == null) {
        break missingId;
      }

      id = IdRes.chip_eight;
      Chip chipEight = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipEight == null) {
        break missingId;
      }

      id = IdRes.text_eleven;
      TextView textEleven = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEleven == null) {
        break missingId;
      }

      id = IdRes.constraint_layout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = IdRes.input_three;
      TextInputEditText inputThree = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputThree == null) {
        break missingId;
      }

      id = IdRes.input_layout_three;
      TextInputLayout inputLayoutThree = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutThree == null) {
        break missingId;
      }

      id = IdRes.input_four;
      TextInputEditText inputFour = (TextInputEditText) ViewBindings.findChildViewById(rootView, id);
      if (inputFour == null) {
        break missingId;
      }

      id = IdRes.input_layout_four;
      TextInputLayout inputLayoutFour = (TextInputLayout) ViewBindings.findChildViewById(rootView, id);
      if (inputLayoutFour == null) {
        break missingId;
      }

      id = IdRes.text_twelve;
      TextView textTwelve = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwelve == null) {
        break missingId;
      }

      id = IdRes.layout_five;
      LinearLayout layoutFive = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutFive == null) {
        break missingId;
      }

      id = IdRes.text_thirteen;
      TextView textThirteen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textThirteen == null) {
        break missingId;
      }

      id = IdRes.text_fourteen;
      TextView textFourteen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFourteen == null) {
        break missingId;
      }

      id = IdRes.text_fifteen;
      TextView textFifteen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textFifteen == null) {
        break missingId;
      }

      id = IdRes.layout_six;
      LinearLayout layoutSix = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSix == null) {
        break missingId;
      }

      id = IdRes.text_sixteen;
      TextView textSixteen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSixteen == null) {
        break missingId;
      }

      id = IdRes.tab_layout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = IdRes.toolbar;
      Toolbar toolbar = (Toolbar) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = IdRes.text_seventeen;
      TextView textSeventeen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSeventeen == null) {
        break missingId;
      }

      id = IdRes.text_eighteen;
      TextView textEighteen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textEighteen == null) {
        break missingId;
      }

      id = IdRes.text_nineteen;
      TextView textNineteen = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textNineteen == null) {
        break missingId;
      }

      id = IdRes.text_twenty;
      TextView textTwenty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwenty == null) {
        break missingId;
      }

      id = IdRes.chip_nine;
      Chip chipNine = (Chip) ViewBindings.findChildViewById(rootView, id);
      if (chipNine == null) {
        break missingId;
      }

      id = IdRes.card;
      CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = IdRes.text_twenty_one;
      TextView textTwentyOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTwentyOne == null) {
        break missingId;
      }

      // Reached only after all fifty-one lookups succeed, so every argument here is non-null. The
      // arguments follow the constructor's parameter order exactly, with the cast root supplied
      // for both the first and the eleventh parameter.
      return new FormScreenBinding(coordinatorLayout, appBar, textOne, textTwo, textThree,
          chipGroupOne, textFour, layoutOne, chipOne, layoutTwo, coordinatorLayout, textFive,
          textSix, chipTwo, chipThree, textSeven, inputOne, inputLayoutOne, inputTwo,
          inputLayoutTwo, textEight, textNine, layoutThree, chipFour, chipFive, chipSix,
          textTen, chipSeven, chipGroupTwo, layoutFour, chipEight, textEleven, constraintLayout,
          inputThree, inputLayoutThree, inputFour, inputLayoutFour, textTwelve, layoutFive,
          textThirteen, textFourteen, textFifteen, layoutSix, textSixteen, tabLayout, toolbar,
          textSeventeen, textEighteen, textNineteen, textTwenty, chipNine, card, textTwentyOne);
    }
    // getResourceName turns the numeric id into its package-qualified resource name, so the
    // message identifies the view by its layout name rather than by an integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partially bound object.
    // Code that loads a layout which may lack an id must either catch this exception or make sure
    // the layout declares every id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
