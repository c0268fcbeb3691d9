/*
 * Builds the booking result screen from an intent carrying a ServiceCompany parcelable. It calls
 * handleAction directly with a JSON action of type "company" rather than tapping the bottom bar.
 * It then checks that the next started activity is the company profile, with the company's id
 * passed as a long extra.
 */
package com.welsavo.ui.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import api2.BackendTestBase;

import com.welsavo.models.pojo.ServiceCompany;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The page shown after a service booking is sent, and its bottom-bar options. */
@RunWith(RobolectricTestRunner.class)
public class ServiceBookingResultActivityTest extends BackendTestBase {

    @Test
    public void companyOptionOpensTheCompanysProfile() throws Exception {
        ServiceCompany company = new ServiceCompany();
        // Set as an int here, the id is read back as the long 12 from the profile intent's extra.
        company.setCompany_id(12);
        company.setBookingSuccessPageName("companyService_1");
        Intent intent = new Intent(context, ServiceBookingResultActivity.class).putExtra("intent_xtra_parcelable", company);
        ServiceBookingResultActivity activity = Robolectric.buildActivity(ServiceBookingResultActivity.class, intent).setup().get();

        activity.handleAction(new JSONObject("{\"type\":\"company\"}"));

        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(CompanyProfileActivity.class.getName(), opened.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the assertion instead of passing silently.
        assertEquals(12L, opened.getLongExtra("intent_xtra_company_id", -1));
    }
}
