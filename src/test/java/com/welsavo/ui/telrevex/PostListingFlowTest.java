/*
 * Robolectric tests that drive the listing-posting screens against the backend that
 * BackendTestBase provides, and check what that backend stores. Each test builds an activity from
 * an intent that carries a ListingParcelable, sets fields and clicks views, then polls until the
 * activity starts the next screen. It reads the parcel or listing id from that started intent and
 * either builds the next screen from it or fetches the saved listing through ListingApi. Tests
 * share the jwt that logIn gets before each test and the stored "spk_country" preference, which
 * logIn sets to SGP and some tests overwrite. Screens are chained in order, each captured intent
 * feeding the next buildActivity call.
 */
package com.welsavo.ui.telrevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;
import api2.ListingApi;

import app.journey.JourneyFragmentTest;
import app.listing.ui.SearchSuggestionAdapter2;
import app.resources.IdRes;

import com.welsavo.models.parcelable.ListingParcelable;
import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.models.pojo.PostListingStatus;
import com.welsavo.models.view.SearchSuggestedViewItem;
import com.welsavo.models.viewmodel.PostListingUploadDocViewModel;
import com.welsavo.ui.services.ServiceUpsellActivity;
import com.welsavo.ui.services.ServiceUpsellSuccessActivity;
import com.welsavo.ui.singpass.PropertyVerificationWebViewActivity;
import com.welsavo.ui.singpass.SingpassIntroPostListingActivity;
import com.welsavo.ui.AuthActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.parameter.ParametersHolderKt;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util2.AppPreferences;

/**
 * Posting a listing: a photo of the image step is uploaded, the price screen's post button saves
 * the listing, the summary's verify action sends it for review.
 */
@RunWith(RobolectricTestRunner.class)
public class PostListingFlowTest extends BackendTestBase {

    /**
     * Token from the sign-up in logIn, replaced before every test and passed to getListingBasic
     * and saveListing so backend reads and writes act as that user.
     */
    private String jwt;

    @Before
    public void logIn() throws Exception {
        // Clears AuthActivity's static cached state before signing up; tests run in one JVM, so
        // static state set by an earlier test would otherwise still be there.
        AuthActivity.resetCachedState();
        // Singapore is the default for every test; the Philippine and Malaysian tests overwrite it
        // in their own body, which runs after this method.
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        // Creates a fresh account for each test with this phone number and password and keeps the
        // returned token.
        jwt = signUp("6591234567", "secret123");
    }

    /** The parcel as the address, details and images steps leave it. */
    private static ListingParcelable filled() {
        // A new parcel is built on every call, so tests may change its fields without affecting
        // one another.
        ListingParcelable parcel = new ListingParcelable();
        parcel.setType(1);
        parcel.setCountryCode("SGP");
        parcel.setPostalCode("469001");
        parcel.setLatitude("1.3240");
        parcel.setLongitude("103.9300");
        parcel.setAddressStreetName("Bedok North Road");
        parcel.setPropertyType(2);
        parcel.setSubPropertyType(5);
        return parcel;
    }

    /**
     * Callers assign inside the lambda into a one-element array, because a lambda cannot assign a
     * local variable; this lets the supplier both capture the started intent and report whether
     * one exists.
     */
    private static void runUntil(BooleanSupplier done) throws InterruptedException {
        // Passes the same 20000 bound that the awaitTrue calls in this class use.
        idleUntil(done, 20000);
    }

    /**
     * Blocks on the first emission of the request and always asks as Singapore; the Philippine and
     * Malaysian tests call getListingBasic themselves with their own country code.
     */
    private Listing onBackend(String uid) {
        return ListingApi.getInstance().getListingBasic(new WeakReference<>(context), uid, jwt, "SGP")
                .blockingFirst().get_data().getListing();
    }

    @Test
    public void thePriceScreensPostButtonSavesTheListing() throws Exception {
        // as PostListingManageImagesActivity starts the price step
        Intent start = new Intent(context, PostListingInputPriceActivity.class)
                .putExtra("intent_xtra_screen_source", "Post Listing")
                .putExtra("intent_xtra_listing_parc", filled());
        PostListingInputPriceActivity price = Robolectric.buildActivity(PostListingInputPriceActivity.class, start)
                .setup().get();
        // The price is typed as a digit string, and the saved amount is later compared as the same
        // string.
        price.priceEditText.setText("1200000");
        price.nextContainer.performClick();

        Intent[] next = new Intent[1];
        // peekNextStartedActivity leaves the intent queued, unlike getNextStartedActivity, so
        // repeated polls see the same intent once it exists.
        runUntil(() -> (next[0] = shadowOf(price).peekNextStartedActivity()) != null);
        assertNotNull("no screen after posting", next[0]);
        assertEquals(PostListingStatusActivity.class.getName(), next[0].getComponent().getClassName());
        // The status screen's intent carries the parcel under the key "ListingParcelable", not the
        // "intent_xtra_listing_parc" key that the other steps use.
        ListingParcelable posted = next[0].getParcelableExtra("ListingParcelable");

        // The uid comes from the parcel the price step handed on, so this lookup only succeeds if
        // posting filled it in.
        Listing saved = onBackend(posted.getUid());
        assertEquals("1200000", saved.getAmount());
        assertEquals(2, saved.getPropertyType());
        assertEquals("469001", saved.getAddress().getPostalCode());
        // The price screen finishes itself after starting the status screen.
        assertTrue(price.isFinishing());
        // a new listing waits for its owner's verification
        assertEquals(PostListingStatus.Unverified, saved.getVerifyStatus());
    }

