/*
 * Checks AppHelper's helpers on hand-built models: which source gives a listing's price, how a
 * valuation size is shown per type, the currency symbol for a three-letter country code, and
 * banner rule evaluation. Each test builds its own objects, so nothing is shared between them.
 */
package util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welsavo.models.pojo.BannerInjection;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.Price;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {

    /**
     * The amount is kept as a string so that unparseable amounts can be fed to the price logic.
     */
    private static Price price(int currencyType, String amount) {
        Price p = new Price();
        p.setCurrencyType(currencyType);
        p.setPrice(amount);
        return p;
    }

    @Test
    public void listingPriceTakesOnlyTheFirstPresentSource() {
        Listing listing = new Listing();
        // With only a price list, the expected 1200.5 is the currency type 1 entry, not the first
        // entry (900).
        listing.setPrices(Arrays.asList(price(2, "900"), price(1, "1200.5")));
        assertEquals(1200.5, AppHelper.getListingPrice(listing), 0);

        // A single price then wins over the list, and the amount set next wins over both: amount,
        // then price, then prices.
        listing.setPrice(price(1, "1500"));
        assertEquals(1500, AppHelper.getListingPrice(listing), 0);

        listing.setAmount("2000");
        assertEquals(2000, AppHelper.getListingPrice(listing), 0);

        // An unparseable amount gives 0 without falling back to the prices.
        listing.setAmount("n/a");
        assertEquals(0, AppHelper.getListingPrice(listing), 0);
        // A null listing also reads as 0.
        assertEquals(0, AppHelper.getListingPrice(null), 0);
    }

    @Test
    public void valuationSizeStaysForTypeOneAndIsGivenInSquareFeetOtherwise() {
        assertEquals("90", AppHelper.formatPriceIfNeeded("90", 1));
        // Type 1 returns the string unchanged; type 3 turns 100 square metres into
        // String.valueOf(100 times the conversion factor).
        assertEquals(String.valueOf(100 * SnackbarUtils.SQFT_PER_SQM), AppHelper.formatPriceIfNeeded("100", 3));
    }

    @Test
    public void currencySymbolFollowsTheCountry() {
        assertEquals("\u20B1", AppHelper.getCurrencySymbol("PHL"));
        assertEquals("RM", AppHelper.getCurrencySymbol("MYS"));
        assertEquals("$", AppHelper.getCurrencySymbol("SGP"));
    }

    @Test
    public void rulesWithoutAnActionShowTheBannerOnceOneMatches() {
        // A rule with a null action and no conditions is expected to match, so a list of them
        // evaluates to true with a null second argument.
        BannerInjection.Rule always = new BannerInjection.Rule(null, Collections.emptyList());
        assertTrue(AppHelper.evaluateRules(Arrays.asList(always, always), null));
    }
}
