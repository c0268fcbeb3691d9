/*
 * Gathers Android resource identifiers into public static final int fields so other classes can
 * read each one by name. Two kinds of field sit side by side. There are 222 blank finals named res
 * plus letters and a suffix digit, which get literal values in the static block. The rest take
 * their values straight from the R class's drawable and id entries. Java runs the field
 * initialisers and the static block in text order when the class is first initialised, so every
 * field holds its value before any other class can read it. Many R entries are reached through two
 * or three field names, and each of those aliases has to be edited on its own.
 */
package app.resources;

/**
 * Declares only static final fields and no methods or instance state. Callers read each value as
 * ResourceIds plus the field name, and no value can change after class initialisation.
 */
public final class ResourceIds {
    /**
     * A blank final: it has no initialiser, so the static block must assign it exactly once, and
     * leaving it out or assigning it twice stops compilation. Without a constant initialiser it is
     * not a constant variable. It cannot serve as a switch case label, and it is not inlined into
     * other classes; they read the field at run time.
     */
    public static final int resA;
    /**
     * Each single-letter group has four fields: a bare name and suffixes 0, 1 and 2. The shape set
     * by resA through resA2 repeats for every letter down to resZ2, giving 104 fields.
     */
    public static final int resA0;
    public static final int resA1;
    public static final int resA2;
    /**
     * The declarations carry no values, so their order here affects only reading; the number each
     * field holds comes solely from its line in the static block.
     */
    public static final int resB;
    public static final int resB0;
    public static final int resB1;
    public static final int resB2;
    public static final int resC;
    public static final int resC0;
    public static final int resC1;
    public static final int resC2;
    public static final int resD;
    public static final int resD0;
    public static final int resD1;
    public static final int resD2;
    public static final int resE;
    public static final int resE0;
    public static final int resE1;
    public static final int resE2;
    public static final int resF;
    public static final int resF0;
    public static final int resF1;
    public static final int resF2;
    public static final int resG;
    public static final int resG0;
    public static final int resG1;
    public static final int resG2;
    public static final int resH;
    public static final int resH0;
    public static final int resH1;
    public static final int resH2;
    public static final int resI;
    public static final int resI0;
    public static final int resI1;
    public static final int resI2;
    public static final int resJ;
    public static final int resJ0;
    public static final int resJ1;
    public static final int resJ2;
    public static final int resK;
    public static final int resK0;
    public static final int resK1;
    public static final int resK2;
    public static final int resL;
    public static final int resL0;
    public static final int resL1;
    public static final int resL2;
    public static final int resM;
    public static final int resM0;
    public static final int resM1;
    public static final int resM2;
    public static final int resN;
    public static final int resN0;
    public static final int resN1;
    public static final int resN2;
    public static final int resO;
    public static final int resO0;
    public static final int resO1;
    public static final int resO2;
    public static final int resP;
    public static final int resP0;
    public static final int resP1;
    public static final int resP2;
    public static final int resQ;
    public static final int resQ0;
    public static final int resQ1;
    public static final int resQ2;
    public static final int resR;
    public static final int resR0;
    public static final int resR1;
    public static final int resR2;
    public static final int resS;
    public static final int resS0;
    public static final int resS1;
    public static final int resS2;
    public static final int resT;
    public static final int resT0;
    public static final int resT1;
    public static final int resT2;
    public static final int resU;
    public static final int resU0;
    public static final int resU1;
    public static final int resU2;
    public static final int resV;
    public static final int resV0;
    public static final int resV1;
    public static final int resV2;
    public static final int resW;
    public static final int resW0;
    public static final int resW1;
    public static final int resW2;
    public static final int resX;
    public static final int resX0;
    public static final int resX1;
    public static final int resX2;
    public static final int resY;
    public static final int resY0;
    public static final int resY1;
    public static final int resY2;
    /**
     * Last single-letter group. Its suffix-2 value, 2131231929, is the highest of that column and
     * sits one below resLA3's 2131231930, where the L groups' suffix-3 column begins.
     */
    public static final int resZ;
    public static final int resZ0;
    public static final int resZ1;
    public static final int resZ2;
    /**
     * From here the names add an L before the letter, and LA through LN each get a fifth field
     * with suffix 3. That makes 14 letters of five fields, 70 fields, up to resLN3.
     */
    public static final int resLA;
    public static final int resLA0;
    public static final int resLA1;
    public static final int resLA2;
    /**
     * A suffix-3 field exists only for LA through LN; code that walks the suffixes must not expect
     * one for LO onward, where none is declared.
     */
    public static final int resLA3;
    public static final int resLB;
    public static final int resLB0;
    public static final int resLB1;
    public static final int resLB2;
    public static final int resLB3;
    public static final int resLC;
    public static final int resLC0;
    public static final int resLC1;
    public static final int resLC2;
    public static final int resLC3;
    public static final int resLD;
    public static final int resLD0;
    public static final int resLD1;
    public static final int resLD2;
    public static final int resLD3;
    public static final int resLE;
    public static final int resLE0;
    public static final int resLE1;
    public static final int resLE2;
    public static final int resLE3;
    public static final int resLF;
    public static final int resLF0;
    public static final int resLF1;
    public static final int resLF2;
    public static final int resLF3;
    public static final int resLG;
    public static final int resLG0;
    public static final int resLG1;
    public static final int resLG2;
    public static final int resLG3;
    public static final int resLH;
    public static final int resLH0;
    public static final int resLH1;
    public static final int resLH2;
    public static final int resLH3;
    public static final int resLI;
    public static final int resLI0;
    public static final int resLI1;
    public static final int resLI2;
    public static final int resLI3;
    public static final int resLJ;
    public static final int resLJ0;
    public static final int resLJ1;
    public static final int resLJ2;
    public static final int resLJ3;
    public static final int resLK;
    public static final int resLK0;
    public static final int resLK1;
    public static final int resLK2;
    public static final int resLK3;
    public static final int resLL;
    public static final int resLL0;
    public static final int resLL1;
    public static final int resLL2;
    public static final int resLL3;
    public static final int resLM;
    public static final int resLM0;
    public static final int resLM1;
    public static final int resLM2;
    public static final int resLM3;
    public static final int resLN;
    public static final int resLN0;
    public static final int resLN1;
    public static final int resLN2;
    public static final int resLN3;
    /**
     * From resLO the suffix-3 field drops out, so LO through LZ return to the four-field shape of
     * the single letters: 12 letters, 48 fields.
     */
    public static final int resLO;
    public static final int resLO0;
    public static final int resLO1;
    public static final int resLO2;
    public static final int resLP;
    public static final int resLP0;
    public static final int resLP1;
    public static final int resLP2;
    public static final int resLQ;
    public static final int resLQ0;
    public static final int resLQ1;
    public static final int resLQ2;
    public static final int resLR;
    public static final int resLR0;
    public static final int resLR1;
    public static final int resLR2;
    public static final int resLS;
    public static final int resLS0;
    public static final int resLS1;
    public static final int resLS2;
    public static final int resLT;
    public static final int resLT0;
    public static final int resLT1;
    public static final int resLT2;
    public static final int resLU;
    public static final int resLU0;
    public static final int resLU1;
    public static final int resLU2;
    public static final int resLV;
    public static final int resLV0;
    public static final int resLV1;
    public static final int resLV2;
    public static final int resLW;
    public static final int resLW0;
    public static final int resLW1;
    public static final int resLW2;
    public static final int resLX;
    public static final int resLX0;
    public static final int resLX1;
    public static final int resLX2;
    public static final int resLY;
    public static final int resLY0;
    public static final int resLY1;
    public static final int resLY2;
    public static final int resLZ;
    public static final int resLZ0;
    public static final int resLZ1;
    /**
     * Last of the 222 blank finals; a new one declared anywhere in this run also needs its own
     * assignment in the static block, or the class will not compile.
     */
    public static final int resLZ2;

