/*
 * Builds the booking form for a guest in SGP after the country sync, fills its three visible
 * fields through their child views, clicks submit, and checks the record the test backend receives
 * and the page started next. openForm runs before each test and blocks until exactly three field
 * views exist. That is why child indexes 0, 1 and 2, used by type and by the error lookup, are
 * name, mobile and email.
 */
package com.welsavo.ui.projectdetails;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import api2.BackendTestBase;

import app.resources.IdRes;

import com.google.gson.JsonObject;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util2.UserSession;
import util2.AppPreferences;

import static com.welsavo.ui.mainnavi.projects.DiscoverProjectsActivityTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The project booking form built from its config (bookingform~project), submitted to the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProjectBookingFormActivityTest extends BackendTestBase {

    private Activity form;
    private LinearLayout fields;

    @Before
    public void openForm() throws Exception {
        // a guest: a user signed in by an earlier test would fill the form's fields
        UserSession.instance = null;
        AppPreferences.getInstance(context).putString("spk_country", "SGP");
        syncCountries();
        form = Robolectric.buildActivity(ProjectBookingFormActivity.class,
                new Intent(context, ProjectBookingFormActivity.class).putExtra("intent_xtra_source", "highlight")).setup().get();
        // The container starts without the field views, and the poll below waits up to 20000 ms
        // for them to appear.
        fields = form.findViewById(IdRes.formFieldsContainer);
        // name, mobile and email; the hidden fields have no view
        awaitTrue(() -> fields.getChildCount() == 3, 20000);
    }

    /**
     * field is a child index in the container and input is the id of the EditText inside that
     * child; a wrong id gives null or a ClassCastException and fails the test.
     */
    private void type(int field, int input, String text) {
        ((EditText) fields.getChildAt(field).findViewById(input)).setText(text);
    }

    @Test
    public void aFilledFormIsKeptAndShowsItsSuccessPage() throws Exception {
        type(0, IdRes.textInput, "Tan Mei Ling");
        type(1, IdRes.phoneNumberInput, "91234567");
        type(2, IdRes.textInput, "meiling@example.com");
        form.findViewById(IdRes.submitButton).performClick();

        // The submission reaches the backend asynchronously, so the record is polled for rather
        // than read at once.
        awaitTrue(() -> !backend.bookingForms().isEmpty(), 20000);
        JsonObject booked = backend.bookingForms().get(0);
        assertEquals("project_booking", booked.get("formType").getAsString());
        assertEquals("Tan Mei Ling", booked.getAsJsonObject("details").get("name").getAsString());
        assertEquals("meiling@example.com", booked.getAsJsonObject("details").get("email").getAsString());
        // The stored mobile is the typed 91234567 with 65 in front of it.
        assertEquals("6591234567", booked.getAsJsonObject("details").get("mobile").getAsString());

        // A one-slot array lets the lambda keep the intent, since a lambda may only capture
        // effectively final locals and getNextStartedActivity removes what it returns.
        Intent[] next = new Intent[1];
        awaitTrue(() -> (next[0] = shadowOf(form).getNextStartedActivity()) != null, 20000);
        assertEquals(ProjectBookingSuccessActivity.class.getName(), next[0].getComponent().getClassName());
        // Robolectric does not launch the started activity itself, so it is built here from the
        // captured intent.
        Activity success = Robolectric.buildActivity(ProjectBookingSuccessActivity.class, next[0]).setup().get();
        awaitTrue(() -> texts(success).contains("Thank you"), 20000);
        assertTrue(texts(success).contains("Discover more projects"));
    }

    @Test
    public void anEmptyEmailIsRefused() throws Exception {
        type(0, IdRes.textInput, "Tan Mei Ling");
        type(1, IdRes.phoneNumberInput, "91234567");
        form.findViewById(IdRes.submitButton).performClick();
        // The condition never holds, so this only runs the looper for the full 1000 ms, which
        // gives validation and any submit time to happen before the checks.
        idleUntil(() -> false, 1000);

        // Child 2 is the email field, which was left empty.
        TextView error = fields.getChildAt(2).findViewById(IdRes.textInputError);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("This field is required", error.getText().toString());
        assertTrue(backend.bookingForms().isEmpty());
        assertNull(shadowOf(form).getNextStartedActivity());
    }
}
