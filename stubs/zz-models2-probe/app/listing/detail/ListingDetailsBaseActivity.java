// PROBE (helper "models2"): a temporary stand-in, only to check that util2/AppHelper compiles once the real class is in. Not for merging.
package app.listing.detail;
public class ListingDetailsBaseActivity extends android.app.Activity { public static String buildAddressTitle(com.welsavo.models.pojo.Listing l) { return l.getAddress().getAddressStreetName(); } }