    // The project details page's nearby map markers (projectdetails/NearbyMaps), by name.
    public static final int homeMarker = com.welsavo.R.drawable.marker_nearby_home;
    /**
     * Like every field after the blank finals, these take their values from the R class rather
     * than from literals. Their initialisers run before the static block because Java initialises
     * statics in text order, but no field here reads another, so that order does not affect any
     * value.
     */
    public static final int busMarker = com.welsavo.R.drawable.marker_nearby_bus;
    public static final int trainMarker = com.welsavo.R.drawable.marker_nearby_train;
    public static final int schoolMarker = com.welsavo.R.drawable.marker_nearby_school;
    public static final int foodMarker = com.welsavo.R.drawable.marker_nearby_food;
    public static final int marketMarker = com.welsavo.R.drawable.marker_nearby_market;
    public static final int healthMarker = com.welsavo.R.drawable.marker_nearby_health;
    /**
     * Nothing in this class picks among the markers; defaultMarker is an eighth field beside the
     * seven named ones, and choosing which to show is left to whoever reads them.
     */
    public static final int defaultMarker = com.welsavo.R.drawable.marker_nearby_default;

    static {
        // Assigns the 222 blank finals one literal each, in declaration order. Because these are
        // literals rather than R references, a change in the R class does not reach them; a value
        // changes only when its line here is edited. No two are equal, since each suffix column
        // rises strictly letter by letter and the columns fill separate ranges. The L bases run
        // from 2131230947 to 2131231095 and the single-letter bases from 2131231099 to 2131231216.
        // L suffix 0 runs from 2131231217 to 2131231308, and single-letter suffix 0 from
        // 2131231311 to 2131231364.
        resA = 2131231099;
        resA0 = 2131231311;
        resA1 = 2131231462;
        resA2 = 2131231789;
        // Within a letter the values climb from the bare field through suffixes 0, 1 and 2. For B
        // they are 2131231100, 2131231315, 2131231463 and 2131231794, in the same order as resA's
        // 2131231099, 2131231311, 2131231462 and 2131231789.
        resB = 2131231100;
        resB0 = 2131231315;
        resB1 = 2131231463;
        resB2 = 2131231794;
        resC = 2131231105;
        resC0 = 2131231317;
        resC1 = 2131231464;
        resC2 = 2131231806;
        resD = 2131231181;
        resD0 = 2131231318;
        resD1 = 2131231468;
        resD2 = 2131231807;
        resE = 2131231182;
        resE0 = 2131231319;
        resE1 = 2131231469;
        resE2 = 2131231809;
        resF = 2131231183;
        resF0 = 2131231320;
        resF1 = 2131231470;
        resF2 = 2131231811;
        resG = 2131231184;
        resG0 = 2131231321;
        resG1 = 2131231472;
        resG2 = 2131231812;
        resH = 2131231195;
        resH0 = 2131231335;
        resH1 = 2131231473;
        resH2 = 2131231816;
        // The suffix-1 column jumps here, from resH1's 2131231473 to resI1's 2131231665, but it
        // still rises letter by letter and stays above the L suffix-1 range.
        resI = 2131231198;
        resI0 = 2131231339;
        resI1 = 2131231665;
        resI2 = 2131231817;
        resJ = 2131231200;
        resJ0 = 2131231340;
        resJ1 = 2131231666;
        resJ2 = 2131231818;
        resK = 2131231201;
        resK0 = 2131231341;
        resK1 = 2131231667;
        resK2 = 2131231819;
        resL = 2131231202;
        resL0 = 2131231342;
        resL1 = 2131231668;
        resL2 = 2131231822;
        resM = 2131231203;
        resM0 = 2131231344;
        resM1 = 2131231669;
        resM2 = 2131231823;
        resN = 2131231204;
        resN0 = 2131231346;
        resN1 = 2131231683;
        resN2 = 2131231825;
        resO = 2131231205;
        resO0 = 2131231347;
        resO1 = 2131231684;
        resO2 = 2131231827;
        resP = 2131231206;
        resP0 = 2131231348;
        resP1 = 2131231685;
        resP2 = 2131231829;
        resQ = 2131231207;
        resQ0 = 2131231349;
        resQ1 = 2131231686;
        resQ2 = 2131231833;
        resR = 2131231208;
        resR0 = 2131231350;
        resR1 = 2131231687;
        resR2 = 2131231835;
        resS = 2131231209;
        resS0 = 2131231351;
        resS1 = 2131231688;
        resS2 = 2131231837;
        resT = 2131231210;
        resT0 = 2131231352;
        resT1 = 2131231689;
        resT2 = 2131231838;
        resU = 2131231211;
        resU0 = 2131231353;
        resU1 = 2131231690;
        resU2 = 2131231844;
        resV = 2131231212;
        resV0 = 2131231354;
        resV1 = 2131231691;
        resV2 = 2131231847;
        resW = 2131231213;
        resW0 = 2131231361;
        resW1 = 2131231692;
        resW2 = 2131231849;
        resX = 2131231214;
        resX0 = 2131231362;
        resX1 = 2131231693;
        resX2 = 2131231851;
        resY = 2131231215;
        resY0 = 2131231363;
        resY1 = 2131231694;
        resY2 = 2131231852;
        resZ = 2131231216;
        resZ0 = 2131231364;
        resZ1 = 2131231695;
        resZ2 = 2131231929;
        // The remaining L ranges interleave with the single-letter columns. L suffix 1 runs from
        // 2131231366 to 2131231454, then single-letter suffix 1 from 2131231462 to 2131231695,
        // then L suffix 2 from 2131231696 to 2131231788. Single-letter suffix 2 follows from
        // 2131231789 to 2131231929, and L suffix 3 ends it from 2131231930 to 2131231965. No L
        // value therefore repeats a single-letter one, and resLA's 2131230947 is the smallest of
        // all 222.
        resLA = 2131230947;
        resLA0 = 2131231217;
        resLA1 = 2131231366;
        resLA2 = 2131231696;
        // Suffix-3 assignments appear only in the LA to LN groups, matching the declared fields;
        // each of those groups has five lines.
        resLA3 = 2131231930;
        resLB = 2131230948;
        resLB0 = 2131231218;
        resLB1 = 2131231367;
        resLB2 = 2131231697;
        resLB3 = 2131231931;
        resLC = 2131230965;
        resLC0 = 2131231219;
        resLC1 = 2131231368;
        resLC2 = 2131231698;
        resLC3 = 2131231932;
        resLD = 2131230986;
        resLD0 = 2131231244;
        resLD1 = 2131231369;
        resLD2 = 2131231699;
        resLD3 = 2131231934;
        resLE = 2131230995;
        resLE0 = 2131231252;
        resLE1 = 2131231370;
        resLE2 = 2131231731;
        resLE3 = 2131231936;
        resLF = 2131230998;
        resLF0 = 2131231257;
        resLF1 = 2131231371;
        resLF2 = 2131231732;
        resLF3 = 2131231941;
        resLG = 2131230999;
        resLG0 = 2131231264;
        resLG1 = 2131231372;
        resLG2 = 2131231744;
        resLG3 = 2131231942;
        resLH = 2131231000;
        resLH0 = 2131231266;
        resLH1 = 2131231377;
        resLH2 = 2131231745;
        resLH3 = 2131231950;
        resLI = 2131231002;
        resLI0 = 2131231267;
        resLI1 = 2131231402;
        resLI2 = 2131231746;
        resLI3 = 2131231960;
        resLJ = 2131231003;
        resLJ0 = 2131231278;
        resLJ1 = 2131231403;
        resLJ2 = 2131231747;
        resLJ3 = 2131231961;
        resLK = 2131231005;
        resLK0 = 2131231279;
        resLK1 = 2131231424;
        resLK2 = 2131231748;
        resLK3 = 2131231962;
        resLL = 2131231006;
        resLL0 = 2131231280;
        resLL1 = 2131231425;
        resLL2 = 2131231761;
        resLL3 = 2131231963;
        resLM = 2131231007;
        resLM0 = 2131231281;
        resLM1 = 2131231430;
        resLM2 = 2131231763;
        resLM3 = 2131231964;
        resLN = 2131231009;
        resLN0 = 2131231282;
        resLN1 = 2131231431;
        resLN2 = 2131231764;
        resLN3 = 2131231965;
        // Four assignments per letter from here on, because resLO through resLZ declare no
        // suffix-3 field; a resLO3 line would not compile without a declaration.
        resLO = 2131231064;
        resLO0 = 2131231283;
        resLO1 = 2131231432;
        resLO2 = 2131231768;
        resLP = 2131231065;
        resLP0 = 2131231284;
        resLP1 = 2131231436;
        resLP2 = 2131231769;
        resLQ = 2131231066;
        resLQ0 = 2131231287;
        resLQ1 = 2131231442;
        resLQ2 = 2131231770;
        resLR = 2131231067;
        resLR0 = 2131231288;
        resLR1 = 2131231443;
        resLR2 = 2131231771;
        resLS = 2131231068;
        resLS0 = 2131231289;
        resLS1 = 2131231444;
        resLS2 = 2131231778;
        resLT = 2131231069;
        resLT0 = 2131231298;
        resLT1 = 2131231445;
        resLT2 = 2131231779;
        resLU = 2131231071;
        resLU0 = 2131231299;
        resLU1 = 2131231448;
        resLU2 = 2131231783;
        resLV = 2131231072;
        resLV0 = 2131231303;
        resLV1 = 2131231449;
        resLV2 = 2131231784;
        resLW = 2131231076;
        resLW0 = 2131231304;
        resLW1 = 2131231450;
        resLW2 = 2131231785;
        resLX = 2131231077;
        resLX0 = 2131231306;
        resLX1 = 2131231452;
        resLX2 = 2131231786;
        resLY = 2131231078;
        resLY0 = 2131231307;
        resLY1 = 2131231453;
        resLY2 = 2131231787;
        // resLZ's 2131231095 is the largest L base, still below resA's 2131231099, the smallest
        // single-letter base.
        resLZ = 2131231095;
        resLZ0 = 2131231308;
        resLZ1 = 2131231454;
        // Last assignment of the block. After it every blank final holds its value, and the
        // R-based fields that follow are set next, in text order.
        resLZ2 = 2131231788;
    }

