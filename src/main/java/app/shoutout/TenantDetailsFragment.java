/*
 * Collects tenant details for a shout-out into one shared ShoutOutParams and posts it on the
 * default EventBus when the submit card is tapped. The details are gender counts, move-in date, a
 * flexible-date flag, nationalities and occupations. onCreate reads the fragment arguments and,
 * for the "SGP" country preference, builds a country list from the stored countries JSON.
 * onCreateView hides rows per country, fills the views from the params through populateViews, and
 * only then attaches the listeners in bindListeners. The nationality and occupation pickers are
 * separate activities started through the host activity, and their results reach this fragment
 * through setSelectedCountries and setOccupations. Every write to the params is guarded by
 * synchronizing on that object, which is created lazily wherever it might still be null.
 */
package app.shoutout;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.resources.AppBase;
import resources.ColorRes;
import app.resources.IdRes;
import resources.LayoutRes;
import app.resources.StringRes;

import app.callback2.ClearableDatePickerDialog;

import com.welsavo.models.eventbus.PostShoutoutEvent;
import com.welsavo.models.pojo.ShoutOutParams;
import com.welsavo.models.view.MultiQtySelectViewItem;
import com.welsavo.ui.mainnavi.shoutouts.MultiQtySelectActivity;
import com.welsavo.ui.mainnavi.shoutouts.ShoutOutOccupationsActivity;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import androidx.core.content.ContextCompat;

import dialog.QuantityDialog;

