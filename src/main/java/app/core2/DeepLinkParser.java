/*
 * Turns an incoming deep-link Uri into a Bundle that names a screen under keyTarget. Depending on
 * the route, it can also hold an id under keyId, an int under keyType, a country code under
 * keyTargetCountry and the full link under keyShareUrl. parseDeepLink picks the route from the
 * first path segment, compared case-insensitively; listing and projects are also accepted as the
 * second segment. Country codes come from a countryCode query parameter, from a locale-style first
 * segment via countryFromLocale, or from the host via countryFromHost. A null Uri, an unknown
 * route or any exception yields whatever Bundle was built so far.
 */
package app.core2;

import android.net.Uri;
import android.os.Bundle;

import util2.DebugLog;

import java.util.List;

public class DeepLinkParser {
    /**
     * Log tag for the DebugLog calls in parseDeepLink.
     */
    public static final String TAG = "d";

    // DPL targets
    public static String targetListingDetails = "dpl_listing_details";
    public static String targetProjectDetails = "dpl_project_details";
    public static String targetNewProjectDetails = "dpl_new_project_details";
    public static String targetPostListing = "dpl_post_listing";
    public static String targetPostChatChannels = "dpl_post_chat_channels";
    public static String targetPostChat = "dpl_post_chat";

    public static String targetSbPostChatChannels = "dpl_sb_post_chat_channels";
    public static String targetPostSendbirdChat = "dpl_post_sendbird_chat";

    public static String targetSearchListingsFilter = "dpl_search_listings_filter";

    public static String targetShoutouts = "dpl_shoutouts";
    public static String targetServices = "dpl_services";
    public static String targetPackages = "dpl_packages";
    public static String targetPackage = "dpl_package";
    public static String targetPostShoutouts = "dpl_post_shoutouts";

    public static String targetLogin = "dpl_login";
    public static String targetLoginMobile = "dpl_login_mobile";

    public static String extraDeepLinkData = "intent_xtras_dpl_data";
    /**
     * Bundle keys written by parseDeepLink: keyType holds an int, while keyId, keyTargetCountry
     * and keyShareUrl hold strings, any of which may be absent or null.
     */
    public static String keyTarget = "data_key_target";
    public static String keyId = "data_key_id";
    public static String keyType = "data_key_type";
    public static String keyTargetCountry = "data_key_target_country";
    public static String keyShareUrl = "data_share_url";