    /** The countries' flags (CountryManager): ic_res and the round ic_circle_res. */
    public static final int avatarPlaceholder = com.welsavo.R.drawable.ic_avatar_placeholder;
    /**
     * verifiedCheck names the same R entry as ic_verify_verified further down; they are separate
     * fields, so retargeting one leaves the other on the old image.
     */
    public static final int verifiedCheck = com.welsavo.R.drawable.ic_verify_verified;
    /**
     * Three plain-and-round pairs follow, one per country name: Singapore, Malaysia and the
     * Philippines. Each round variant's R name ends in _circle.
     */
    public static final int singaporeIcon = com.welsavo.R.drawable.start_flag_sgp;
    public static final int singaporeCircleIcon = com.welsavo.R.drawable.start_flag_sgp_circle;
    public static final int malaysiaIcon = com.welsavo.R.drawable.start_flag_mys;
    public static final int malaysiaCircleIcon = com.welsavo.R.drawable.start_flag_mys_circle;
    public static final int philippinesIcon = com.welsavo.R.drawable.start_flag_phl;
    public static final int philippinesCircleIcon = com.welsavo.R.drawable.start_flag_phl_circle;
    /**
     * loadingLogo shares the start_ prefix of the flag entries but is a separate resource, not
     * part of any pair.
     */
    public static final int loadingLogo = com.welsavo.R.drawable.start_logo;

