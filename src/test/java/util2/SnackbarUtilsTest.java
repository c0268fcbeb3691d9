/*
 * Checks SnackbarUtils' string helpers: the authorization header, query parameter replacement,
 * number parsing and area conversion.
 */
package util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {

    @Test
    public void bearerHeaderIsBuiltOnceWhetherOrNotTheStoredTokenHasThePrefix() {
        // "Bearer " is added only when the token lacks it; a null or blank token gives no header.
        assertEquals("Bearer abc.def", SnackbarUtils.getAuthorization("abc.def"));
        assertEquals("Bearer abc.def", SnackbarUtils.getAuthorization("Bearer abc.def"));
        assertNull(SnackbarUtils.getAuthorization(null));
        assertNull(SnackbarUtils.getAuthorization(" "));
    }

    @Test
    public void urlParamReplacesTheOldValueAndKeepsTheOtherParams() {
        // The old w=10 is replaced rather than added to, so one w remains and x is kept.
        Uri uri = Uri.parse(SnackbarUtils.setUrlParam("https://img.example/a.jpg?w=10&x=1", "w", "300"));
        assertEquals("300", uri.getQueryParameter("w"));
        assertEquals(1, uri.getQueryParameters("w").size());
        assertEquals("1", uri.getQueryParameter("x"));

        // A URL without a query gets the parameter appended.
        Uri added = Uri.parse(SnackbarUtils.setUrlParam("https://api.example/list", "page", "2"));
        assertEquals("2", added.getQueryParameter("page"));
    }

    @Test
    public void typedNumbersAndAreasConvertTheWayListingsStoreThem() {
        // Thousands separators are stripped, and an empty string parses as 0.
        assertEquals(1250000, SnackbarUtils.parseInt("1,250,000"));
        assertEquals(0, SnackbarUtils.parseInt(""));
        // 100 square metres is 1076.39 square feet within 0.001, and converting back returns 100
        // within 1e-9.
        assertEquals(1076.39, SnackbarUtils.sqmToSqft(100), 0.001);
        assertEquals(100, SnackbarUtils.sqftToSqm(SnackbarUtils.sqmToSqft(100)), 1e-9);
    }
}