import util2.AppPreferences;
import util2.JsonFileStore;
import util2.SnackbarUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TenantDetailsFragment extends Fragment {

  /**
   * Holds the mainLayout child, not the inflated root; it is only used as the anchor view for the
   * snackbar message.
   */
  public View rootView;
  public TextView genderView;
  public TextView moveInDateView;
  public TextView nationalityView;
  public TextView occupationView;
  public CardView submitCard;
  /**
   * Backs the date picker's initial selection; it is reset to the current time in onCreate, in
   * populateViews and when the date is cleared.
   */
  public Calendar moveInDate;
  /**
   * When this equals 140 the pickers get the "Edit" screen tags, and any other value gets the
   * "Post" tags; onCreate falls back to 139 when the argument is absent.
   */
  public int requestCode;
  /**
   * One item per country: the title is the country name, the value is that country's JSON string
   * (which must contain "code"), and qty is how many tenants have that nationality. It stays null
   * unless the country preference is "SGP".
   */
  public ArrayList<MultiQtySelectViewItem> countries;
  public SwitchCompat flexibleSwitch;

  /**
   * Single shared state for every control on this page; each writer creates it if needed and
   * synchronizes on it before mutating.
   */
  public ShoutOutParams shoutOutParams;

  /**
   * Posts a personal-info event carrying the current params. Subscribers on the default EventBus
   * receive it.
   */
  private void submitShoutOut(View v) {
    if (shoutOutParams == null) {
      shoutOutParams = new ShoutOutParams();
    }

    PostShoutoutEvent pse = new PostShoutoutEvent(PostShoutoutEvent.POST_SHOUT_OUT_PERSONAL_INFO, shoutOutParams);
    synchronized (shoutOutParams) {
      pse.setParam(shoutOutParams);
    }
    EventBus.getDefault().post(pse);
  }

  public final void bindListeners() {
    nationalityView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // The nationality picker is only opened once at least one tenant has been entered, because
        // the tenant count becomes the picker's maximum total.
        if (shoutOutParams != null && shoutOutParams.getGenderTypes() != null
            && shoutOutParams.getGenderTypes().size() > 0) {
          Intent intent = new Intent(getActivity(), MultiQtySelectActivity.class);
          intent.putExtra("intent_xtra_multi_qty_select_items", countries);
          intent.putExtra("intent_xtra_title", "Where are the tenants from?");
          if (shoutOutParams != null && shoutOutParams.getGenderTypes() != null) {
            // For example, with two male tenants and one female tenant the gender list has 3
            // entries, so at most 3 nationality picks are allowed in total.
            intent.putExtra("intent_xtra_multi_qty_max_limit",
                shoutOutParams.getGenderTypes().size());
          }

          if (requestCode == 140) {
            intent.putExtra("intent_screen_tag", "Shoutout Edit Renting Personal Details Nationality Page");

          } else {
            intent.putExtra("intent_screen_tag", "Shoutout Post Renting Personal Details Nationality Page");

          }

          intent.putExtra("intent_xtra_multi_qty_max_limit_excd_err_msg",
              "You have reached the maximum number of tenants.");
          intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
          // Started from the host activity, so the result with code 146 is delivered to the
          // activity's onActivityResult, not to this fragment's. The reorder flag brings an
          // existing picker instance to the front instead of stacking a new one.
          getActivity().startActivityForResult(intent, 146);
        } else {
          SnackbarUtils.showSnackbar(rootView, "Please fill in number of tenants", null, -1);
        }
      }
    });
    moveInDateView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        try {
          ClearableDatePickerDialog dp =
              ClearableDatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                    int dayOfMonth) {
                  // Only the date fields change, so the time of day kept in moveInDate is carried
                  // into the stored timestamp.
                  moveInDate.set(Calendar.YEAR, year);
                  moveInDate.set(Calendar.MONTH, monthOfYear);
                  moveInDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                  moveInDateView.setText(SnackbarUtils.formatDate(moveInDate.getTime(),
                      "dd MMMM yyyy"));
                  if (shoutOutParams == null) {
                    shoutOutParams = new ShoutOutParams();
                  }
                  synchronized (shoutOutParams) {
                    // Stored as epoch milliseconds taken from the calendar's Date.
                    shoutOutParams.setMoveInAt(moveInDate.getTime().getTime());
                  }
                }
              }, moveInDate.get(Calendar.YEAR), moveInDate.get(Calendar.MONTH),
                  moveInDate.get(Calendar.DAY_OF_MONTH));
          dp.setClearListener(new ClearableDatePickerDialog.OnDateClearedListener() {

            @Override public void onDateCleared(ClearableDatePickerDialog dialog) {
              // Resets the calendar so that the next time the picker opens it starts at today,
              // while moveInAt becomes null and the text falls back to the placeholder.
              moveInDate = Calendar.getInstance();
              moveInDateView.setText(SnackbarUtils.formatDate(moveInDate.getTime(),
                  "dd MMMM yyyy"));
              if (shoutOutParams == null) {
                shoutOutParams = new ShoutOutParams();
              }
              synchronized (shoutOutParams) {
                shoutOutParams.setMoveInAt(null);
              }
              moveInDateView.setText(StringRes.moveInDatePlaceholder);
            }
          });
          dp.setAccentColor(ContextCompat.getColor(TenantDetailsFragment.this.getActivity(),
              ColorRes.datePickerAccent));
          // Selectable range runs from now to exactly one year ahead, both taken from the current
          // clock when the dialog is built.
          dp.setMinDate(Calendar.getInstance());
          Calendar max = Calendar.getInstance();
          max.add(Calendar.YEAR, 1);
          dp.setMaxDate(max);
          dp.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override public void onDismiss(DialogInterface dialog) {
            }
          });
          dp.show(getActivity().getSupportFragmentManager(), "Datepickerdialog");
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    });
    genderView.setOnClickListener(new View.OnClickListener() {
      public void onClick(View v) {
        final QuantityDialog qtyDialog = new QuantityDialog();
        if (shoutOutParams != null) {
          synchronized (shoutOutParams) {
            if (shoutOutParams.getGenderTypes() != null) {
              int male = 0;
              int female = 0;
              for (Integer type : shoutOutParams.getGenderTypes()) {
                // 2 is female, anything else counts as male
                if (type == 2) {
                  female++;
                } else {
                  male++;
                }
              }
              // The dialog's first count is treated as male and its second as female, mirroring
              // the 1 and 2 gender codes written in onConfirmed.
              qtyDialog.setFirstCount(male);
              qtyDialog.setSecondCount(female);
            }
          }
        }

        qtyDialog.setListener(new QuantityDialog.QuantityListener() {
          @Override public void onConfirmed(int firstQty, int secondQty) {
            try {
              // Expands the counts into one code per tenant; for example, firstQty 2 and secondQty
              // 1 give [1, 1, 2].
              ArrayList<Integer> values = new ArrayList<Integer>();
              int i;
              for (i = 0; i < firstQty; i++) {
                values.add(1);
              }
              for (i = 0; i < secondQty; i++) {
                values.add(2);
              }

              updateGenderSummary(firstQty, secondQty);

              if (shoutOutParams == null) {
                shoutOutParams = new ShoutOutParams();
              }
              synchronized (shoutOutParams) {
                shoutOutParams.setGenderTypes(values);
                // If there are now fewer tenants than chosen nationalities, the list keeps only
                // the first values.size() entries. For example, with 3 nationalities and 2 tenants
                // the third one is dropped, and the country quantities are then recounted from the
                // shortened list.
                if (shoutOutParams.getNationalities() != null
                    && (values.size() < shoutOutParams.getNationalities().size())) {
                  ArrayList<String> nats = new ArrayList<String>();
                  try {
                    for (i = 0; i < values.size(); i++) {
                      nats.add(shoutOutParams.getNationalities().get(i));
                    }
                  } catch (Exception e) {
                  }
                  shoutOutParams.setNationalities(nats);
                  if (countries != null) {
                    synchronized (countries) {
                      syncQuantities(shoutOutParams.getNationalities());
                    }
                  }

                  // Passing null only redraws the summary text, leaving the params' nationalities
                  // as trimmed just above.
                  refreshNationalities(null);
                }
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            qtyDialog.dismiss();
          }

          @Override public void onDismissed() {
          }
        });
        qtyDialog.show(getChildFragmentManager(), qtyDialog.getTag());
      }
    });

    flexibleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        if (shoutOutParams == null) {
          shoutOutParams = new ShoutOutParams();
        }
        synchronized (shoutOutParams) {
          // Called on every toggle, including the one made by the user after populateViews has set
          // the initial state.
          shoutOutParams.setFlexibleMoveInDate(isChecked);
        }
      }
    });

    occupationView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Intent i = new Intent(getActivity(), ShoutOutOccupationsActivity.class);
        if (shoutOutParams != null && shoutOutParams.getOccupations() != null) {
          try {
            // Pre-fills the occupation picker with the current occupations text, if there is any.
            i.putExtra("intent_xtra_shoutout_occupation", shoutOutParams.getOccupations());
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        if (requestCode == 140) {
          i.putExtra("intent_screen_tag", "Shoutout Edit Renting Personal Details Occupation Page");

        } else {
          i.putExtra("intent_screen_tag", "Shoutout Post Renting Personal Details Occupation Page");

        }

        i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // As with the nationality picker, the result for code 143 goes to the host activity.
        getActivity().startActivityForResult(i, 143);
      }
    });

    submitCard.setOnClickListener(v -> {
      TenantDetailsFragment.this.submitShoutOut(v);
    });
  }

  /**
   * Packs the params and request code under the same keys that onCreate reads back.
   */
  public static TenantDetailsFragment newInstance(ShoutOutParams sop, int requestCode) {
    TenantDetailsFragment fragment = new TenantDetailsFragment();
    Bundle args = new Bundle();
    args.putParcelable("shout_out_params", sop);

    args.putInt("request_code", requestCode);
    fragment.setArguments(args);
    return (fragment);
  }

  /**
   * Returns the live object that the listeners keep mutating.
   */
  public ShoutOutParams getShoutOutParams() {
    return (shoutOutParams);
  }

  /**
   * Copies the params into the views. It is called before bindListeners, so
   * flexibleSwitch.setChecked here does not trigger the checked-change listener.
   */
  public final void populateViews() {
    if (shoutOutParams != null) {
      synchronized (shoutOutParams) {
        ArrayList<Integer> genderTypes = shoutOutParams.getGenderTypes();

        if (genderTypes != null) {
          int male = 0;
          int female = 0;

          for (Integer type : shoutOutParams.getGenderTypes()) {
            if (type == 2) {
              female++;
            } else {
              male++;
            }
          }

          updateGenderSummary(male, female);
        }

        // A fresh calendar is used when no positive moveInAt is stored, so the picker then opens
        // at today while the field shows the placeholder.
        moveInDate = Calendar.getInstance();
        if (shoutOutParams.getMoveInAt() != null && shoutOutParams.getMoveInAt() > 0) {
          moveInDate.setTime(new Date(shoutOutParams.getMoveInAt()));
          moveInDateView.setText(
              SnackbarUtils.formatDate(moveInDate.getTime(), "dd MMMM yyyy"));
        } else {
          moveInDateView.setText(StringRes.moveInDatePlaceholder);
        }

        flexibleSwitch.setChecked(shoutOutParams.isFlexibleMoveInDate());

        if (shoutOutParams.getOccupations() != null) {
          occupationView.setText(shoutOutParams.getOccupations().trim());
        }

        // Rebuilds each country's qty from the stored nationality codes, then redraws the summary
        // without writing back into the params.
        if (shoutOutParams.getNationalities() != null) {
          try {
            if (countries != null) {
              syncQuantities(shoutOutParams.getNationalities());
            }

            refreshNationalities(null);
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Builds the gender line; for example, (2, 1) gives "2x Male, 1x Female", (0, 3) gives "3x
   * Female", and (0, 0) leaves the text empty.
   */
  public final void updateGenderSummary(int male, int female) {
    String sumStr = "";
    if (male > 0) {
      sumStr += (male + "x Male");
    }

    if (female > 0) {
      if (sumStr.trim().length() == 0) {
        sumStr += (female + "x Female");
      } else {
        sumStr += (", " + female + "x Female");
      }
    }

    genderView.setText(sumStr.trim());
  }

  /**
   * Walks countries in list order and summarizes those with qty above zero. When sopNats is
   * non-null, it also appends each selected country's code qty times, which is how
   * setSelectedCountries turns picker quantities back into the params' nationality list.
   */
  public final void refreshNationalities(ArrayList<String> sopNats) throws JSONException {
    String summary = "";

    for (MultiQtySelectViewItem item : countries) {
      if (item.getQty() > 0) {
        if (summary.trim().length() != 0) {
          summary += ", ";
        }

        // A single tenant shows the bare title, while larger counts get a prefix; for example, qty
        // 2 for a country titled "France" yields "2x France".
        if (item.getQty() == 1) {
          summary += item.getTitle();
        } else {
          summary += (item.getQty() + "x " + item.getTitle());
        }
        JSONObject jObj = new JSONObject((String) item.getValue());
        if (sopNats != null) {
          for (int i = 0; i < item.getQty(); i++) {
            sopNats.add(jObj.getString("code"));
          }
        }
      }
    }
    nationalityView.setText(summary);
  }

  /**
   * Receives the picker's result list. A null argument keeps the current list but still rebuilds
   * the nationalities from it, so the params always mirror the list's quantities.
   */
  public void setSelectedCountries(ArrayList<MultiQtySelectViewItem> countries) {
    try {
      if (countries != null) {
        this.countries = countries;
      }

      ArrayList<String> sopNats = new ArrayList<String>();
      refreshNationalities(sopNats);
      if (shoutOutParams == null) {
        shoutOutParams = new ShoutOutParams();
      }
      synchronized (shoutOutParams) {
        shoutOutParams.setNationalities(sopNats);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Runs before onCreateView, so shoutOutParams, moveInDate and countries are ready when the views
   * are populated.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null) {
      shoutOutParams = getArguments().getParcelable("shout_out_params");

      requestCode = getArguments().getInt("request_code", 139);
    }
    if (shoutOutParams == null) {
      shoutOutParams = new ShoutOutParams();
    }
    moveInDate = Calendar.getInstance();

    try {
      // The country list is only built for the "SGP" preference. Any exception here, including a
      // missing preference, is printed and leaves countries as it was.
      if (AppPreferences.getInstance(getActivity())
          .getString("spk_country")
          .equals("SGP")) {
        countries = new ArrayList<MultiQtySelectViewItem>();
        JSONObject countryObj = JsonFileStore.loadCountries(getActivity().getApplicationContext());

        JSONArray countryArray = countryObj.getJSONArray("countries");
        if (countryArray != null) {

          // Each entry is parsed in its own try block, so one malformed entry is skipped without
          // losing the rest; every item starts with qty 0.
          for (int i = 0; i < countryArray.length(); i++) {
            try {
              MultiQtySelectViewItem item = new MultiQtySelectViewItem();
              JSONObject sul = countryArray.getJSONObject(i);
              item.setTitle(sul.getString("name"));
              item.setQty(0);
              item.setValue(sul.toString());
              countries.add(item);
            } catch (Exception e) {
              e.printStackTrace();
            }
          }
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = inflater.inflate(LayoutRes.fragment_shout_out_user_details, container, false);
    // The local variable rootView (the inflated layout) is what this method returns, while the
    // field of the same name receives only the inner mainLayout view.
    this.rootView = rootView.findViewById(IdRes.mainLayout);
    genderView = (TextView) rootView.findViewById(IdRes.genderView);
    moveInDateView = (TextView) rootView.findViewById(IdRes.moveInDateView);
    View moveInLayout = rootView.findViewById(IdRes.moveInLayout);
    flexibleSwitch = (SwitchCompat) rootView.findViewById(IdRes.flexibleSwitch);
    View genderLayout = rootView.findViewById(IdRes.genderLayout);
    submitCard = (CardView) rootView.findViewById(IdRes.submitCard);
    nationalityView = (TextView) rootView.findViewById(IdRes.nationalityView);
    TextView nationalityLabel = (TextView) rootView.findViewById(IdRes.nationalityLabel);
    View nationalitySeparator = rootView.findViewById(IdRes.nationalitySeparator);
    occupationView = (TextView) rootView.findViewById(IdRes.occupationView);
    TextView occupationLabel = (TextView) rootView.findViewById(IdRes.occupationLabel);
    View occupationSeparator = rootView.findViewById(IdRes.occupationSeparator);

    // Nationality and occupation rows are shown only for "SGP", which matches the only case in
    // which onCreate builds the country list.
    if (!"SGP".equals(AppPreferences.getInstance(getActivity())
        .getString("spk_country"))) {
      nationalityView.setVisibility(View.GONE);
      nationalityLabel.setVisibility(View.GONE);
      nationalitySeparator.setVisibility(View.GONE);
      occupationView.setVisibility(View.GONE);
      occupationLabel.setVisibility(View.GONE);
      occupationSeparator.setVisibility(View.GONE);
    }

    // For "PHL" the move-in and gender rows are hidden as well.
    if ("PHL".equals(AppPreferences.getInstance(getActivity())
        .getString("spk_country"))) {
      moveInLayout.setVisibility(View.GONE);
      genderLayout.setVisibility(View.GONE);
    }

    if (shoutOutParams != null) {
      populateViews();
    }

    bindListeners();
    // Tracks a page view tagged with the country code. A JSONException is ignored, so the event is
    // still sent, possibly without that field.
    JSONObject obj = new JSONObject();
    try {
      obj.put("countryCode", AppPreferences.getInstance(getActivity())
          .getString("spk_country"));
    } catch (JSONException e) {

    }
    AppBase.getInstance2().trackEvent("post_shoutout_tenant_details_page", obj,
        AppBase.FLAG_ANALYTICS | AppBase.FLAG_MOENGAGE);
    return (rootView);
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Called with the occupation picker's result: it trims the text, stores it in the params and
   * shows it. A null value is stored and shown as-is.
   */
  public void setOccupations(String content) {
    try {
      if (shoutOutParams == null) {
        shoutOutParams = new ShoutOutParams();
      }

      if (content != null) {
        content = content.trim();
      }
      synchronized (shoutOutParams) {
        shoutOutParams.setOccupations(content);
      }
      occupationView.setText(content);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * Inverse of refreshNationalities: sets each country's qty to the number of case-insensitive
   * matches of its code in nationalities, so countries that are not listed drop to 0.
   */
  public final void syncQuantities(ArrayList<String> nationalities) {
    try {
      for (MultiQtySelectViewItem item : countries) {
        try {
          JSONObject jObj = new JSONObject((String) item.getValue());
          String code = jObj.getString("code");
          int count = 0;
          // For example, nationalities holding the same code twice and another code once give that
          // first country qty 2 and the second qty 1.
          for (String n : nationalities) {
            if (code.equalsIgnoreCase(n)) {
              count++;
            }
          }

          item.setQty(count);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