    /** My listings: the rows' badges and icons (app.listing.ui.MyListingsAdapter) and the one-time pop-up's art (telrevex.ListingPopUp). */
    public static final int listingPopup = com.welsavo.R.drawable.listing_popup;
    /** telrevex/PostListingDocUploadDisabledSingletons: the picture of the document-upload-disabled screen. */
    public static final int docUploadDisabledImage = com.welsavo.R.drawable.listing_doc_upload_disabled;
    /**
     * Seven badge backgrounds, one per status word in the name: closed, inactive, owner, rejected,
     * under review, unverified and verified. The field names match the R names exactly.
     */
    public static final int bg_badge_closed = com.welsavo.R.drawable.bg_badge_closed;
    public static final int bg_badge_inactive = com.welsavo.R.drawable.bg_badge_inactive;
    public static final int bg_badge_owner = com.welsavo.R.drawable.bg_badge_owner;
    public static final int bg_badge_rejected = com.welsavo.R.drawable.bg_badge_rejected;
    public static final int bg_badge_under_review = com.welsavo.R.drawable.bg_badge_under_review;
    public static final int bg_badge_unverified = com.welsavo.R.drawable.bg_badge_unverified;
    public static final int bg_badge_verified = com.welsavo.R.drawable.bg_badge_verified;
    public static final int ic_owner_listing = com.welsavo.R.drawable.ic_owner_listing;
    /**
     * Three property-type icons, condo, hdb and landed, distinct from the searchadapt_ property
     * icons declared lower down.
     */
    public static final int ic_property_condo = com.welsavo.R.drawable.ic_property_condo;
    public static final int ic_property_hdb = com.welsavo.R.drawable.ic_property_hdb;
    public static final int ic_property_landed = com.welsavo.R.drawable.ic_property_landed;
    /**
     * Status icons for pending, rejected and verified; these are different R entries from
     * ic_verify_pending, ic_verify_rejected and ic_verify_verified below.
     */
    public static final int ic_status_pending = com.welsavo.R.drawable.ic_status_pending;
    public static final int ic_status_rejected = com.welsavo.R.drawable.ic_status_rejected;
    public static final int ic_status_verified = com.welsavo.R.drawable.ic_status_verified;
    /**
     * listing_image_placeholder and img_listing_placeholder below are two different R entries
     * despite the similar names, so swapping one for the other changes the image shown.
     */
    public static final int listing_image_placeholder = com.welsavo.R.drawable.listing_image_placeholder;
    /** The My listings filter's type labels (MListingsFilterActivity). */
    public static final int labelSelectedBackground = com.welsavo.R.drawable.mlistings_label_selected;
    public static final int labelUnselectedBackground = com.welsavo.R.drawable.mlistings_label_unselected;
    /** Account: the pickers' option marks (AccountSettingsActivity, AddressEditActivity). */
    public static final int iconSelected = com.welsavo.R.drawable.account_icon_selected;
    /**
     * iconSelected with iconUnselected, and ic_option_selected with ic_option_default, are two
     * separate pairs of entries; ic_option_checked further down is a third, unrelated entry.
     */
    public static final int iconUnselected = com.welsavo.R.drawable.account_icon_unselected;
    public static final int ic_option_default = com.welsavo.R.drawable.ic_option_default;
    public static final int ic_option_selected = com.welsavo.R.drawable.ic_option_selected;

