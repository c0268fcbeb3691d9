/*
 * Checks how ModelMapper turns a Listing into a ListingViewItem: first parseable price, cover
 * photo chosen by order, address, country and size, plus a second address line when a country is
 * passed. listing() builds a fresh Malaysian listing for each use, so changing one copy does not
 * affect another.
 */
package util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.welsavo.models.pojo.Address;
import com.welsavo.models.pojo.Listing;
import com.welsavo.models.pojo.ListingAttachment;
import com.welsavo.models.pojo.Price;
import com.welsavo.models.view.ListingViewItem;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ModelMapperTest {

    /**
     * Builds an attachment whose orderIdx and name decide its place among the photos.
     */
    private static ListingAttachment attachment(int orderIdx, String name, String url) {
        ListingAttachment a = new ListingAttachment();
        a.setOrderIdx(orderIdx);
        a.setName(name);
        a.setUrl(url);
        return a;
    }

    private static Listing listing() {
        Listing listing = new Listing();
        Address address = new Address();
        address.setAddressStreetName("1 Main Road");
        address.setCountryCode("MYS");
        address.setDistrictName("Bangsar");
        address.setStateName("Kuala Lumpur");
        listing.setAddress(address);
        // The first price cannot be parsed, so the mapper has to skip it and use "1500.75".
        Price bad = new Price();
        bad.setPrice("n/a");
        Price good = new Price();
        good.setPrice("1500.75");
        listing.setPrices(Arrays.asList(bad, good));
        // Lowest orderIdx first; a tie goes by the number after "_", so img_3 comes before img_12.
        listing.setAttachments(Arrays.asList(attachment(1, "img_12", "https://img.example/12.jpg"),
                attachment(2, "img_1", "https://img.example/1.jpg"), attachment(1, "img_3", "https://img.example/3.jpg")));
        // The size is a string; the item is expected to hold it as the number 93.5.
        listing.setSize("93.5");
        return listing;
    }

    @Test
    public void listingItemTakesTheFirstParseablePriceAndTheFirstPhotoByOrder() {
        ListingViewItem item = ModelMapper.toListingViewItem(listing(), true, false);

        // 1500.75 comes back as exactly 1500, so the fraction is dropped.
        assertEquals(1500, item.getListingPrice(), 0);
        // img_3 and img_12 tie at orderIdx 1; img_3 wins because 3 < 12, which a plain string
        // comparison would get wrong.
        assertEquals("https://img.example/3.jpg", item.getCoverImage());
        assertEquals("1 Main Road", item.getAddress());
        assertEquals("MYS", item.getCountry());
        assertEquals(93.5, item.getSize(), 0);
        // The first boolean passed to toListingViewItem is the one expected back as isPublic.
        assertTrue(item.isPublic());
    }

    @Test
    public void givenCountryReplacesTheAddressCountryAndAddsTheDistrictLine() {
        // The passed "SGP" replaces the address's MYS, and address2 joins district and state with
        // ", ".
        ListingViewItem item = ModelMapper.toListingViewItemWithAddress(listing(), false, true, "SGP");

        assertEquals("SGP", item.getCountry());
        assertEquals("Bangsar, Kuala Lumpur", item.getAddress2());

        Listing noArea = listing();
        noArea.getAddress().setDistrictName(null);
        noArea.getAddress().setStateName(null);
        // With no district or state, address2 falls back to the country's name.
        assertEquals("Malaysia", ModelMapper.toListingViewItemWithAddress(noArea, false, true, "MYS").getAddress2());
    }
}