    @Test
    public void aPhilippineRentalsPostOffersTheCountrysServiceAndItsSuccessPage() throws Exception {
        // Overrides the Singapore country set in logIn; the parcel's country code below is changed
        // to match.
        AppPreferences.getInstance(context).putString("spk_country", "PHL");
        ListingParcelable parcel = filled();
        parcel.setType(2);
        parcel.setCountryCode("PHL");
        PostListingInputPriceActivity price = Robolectric.buildActivity(PostListingInputPriceActivity.class,
                new Intent(context, PostListingInputPriceActivity.class).putExtra("intent_xtra_screen_source", "Post Listing")
                        .putExtra("intent_xtra_listing_parc", parcel)).setup().get();
        price.priceEditText.setText("45000");
        price.nextContainer.performClick();
        Intent[] next = new Intent[1];
        // The started intent is used without checking its class and is built directly as the offer
        // screen.
        runUntil(() -> (next[0] = shadowOf(price).peekNextStartedActivity()) != null);
        // the offer for a landlord, from upsellData@PHL, and the page after it is taken
        ServiceUpsellActivity offer = Robolectric.buildActivity(ServiceUpsellActivity.class, next[0]).setup().get();
        runUntil(() -> "Let a partner look after your rental".contentEquals(offer.<TextView>findViewById(com.welsavo.R.id.footerView2).getText()));
        // Clicking labelView3 is what starts the success page that is built next.
        offer.findViewById(com.welsavo.R.id.labelView3).performClick();
        // getNextStartedActivity takes the intent off the queue, so a later poll waits for a new
        // one.
        runUntil(() -> (next[0] = shadowOf(offer).getNextStartedActivity()) != null);
        ServiceUpsellSuccessActivity done = Robolectric.buildActivity(ServiceUpsellSuccessActivity.class, next[0]).setup().get();
        runUntil(() -> "Thank you, we have your request".contentEquals(done.binding.footerView.getText()));
    }

