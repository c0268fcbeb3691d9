/*
 * Shows and edits the open houses of one listing. onCreate wires the views, subscribes to EventBus
 * and calls loadListing; only when the listing arrives does loadOpenHouses run, and showOpenHouses
 * then keeps this listing's rows, sorts them and groups them by day into a new ScheduleAdapter.
 * scheduleOpenHouse turns the form into either the open house held in `editing` or a new one,
 * sends it, and on success clears the form and reloads. Row menu actions come back as
 * OpenhouseActionClickEvent on the main thread: update copies a row into the form, and delete
 * cancels it and reloads.
 */
package com.welsavo.ui.mainnavi;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welsavo.models.eventbus.OpenhouseActionClickEvent;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.OpenHouse;
import com.welsavo.models.responses.OpenHousesResponse;
import com.welsavo.models.view.ScheduleEventsViewItem;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import api2.ListingApi;
import api2.OpenHouseApi;

import com.welsavo.R;
import app.listing.ui.ScheduleAdapter;
import app.resources.AppBase;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.UUID;

import util2.AppPreferences;
import util2.SnackbarUtils;

/**
 * The open houses of one of the user's listings (its uid in "intent_xtra_listing_uid"), opened
 * from My listings. The listing is loaded into the listing view (ScheduleListingCallback), the
 * open houses are read through OpenHouseApi.fetchOpenHouses and listed by ScheduleAdapter under a
 * header per day. A new open house is sent through OpenHouseApi.updateOpenHouse under a new uid;
 * the rows' menu changes (action 2 fills the form with the row's times) or cancels (action 3) one.
 */
public class ScheduleActivity extends AppCompatActivity {

    public static final String TAG = "ScheduleActivity";
    /**
     * The date field and a start or end field are joined by one space before parsing, and
     * onOpenHouseAction writes "dd/MM/yyyy" and "HH:mm" into those fields, so an edited row parses
     * back with this pattern.
     */
    public static final String DATE_FORMAT = "dd/MM/yyyy HH:mm";

    public ListingView listingView;
    public RecyclerView recyclerView;
    public TextView emptyView;
    public EditText dateInput;
    public EditText startInput;
    public EditText endInput;
    public Button scheduleButton;
    public ScheduleAdapter adapter;

    public String listingUid;
    public Listing listing;
    /**
     * Used until onCreate reads the stored country preference, and kept when that preference is
     * null.
     */
    public String countryCode = "SGP";
    /** The open house the form changes (a row's action 2); null while the form makes a new one. */
    public OpenHouse editing;
    /**
     * Holds only the fetchOpenHouses subscriptions; onDestroy disposes them so a late result does
     * not reach views of a finished activity. The listing, update and cancel calls use callbacks
     * instead and are not in this set.
     */
    public CompositeDisposable disposables = new CompositeDisposable();

    /** The listing at the top of the screen: its address. */
    public static class ListingView {
        public final TextView addressView;

        public ListingView(TextView addressView) {
            this.addressView = addressView;
        }

        /**
         * A null listing or address leaves the previous text in place.
         */
        public void updateListing(Listing listing) {
            if (listing != null && listing.getAddress() != null) {
                addressView.setText(listing.getAddress().getAddressStreetName());
            }
        }
    }

    public static ListingView getListingView(ScheduleActivity activity) {
        return activity.listingView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule);

        // Read before any request, because every API call in this activity sends countryCode.
        countryCode = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        if (countryCode == null) {
            countryCode = "SGP";
        }
        listingUid = getIntent().getStringExtra("intent_xtra_listing_uid");

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        listingView = new ListingView(findViewById(R.id.schedule_listing_address));
        recyclerView = findViewById(R.id.schedule_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        emptyView = findViewById(R.id.schedule_empty);
        dateInput = findViewById(R.id.schedule_date);
        startInput = findViewById(R.id.schedule_start);
        endInput = findViewById(R.id.schedule_end);
        scheduleButton = findViewById(R.id.schedule_button);
        scheduleButton.setOnClickListener(v -> scheduleOpenHouse());

        // Registration is needed for onOpenHouseAction to receive row actions; onDestroy
        // unregisters before disposing the subscriptions.
        EventBus.getDefault().register(this);
        loadListing();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        disposables.dispose();
        super.onDestroy();
    }

