/*
 * Tests three screens built from backend data fetched synchronously with blockingFirst. The
 * business packages list receives one package and its sibling list as intent extras, and its first
 * row starts a web page activity. The company service details screen receives only a service id
 * and fills its title and content after its own fetch. The package groups screen receives the
 * second group of the services tree. Each test waits with awaitTrue, either for a started activity
 * or for text and adapters to fill in.
 */
package com.welsavo.ui.services;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import api2.BackendTestBase;
import api2.ServicePackageApi;

import app.resources.IdRes;

import com.welsavo.models.pojo.BusinessPackage;
import com.welsavo.models.pojo.ServicePackageGroupCompleteTree;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A company's packages, as the home page's business package banner opens them, and one of them opened; a company's service
 * page; a package group from the services tree listing its packages.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceBusinessPackagesActivityTest extends BackendTestBase {

    @Test
    public void companysPackagesAreListedAndOneOpensAtItsPage() throws Exception {
        // Fetched up front and passed as extras, so the list screen opens with its data already in
        // hand.
        BusinessPackage homeLoans = ServicePackageApi.getInstance()
                .getBusinessPackage(new WeakReference<>(context), null, "SGP", "bp-homeloans")
                .blockingFirst().get_data().getPackage();
        ArrayList<BusinessPackage> packages = ServicePackageApi.getInstance()
                .getBusinessPackages(new WeakReference<>(context), null, "SGP", "bp-homeloans")
                .blockingFirst().get_data().getPackages();
        ServiceBusinessPackagesActivity screen = Robolectric.buildActivity(ServiceBusinessPackagesActivity.class,
                new Intent(context, ServiceBusinessPackagesActivity.class)
                        .putExtra("intent_xtra_business_package", homeLoans)
                        .putExtra("intent_xtra_business_packages", packages)).setup().get();

        assertEquals("Home loans", screen.<TextView>findViewById(IdRes.businessPackagesTitle).getText().toString());
        RecyclerView list = screen.findViewById(IdRes.businessPackagesList);
        // A RecyclerView creates no view holders until it is measured and laid out; without these
        // two calls, findViewHolderForAdapterPosition(0) would return null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(3, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        // A one-element array lets the lambda keep the intent it polled, since lambdas capture
        // only effectively final locals.
        Intent[] next = new Intent[1];
        // The row click may start the next activity after the click itself returns, so the started
        // intent is polled for up to 20 seconds.
        awaitTrue(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null, 20000);
        ServiceWebViewActivity page = Robolectric.buildActivity(ServiceWebViewActivity.class, next[0]).setup().get();
        String url = shadowOf(page.<WebView>findViewById(IdRes.webView)).getLastLoadedUrl();
        // Only the part before the query string is compared; the loaded URL must contain a '?', or
        // indexOf returns -1 and substring throws.
        assertEquals("https://partners.example/loans/fixed", url.substring(0, url.indexOf('?')));
    }

    @Test
    public void companyServicePageIsBuiltFromItsPageConfig() throws Exception {
        ServiceCompanyDetailsActivity screen = Robolectric.buildActivity(ServiceCompanyDetailsActivity.class,
                new Intent(context, ServiceCompanyDetailsActivity.class)
                        .putExtra("intent_xtra_company_service_id", 1L)).setup().get();
        TextView title = screen.findViewById(IdRes.title_view);
        // contentEquals compares the CharSequence from getText without depending on its concrete
        // type.
        awaitTrue(() -> "Fixed-rate home loan".contentEquals(title.getText()), 20000);
        assertEquals(3, screen.contentLayout.getChildCount()); // two descriptions and the closing space
    }

    @Test
    public void packageGroupFromTheServicesTreeListsItsPackages() throws Exception {
        ServicePackageGroupCompleteTree movingIn = ServicePackageApi.getInstance()
                .getServicePackagesCompleteTree(new WeakReference<>(context), null, "SGP")
                .blockingFirst().get_data().getPackageGroups().get(1);
        PackageGroupsActivity screen = Robolectric.buildActivity(PackageGroupsActivity.class,
                new Intent(context, PackageGroupsActivity.class)
                        .putExtra("intent_request_code", 168)
                        .putExtra("intent_xtra_services_hflow", movingIn)).setup().get();

        TextView title = screen.findViewById(IdRes.packageGroupsTitle);
        // The adapter stays null until the screen's data loads, so it is checked before the title
        // and before getItemCount.
        awaitTrue(() -> screen.adapter != null && "Moving in".contentEquals(title.getText()), 20000);
        assertEquals(2, screen.adapter.getItemCount()); // Movers and Renovation
    }
}
