/*
 * Shows one offer and lets its maker change the amount. onCreate fixes the country, binds the
 * views and calls loadOffer, whose callback passes a found offer to showOffer. showOffer is the
 * only place that fills the views and stores the offer field. updateOffer reads that field, so it
 * relies on a successful load first, and it sends its result back through showOffer. Both requests
 * and the price format depend on countryCode.
 */
package com.welsavo.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.welsavo.models.pojo.Offer;
import com.welsavo.models.responses.OfferResponse;
import com.welsavo.models.retrofit.params.OfferParams;

import api2.OfferActions;

import com.welsavo.R;
import app.resources.AppBase;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;
import java.util.Locale;

import util2.AppPreferences;

/**
 * One offer, opened from the offers screen (OffersActivity.openOfferDetail) with its uid in
 * "intent_xtra_offer_uid": the price, status and listing address, read through
 * OfferActions.getOffer. The one who made an offer that is still open (status 1) can change its
 * amount through OfferActions.updateOffer; the backend's refusal is shown as its message.
 */
public class OfferDetailActivity extends AppCompatActivity {

    public static final String TAG = "OfferDetailActivity";

    public TextView priceView;
    public TextView statusView;
    public TextView addressView;
    public View updateLayout;
    public EditText amountInput;
    public Button updateButton;

    /**
     * The country for both requests and for the price format; onCreate replaces it with the stored
     * choice, or "SGP" when none is stored.
     */
    public String countryCode = "SGP";
    /**
     * Null until showOffer runs; updateOffer takes the listing uid and the offer id from it.
     */
    public Offer offer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offer_detail);

        countryCode = AppPreferences.getInstance(getApplicationContext()).getString("spk_country");
        if (countryCode == null) {
            countryCode = "SGP";
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        priceView = findViewById(R.id.offer_detail_price);
        statusView = findViewById(R.id.offer_detail_status);
        addressView = findViewById(R.id.offer_detail_address);
        updateLayout = findViewById(R.id.offer_detail_update_layout);
        amountInput = findViewById(R.id.offer_detail_amount);
        updateButton = findViewById(R.id.offer_detail_update);
        updateButton.setOnClickListener(v -> updateOffer());

        // Runs after every view is bound, since the callback writes into them through showOffer.
        loadOffer();
    }

    public final void loadOffer() {
        OfferActions.getInstance().getOffer(new WeakReference<>(this),
                getIntent().getStringExtra("intent_xtra_offer_uid"),
                AppBase.getInstance2().getToken(), countryCode, TAG,
                (response, tag) -> onOfferLoaded(response));
    }

    private void onOfferLoaded(OfferResponse response) {
        // A success needs the data and the offer nested in it; anything else, including a success
        // with no offer, shows only the backend's message.
        if (response.isSuccessful() && response.get_data() != null && response.get_data().getOffer() != null) {
            showOffer(response.get_data().getOffer());
        } else {
            Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
        }
    }

    public final void showOffer(Offer offer) {
        this.offer = offer;
        // Double.valueOf fails on a price that is not numeric; the error is caught, the price view
        // keeps its old text and the rest still draws. With an English default locale, "1250000"
        // becomes "1,250,000" before the format string wraps it.
        try {
            // the currency of the offer's country, as the offers list shows it
            int priceFormat = "PHL".equals(countryCode) ? R.string.listing_price_format_ph
                    : "MYS".equals(countryCode) ? R.string.listing_price_format_my : R.string.listing_price_format;
            priceView.setText(getString(priceFormat,
                    NumberFormat.getNumberInstance(Locale.getDefault()).format(Double.valueOf(offer.getPrice()))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The offer list's status labels (ExpandableOfferAdapter): 1 open, 2 accepted, 3 cancelled, 4 declined.
        switch (offer.getStatusType()) {
            case 1: statusView.setText(R.string.offer_status_1); break;
            case 2: statusView.setText(R.string.offer_status_2); break;
            case 3: statusView.setText(R.string.offer_status_3); break;
            case 4: statusView.setText(R.string.offer_status_4); break;
            default: statusView.setText("");
        }
        if (offer.getListing() != null && offer.getListing().getAddress() != null) {
            addressView.setText(offer.getListing().getAddress().getAddressStreetName());
        }
        // The update row shows only when the logged-in user made the offer and it is still open;
        // an accepted offer (2) hides it even for its maker.
        boolean mine = offer.getUser_id() == AppBase.getInstance2().getLoginUserId();
        updateLayout.setVisibility(mine && offer.getStatusType() == 1 ? View.VISIBLE : View.GONE);
    }

    public final void updateOffer() {
        // The trimmed text goes as the amount with no check here, so an empty field sends an empty
        // string and relies on the backend to refuse it.
        OfferParams params = new OfferParams(offer.getListing_uid(), amountInput.getText().toString().trim());
        OfferActions.getInstance().updateOffer(new WeakReference<>(this), countryCode, offer.get_id(), params,
                AppBase.getInstance2().getToken(), TAG, (response, tag) -> {
                    if (response.isSuccessful() && response.get_data() != null && response.get_data().getOffer() != null) {
                        // Clears the input and redraws from the returned offer, which also stores
                        // it and may hide the update row if the status changed.
                        amountInput.setText("");
                        showOffer(response.get_data().getOffer());
                        Toast.makeText(this, getString(R.string.offer_detail_updated), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, response.get_message(), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
