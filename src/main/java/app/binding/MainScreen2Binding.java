/*
 * Binds the main screen layout, whose root must be a CoordinatorLayout, to typed fields. Plain
 * child views are looked up by id and stored as they are. Each included section is first found as
 * a plain View and then passed to the matching section binding's bind, and that result is kept
 * instead of the view. Lookups run in one fixed order, and the first missing id ends bind with a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.chip.ChipGroup;

import app.resources.IdRes;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MainScreen2Binding implements ViewBinding {
  public final View divider;

  public final TextView headerText;

  /**
   * Each section field holds a nested binding built by that class's bind from an included child
   * view, not the child view itself.
   */
  public final ChipFilterBinding chipFilter;

  public final PagerBinding pagerSection;

  public final ToolbarFooterBinding toolbarHeader;

  public final ConstraintImageBinding imageSection;

  public final ItemDetail2Binding itemDetail;

  public final ReviewItemBinding reviewItem;

  public final RecyclerSectionBinding recyclerSection;

  /**
   * Built by RelativeTextBinding.bind from the child with id includeHeader.
   */
  public final RelativeTextBinding includeHeader;

  public final ChipGroup chipGroup;

  public final LinearLayout tabContainer;

  public final LinearLayout detailContainer;

  public final RelativeLayout relativeContainer;

  public final LinearLayout infoContainer;

  public final LinearLayout chipContainer;

  public final LinearLayout headerContainer;

  public final LinearLayout scrollContent;

  public final NestedScrollView nestedScroll;

  public final RecyclerView recyclerView;

  public final CoordinatorLayout rootCoordinator;

  public final Space spacer;

  public final TextView tabTitle;

  public final ViewStub viewStub;

  public final TextView detailText;

  public final ViewPager viewPager;

  /**
   * The public constructor performs no checks and stores every argument as given. bind reaches it
   * only after every direct lookup returned a non-null view.
   */
  public MainScreen2Binding(CoordinatorLayout rootCoordinator, TextView headerText,
      ViewPager viewPager, TextView tabTitle, LinearLayout tabContainer, TextView detailText,
      LinearLayout detailContainer, RelativeLayout relativeContainer, LinearLayout infoContainer,
      ChipGroup chipGroup, LinearLayout chipContainer, ViewStub viewStub,
      RelativeTextBinding includeHeader, LinearLayout headerContainer, NestedScrollView nestedScroll,
      LinearLayout scrollContent, RecyclerView recyclerView, ToolbarFooterBinding toolbarHeader,
      View divider, Space spacer, ConstraintImageBinding imageSection, ItemDetail2Binding itemDetail,
      ReviewItemBinding reviewItem, PagerBinding pagerSection, ChipFilterBinding chipFilter,
      RecyclerSectionBinding recyclerSection) {
    this.rootCoordinator = rootCoordinator;
    this.headerText = headerText;
    this.viewPager = viewPager;
    this.tabTitle = tabTitle;
    this.tabContainer = tabContainer;
    this.detailText = detailText;
    this.detailContainer = detailContainer;
    this.relativeContainer = relativeContainer;
    this.infoContainer = infoContainer;
    this.chipGroup = chipGroup;
    this.chipContainer = chipContainer;
    this.viewStub = viewStub;
    this.includeHeader = includeHeader;
    this.headerContainer = headerContainer;
    this.nestedScroll = nestedScroll;
    this.scrollContent = scrollContent;
    this.recyclerView = recyclerView;
    this.toolbarHeader = toolbarHeader;
    this.divider = divider;
    this.spacer = spacer;
    this.imageSection = imageSection;
    this.itemDetail = itemDetail;
    this.reviewItem = reviewItem;
    this.pagerSection = pagerSection;
    this.chipFilter = chipFilter;
    this.recyclerSection = recyclerSection;
  }

  public CoordinatorLayout getRoot() {
    return this.rootCoordinator;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params from a
   * container.
   */
  public static MainScreen2Binding inflate(LayoutInflater inflater) {
    return inflate(inflater, (ViewGroup)null, false);
  }

  public static MainScreen2Binding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches here; the addView below attaches only on request. Passing parent
    // still lets the root get its layout params from it.
    View root = inflater.inflate(ResourceIdsPrimary.mainScreen2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static MainScreen2Binding bind(View rootView) {
    int id;
    // Any missing view breaks out to the error below.
    missing: {
      // The id is updated before each lookup so the error path can name the view that was not
      // found.
      id = IdRes.headerText;
      TextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missing;
      }
      id = IdRes.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missing;
      }
      id = IdRes.tabTitle;
      TextView tabTitle = ViewBindings.findChildViewById(rootView, id);
      if (tabTitle == null) {
        break missing;
      }
      id = IdRes.tabContainer;
      LinearLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missing;
      }
      id = IdRes.detailText;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missing;
      }
      id = IdRes.detailContainer;
      LinearLayout detailContainer = ViewBindings.findChildViewById(rootView, id);
      if (detailContainer == null) {
        break missing;
      }
      id = IdRes.relativeContainer;
      RelativeLayout relativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (relativeContainer == null) {
        break missing;
      }
      id = IdRes.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missing;
      }
      id = IdRes.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missing;
      }
      id = IdRes.chipContainer;
      LinearLayout chipContainer = ViewBindings.findChildViewById(rootView, id);
      if (chipContainer == null) {
        break missing;
      }
      id = IdRes.viewStub;
      ViewStub viewStub = ViewBindings.findChildViewById(rootView, id);
      if (viewStub == null) {
        break missing;
      }
      id = IdRes.includeHeader;
      // An included layout is fetched as a plain View, and its own binding then checks the type of
      // its root.
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missing;
      }
      // The nested bind runs at once, before the remaining lookups. If the include lacks its text
      // view or its root is not a RelativeLayout, that call throws and the later lookups here
      // never run.
      RelativeTextBinding headerBinding = RelativeTextBinding.bind(includeHeader);
      id = IdRes.headerContainer;
      LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missing;
      }
      // The ids mainNested and mainRecycler fill the fields nestedScroll and recyclerView.
      id = IdRes.mainNested;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missing;
      }
      id = IdRes.scrollContent;
      LinearLayout scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missing;
      }
      id = IdRes.mainRecycler;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missing;
      }
      id = IdRes.includeToolbar;
      View includeToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includeToolbar == null) {
        break missing;
      }
      // Same pattern as the header include: the toolbar include is found by id and bound by
      // ToolbarFooterBinding.bind, and the holder keeps only the resulting binding.
      ToolbarFooterBinding toolbarHeader = ToolbarFooterBinding.bind(includeToolbar);
      id = IdRes.divider;
      // Found as a plain View, so any view type carrying this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missing;
      }
      id = IdRes.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missing;
      }
      id = IdRes.imageSection;
      View imageSectionView = ViewBindings.findChildViewById(rootView, id);
      if (imageSectionView == null) {
        break missing;
      }
      // ConstraintImageBinding.bind checks six children of this section and casts it to
      // ConstraintLayout, so a mismatched section fails inside that call, with its own inner id in
      // the message.
      ConstraintImageBinding imageSection = ConstraintImageBinding.bind(imageSectionView);
      // The five sections from here on follow the same find-then-bind step, each bound right after
      // its lookup: itemDetail, reviewItem, pagerSection, chipFilter, recyclerSection.
      id = IdRes.itemDetail;
      View itemDetailView = ViewBindings.findChildViewById(rootView, id);
      if (itemDetailView == null) {
        break missing;
      }
      ItemDetail2Binding itemDetail = ItemDetail2Binding.bind(itemDetailView);
      id = IdRes.reviewItem;
      View reviewItemView = ViewBindings.findChildViewById(rootView, id);
      if (reviewItemView == null) {
        break missing;
      }
      ReviewItemBinding reviewItem = ReviewItemBinding.bind(reviewItemView);
      id = IdRes.pagerSection;
      View pagerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (pagerSectionView == null) {
        break missing;
      }
      PagerBinding pagerSection = PagerBinding.bind(pagerSectionView);
      id = IdRes.chipFilter;
      View chipFilterView = ViewBindings.findChildViewById(rootView, id);
      if (chipFilterView == null) {
        break missing;
      }
      ChipFilterBinding chipFilter = ChipFilterBinding.bind(chipFilterView);
      id = IdRes.recyclerSection;
      View recyclerSectionView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSectionView == null) {
        break missing;
      }
      // RecyclerSectionBinding.bind requires this section's root to be a LinearLayout holding
      // recycler, frame, spacer and title children with its own ids.
      RecyclerSectionBinding recyclerSection = RecyclerSectionBinding.bind(recyclerSectionView);
      // The root is cast only here, after every lookup and nested bind succeeded; a root of
      // another type then fails with ClassCastException.
      return new MainScreen2Binding((CoordinatorLayout)rootView, headerText, viewPager, tabTitle, tabContainer, detailText, detailContainer, relativeContainer, infoContainer, chipGroup, chipContainer, viewStub, headerBinding, headerContainer, nestedScroll, scrollContent, recyclerView, toolbarHeader, divider, spacer, imageSection, itemDetail, reviewItem, pagerSection, chipFilter, recyclerSection);
    }
    // Example: a layout lacking the chipGroup child leaves id equal to IdRes.chipGroup, so the
    // message names that resource and every lookup after it is skipped.
    String name = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(name));
    throw nullPointerException;
  }
}