    @Test
    public void aPhilippineListingIsPostedWithTheProvinceCityAndBarangayPicked() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "PHL");
        // Only the type, country and map point are set; the address fields are filled in on this
        // screen.
        ListingParcelable pinned = new ListingParcelable();
        pinned.setType(1);
        pinned.setCountryCode("PHL");
        pinned.setLatitude("14.5650");
        pinned.setLongitude("121.0310");
        // as the pin step opens the address details
        PostListingAddressDetailsPHActivity address = Robolectric.buildActivity(PostListingAddressDetailsPHActivity.class,
                new Intent(context, PostListingAddressDetailsPHActivity.class).putExtra("intent_xtra_screen_source", "Post Listing")
                        .putExtra("intent_xtra_listing_parc", pinned)).setup().get();
        address.address_et.setText("Ayala Avenue");
        // Both type pickers use the fragment tag "subPropertyTypePicker", and index 0 takes the
        // first entry of each.
        address.propertyType_et.performClick();
        JourneyFragmentTest.pick(address.getSupportFragmentManager(), "subPropertyTypePicker", 0);
        address.subPropertyType_et.performClick();
        JourneyFragmentTest.pick(address.getSupportFragmentManager(), "subPropertyTypePicker", 0);
        // Provinces arrive asynchronously; waiting until "Metro Manila" is listed keeps indexOf
        // from returning -1 in the pick below. Cities and barangays are awaited the same way after
        // each parent pick.
        runUntil(() -> address.getProvinces().contains("Metro Manila"));
        address.province_et.performClick();
        JourneyFragmentTest.pick(address.getSupportFragmentManager(), "provincePicker", address.getProvinces().indexOf("Metro Manila"));
        runUntil(() -> address.getCities().contains("Makati"));
        address.city_et.performClick();
        JourneyFragmentTest.pick(address.getSupportFragmentManager(), "cityPicker", address.getCities().indexOf("Makati"));
        runUntil(() -> address.getDistricts().contains("Poblacion"));
        address.district_et.performClick();
        JourneyFragmentTest.pick(address.getSupportFragmentManager(), "districtPicker", address.getDistricts().indexOf("Poblacion"));
        address.cont_btn.performClick();

        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(address).getNextStartedActivity()) != null);
        assertNotNull("the address step did not pass", next[0]);
        assertEquals(PostListingDetailsPHActivity.class.getName(), next[0].getComponent().getClassName());
        // the details and images steps hand the parcel on; the price step posts it
        ListingParcelable parcel = next[0].getParcelableExtra("intent_xtra_listing_parc");
        PostListingInputPriceActivity price = Robolectric.buildActivity(PostListingInputPriceActivity.class,
                new Intent(context, PostListingInputPriceActivity.class).putExtra("intent_xtra_screen_source", "Post Listing")
                        .putExtra("intent_xtra_listing_parc", parcel)).setup().get();
        price.priceEditText.setText("9500000");
        price.nextContainer.performClick();
        runUntil(() -> (next[0] = shadowOf(price).peekNextStartedActivity()) != null);
        // the offer after posting, for the listing posted
        Listing saved = ListingApi.getInstance().getListingBasic(new WeakReference<>(context), next[0].getStringExtra("intent_xtra_obj_id"), jwt, "PHL")
                .blockingFirst().get_data().getListing();
        assertEquals("Metro Manila", saved.getAddress().getProvinceName());
        assertEquals("Makati", saved.getAddress().getCityName());
        assertEquals("Poblacion", saved.getAddress().getDistrictName());
    }

    @Test
    public void aPhilippinePlaceTypedAndPickedIsPostedWithItsPointAndAddress() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "PHL");
        ListingParcelable sell = new ListingParcelable();
        // Only the listing type is set; the search step adds the place to this parcel.
        sell.setType(1);
        // as the Post-listing tab starts the Philippine address search
        PostListingAddressLocationPHActivity search = Robolectric.buildActivity(PostListingAddressLocationPHActivity.class,
                new Intent(context, PostListingAddressLocationPHActivity.class).putExtra("intent_xtra_screen_source", "Post a Property")
                        .putExtra("intent_xtra_listing_type_flag", 1).putExtra("intent_xtra_listing_parc", sell)).setup().get();
        search.<EditText>findViewById(com.welsavo.R.id.edt_search).setText("Bonifacio High Street Taguig");
        RecyclerView rows = search.findViewById(com.welsavo.R.id.ll_suggestions);
        SearchSuggestionAdapter2 suggestions = (SearchSuggestionAdapter2) rows.getAdapter();
        // the place, suggested above the "use it as typed" row
        awaitTrue(() -> suggestions.getItemCount() > 1 && rows.findViewHolderForAdapterPosition(0) != null, 20000);
        // View type 1 at position 0 marks a suggested place rather than the "use it as typed" row.
        assertEquals(1, suggestions.items.get(0).getViewType());
        tap(rows.findViewHolderForAdapterPosition(0).itemView);

        Intent[] next = new Intent[1];
        // started() skips any other intents queued before the map screen, such as one for a
        // location request.
        runUntil(() -> (next[0] = started(PostListingMapAddressPHActivity.class)) != null);
        assertNotNull("the picked place opened no map", next[0]);
        PostListingMapAddressPHActivity pin = Robolectric.buildActivity(PostListingMapAddressPHActivity.class, next[0]).setup().get();
        pin.findViewById(com.welsavo.R.id.next_btn).performClick();
        // No wait here: the pin step is expected to start the details screen within the click,
        // otherwise started() returns null and the assertion fails.
        next[0] = started(PostListingAddressDetailsPHActivity.class);
        assertNotNull("the pin step did not pass", next[0]);
        // the address details hand the parcel on as the test above shows; the price step posts it
        ListingParcelable parcel = next[0].getParcelableExtra("intent_xtra_listing_parc");
        PostListingInputPriceActivity price = Robolectric.buildActivity(PostListingInputPriceActivity.class,
                new Intent(context, PostListingInputPriceActivity.class).putExtra("intent_xtra_screen_source", "Post Listing")
                        .putExtra("intent_xtra_listing_parc", parcel)).setup().get();
        price.priceEditText.setText("18000000");
        price.nextContainer.performClick();
        runUntil(() -> (next[0] = shadowOf(price).peekNextStartedActivity()) != null);
        Listing saved = ListingApi.getInstance().getListingBasic(new WeakReference<>(context), next[0].getStringExtra("intent_xtra_obj_id"), jwt, "PHL")
                .blockingFirst().get_data().getListing();
        // The stored point is parsed and compared within 1e-6, so differences in how the number is
        // formatted do not matter.
        assertEquals(14.5509, Double.parseDouble(saved.getAddress().getLatitude()), 1e-6);
        assertEquals(121.0511, Double.parseDouble(saved.getAddress().getLongitude()), 1e-6);
        assertEquals("Bonifacio High Street, Taguig, Metro Manila, Philippines", saved.getAddress().getAddressStreetName());
    }

    @Test
    public void aMalaysianListingIsPostedWithTheStateAndDistrictPicked() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "MYS");
        // as the Post-listing tab starts the Malaysian address search
        PostListingAddressLocationMYActivity search = Robolectric.buildActivity(PostListingAddressLocationMYActivity.class,
                new Intent(context, PostListingAddressLocationMYActivity.class).putExtra("intent_xtra_listing_type_flag", 1)).setup().get();
        search.<EditText>findViewById(com.welsavo.R.id.addr_loc_my_input_et).setText("sunway pyramid");
        View[] place = new View[1];
        // rowShowing returns the matching row view or null, so the loop ends when a row with that
        // text exists.
        awaitTrue(() -> (place[0] = rowShowing(search.findViewById(com.welsavo.R.id.post_listing_addr_loc_rv), "Sunway Pyramid")) != null, 20000);
        tap(place[0]);
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = started(PostListingMapAddressMYActivity.class)) != null);
        PostListingMapAddressMYActivity pin = Robolectric.buildActivity(PostListingMapAddressMYActivity.class, next[0]).setup().get();
        // Clicking the address card is what passes the pin step here, where the Philippine pin
        // screen uses next_btn.
        pin.findViewById(com.welsavo.R.id.addressCard).performClick();
        next[0] = started(PostListingAddressDetailsMYActivity.class);
        assertNotNull("the pin step did not pass", next[0]);
        PostListingAddressDetailsMYActivity address = Robolectric.buildActivity(PostListingAddressDetailsMYActivity.class, next[0]).setup().get();
        address.<EditText>findViewById(com.welsavo.R.id.activity_post_listing_addr_details_postal_code_et).setText("47500");
        address.findViewById(com.welsavo.R.id.activity_post_listing_addr_details_property_type_et).performClick();
        // Index 1 picks the second property type, then index 0 picks the first sub type it offers.
        JourneyFragmentTest.pick(address.getSupportFragmentManager(), "subPropertyTypePicker", 1);
        address.findViewById(com.welsavo.R.id.activity_post_listing_addr_details_subProperty_et).performClick();
        JourneyFragmentTest.pick(address.getSupportFragmentManager(), "subPropertyTypePicker", 0);
        runUntil(() -> address.getStateNames().contains("Selangor"));
        address.findViewById(com.welsavo.R.id.activity_post_listing_addr_details_state_et).performClick();
        // The state and district pickers also open under the tag "subPropertyTypePicker".
        JourneyFragmentTest.pick(address.getSupportFragmentManager(), "subPropertyTypePicker", address.getStateNames().indexOf("Selangor"));
        runUntil(() -> address.getDistrictNames().contains("Petaling"));
        address.findViewById(com.welsavo.R.id.activity_post_listing_addr_details_district_et).performClick();
        JourneyFragmentTest.pick(address.getSupportFragmentManager(), "subPropertyTypePicker", address.getDistrictNames().indexOf("Petaling"));
        address.findViewById(com.welsavo.R.id.activity_post_listing_addr_details_continue_layout).performClick();
        runUntil(() -> (next[0] = started(PostListingDetailsMYActivity.class)) != null);
        assertNotNull("the address step did not pass", next[0]);
        // the details and images steps hand the parcel on; the price step posts it
        PostListingInputPriceActivity price = Robolectric.buildActivity(PostListingInputPriceActivity.class,
                new Intent(context, PostListingInputPriceActivity.class).putExtra("intent_xtra_screen_source", "Post Listing")
                        .putExtra("intent_xtra_listing_parc", next[0].<ListingParcelable>getParcelableExtra("intent_xtra_listing_parc"))).setup().get();
        price.priceEditText.setText("850000");
        price.nextContainer.performClick();
        runUntil(() -> (next[0] = shadowOf(price).peekNextStartedActivity()) != null);
        // the posted listing's page
        Address saved = ListingApi.getInstance().getListingBasic(new WeakReference<>(context), next[0].getStringExtra("intent_xtra_listing_id"), jwt, "MYS")
                .blockingFirst().get_data().getListing().getAddress();
        // Comparing both names as one list checks state and district in a single assertion and
        // shows both values when it fails.
        assertEquals(Arrays.asList("Selangor", "Petaling"), Arrays.asList(saved.getStateName(), saved.getDistrictName()));
    }

    @Test
    public void aMalaysianStatePickedWhileTheServerIsDownClosesTheLoadingDialog() throws Exception {
        AppPreferences.getInstance(context).putString("spk_country", "MYS");
        PostListingAddressDetailsMYActivity address = Robolectric.buildActivity(PostListingAddressDetailsMYActivity.class,
                new Intent(context, PostListingAddressDetailsMYActivity.class).putExtra("intent_xtra_listing_parc", filled())).setup().get();
        // The state list is loaded while the backend still answers; only the request started by
        // the pick runs against a stopped server.
        runUntil(() -> address.getStateNames().contains("Selangor"));
        backend.stop();
        address.findViewById(com.welsavo.R.id.activity_post_listing_addr_details_state_et).performClick();
        JourneyFragmentTest.pick(address.getSupportFragmentManager(), "subPropertyTypePicker", address.getStateNames().indexOf("Selangor"));
        // Taken right after the pick, so the loading dialog must have been shown within the pick
        // itself.
        Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue("the loading dialog was not shown", loading.isShowing());
        // Waits for the dialog to close after the failed request; the assertion below reports the
        // case where it never does.
        runUntil(() -> !loading.isShowing());
        assertFalse("the loading dialog stayed up", loading.isShowing());
    }

    @Test
    public void aPostalCodeRowIsCheckedAsTheCondoItIs() throws Exception {
        // as the Post-listing tab starts the address search
        Intent start = new Intent(context, PostListingAddressLocationActivity.class)
                .putExtra("intent_xtra_listing_type_flag", 1)
                .putExtra("intent_xtra_screen_source", "Post Your Listings");
        PostListingAddressLocationActivity search = Robolectric.buildActivity(PostListingAddressLocationActivity.class, start)
                .setup().get();
        // A six-digit postal code is typed, and a result row carrying that postal code is looked
        // for.
        search.searchEditText.setText("460045");
        SearchSuggestedViewItem[] row = new SearchSuggestedViewItem[1];
        awaitTrue(() -> {
            // Iterates over a copy of the results, so an update to the list landing during the
            // loop cannot disturb the iteration; if several rows match, the last one is kept.
            for (SearchSuggestedViewItem item : new ArrayList<>(search.searchResults)) {
                if ("460045".equals(item.getPostalCode())) row[0] = item;
            }
            return row[0] != null;
        }, 20000);
        // Calls the screen's item handler directly instead of tapping a row view.
        search.onItemClick(row[0]);

        Intent[] next = new Intent[1];
        awaitTrue(() -> (next[0] = shadowOf(search).peekNextStartedActivity()) != null, 20000);
        assertEquals(PostListingAddressDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        // A missing extra reads as the default 0, so it fails here just like a wrong property
        // type.
        assertEquals(3, next[0].getIntExtra("intent_xtra_property_type", 0));
    }

    @Test
    public void theAddressSearchOpensBeforeACountryIsStored() throws Exception {
        // A null country simulates a device that has not yet stored one; the check is only that
        // the screen stays open.
        AppPreferences.getInstance(context).putString("spk_country", null);
        PostListingAddressLocationActivity search = Robolectric.buildActivity(PostListingAddressLocationActivity.class,
                new Intent(context, PostListingAddressLocationActivity.class).putExtra("intent_xtra_listing_type_flag", 1)
                        .putExtra("intent_xtra_screen_source", "Post Your Listings")).setup().get();
        assertFalse(search.isFinishing());
    }

    /** A place typed in the address search is listed; tapped, its details (point, postal code, road, number) go to the details step. */
    @Test
    public void aPickedPlaceCarriesItsAddressToTheDetailsStep() throws Exception {
        // The same start intent as the postal-code test, as the Post-listing tab builds it.
        Intent start = new Intent(context, PostListingAddressLocationActivity.class)
                .putExtra("intent_xtra_listing_type_flag", 1)
                .putExtra("intent_xtra_screen_source", "Post Your Listings");
        PostListingAddressLocationActivity search = Robolectric.buildActivity(PostListingAddressLocationActivity.class, start)
                .setup().get();
        search.searchEditText.setText("Tampines Mall");
        View[] place = new View[1];
        // Waits for a row with exactly this full address text, not just the typed name.
        awaitTrue(() -> (place[0] = rowShowing(search.recyclerView, "Tampines Mall, 4 Tampines Central 5, Singapore 529510")) != null, 20000);
        tap(place[0]);

        Intent[] next = new Intent[1];
        awaitTrue(() -> (next[0] = shadowOf(search).peekNextStartedActivity()) != null, 20000);
        assertEquals(PostListingAddressDetailsActivity.class.getName(), next[0].getComponent().getClassName());
        Address address = next[0].<ListingParcelable>getParcelableExtra("intent_xtra_listing_parc").getAddress();
        // Five parts of the address the details step receives are checked together: postal code,
        // road, building number, latitude and longitude.
        assertEquals(Arrays.asList("529510", "Tampines Central 5", "4", "1.3526", "103.9447"), Arrays.asList(address.getPostalCode(),
                address.getRoadName(), address.getAddressBuildingName(), address.getLatitude(), address.getLongitude()));
    }

    @Test
    public void theOwnersDocumentsPutTheListingUnderReview() throws Exception {
        // saveListing stores the filled parcel for this user first, so the documents refer to a
        // listing that already exists on the backend.
        Listing listing = saveListing(filled(), jwt, "SGP");
        // the upload-documents screen's model, as Koin gives it for the listing
        PostListingUploadDocViewModel documents = KoinJavaComponent.get(PostListingUploadDocViewModel.class, null,
                () -> ParametersHolderKt.parametersOf(new ListingParcelable(listing)));
        // Each document is passed as a file uri string with its MIME type, one image and one PDF.
        documents.preSignNric(picked("nric.jpg"), "image/jpeg");
        documents.preSignTaxDocument(picked("tax.pdf"), "application/pdf");
        // Submission is only attempted once the model reports it as enabled after both uploads are
        // prepared.
        awaitTrue(() -> documents.getSubmitEnabled().getValue(), 20000);
        documents.submitDocument();

        // The upload state's proceed flag marks the submission as done, after which the backend
        // status is read.
        awaitTrue(() -> documents.getUploadState().getValue().getProceed(), 20000);
        assertEquals(PostListingStatus.UnderReview, onBackend(listing.get_uid()).getVerifyStatus());
    }

    /** A picked file, as the document picker hands over its uri. */
    private static String picked(String name) throws Exception {
        // The name is used as the temp file's suffix, so the file ends in "nric.jpg" or "tax.pdf"
        // and its extension matches the MIME type passed.
        File file = File.createTempFile("doc", name);
        // Three bytes are enough, since only the upload path is under test and not the file
        // content.
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        file.deleteOnExit();
        // Returns a file: uri string, the form the view model's preSign methods take here.
        return Uri.fromFile(file).toString();
    }

    @Test
    public void singpassOpensTheSignInPageTheBackendNames() throws Exception {
        // Grants the camera permission on the application shadow, so the flow is not stopped by a
        // permission request.
        shadowOf((Application) context).grantPermissions(Manifest.permission.CAMERA);
        SingpassIntroPostListingActivity intro = Robolectric.buildActivity(SingpassIntroPostListingActivity.class,
                SingpassIntroPostListingActivity.Companion.createIntent(context, "Post Listing", 1)).setup().get();
        // what the accept button does once the camera is allowed
        intro.getSingpassUrlViewModel().fetchPropertyVerificationUrl();

        Intent[] next = new Intent[1];
        awaitTrue(() -> (next[0] = shadowOf(intro).peekNextStartedActivity()) != null, 20000);
        assertEquals(PropertyVerificationWebViewActivity.class.getName(), next[0].getComponent().getClassName());
        // The url is the assertion message, so a failure shows the address the backend returned,
        // which must point at the test backend.
        assertTrue(next[0].getStringExtra("url"), next[0].getStringExtra("url").startsWith(backend.url()));
    }

    @Test
    public void aPhotoChosenInTheImageStepIsUploaded() throws Exception {
        // a photo on the device, in the listing's selection as a saved draft brings it back
        File photo = File.createTempFile("photo", ".jpg");
        // A 40 by 30 solid blue image gives the JPEG real pixel content to encode.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // The photo is written as a JPEG at quality 90 and the stream is closed before the
            // picker reads the file.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ListingAttachment attachment = new ListingAttachment();
        attachment.setUri(photo.getPath());
        attachment.setType(2);
        ListingParcelable parcel = filled();
        // The attachment is put in a mutable list inside the parcel, as a restored draft would
        // carry it.
        parcel.setListingAttachments(new ArrayList<>(Arrays.asList(attachment)));

        // as PostListingDetailsActivity opens the picker; its Next goes to the manage-images step
        Intent start = new Intent(context, PostListingImagePickerActivity.class)
                .putExtra("intent_xtra_screen_source", "Post Listing")
                .putExtra("intent_xtra_listing_parc", parcel);
        PostListingImagePickerActivity picker = Robolectric.buildActivity(PostListingImagePickerActivity.class, start)
                .setup().get();
        picker.picker.performClick();
        // Taken off the queue so that clearNextStartedActivities below only drops what the picker
        // started besides this intent.
        Intent manage = shadowOf(picker).getNextStartedActivity();
        assertEquals(PostListingManageImagesActivity.class.getName(), manage.getComponent().getClassName());
        // and the picker's request for media permissions before it
        shadowOf(picker).clearNextStartedActivities();

        PostListingManageImagesActivity images = Robolectric.buildActivity(PostListingManageImagesActivity.class, manage)
                .setup().get();
        // The bottom card starts the upload and then the price step, which the poll below waits
        // for.
        images.bottomCard.performClick();
        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = shadowOf(images).peekNextStartedActivity()) != null);
        assertNotNull("no screen after the upload", next[0]);
        assertEquals(PostListingInputPriceActivity.class.getName(), next[0].getComponent().getClassName());
        ListingParcelable uploaded = next[0].getParcelableExtra("intent_xtra_listing_parc");
        String url = uploaded.getListingAttachments().get(0).getUrl();
        // The attachment's url must now point under the backend's files/picture/ path, showing
        // that the local file was uploaded.
        assertTrue(url, url.startsWith(backend.url() + "files/picture/"));
    }

    @Test
    public void theSummarysVerifyActionPutsTheListingUnderReview() throws Exception {
        ListingParcelable details = filled();
        // An asking price is set so the saved listing has one before the summary is opened.
        details.setAskingPrice("900000");
        Listing listing = saveListing(details, jwt, "SGP");

        // as MListingsActivity opens the summary with the listing the Singpass flow hands back
        ListingParcelable current = new ListingParcelable(listing);
        // The Verified status is set only on the local parcel the summary receives, while the
        // backend copy keeps its own status.
        current.setVerifyStatus("Verified");
        Intent start = new Intent(context, PostListingSummaryActivity.class)
                .putExtra("intent_xtra_listing_parc", current)
                .putExtra("intent_xtra_listing_id", current.getUid());
        PostListingSummaryActivity summary = Robolectric.buildActivity(PostListingSummaryActivity.class, start)
                .setup().get();
        summary.verifyActionText.performClick();

        // The summary reports success with RESULT_OK once the backend call completes; the backend
        // is checked afterwards.
        runUntil(() -> shadowOf(summary).getResultCode() == Activity.RESULT_OK);
        assertEquals(Activity.RESULT_OK, shadowOf(summary).getResultCode());
        assertEquals(PostListingStatus.UnderReview, onBackend(listing.get_uid()).getVerifyStatus());
    }

    @Test
    public void anHdbAddressesTypeSheetListsFlatTypes() throws Exception {
        ListingParcelable parcel = filled();
        // Property and sub type 0 give the starting state the address search leaves for an HDB
        // block.
        parcel.setPropertyType(0);
        parcel.setSubPropertyType(0);
        // as the address search opens the details step for an HDB block
        PostListingAddressDetailsActivity address = Robolectric.buildActivity(PostListingAddressDetailsActivity.class,
                PostListingAddressBaseActivity.createIntent(context, parcel, "Post Listing", 1, 0)).setup().get();
        address.propertyTypeInput.performClick();
        // Index 2 in the sheet gives the label "HDB, 3 Rooms" and stores sub type 3, as the
        // assertions below check.
        JourneyFragmentTest.pick(address.getSupportFragmentManager(), "subPropertyTypePicker", 2);

        assertEquals("HDB, 3 Rooms", address.propertyTypeInput.getText().toString());
        assertEquals(3, address.subPropertyType);
    }

    /** The next started screen of that class, passing over others (the pin screen asks for location). */
    private Intent started(Class<?> screen) {
        Intent intent;
        // Reads the application's queue of started activities, so intents from any screen are
        // seen; each read removes one intent, and those of other classes are dropped for good.
        while ((intent = shadowOf((android.app.Application) context).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) return intent;
        }
        // Returns null once the queue is empty, which callers poll with runUntil or check with
        // assertNotNull.
        return null;
    }

    /** A finger drawn across view from (x, y) by (dx, dy). */
    private static void drag(View view, float x, float y, float dx, float dy) {
        // All events share one down time; each event time counts forward from it.
        long now = SystemClock.uptimeMillis();
        // Worked example: drag(map, 100, 100, 200, 0) presses at (100, 100), moves to x = 150,
        // 200, 250 and 300 at 20, 40, 60 and 80 ms, then lifts at (300, 100) at 100 ms.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Four moves, each a quarter of the way, make the gesture read as a drag rather than a
        // tap.
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + step * 20, MotionEvent.ACTION_MOVE, x + dx * step / 4, y + dy * step / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** A verified listing's address without a point is shown in full, its block included. */
    @Test
    public void aVerifiedAddressWithoutAPointShowsItsBlock() throws Exception {
        ListingParcelable parcel = filled();
        // Without latitude and longitude, the address text has to be built from the parcel's
        // fields rather than from a point.
        parcel.setLatitude(null);
        parcel.setLongitude(null);
        parcel.setAddressBlock("900");
        parcel.setVerifyStatus("Verified");
        PostListingAddressDetailsActivity address = Robolectric.buildActivity(PostListingAddressDetailsActivity.class,
                new Intent(context, PostListingAddressDetailsActivity.class).putExtra("intent_xtra_listing_parc", parcel)).setup().get();
        // The text is set asynchronously, so this waits for it before asserting.
        runUntil(() -> address.mapAddressText.getText().toString().startsWith("Blk 900"));
        assertTrue(address.mapAddressText.getText().toString(), address.mapAddressText.getText().toString().startsWith("Blk 900"));
    }

    @Test
    public void theAddressStepPassesWithAPinAndATypedPostalCode() throws Exception {
        // the pin screen, for an address that the search found without a place
        ListingParcelable parcel = new ListingParcelable();
        parcel.setType(1);
        parcel.setCountryCode("SGP");
        parcel.setAddressStreetName("Bedok North Road");
        parcel.setPropertyType(3);
        parcel.setSubPropertyType(18);
        PostListingMapAddressActivity pin = Robolectric.buildActivity(PostListingMapAddressActivity.class,
                new Intent(context, PostListingMapAddressActivity.class).putExtra("intent_xtra_listing_parc", parcel)).setup().get();
        View map = pin.getSupportFragmentManager().findFragmentById(IdRes.fragment_container_view).getView();
        // Waits until the screen has set a starting longitude before dragging, so the comparison
        // below has a value to parse.
        awaitTrue(() -> pin.listingParcelable.getLongitude() != null, 20000);
        // the map drawn to the right: the pin in its centre lands west of the start
        drag(map, 100, 100, 200, 0);
        // The pinned longitude is compared with the second value of getSingaporeLatLng, the
        // starting point's longitude.
        runUntil(() -> Double.parseDouble(pin.listingParcelable.getLongitude()) < pin.getSingaporeLatLng().getSecond());
        String pinned = pin.listingParcelable.getLongitude();
        assertTrue(pinned, Double.parseDouble(pinned) < pin.getSingaporeLatLng().getSecond());
        pin.getNextButtonCard().performClick();

        // The details intent is read without waiting, so the next button has to start it within
        // the click.
        Intent toAddress = started(PostListingAddressDetailsActivity.class);
        assertNotNull("the pin step did not pass", toAddress);
        PostListingAddressDetailsActivity address = Robolectric.buildActivity(PostListingAddressDetailsActivity.class, toAddress)
                .setup().get();
        // Waits for the details screen to place its map marker before the fields are filled.
        awaitTrue(() -> address.marker != null, 20000);
        address.floorInput.setText("05");
        address.unitInput.setText("12");
        address.postalCodeInput.setText("469001");
        address.nextButtonCard.performClick();

        Intent[] next = new Intent[1];
        runUntil(() -> (next[0] = started(PostListingDetailsActivity.class)) != null);
        assertNotNull("the address step did not pass", next[0]);
        ListingParcelable passed = next[0].getParcelableExtra("intent_xtra_listing_parc");
        assertEquals("469001", passed.getPostalCode());
        // The longitude string chosen by dragging reaches the details step unchanged, not the
        // starting value.
        assertEquals(pinned, passed.getLongitude());
    }

    @Test
    public void theToiletButtonsKeepOneBathroomPerToilet() throws Exception {
        // a sub type 5 listing starts at 2 toilets, each with a bathroom
        PostListingDetailsActivity details = Robolectric.buildActivity(PostListingDetailsActivity.class,
                new Intent(context, PostListingDetailsActivity.class).putExtra("intent_xtra_screen_source", "Post Listing")
                        .putExtra("intent_xtra_listing_parc", filled())).setup().get();
        assertEquals(2, details.listing.getNumberOfToilets());
        // Going from 2 toilets down to 1 also lowers the toilets with bathrooms to 1.
        details.toiletsMinusButton.performClick();
        assertEquals(1, details.listing.getNumberOfToiletsWithBathroom());
        // Going back up to 2 raises the bathroom count with it.
        details.toiletsPlusButton.performClick();
        assertEquals(2, details.listing.getNumberOfToiletsWithBathroom());
    }

    @Test
    public void theImagesStepOpensBeforeACountryIsStored() throws Exception {
        // Same null-country case as the address search, here for the images step opened with a
        // filled parcel.
        AppPreferences.getInstance(context).putString("spk_country", null);
        PostListingManageImagesActivity images = Robolectric.buildActivity(PostListingManageImagesActivity.class,
                new Intent(context, PostListingManageImagesActivity.class).putExtra("intent_xtra_screen_source", "Post Listing")
                        .putExtra("intent_xtra_listing_parc", filled())).setup().get();
        assertFalse(images.isFinishing());
    }
}