    /**
     * Returns an empty Bundle for a null Uri or a first segment that matches no route. A path with
     * no segments makes segments.get(0) throw, and the outer catch turns that into the empty
     * Bundle too. An exception after a branch has started writing returns its partly filled
     * Bundle.
     */
    public static Bundle parseDeepLink(Uri uri) {
        Bundle args = new Bundle();
        try {
            if (uri != null) {
                String scheme = uri.getScheme();
                // The scheme is only logged; routing ignores it and uses the path, query and host
                // alone.
                DebugLog.logError(TAG, "received scheme " + scheme + " " + uri.getHost());

                List<String> segments = uri.getPathSegments();

                // The second-segment test lets a locale prefix route here, as in
                // /en-sg/listing/123, and its size check keeps get(1) in range. This branch is
                // tested first, so /projects/listing also lands here.
                if (segments.get(0).equalsIgnoreCase("listing") || (segments.size() > 1 && segments.get(1).equalsIgnoreCase("listing"))) {
                    args = new Bundle();
                    // Single listing
                    args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetListingDetails);

                    // Parse non standard uris
                    // Uri format /listing?uid=XXXX&countryCode=SGP

                    String listingUid = uri.getQueryParameter("uid");
                    // The uid query parameter wins over the path. Otherwise the last segment is
                    // the id, but only when there are at least two segments, so a bare /listing
                    // carries no id. Example: /en-sg/listing/123 gives id 123.
                    if (listingUid != null) {
                        args.putString(DeepLinkParser.keyId, uri.getQueryParameter("uid"));
                    } else {
                        if (segments.size() > 1) {
                            args.putString(DeepLinkParser.keyId, segments.get(segments.size() - 1));
                        }
                    }
                    // Lookup order is the countryCode parameter, then the first segment read as a
                    // locale, then the host. A countryCode that is present but blank skips the
                    // locale step and goes to the host. Example: /en-sg/listing/123 gives SGP from
                    // the locale; /listing/123 on host property-my.example gives MYS from the
                    // host.
                    String country = uri.getQueryParameter("countryCode");
                    if (country == null) {
                        country = countryFromLocale(segments.get(0));
                    }
                    if (country != null && !country.trim().isEmpty()) {
                        args.putString(DeepLinkParser.keyTargetCountry, country);
                    } else {
                        // countryFromHost can return null, which is then stored as a null value
                        // under the key.
                        args.putString(DeepLinkParser.keyTargetCountry, countryFromHost(uri.getHost()));
                    }
                } else if (segments.get(0).equalsIgnoreCase("projects") || (segments.size() > 1 && segments.get(1).equalsIgnoreCase("projects"))) {
                    args = new Bundle();
                    // New project details
                    args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetNewProjectDetails);
                    if (segments.size() > 1) {
                        args.putString(DeepLinkParser.keyId, segments.get(segments.size() - 1));
                    }
                    args.putString(DeepLinkParser.keyTargetCountry, countryFromHost(uri.getHost()));
                    args.putString(DeepLinkParser.keyShareUrl, uri.toString());
                } else if (segments.get(0).equalsIgnoreCase("new-property-launch")) {
                    args = new Bundle();
                    // Project Details
                    args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetProjectDetails);
                    if (segments.size() > 1) {
                        args.putString(DeepLinkParser.keyId, segments.get(segments.size() - 1));
                    }
                    args.putString(DeepLinkParser.keyTargetCountry, countryFromHost(uri.getHost()));
                } else if (segments.get(0).equalsIgnoreCase("postListing")) {
                    args = new Bundle();
                    // post listing
                    args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetPostListing);
                } else if (segments.get(0).equalsIgnoreCase("searchListingsFilter")) {
                    args = new Bundle();
                    // search listings filter
                    args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetSearchListingsFilter);
                } else if (segments.get(0).equalsIgnoreCase("shoutouts")) {
                    args = new Bundle();
                    // Shoutouts listing page
                    args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetShoutouts);
                    String shoutoutId = uri.getQueryParameter("id");
                    if (shoutoutId != null && !shoutoutId.trim().isEmpty()) {
                        args.putString(DeepLinkParser.keyId, shoutoutId);
                    }
                    String shoutoutCountry = uri.getQueryParameter("countryCode");
                    if (shoutoutCountry != null && !shoutoutCountry.trim().isEmpty()) {
                        args.putString(DeepLinkParser.keyTargetCountry, shoutoutCountry);
                    }
                } else if (segments.get(0).equalsIgnoreCase("shoutout")) {
                    args = new Bundle();
                    // Shoutouts listing page
                    args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetShoutouts);
                    String shoutoutId = uri.getQueryParameter("id");
                    if (shoutoutId != null && !shoutoutId.trim().isEmpty()) {
                        args.putString(DeepLinkParser.keyId, shoutoutId);
                    }
                    String shoutoutCountry = uri.getQueryParameter("countryCode");
                    if (shoutoutCountry != null && !shoutoutCountry.trim().isEmpty()) {
                        args.putString(DeepLinkParser.keyTargetCountry, shoutoutCountry);
                    }
                } else if (segments.get(0).equalsIgnoreCase("services")) {
                    DebugLog.logError(TAG, "services deeplink ");
                    args = new Bundle();
                    // Services listing page
                    args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetServices);
                    // Stored even when the parameter is missing, so keyId can hold null here;
                    // every other route skips an absent id.
                    String customServiceId = uri.getQueryParameter("service");
                    args.putString(DeepLinkParser.keyId, customServiceId);
                    String customServiceCountry = uri.getQueryParameter("countryCode");
                    if (customServiceCountry != null && !customServiceCountry.trim().isEmpty()) {
                        args.putString(DeepLinkParser.keyTargetCountry, customServiceCountry);
                    }
                    DebugLog.logError(TAG, "services deeplink parsed");
                } else if (segments.get(0).equalsIgnoreCase("packages")) {
                    // Both outcomes target the package list. An id, even an empty one, is added
                    // whenever the id parameter exists.
                    args = new Bundle();
                    // Packages listing page
                    String packageId = uri.getQueryParameter("id");
                    if (packageId == null) {
                        args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetPackages);
                    } else {
                        args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetPackages);
                        args.putString(DeepLinkParser.keyId, packageId);
                    }
                } else if (segments.get(0).equalsIgnoreCase("package")) {
                    args = new Bundle();
                    // Package page
                    String packageId = uri.getQueryParameter("id");
                    // Without an id, the singular route falls back to the package list; with one,
                    // it targets a single package.
                    if (packageId == null) {
                        args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetPackages);
                    } else {
                        args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetPackage);
                        args.putString(DeepLinkParser.keyId, packageId);
                    }
                } else if (segments.get(0).equalsIgnoreCase("postShoutout")) {
                    args = new Bundle();
                    args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetPostShoutouts);

                    // A type that is not an integer throws NumberFormatException. It is caught
                    // here, so the target survives without keyType: type=2 stores 2, and type=abc
                    // stores nothing.
                    try {
                        String postShoutoutType = uri.getQueryParameter("type");

                        if (postShoutoutType != null) {
                            args.putInt(DeepLinkParser.keyType, Integer.valueOf(postShoutoutType));
                        }
                    }catch (Exception exc) {
                        // fall back to default
                    }
                } else if (segments.get(0).equalsIgnoreCase("login")) {
                    args = new Bundle();
                    // Only /login/mobile picks the mobile login; any other second segment, or
                    // none, gives the plain login.
                    if (segments.size() > 1 && segments.get(1).equalsIgnoreCase("mobile")) {
                        // Login page mobile number
                        args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetLoginMobile);
                    } else {
                        // Login page
                        args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetLogin);
                    }
                } else if (segments.get(0).equalsIgnoreCase("chat")) {
                    args = new Bundle();
                    // Chat Channels page
                    String channelId = uri.getQueryParameter("channel_uid");
                    if (channelId != null && !channelId.trim().isEmpty()) {
                        args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetPostChat);
                        args.putString(DeepLinkParser.keyId, channelId);
                    } else {
                        args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetPostChatChannels);
                    }
                    String country = uri.getQueryParameter("countryCode");
                    if (country != null && !country.trim().isEmpty()) {
                        args.putString(DeepLinkParser.keyTargetCountry, country);
                    }
                } else if (segments.get(0).equalsIgnoreCase("sbchat")) {
                    // Same rules as the chat branch, with the Sendbird targets.
                    args = new Bundle();
                    String channelId = uri.getQueryParameter("channel_uid");
                    DebugLog.logError(TAG, "channel_id -- " + channelId);
                    if (channelId != null && !channelId.trim().isEmpty()) {
                        // Chat channel page
                        args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetPostSendbirdChat);
                        args.putString(DeepLinkParser.keyId, channelId);
                    } else {
                        // Sendbird Chat Channels page
                        args.putString(DeepLinkParser.keyTarget, DeepLinkParser.targetSbPostChatChannels);
                    }
                    String country = uri.getQueryParameter("countryCode");
                    if (country != null && !country.trim().isEmpty()) {
                        args.putString(DeepLinkParser.keyTargetCountry, country);
                    }
                }
            }
        } catch (Exception exc) {
            // fall back to default
        }
        return args;
    }

    /**
     * Maps the locale segments en-sg, en-my and en-ph, in any case, to SGP, MYS and PHL. Any other
     * value, or null, gives null.
     */
    public static String countryFromLocale(String locale) {
        if (locale != null && locale.equalsIgnoreCase("en-sg")) {
            return "SGP";
        } else if (locale != null && locale.equalsIgnoreCase("en-my")) {
            return "MYS";
        } else if (locale != null && locale.equalsIgnoreCase("en-ph")) {
            return "PHL";
        }
        return null;
    }

    /**
     * Compares the whole host string, ignoring case, against fixed lists. Any host not listed,
     * including other subdomains, returns null, as does a null host.
     */
    public static String countryFromHost(String host) {
        if (host != null && (host.equalsIgnoreCase("short-sg.example") || host.equalsIgnoreCase("property-sg.example") || host.equalsIgnoreCase("qa.short-sg.example"))) {
            return "SGP";
        } else if (host != null && (host.equalsIgnoreCase("property-my.example") || host.equalsIgnoreCase("qa.property-my.example"))) {
            return "MYS";
        } else if (host != null && (host.equalsIgnoreCase("property.example/en-ph") || host.equalsIgnoreCase("qa.property.example/en-ph"))) {
            return "PHL";
        }
        return null;
    }
}