    public final void loadListing() {
        ListingApi.getInstance().loadListingBasic(new WeakReference<>(this), listingUid,
                AppBase.getInstance2().getToken(), countryCode, TAG, (response, tag) -> {
                    // The open houses are only requested after `listing` is set, so each row built
                    // in showOpenHouses carries the listing. On failure the server message is
                    // shown and no list request is made.
                    if (response.isSuccessful() && response.get_data() != null && response.get_data().getListing() != null) {
                        listing = response.get_data().getListing();
                        new ScheduleListingCallback(this, response).onAction();
                        loadOpenHouses();
                    } else {
                        Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /** The user's open houses of this listing, a header before the first of each day. */
    public final void loadOpenHouses() {
        // fetchOpenHouses sends its last argument as the authorization and its second as the country
        disposables.add(OpenHouseApi.getInstance().fetchOpenHouses(new WeakReference<>(this), countryCode, 0, 0,
                        AppBase.getInstance2().getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showOpenHouses, e -> {
                    e.printStackTrace();
                    // After a failed reload, a list that is already shown stays visible; the empty
                    // view appears only when there is no adapter or it has no rows.
                    emptyView.setVisibility(adapter == null || adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                    Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                }));
    }

    private void showOpenHouses(OpenHousesResponse response) {
        // fetchOpenHouses is not given listingUid, so rows are kept only when their listing uid
        // matches this screen's and they are not marked deleted. A failed or empty response gives
        // an empty list and shows the empty view.
        ArrayList<OpenHouse> openHouses = new ArrayList<>();
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getOpenHouses() != null) {
            for (OpenHouse openHouse : response.get_data().getOpenHouses()) {
                if (listingUid.equals(openHouse.getListing_uid()) && !openHouse.get_deleted()) {
                    openHouses.add(openHouse);
                }
            }
        }
        // Sorting by start time puts open houses of the same day next to each other, which the
        // header loop below relies on.
        Collections.sort(openHouses, Comparator.comparingLong(OpenHouse::getStartAt));
        ArrayList<ScheduleEventsViewItem> items = new ArrayList<>();
        String day = null;
        for (OpenHouse openHouse : openHouses) {
            String openHouseDay = SnackbarUtils.formatDate(openHouse.getStartAt(), "EEE, dd MMM yyyy");
            // A header is added whenever the formatted day changes. For example, two open houses
            // on one day and one on the next give five items: header, row, row, header, row.
            if (!openHouseDay.equals(day)) {
                day = openHouseDay;
                ScheduleEventsViewItem header = new ScheduleEventsViewItem();
                header.setType(ScheduleEventsViewItem.SCHEDULE_EVENTS_TYPE_HEADER);
                header.setDatetimeStart(openHouse.getStartAt());
                header.setTitle(openHouseDay);
                items.add(header);
            }
            ScheduleEventsViewItem item = new ScheduleEventsViewItem();
            item.setType(ScheduleEventsViewItem.SCHEDULE_EVENTS_TYPE_OPEN_HOUSE_MINE);
            item.setUid(openHouse.get_uid());
            item.setId(openHouse.get_id());
            item.setDatetimeStart(openHouse.getStartAt());
            item.setDatetimeEnd(openHouse.getEndAt());
            item.setOpenhouse_id(openHouse.getOpenHouse_id());
            item.setOpenhouse_uid(openHouse.getOpenHouse_uid());
            item.setListing_id(openHouse.getListing_id());
            item.setListing_uid(openHouse.getListing_uid());
            item.setListing(listing);
            item.setOpenHouse(openHouse);
            items.add(item);
        }
        // Each load builds a new adapter and replaces the old one, so rows removed on the server
        // disappear.
        adapter = new ScheduleAdapter(this, items, listingUid, "" + AppBase.getInstance2().getLoginUserId());
        recyclerView.setAdapter(adapter);
        emptyView.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** The form's date and times as a new open house, or as the changed times of the one being edited. */
    public final void scheduleOpenHouse() {
        SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT, Locale.getDefault());
        // When editing, the row's own object is changed in place and keeps its open house uid, so
        // updateOpenHouse sends the existing open house with new times.
        OpenHouse openHouse = editing != null ? editing : new OpenHouse();
        try {
            String date = dateInput.getText().toString().trim();
            // A field that does not match DATE_FORMAT throws ParseException, which shows the
            // invalid date message and returns before anything is sent.
            openHouse.setStartAt(format.parse(date + " " + startInput.getText().toString().trim()).getTime());
            openHouse.setEndAt(format.parse(date + " " + endInput.getText().toString().trim()).getTime());
        } catch (ParseException e) {
            Toast.makeText(this, getString(R.string.schedule_date_invalid), Toast.LENGTH_SHORT).show();
            return;
        }
        // Only a new open house lacks a uid; it gets a random one so that updateOpenHouse can
        // create it under that uid.
        if (openHouse.getOpenHouse_uid() == null) {
            openHouse.setOpenHouse_uid(UUID.randomUUID().toString());
        }
        openHouse.setListing(listing);
        // updateOpenHouse sends its third argument as the authorization and its fourth as the country
        OpenHouseApi.getInstance().updateOpenHouse(new WeakReference<>(this), openHouse,
                AppBase.getInstance2().getToken(), countryCode, TAG, (response, tag) -> {
                    // Only on success are `editing` and the fields cleared, so the next submit
                    // makes a new open house. On failure the form and the edited object stay as
                    // they were for another try.
                    if (response.isSuccessful()) {
                        editing = null;
                        dateInput.setText("");
                        startInput.setText("");
                        endInput.setText("");
                        loadOpenHouses();
                    } else {
                        Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOpenHouseAction(OpenhouseActionClickEvent event) {
        // Events without a target row or open house are ignored.
        if (event.getTarget() == null || event.getTarget().getOpenHouse() == null) {
            return;
        }
        OpenHouse openHouse = event.getTarget().getOpenHouse();
        // Action types other than update and delete match no case and do nothing.
        switch (event.getActionType()) {
            case OpenhouseActionClickEvent.ACTION_UPDATE:
                // The next scheduleOpenHouse call changes this open house instead of creating one.
                editing = openHouse;
                dateInput.setText(SnackbarUtils.formatDate(openHouse.getStartAt(), "dd/MM/yyyy"));
                startInput.setText(SnackbarUtils.formatDate(openHouse.getStartAt(), "HH:mm"));
                endInput.setText(SnackbarUtils.formatDate(openHouse.getEndAt(), "HH:mm"));
                break;
            case OpenhouseActionClickEvent.ACTION_DELETE:
                // Cancels by open house uid and reloads the list only on success.
                OpenHouseApi.getInstance().cancelOpenHouse(new WeakReference<>(this), openHouse.getOpenHouse_uid(),
                        AppBase.getInstance2().getToken(), countryCode, TAG, (response, tag) -> {
                            if (response.isSuccessful()) {
                                loadOpenHouses();
                            } else {
                                Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
                            }
                        });
                break;
        }
    }
}
