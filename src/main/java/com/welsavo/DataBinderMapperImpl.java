/*
 * Maps this module's eleven data-bound layouts to their generated binding classes for the data
 * binding runtime. A static table turns each Android layout resource id into a small local key
 * from 1 to 11. getDataBinder looks up that key, checks the root view's tag against the expected
 * "layout/<name>_0" string, and builds the matching binding. getLayoutId walks the same table in
 * reverse, starting from a tag. Ids that are not in the table make getLayoutId return 0 and
 * getDataBinder return null. collectDependencies names the base adapters mapper as the one
 * dependency.
 */
package com.welsavo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.binding.PhoneLoginBinding;
import app.binding.ExtendedFormBinding;
import app.binding.CollapsingFormBinding;
import app.binding.ItemDetailLayoutBinding;
import app.binding.DetailFormBinding;
import app.binding.SignUpFormBinding;
import app.binding.ProfileDetailBinding;
import app.binding.TabsLayoutBindingImpl;
import app.binding.ImageButtonBindingImpl;
import app.binding.TextPanelBinding;
import app.binding.ProfileFormBinding;

import java.util.ArrayList;
import java.util.List;

import app.resources.ResourceIdsPrimary;

/**
 * The local keys 1 to 11 serve three purposes: they are the values in the lookup table, they are
 * indexes (minus one) into LAYOUT_NAMES, and they are the switch cases in getDataBinder. All three
 * must stay in step when a layout is added or removed.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Keys start at 1 because SparseIntArray.get returns 0 for an absent id, and getDataBinder
   * treats 0 as a layout this mapper does not own.
   */
  private static final int LAYOUT_ACTIVITYAGENTCALLBACKFORM = 1;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYMOBILELOGIN = 3;

  private static final int LAYOUT_ACTIVITYOBBOOKINGSUCCESS = 4;

  private static final int LAYOUT_ACTIVITYSIGNUPWITHMOBILE = 5;

  private static final int LAYOUT_ACTIVITYSIGNUPWITHSSOACTIVITY = 6;

  private static final int LAYOUT_ACTIVITYUPDATEMOBILENUMBER = 7;

  private static final int LAYOUT_ACTIVITYVERIFYMOBILENUMBER = 8;

  private static final int LAYOUT_AUTHBTMSHEET = 9;

  private static final int LAYOUT_LAYOUTCOUNTRYCODEINPUT = 10;

  private static final int LAYOUT_LISTITEMMANAGELISTINGCARDMY = 11;

  /**
   * Maps resource id to local key. The initial capacity of 11 matches the eleven entries put
   * below. An entry added without a matching LAYOUT_NAMES slot would make getLayoutId index past
   * the end of that array.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(11);

  static {
    // Insertion order has no effect on lookups, because SparseIntArray keeps its keys sorted.
    // getLayoutId therefore scans in resource id order, not in this order.
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsPrimary.activity_agent_callback_form, LAYOUT_ACTIVITYAGENTCALLBACKFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsPrimary.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsPrimary.activity_mobile_login, LAYOUT_ACTIVITYMOBILELOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsPrimary.activity_ob_booking_success, LAYOUT_ACTIVITYOBBOOKINGSUCCESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsPrimary.activity_sign_up_with_mobile, LAYOUT_ACTIVITYSIGNUPWITHMOBILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsPrimary.activity_sign_up_with_sso_activity, LAYOUT_ACTIVITYSIGNUPWITHSSOACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsPrimary.activity_update_mobile_number, LAYOUT_ACTIVITYUPDATEMOBILENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsPrimary.activity_verify_mobile_number, LAYOUT_ACTIVITYVERIFYMOBILENUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsPrimary.auth_btm_sheet, LAYOUT_AUTHBTMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsPrimary.layout_country_code_input, LAYOUT_LAYOUTCOUNTRYCODEINPUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(ResourceIdsPrimary.list_item_manage_listing_card_my, LAYOUT_LISTITEMMANAGELISTINGCARDMY);
  }

  /** The layouts' names, in the order of the keys above (key 1 first). */
  private static final String[] LAYOUT_NAMES = {"activity_agent_callback_form", "activity_forgot_password",
      "activity_mobile_login", "activity_ob_booking_success", "activity_sign_up_with_mobile",
      "activity_sign_up_with_sso_activity", "activity_update_mobile_number", "activity_verify_mobile_number",
      "auth_btm_sheet", "layout_country_code_input", "list_item_manage_listing_card_my"};

  /** The layout id of a root tag such as "layout/auth_btm_sheet_0"; 0 for a tag not of this module. */
  @Override
  public int getLayoutId(String tag) {
    // Rebuilds each layout's tag from the local key stored at index i and compares it with the
    // given tag. Example: for "layout/auth_btm_sheet_0", the entry whose value is 9 yields
    // LAYOUT_NAMES[8], which is "auth_btm_sheet", so that entry's key, the resource id, is
    // returned.
    for (int i = 0; i < INTERNAL_LAYOUT_ID_LOOKUP.size(); i++) {
      if (("layout/" + LAYOUT_NAMES[INTERNAL_LAYOUT_ID_LOOKUP.valueAt(i) - 1] + "_0").equals(tag)) {
        return INTERNAL_LAYOUT_ID_LOOKUP.keyAt(i);
      }
    }
    // A null tag, or a tag with any suffix other than "_0", matches no entry and ends here.
    return 0;
  }

  /** No layout here declares a variable, so no id is this module's. */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  /**
   * Each call returns a fresh list holding a new base adapters mapper; the capacity of 1 fits that
   * single entry.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // An unknown resource id gives local key 0, skips the block and returns null, so layouts from
    // other modules are never built here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout must have a tagged root. A missing tag throws before any case is tried,
      // rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only its own layout's "_0" tag. Any other tag, including the tag of
      // another layout, throws IllegalArgumentException naming the layout and the tag received.
      // Example: the id of activity_mobile_login gives key 3, and the tag
      // "layout/activity_mobile_login_0" then builds a ProfileFormBinding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAGENTCALLBACKFORM: {
          if("layout/activity_agent_callback_form_0".equals(tag)) {
            return new PhoneLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_agent_callback_form is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if("layout/activity_forgot_password_0".equals(tag)) {
            return new SignUpFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOBILELOGIN: {
          if("layout/activity_mobile_login_0".equals(tag)) {
            return new ProfileFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mobile_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYOBBOOKINGSUCCESS: {
          if("layout/activity_ob_booking_success_0".equals(tag)) {
            return new ImageButtonBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_ob_booking_success is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUPWITHMOBILE: {
          if("layout/activity_sign_up_with_mobile_0".equals(tag)) {
            return new ExtendedFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up_with_mobile is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUPWITHSSOACTIVITY: {
          if("layout/activity_sign_up_with_sso_activity_0".equals(tag)) {
            return new CollapsingFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up_with_sso_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUPDATEMOBILENUMBER: {
          if("layout/activity_update_mobile_number_0".equals(tag)) {
            return new DetailFormBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_update_mobile_number is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYMOBILENUMBER: {
          if("layout/activity_verify_mobile_number_0".equals(tag)) {
            return new ProfileDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_mobile_number is invalid. Received: " + tag);
        }
        case  LAYOUT_AUTHBTMSHEET: {
          if("layout/auth_btm_sheet_0".equals(tag)) {
            return new TabsLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for auth_btm_sheet is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCOUNTRYCODEINPUT: {
          if("layout/layout_country_code_input_0".equals(tag)) {
            return new TextPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_country_code_input is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMANAGELISTINGCARDMY: {
          if("layout/list_item_manage_listing_card_my_0".equals(tag)) {
            return new ItemDetailLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_manage_listing_card_my is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids outside the table, because each key from 1 to 11 either returns or
    // throws inside the switch.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the table is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout, only the first view's tag is checked. No case builds a binding from
    // several views, so this overload returns null whenever it does not throw.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }
}
