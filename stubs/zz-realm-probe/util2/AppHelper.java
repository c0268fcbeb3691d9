// TEMPORARY probe (helper realm), to be deleted before report
package util2;
public class AppHelper {
    public static String getFirstAttachmentUrl(com.welsavo.models.pojo.Listing l) { return null; }
    public static String buildDistrictLine(com.welsavo.models.pojo.Address a, String c) { return null; }
}
