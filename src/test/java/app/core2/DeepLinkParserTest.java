/*
 * Parses sample links into bundles and checks the target, id and country each one yields. A uid
 * query parameter must override the path, and an unknown path or a null link must give an empty
 * bundle.
 */
package app.core2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkParserTest {

    @Test
    public void listingLinkOpensTheListingInTheLinksCountry() {
        // The en-my path segment is what carries the country here: the expected country is MYS
        // although the link has no country parameter.
        Bundle args = DeepLinkParser.parseDeepLink(Uri.parse("https://property.example/en-my/listing/abc"));

        assertEquals(DeepLinkParser.targetListingDetails, args.getString(DeepLinkParser.keyTarget));
        assertEquals("abc", args.getString(DeepLinkParser.keyId));
        assertEquals("MYS", args.getString(DeepLinkParser.keyTargetCountry));
    }

    @Test
    public void uidQueryWinsOverThePathAndAnUnknownPathGivesNothing() {
        Bundle args = DeepLinkParser.parseDeepLink(Uri.parse("https://property.example/listing/old?uid=L1&countryCode=SGP"));
        assertEquals("L1", args.getString(DeepLinkParser.keyId));
        assertEquals("SGP", args.getString(DeepLinkParser.keyTargetCountry));

        // An empty bundle rather than null is expected, so callers can read keys without a null
        // check.
        assertTrue(DeepLinkParser.parseDeepLink(Uri.parse("https://property.example/nowhere")).isEmpty());
        assertTrue(DeepLinkParser.parseDeepLink(null).isEmpty());
    }
}