    /** Art that util2/AppHelper shows: listing flag ribbons (by flag bit), image errors, profile photos, buttons. */
    public static final int ribbonFlag1 = com.welsavo.R.drawable.models2_ribbon_flag_1;
    /**
     * With ribbonFlag1 above, there are nineteen ribbon fields suffixed by powers of two, from 1
     * (2^0) to 262144 (2^18), so each suffix names one bit. For example, 4096 is 1 << 12, and a
     * value of 5 = 1 | 4 has the bits of ribbonFlag1's and ribbonFlag4's suffixes. Nothing in this
     * class combines the fields or chooses between them.
     */
    public static final int ribbonFlag2 = com.welsavo.R.drawable.models2_ribbon_flag_2;
    public static final int ribbonFlag4 = com.welsavo.R.drawable.models2_ribbon_flag_4;
    public static final int ribbonFlag8 = com.welsavo.R.drawable.models2_ribbon_flag_8;
    public static final int ribbonFlag16 = com.welsavo.R.drawable.models2_ribbon_flag_16;
    public static final int ribbonFlag32 = com.welsavo.R.drawable.models2_ribbon_flag_32;
    public static final int ribbonFlag64 = com.welsavo.R.drawable.models2_ribbon_flag_64;
    public static final int ribbonFlag128 = com.welsavo.R.drawable.models2_ribbon_flag_128;
    public static final int ribbonFlag256 = com.welsavo.R.drawable.models2_ribbon_flag_256;
    public static final int ribbonFlag512 = com.welsavo.R.drawable.models2_ribbon_flag_512;
    public static final int ribbonFlag1024 = com.welsavo.R.drawable.models2_ribbon_flag_1024;
    public static final int ribbonFlag2048 = com.welsavo.R.drawable.models2_ribbon_flag_2048;
    public static final int ribbonFlag4096 = com.welsavo.R.drawable.models2_ribbon_flag_4096;
    public static final int ribbonFlag8192 = com.welsavo.R.drawable.models2_ribbon_flag_8192;
    public static final int ribbonFlag16384 = com.welsavo.R.drawable.models2_ribbon_flag_16384;
    public static final int ribbonFlag32768 = com.welsavo.R.drawable.models2_ribbon_flag_32768;
    public static final int ribbonFlag65536 = com.welsavo.R.drawable.models2_ribbon_flag_65536;
    public static final int ribbonFlag131072 = com.welsavo.R.drawable.models2_ribbon_flag_131072;
    /**
     * 262144, or 1 << 18, is the highest bit with a field; no ribbon exists here for a higher bit.
     */
    public static final int ribbonFlag262144 = com.welsavo.R.drawable.models2_ribbon_flag_262144;
    /** Placeholders of the discover page's banner (ProjectBannerAdapter) and developer logos (DeveloperSectionAdapter). */
    public static final int projectBannerPlaceholder = com.welsavo.R.drawable.projects_banner_placeholder;
    /**
     * developer_fallback and image_fallback below both point at projects_developer_fallback, so
     * editing one field leaves the other on that entry.
     */
    public static final int developer_fallback = com.welsavo.R.drawable.projects_developer_fallback;
    /** A developer logo that fails to load (DeveloperAdapter). */
    public static final int image_fallback = com.welsavo.R.drawable.projects_developer_fallback;
    /** A project card without a banner image (ProjectListAdapter3). */
    public static final int defaultBanner = com.welsavo.R.drawable.placeholder_image;
    /**
     * imageError and profilePlaceholder use models2_ entries, separate from the services_ and
     * plain placeholders declared later.
     */
    public static final int imageError = com.welsavo.R.drawable.models2_image_error;
    public static final int profilePlaceholder = com.welsavo.R.drawable.models2_profile_placeholder;
    /**
     * Each of these two entries has three names. models2_button_clear is reached as
     * buttonClearBackground, bg_button_outline and button_outline, and models2_button_filled as
     * buttonFilledBackground, bg_button_filled and button_filled. The outline names point at the
     * clear resource.
     */
    public static final int buttonClearBackground = com.welsavo.R.drawable.models2_button_clear;
    public static final int buttonFilledBackground = com.welsavo.R.drawable.models2_button_filled;
    /** Loan tenure chips of the mortgage dialog (MonthlyLoanRatesActivity). */
    public static final int loan_tenure_bg = com.welsavo.R.drawable.loan_tenure_bg;
    /**
     * tenureSelected and tenureUnselected further down repeat this pair's two entries,
     * loan_tenure_selected_bg and loan_tenure_bg.
     */
    public static final int loan_tenure_selected_bg = com.welsavo.R.drawable.loan_tenure_selected_bg;
    /** Art of the service details screen, its adapters and the content pager. */
    public static final int bannerError = com.welsavo.R.drawable.services_banner_error;
    /**
     * default_image, imagePlaceholder and the placeholder_ fields each name a different services_
     * entry; image_placeholder further down repeats imagePlaceholder's entry.
     */
    public static final int default_image = com.welsavo.R.drawable.services_default_image;
    public static final int imagePlaceholder = com.welsavo.R.drawable.services_image_placeholder;
    /**
     * A selected and unselected pair of indicator images; which position gets which is not decided
     * here.
     */
    public static final int indicatorSelected = com.welsavo.R.drawable.services_indicator_selected;
    public static final int indicatorUnselected = com.welsavo.R.drawable.services_indicator_unselected;
    public static final int placeholder_avatar = com.welsavo.R.drawable.services_placeholder_avatar;
    public static final int placeholder_cover = com.welsavo.R.drawable.services_placeholder_cover;
    public static final int placeholder_icon = com.welsavo.R.drawable.services_placeholder_icon;
    public static final int placeholder_provider_logo = com.welsavo.R.drawable.services_placeholder_provider_logo;
    public static final int bg_cta_bordered = com.welsavo.R.drawable.services_bg_cta_bordered;
    public static final int bg_cta_filled = com.welsavo.R.drawable.services_bg_cta_filled;
    public static final int bg_provider_card = com.welsavo.R.drawable.services_bg_provider_card;
    /**
     * Five table-cell backgrounds, one per position word in the name: plain, bottom, bottom_start,
     * single and start. Each is its own R entry.
     */
    public static final int bg_table_cell = com.welsavo.R.drawable.services_bg_table_cell;
    public static final int bg_table_cell_bottom = com.welsavo.R.drawable.services_bg_table_cell_bottom;
    public static final int bg_table_cell_bottom_start = com.welsavo.R.drawable.services_bg_table_cell_bottom_start;
    public static final int bg_table_cell_single = com.welsavo.R.drawable.services_bg_table_cell_single;
    public static final int bg_table_cell_start = com.welsavo.R.drawable.services_bg_table_cell_start;
    public static final int bg_toolbar_button = com.welsavo.R.drawable.services_bg_toolbar_button;
    public static final int bg_view_all_button = com.welsavo.R.drawable.services_bg_view_all_button;
    /** Contact buttons of a bank loan rate row (BankLoanRateAdapter): link, or the enquiry form. */
    public static final int contact_link_bg = com.welsavo.R.drawable.contact_link_bg;
    /**
     * contact_link_bg and contact_form_bg are two distinct entries without the services_ prefix.
     */
    public static final int contact_form_bg = com.welsavo.R.drawable.contact_form_bg;
    /**
     * tag_background and tagBackground both point at services_tag. tag_background_selected,
     * tagBackgroundSelected and tagSelectedBackground all point at services_tag_selected. Five
     * fields cover two images, so giving one name a new image leaves the others on the old one.
     */
    public static final int tag_background = com.welsavo.R.drawable.services_tag;
    public static final int tagBackground = com.welsavo.R.drawable.services_tag;
    public static final int tag_background_selected = com.welsavo.R.drawable.services_tag_selected;
    public static final int tagBackgroundSelected = com.welsavo.R.drawable.services_tag_selected;
    public static final int tagSelectedBackground = com.welsavo.R.drawable.services_tag_selected;
    /**
     * The orange and blue tag backgrounds are entries of their own, apart from the plain and
     * selected tags above.
     */
    public static final int orangeTagBackground = com.welsavo.R.drawable.services_orange_tag;
    public static final int blueTagBackground = com.welsavo.R.drawable.services_blue_tag;
    public static final int logoErrorImage = com.welsavo.R.drawable.services_logo_error;
    public static final int placeholder_service = com.welsavo.R.drawable.services_placeholder_service;
    /** Rows of the contact-time sheet (MonthlyLoanBankFormActivity). */
    public static final int list_item_default = com.welsavo.R.drawable.list_item_default;
    public static final int list_item_selected = com.welsavo.R.drawable.list_item_selected;
    /**
     * ic_toggle_expanded uses the upward caret and ic_toggle_collapsed the downward one;
     * ic_arrow_expanded and ic_arrow_collapsed near the end repeat the same two entries.
     */
    public static final int ic_toggle_expanded = com.welsavo.R.drawable.services_caret_up;
    public static final int ic_toggle_collapsed = com.welsavo.R.drawable.services_caret_down;
    public static final int bg_button_filled = com.welsavo.R.drawable.models2_button_filled;
    public static final int bg_button_outline = com.welsavo.R.drawable.models2_button_clear;
    /** Tenure chips of the edit-loan dialog (MonthlyLoanBankRateInfoActivity), as in the mortgage dialog. */
    public static final int tenureSelected = com.welsavo.R.drawable.loan_tenure_selected_bg;
    public static final int tenureUnselected = com.welsavo.R.drawable.loan_tenure_bg;
    public static final int button_filled = com.welsavo.R.drawable.models2_button_filled;
    public static final int button_outline = com.welsavo.R.drawable.models2_button_clear;
    /**
     * checkMark is a services_ entry, not the ic_check image behind the checkbox-tick and
     * chip-check fields later.
     */
    public static final int checkedBackground = com.welsavo.R.drawable.services_checked;
    public static final int uncheckedBackground = com.welsavo.R.drawable.services_unchecked;
    public static final int checkMark = com.welsavo.R.drawable.services_check_mark;
    /** Views and backgrounds of the calculator sub-screens. */
    public static final int btn_calculate = com.welsavo.R.id.btn_calculate;
    /**
     * These fourteen fields, from btn_calculate above to tv_start_date, come from R.id rather than
     * R.drawable, the only ones in the class that do. They identify views in layouts, not images.
     */
    public static final int btn_view_report = com.welsavo.R.id.btn_view_report;
    public static final int et_monthly_rent = com.welsavo.R.id.et_monthly_rent;
    public static final int et_other_monthly_amount = com.welsavo.R.id.et_other_monthly_amount;
    public static final int scroll_view = com.welsavo.R.id.scroll_view;
    public static final int tv_calculate = com.welsavo.R.id.tv_calculate;
    public static final int tv_end_date = com.welsavo.R.id.tv_end_date;
    public static final int tv_first_note = com.welsavo.R.id.tv_first_note;
    public static final int tv_lease_duty_rate = com.welsavo.R.id.tv_lease_duty_rate;
    public static final int tv_monthly_rent_label = com.welsavo.R.id.tv_monthly_rent_label;
    public static final int tv_result_title = com.welsavo.R.id.tv_result_title;
    public static final int tv_second_note = com.welsavo.R.id.tv_second_note;
    public static final int tv_stamp_duty_amount = com.welsavo.R.id.tv_stamp_duty_amount;
    public static final int tv_start_date = com.welsavo.R.id.tv_start_date;
    /**
     * bg_option_selected and loanOptionSelectedBackground share an entry. So do
     * bg_option_unselected and loanOptionUnselectedBackground, and ic_option_checked and
     * loanOptionSelectedIcon. This set has no unselected icon.
     */
    public static final int bg_option_selected = com.welsavo.R.drawable.option_selected_background;
    public static final int bg_option_unselected = com.welsavo.R.drawable.option_unselected_background;
    public static final int ic_option_checked = com.welsavo.R.drawable.ic_check_circle_black_24px;
    public static final int loanOptionSelectedBackground = com.welsavo.R.drawable.option_selected_background;
    public static final int loanOptionUnselectedBackground = com.welsavo.R.drawable.option_unselected_background;
    public static final int loanOptionSelectedIcon = com.welsavo.R.drawable.ic_check_circle_black_24px;
    /**
     * bg_button_disabled is reached through three names: submitDisabledBackground,
     * submit_disabled_background and button_disabled_background. bg_button_enabled likewise has
     * three: submitEnabledBackground, submit_enabled_background and button_enabled_background.
     */
    public static final int submitDisabledBackground = com.welsavo.R.drawable.bg_button_disabled;
    public static final int submitEnabledBackground = com.welsavo.R.drawable.bg_button_enabled;
    public static final int submit_disabled_background = com.welsavo.R.drawable.bg_button_disabled;
    public static final int submit_enabled_background = com.welsavo.R.drawable.bg_button_enabled;
    /** Infrastructure icons and markers of the directions screen. */
    public static final int ic_infra_user_poi = com.welsavo.R.drawable.ic_infra_type0;
    /**
     * Eight infrastructure types, 0 to 7, each have an icon pair and a marker pair, 32 fields in
     * all. Types 0 and 1 use words in their field names, user_poi and bus_stop, while types 2 to 7
     * keep the number. The R entries are numbered throughout, so ic_infra_user_poi is
     * ic_infra_type0.
     */
    public static final int ic_infra_user_poi_selected = com.welsavo.R.drawable.ic_infra_type0_selected;
    public static final int ic_infra_bus_stop = com.welsavo.R.drawable.ic_infra_type1;
    public static final int ic_infra_bus_stop_selected = com.welsavo.R.drawable.ic_infra_type1_selected;
    public static final int ic_infra_type2 = com.welsavo.R.drawable.ic_infra_type2;
    public static final int ic_infra_type2_selected = com.welsavo.R.drawable.ic_infra_type2_selected;
    public static final int ic_infra_type3 = com.welsavo.R.drawable.ic_infra_type3;
    public static final int ic_infra_type3_selected = com.welsavo.R.drawable.ic_infra_type3_selected;
    public static final int ic_infra_type4 = com.welsavo.R.drawable.ic_infra_type4;
    public static final int ic_infra_type4_selected = com.welsavo.R.drawable.ic_infra_type4_selected;
    public static final int ic_infra_type5 = com.welsavo.R.drawable.ic_infra_type5;
    public static final int ic_infra_type5_selected = com.welsavo.R.drawable.ic_infra_type5_selected;
    public static final int ic_infra_type6 = com.welsavo.R.drawable.ic_infra_type6;
    public static final int ic_infra_type6_selected = com.welsavo.R.drawable.ic_infra_type6_selected;
    public static final int ic_infra_type7 = com.welsavo.R.drawable.ic_infra_type7;
    public static final int ic_infra_type7_selected = com.welsavo.R.drawable.ic_infra_type7_selected;
    /**
     * Unselected markers come from ic_marker_typeN entries and selected ones from mapdir_ entries,
     * so the two states are separate resource families. Type 0's selected marker is named
     * mapdir_marker_default_selected instead of by its number.
     */
    public static final int marker_default = com.welsavo.R.drawable.ic_marker_type0;
    public static final int marker_default_selected = com.welsavo.R.drawable.mapdir_marker_default_selected;
    public static final int marker_bus_stop = com.welsavo.R.drawable.ic_marker_type1;
    public static final int marker_bus_stop_selected = com.welsavo.R.drawable.mapdir_marker_type1_selected;
    public static final int marker_infra_type2 = com.welsavo.R.drawable.ic_marker_type2;
    public static final int marker_infra_type2_selected = com.welsavo.R.drawable.mapdir_marker_type2_selected;
    public static final int marker_infra_type3 = com.welsavo.R.drawable.ic_marker_type3;
    public static final int marker_infra_type3_selected = com.welsavo.R.drawable.mapdir_marker_type3_selected;
    public static final int marker_infra_type4 = com.welsavo.R.drawable.ic_marker_type4;
    public static final int marker_infra_type4_selected = com.welsavo.R.drawable.mapdir_marker_type4_selected;
    public static final int marker_infra_type5 = com.welsavo.R.drawable.ic_marker_type5;
    public static final int marker_infra_type5_selected = com.welsavo.R.drawable.mapdir_marker_type5_selected;
    public static final int marker_infra_type6 = com.welsavo.R.drawable.ic_marker_type6;
    public static final int marker_infra_type6_selected = com.welsavo.R.drawable.mapdir_marker_type6_selected;
    public static final int marker_infra_type7 = com.welsavo.R.drawable.ic_marker_type7;
    public static final int marker_infra_type7_selected = com.welsavo.R.drawable.mapdir_marker_type7_selected;
    /**
     * searchPlaceMarker lies outside the type scheme and has no selected variant.
     */
    public static final int searchPlaceMarker = com.welsavo.R.drawable.mapdir_search_place_marker;
    /** Row art of app/listing/ui/ListingAdapter and the photo pager's fallback. */
    public static final int bg_label_primary = com.welsavo.R.drawable.bg_label_primary;
    /**
     * bg_label_primary and bg_label_video have _mys counterparts further down that are separate
     * entries.
     */
    public static final int bg_label_video = com.welsavo.R.drawable.bg_label_video;
    public static final int ic_favourite_filled = com.welsavo.R.drawable.ic_favourite_filled;
    public static final int ic_favourite_outline = com.welsavo.R.drawable.ic_favourite_outline;
    /**
     * ic_owner_placeholder points at ic_avatar_placeholder, the same entry as avatarPlaceholder at
     * the top of the flag block.
     */
    public static final int ic_owner_placeholder = com.welsavo.R.drawable.ic_avatar_placeholder;
    /**
     * Three ic_verified_ icons, each a separate entry from ic_verified_badge and from the
     * ic_verify_ icons below.
     */
    public static final int ic_verified_flagged = com.welsavo.R.drawable.ic_verified_flagged;
    public static final int ic_verified_manual = com.welsavo.R.drawable.ic_verified_manual;
    public static final int ic_verified_singpass = com.welsavo.R.drawable.ic_verified_singpass;
    public static final int img_listing_placeholder = com.welsavo.R.drawable.img_listing_placeholder;
    /**
     * defaultListingImage is a second name for img_listing_placeholder.
     */
    public static final int defaultListingImage = com.welsavo.R.drawable.img_listing_placeholder;
    public static final int bg_edit_button = com.welsavo.R.drawable.bg_edit_button;
    public static final int bg_start_button = com.welsavo.R.drawable.bg_start_button;
    public static final int bg_section_edit = com.welsavo.R.drawable.bg_section_edit;
    public static final int bg_section_start = com.welsavo.R.drawable.bg_section_start;
    /**
     * Six verification backgrounds: expired, owner flagged, pending, under review, unverified and
     * verified. They are distinct from the seven bg_badge_ entries near the top.
     */
    public static final int bg_verify_expired = com.welsavo.R.drawable.bg_verify_expired;
    public static final int bg_verify_owner_flagged = com.welsavo.R.drawable.bg_verify_owner_flagged;
    public static final int bg_verify_pending = com.welsavo.R.drawable.bg_verify_pending;
    public static final int bg_verify_under_review = com.welsavo.R.drawable.bg_verify_under_review;
    public static final int bg_verify_unverified = com.welsavo.R.drawable.bg_verify_unverified;
    public static final int bg_verify_verified = com.welsavo.R.drawable.bg_verify_verified;
    public static final int ic_owner_flagged = com.welsavo.R.drawable.ic_owner_flagged;
    public static final int ic_verified_badge = com.welsavo.R.drawable.ic_verified_badge;
    public static final int ic_verify_pending = com.welsavo.R.drawable.ic_verify_pending;
    public static final int ic_verify_rejected = com.welsavo.R.drawable.ic_verify_rejected;
    /**
     * The same entry as verifiedCheck.
     */
    public static final int ic_verify_verified = com.welsavo.R.drawable.ic_verify_verified;
    /**
     * placeholder_profile and profile_placeholder are two different entries. profile_placeholder
     * is also reached as defaultAvatar, and neither is the models2_ entry behind
     * profilePlaceholder.
     */
    public static final int placeholder_profile = com.welsavo.R.drawable.placeholder_profile;
    public static final int placeholder_thumbnail = com.welsavo.R.drawable.placeholder_thumbnail;
    public static final int sticky_header_background = com.welsavo.R.drawable.sticky_header_background;
    public static final int thumbnail_empty = com.welsavo.R.drawable.thumbnail_empty;
    /**
     * image_placeholder repeats imagePlaceholder's services_image_placeholder.
     */
    public static final int image_placeholder = com.welsavo.R.drawable.services_image_placeholder;
    public static final int profile_placeholder = com.welsavo.R.drawable.profile_placeholder;
    /**
     * Four offer-status backgrounds numbered 1 to 4; a status number outside that range has no
     * field here, and this class does no mapping from status to field.
     */
    public static final int bg_offer_status_1 = com.welsavo.R.drawable.bg_offer_status_1;
    public static final int bg_offer_status_2 = com.welsavo.R.drawable.bg_offer_status_2;
    public static final int bg_offer_status_3 = com.welsavo.R.drawable.bg_offer_status_3;
    public static final int bg_offer_status_4 = com.welsavo.R.drawable.bg_offer_status_4;
    public static final int actionMore = com.welsavo.R.drawable.schedule_action_more;
    public static final int defaultAvatar = com.welsavo.R.drawable.profile_placeholder;
    public static final int bg_sticky_bar = com.welsavo.R.drawable.bg_sticky_bar;
    public static final int image_missing = com.welsavo.R.drawable.image_missing;
    /**
     * The two suggestion placeholders, plain and alternate, are distinct entries.
     */
    public static final int suggestion_placeholder = com.welsavo.R.drawable.search_suggestion_placeholder;
    public static final int suggestion_placeholder_alternate = com.welsavo.R.drawable.search_suggestion_placeholder_alt;
    /**
     * mrtLineIcon and ic_mrt_line are two names for one entry.
     */
    public static final int mrtLineIcon = com.welsavo.R.drawable.search_mrt_line_icon;
    public static final int ic_mrt_line = com.welsavo.R.drawable.search_mrt_line_icon;
    /**
     * The checkbox field names differ from their R names: bg_checkbox_selected uses
     * bg_checkbox_checked and bg_checkbox_unselected uses bg_checkbox_unchecked. ic_checkbox_tick
     * uses ic_check, the same entry as ic_chip_check further down.
     */
    public static final int bg_checkbox_selected = com.welsavo.R.drawable.bg_checkbox_checked;
    public static final int ic_checkbox_tick = com.welsavo.R.drawable.ic_check;
    public static final int bg_checkbox_unselected = com.welsavo.R.drawable.bg_checkbox_unchecked;
    /** app/shoutout/PostShoutoutRentFragment room-type tiles. */
    public static final int room_type_selected = com.welsavo.R.drawable.shoutform_room_type_selected;
    /**
     * The room-type tiles have a selected and an unselected background, but only a selected icon.
     */
    public static final int room_type_unselected = com.welsavo.R.drawable.shoutform_room_type_unselected;
    public static final int ic_room_type_selected = com.welsavo.R.drawable.shoutform_ic_room_type_selected;
    /** app/pin/PinInputController digit backgrounds. */
    public static final int digitBackgroundNormal = com.welsavo.R.drawable.auth2_digit_background_normal;
    public static final int digitBackgroundActive = com.welsavo.R.drawable.auth2_digit_background_active;
    /** com/welsavo/services/DataSyncService's foreground notification. */
    public static final int icNotification = com.welsavo.R.drawable.misc_ic_notification;
    /** com/welsavo/services/fcm/MFCMListenerService's push notifications. */
    public static final int notificationSmallIcon = com.welsavo.R.drawable.misc_ic_notification;
    /**
     * icNotification, notificationSmallIcon and notificationLargeIcon all point at
     * misc_ic_notification, so one image serves all three names.
     */
    public static final int notificationLargeIcon = com.welsavo.R.drawable.misc_ic_notification;

