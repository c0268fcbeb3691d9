package com.welsavo.ui.mainnavi.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import api2.BackendTestBase;

import app.resources.IdRes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The home page's "View all" of its Singapore "Homes for sale" row, as the row opens it. */
@RunWith(RobolectricTestRunner.class)
public class ViewMoreListingsActivityTest extends BackendTestBase {

    @Test
    public void noListingsForSaleShowsItsWords() throws Exception {
        Intent viewAll = new Intent(context, ViewMoreListingsActivity.class)
                .putExtra("intent_xtra_url", "home/v1/listings?types=1")
                .putExtra("intent_xtra_is_using_signed_api", false)
                .putExtra("intent_xtra_title", "Homes for sale");
        ActivityController<ViewMoreListingsActivity> more = Robolectric.buildActivity(ViewMoreListingsActivity.class, viewAll).setup();
        try {
            ViewMoreListingsActivity screen = more.get();
            awaitTrue(() -> screen.emptyView.getVisibility() == View.VISIBLE, 20000);
            assertEquals("No listings found", words(screen.emptyView));
        } finally {
            more.destroy();
        }
    }

    private static String words(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(words(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }
}