    /** The country list's row backgrounds and selection icons (app/listing/ui/CountryAdapter). */
    public static final int countrySelectedBackground = com.welsavo.R.drawable.di_country_selected_bg;
    /**
     * Country rows have one background pair and three icon pairs: Singapore, Philippines and
     * other. This set has no Malaysia pair, though the flag block above has Malaysia flags.
     */
    public static final int countryUnselectedBackground = com.welsavo.R.drawable.di_country_unselected_bg;
    public static final int singaporeSelected = com.welsavo.R.drawable.di_country_sgp_selected;
    public static final int singaporeUnselected = com.welsavo.R.drawable.di_country_sgp_unselected;
    public static final int philippinesSelected = com.welsavo.R.drawable.di_country_phl_selected;
    public static final int philippinesUnselected = com.welsavo.R.drawable.di_country_phl_unselected;
    public static final int otherCountrySelected = com.welsavo.R.drawable.di_country_other_selected;
    public static final int otherCountryUnselected = com.welsavo.R.drawable.di_country_other_unselected;
    /** com/welsavo/ui/telrevex/ReportAddressActivity. */
    public static final int button_enabled_background = com.welsavo.R.drawable.bg_button_enabled;
    public static final int button_disabled_background = com.welsavo.R.drawable.bg_button_disabled;
    /**
     * home_up_indicator takes the details_ back icon, an entry no other field here uses.
     */
    public static final int home_up_indicator = com.welsavo.R.drawable.details_ic_back;
    /** Post-listing camera tips and manage-images art. */
    public static final int cameraTips = com.welsavo.R.drawable.postimages_camera_tips;
    /**
     * The camera tips come as a plain and a rotated image, two entries.
     */
    public static final int cameraTipsRotate = com.welsavo.R.drawable.postimages_camera_tips_rotate;
    public static final int mediaTipsIcon = com.welsavo.R.drawable.postimages_media_tips_icon;
    public static final int bottomBarShadow = com.welsavo.R.drawable.postimages_bottom_bar_shadow;
    /** The listing search screen (app/searchlistings/BaseSearchListingsActivity): property chips and loader. */
    public static final int bg_chip_hdb_selected = com.welsavo.R.drawable.search2_bg_chip_hdb_selected;
    /**
     * hdb, condo and landed each have a selected chip, but all three share one unselected entry,
     * so the unselected look does not vary by type.
     */
    public static final int bg_chip_condo_selected = com.welsavo.R.drawable.search2_bg_chip_condo_selected;
    public static final int bg_chip_landed_selected = com.welsavo.R.drawable.search2_bg_chip_landed_selected;
    public static final int bg_chip_unselected = com.welsavo.R.drawable.search2_bg_chip_unselected;
    /**
     * anim_loading is an R.drawable entry despite its name, read like every other drawable field
     * here.
     */
    public static final int anim_loading = com.welsavo.R.drawable.search2_anim_loading;
    /** The search screen's listing rows and map cards (app/listing/ui/SearchListingsAdapter, SearchMapCardAdapter). */
    public static final int bg_label_primary_mys = com.welsavo.R.drawable.searchadapt_bg_label_primary_mys;
    public static final int bg_label_video_mys = com.welsavo.R.drawable.searchadapt_bg_label_video_mys;
    /**
     * Three search-row property icons: sgp_type1, default and alternate, apart from the
     * ic_property_ condo, hdb and landed icons.
     */
    public static final int ic_property_sgp_type1 = com.welsavo.R.drawable.searchadapt_ic_property_sgp_type1;
    public static final int ic_property_default = com.welsavo.R.drawable.searchadapt_ic_property_default;
    public static final int ic_property_alternate = com.welsavo.R.drawable.searchadapt_ic_property_alternate;
    /** The checked icon of dialog/MultiSelectDialog's chips. */
    public static final int ic_chip_check = com.welsavo.R.drawable.ic_check;
    /** The Singpass screens' images (ui/singpass). */
    public static final int message_illustration = com.welsavo.R.drawable.singpass_message_illustration;
    /**
     * ic_listing and button_icon share one R-name prefix with message_illustration above.
     */
    public static final int ic_listing = com.welsavo.R.drawable.singpass_ic_listing;
    public static final int button_icon = com.welsavo.R.drawable.singpass_button_icon;
    /** The "More" tile of the home page's service grid (HomepageServiceFragment). */
    public static final int iconMore = com.welsavo.R.drawable.ic_more;
    /** The home page's blog images when a post has none, and while one loads (RssBlogListAdapter, BlogPagerAdapter). */
    public static final int blog_fallback = com.welsavo.R.drawable.homefold_blog_fallback;
    /**
     * The blog placeholder and fallback are separate entries, so the loading look and the failed
     * look can differ.
     */
    public static final int blog_thumbnail_placeholder = com.welsavo.R.drawable.homefold_blog_thumbnail_placeholder;
    /** The status icon of the valuation result's price comparison (com/welsavo/ui/valuation/ValuationResultActivity). */
    public static final int successBackground = com.welsavo.R.drawable.valuation_success_background;
    /**
     * Two states, success and warning, each with a background and an icon: four fields.
     */
    public static final int successIcon = com.welsavo.R.drawable.valuation_success_icon;
    public static final int warningBackground = com.welsavo.R.drawable.valuation_warning_background;
    public static final int warningIcon = com.welsavo.R.drawable.valuation_warning_icon;
    /** The six pages of the user guide (com/welsavo/ui/help/UserGuideActivity). */
    public static final int userGuidePage1 = com.welsavo.R.drawable.help_user_guide_page1;
    /**
     * Pages 2 to 6 follow page 1, each its own entry numbered like its field.
     */
    public static final int userGuidePage2 = com.welsavo.R.drawable.help_user_guide_page2;
    public static final int userGuidePage3 = com.welsavo.R.drawable.help_user_guide_page3;
    public static final int userGuidePage4 = com.welsavo.R.drawable.help_user_guide_page4;
    public static final int userGuidePage5 = com.welsavo.R.drawable.help_user_guide_page5;
    public static final int userGuidePage6 = com.welsavo.R.drawable.help_user_guide_page6;
    /** ServiceCompanyDetailsActivity: toggler arrows and the bottom-sheet option icons. */
    public static final int ic_arrow_expanded = com.welsavo.R.drawable.services_caret_up;
    /**
     * ic_arrow_expanded and ic_arrow_collapsed repeat the caret entries behind ic_toggle_expanded
     * and ic_toggle_collapsed.
     */
    public static final int ic_arrow_collapsed = com.welsavo.R.drawable.services_caret_down;
    /**
     * option_default and option_filled are services_ entries, distinct from ic_option_default and
     * ic_option_selected.
     */
    public static final int option_default = com.welsavo.R.drawable.services_option_default;
    public static final int option_filled = com.welsavo.R.drawable.services_option_filled;
    /** The host's floating button icon on the shout-outs page (ShoutOutsFragment). */
    public static final int ic_shoutout_fab = com.welsavo.R.drawable.shout_ic_fab;
    /** The shout-out filters' size unit toggles (selected) and chip check mark (ShoutOutFiltersActivity). */
    public static final int size_type_one_selected = com.welsavo.R.drawable.shout_size_type_one_selected;
    /**
     * Only selected variants exist for the two size types; neither has an unselected field here.
     */
    public static final int size_type_two_selected = com.welsavo.R.drawable.shout_size_type_two_selected;
    /**
     * check_icon is a shout_ entry, separate from ic_check and the services_ check mark.
     */
    public static final int check_icon = com.welsavo.R.drawable.shout_check_icon;
    /** The calculator disclaimer's toolbar back arrow (CalculatorDisclaimerActivity). */
    public static final int toolbarNavigationIcon = com.welsavo.R.drawable.shout_toolbar_nav;
    /** A chat channel row's cover while it loads or when it fails (app/chat/channel/ChannelViewHolder). */
    public static final int channelCoverPlaceholder = com.welsavo.R.drawable.chat_channel_cover_placeholder;
    /** The floor plan thumbnails' frames (app/listing/ui/FloorPlanAdapter) and the attachment pager's
     *  fallback image (AttachmentPagerAdapter2). */
    public static final int bg_floor_plan_selected = com.welsavo.R.drawable.pdold_floor_plan_selected;
    /**
     * The floor plan frames form a selected and unselected pair; placeHolderMidGray is a third,
     * separate entry.
     */
    public static final int bg_floor_plan_unselected = com.welsavo.R.drawable.pdold_floor_plan_unselected;
    public static final int placeHolderMidGray = com.welsavo.R.drawable.pdold_placeholder_mid_gray;
}
