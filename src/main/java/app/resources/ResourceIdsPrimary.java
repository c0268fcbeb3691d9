/*
 * Collects Android resource identifiers as public static final int fields so that screens,
 * adapters and binding classes can reach layouts through one class. The first block holds literal
 * values in two letter series. Java resolves such constant variables at compile time, so a changed
 * number reaches a caller only when that caller is recompiled. The later blocks copy fields of the
 * app's generated R class: mostly R.layout entries, plus two R.id entries. Each of those fields
 * therefore follows the resource file of that name and stops compiling if the file is renamed. The
 * class has no methods and no mutable state. Several field names differ from the layout they point
 * at, and five layouts are reached through two fields each.
 */
package app.resources;

/**
 * No constructor is declared, so Java supplies an implicit public no-argument one, even though
 * every member is a static field read through the class name.
 */
public final class ResourceIdsPrimary {

  /**
   * Upper-case series: names run from resUA to resUZ, and each letter has a bare name plus
   * suffixes 0 to 5. Each value is a literal, so the field is a constant variable. It can serve as
   * a switch case label, and compiled callers keep the old number until they are rebuilt.
   */
  public static final int resUA = 2131558459;
  /**
   * Within one letter the values rise with the suffix: resUA is 2131558459, resUA0 is 2131558517,
   * resUA1 is 2131558625, and so on up to resUA5 at 2131559226.
   */
  public static final int resUA0 = 2131558517;
  public static final int resUA1 = 2131558625;
  public static final int resUA2 = 2131558710;
  public static final int resUA3 = 2131558899;
  public static final int resUA4 = 2131558964;
  public static final int resUA5 = 2131559226;
  /**
   * At a given suffix the values also rise with the letter: resUA is 2131558459, resUB is
   * 2131558461 and resUC is 2131558462. The gap of 2 between A and B shows that a field cannot be
   * found from its neighbour by adding one.
   */
  public static final int resUB = 2131558461;
  public static final int resUB0 = 2131558518;
  public static final int resUB1 = 2131558626;
  public static final int resUB2 = 2131558712;
  public static final int resUB3 = 2131558900;
  public static final int resUB4 = 2131558965;
  public static final int resUB5 = 2131559227;
  public static final int resUC = 2131558462;
  public static final int resUC0 = 2131558519;
  public static final int resUC1 = 2131558627;
  public static final int resUC2 = 2131558715;
  public static final int resUC3 = 2131558901;
  public static final int resUC4 = 2131558966;
  public static final int resUC5 = 2131559228;
  public static final int resUD = 2131558463;
  public static final int resUD0 = 2131558520;
  public static final int resUD1 = 2131558630;
  public static final int resUD2 = 2131558716;
  public static final int resUD3 = 2131558902;
  public static final int resUD4 = 2131558967;
  public static final int resUD5 = 2131559229;
  public static final int resUE = 2131558465;
  public static final int resUE0 = 2131558521;
  public static final int resUE1 = 2131558632;
  public static final int resUE2 = 2131558717;
  public static final int resUE3 = 2131558903;
  public static final int resUE4 = 2131558968;
  public static final int resUE5 = 2131559230;
  public static final int resUF = 2131558467;
  public static final int resUF0 = 2131558523;
  public static final int resUF1 = 2131558633;
  public static final int resUF2 = 2131558718;
  public static final int resUF3 = 2131558904;
  public static final int resUF4 = 2131558969;
  public static final int resUF5 = 2131559231;
  public static final int resUG = 2131558468;
  public static final int resUG0 = 2131558527;
  public static final int resUG1 = 2131558634;
  public static final int resUG2 = 2131558719;
  public static final int resUG3 = 2131558905;
  public static final int resUG4 = 2131558970;
  public static final int resUG5 = 2131559232;
  public static final int resUH = 2131558469;
  public static final int resUH0 = 2131558529;
  public static final int resUH1 = 2131558638;
  public static final int resUH2 = 2131558720;
  public static final int resUH3 = 2131558906;
  public static final int resUH4 = 2131558971;
  public static final int resUH5 = 2131559236;
  public static final int resUI = 2131558471;
  public static final int resUI0 = 2131558530;
  public static final int resUI1 = 2131558639;
  public static final int resUI2 = 2131558721;
  public static final int resUI3 = 2131558911;
  public static final int resUI4 = 2131558972;
  public static final int resUI5 = 2131559237;
  public static final int resUJ = 2131558472;
  public static final int resUJ0 = 2131558531;
  public static final int resUJ1 = 2131558643;
  public static final int resUJ2 = 2131558722;
  public static final int resUJ3 = 2131558912;
  public static final int resUJ4 = 2131558973;
  public static final int resUJ5 = 2131559238;
  public static final int resUK = 2131558474;
  public static final int resUK0 = 2131558532;
  public static final int resUK1 = 2131558656;
  public static final int resUK2 = 2131558724;
  public static final int resUK3 = 2131558913;
  public static final int resUK4 = 2131558974;
  public static final int resUK5 = 2131559244;
  public static final int resUL = 2131558475;
  public static final int resUL0 = 2131558533;
  public static final int resUL1 = 2131558657;
  public static final int resUL2 = 2131558725;
  public static final int resUL3 = 2131558916;
  public static final int resUL4 = 2131558975;
  public static final int resUL5 = 2131559245;
  public static final int resUM = 2131558476;
  public static final int resUM0 = 2131558534;
  public static final int resUM1 = 2131558658;
  public static final int resUM2 = 2131558726;
  public static final int resUM3 = 2131558917;
  public static final int resUM4 = 2131558976;
  public static final int resUM5 = 2131559246;
  public static final int resUN = 2131558477;
  public static final int resUN0 = 2131558535;
  public static final int resUN1 = 2131558659;
  /**
   * resUN2 is 2131558848, far above resUM2 at 2131558726. The suffix-2 column jumps here, so
   * nothing about these values guarantees even spacing.
   */
  public static final int resUN2 = 2131558848;
  public static final int resUN3 = 2131558918;
  public static final int resUN4 = 2131558977;
  public static final int resUN5 = 2131559263;
  public static final int resUO = 2131558478;
  public static final int resUO0 = 2131558539;
  public static final int resUO1 = 2131558660;
  public static final int resUO2 = 2131558849;
  public static final int resUO3 = 2131558919;
  public static final int resUO4 = 2131558978;
  public static final int resUO5 = 2131559275;
  public static final int resUP = 2131558479;
  public static final int resUP0 = 2131558540;
  public static final int resUP1 = 2131558662;
  public static final int resUP2 = 2131558850;
  public static final int resUP3 = 2131558920;
  public static final int resUP4 = 2131558979;
  public static final int resUP5 = 2131559276;
  public static final int resUQ = 2131558480;
  public static final int resUQ0 = 2131558541;
  public static final int resUQ1 = 2131558663;
  public static final int resUQ2 = 2131558851;
  public static final int resUQ3 = 2131558921;
  public static final int resUQ4 = 2131558980;
  public static final int resUQ5 = 2131559277;
  public static final int resUR = 2131558481;
  public static final int resUR0 = 2131558542;
  public static final int resUR1 = 2131558664;
  public static final int resUR2 = 2131558852;
  public static final int resUR3 = 2131558922;
  public static final int resUR4 = 2131558981;
  public static final int resUR5 = 2131559278;
  public static final int resUS = 2131558482;
  public static final int resUS0 = 2131558543;
  public static final int resUS1 = 2131558666;
  public static final int resUS2 = 2131558853;
  public static final int resUS3 = 2131558923;
  public static final int resUS4 = 2131558982;
  public static final int resUS5 = 2131559279;
  public static final int resUT = 2131558484;
  public static final int resUT0 = 2131558544;
  public static final int resUT1 = 2131558667;
  public static final int resUT2 = 2131558854;
  public static final int resUT3 = 2131558924;
  public static final int resUT4 = 2131558985;
  public static final int resUT5 = 2131559280;
  public static final int resUU = 2131558485;
  public static final int resUU0 = 2131558545;
  public static final int resUU1 = 2131558668;
  public static final int resUU2 = 2131558855;
  public static final int resUU3 = 2131558925;
  public static final int resUU4 = 2131558986;
  public static final int resUU5 = 2131559281;
  public static final int resUV = 2131558486;
  public static final int resUV0 = 2131558547;
  public static final int resUV1 = 2131558669;
  public static final int resUV2 = 2131558856;
  public static final int resUV3 = 2131558926;
  public static final int resUV4 = 2131558987;
  public static final int resUV5 = 2131559283;
  public static final int resUW = 2131558487;
  public static final int resUW0 = 2131558550;
  public static final int resUW1 = 2131558670;
  public static final int resUW2 = 2131558857;
  public static final int resUW3 = 2131558927;
  public static final int resUW4 = 2131558988;
  public static final int resUW5 = 2131559287;
  public static final int resUX = 2131558488;
  public static final int resUX0 = 2131558552;
  public static final int resUX1 = 2131558671;
  public static final int resUX2 = 2131558858;
  public static final int resUX3 = 2131558929;
  public static final int resUX4 = 2131558989;
  public static final int resUX5 = 2131559290;
  public static final int resUY = 2131558489;
  public static final int resUY0 = 2131558553;
  public static final int resUY1 = 2131558672;
  public static final int resUY2 = 2131558859;
  public static final int resUY3 = 2131558931;
  public static final int resUY4 = 2131558990;
  public static final int resUY5 = 2131559291;
  /**
   * resUZ ends the upper-case series. Its bare value, 2131558490, is one below resLa0 at
   * 2131558491.
   */
  public static final int resUZ = 2131558490;
  public static final int resUZ0 = 2131558554;
  public static final int resUZ1 = 2131558673;
  public static final int resUZ2 = 2131558862;
  public static final int resUZ3 = 2131558932;
  public static final int resUZ4 = 2131558991;
  public static final int resUZ5 = 2131559292;
  /**
   * Lower-case series: names run from resLa to resLz. The bare values rise from 2131558428 at
   * resLa to 2131558458 at resLz, and all of them are below resUA's 2131558459.
   */
  public static final int resLa = 2131558428;
  public static final int resLa0 = 2131558491;
  public static final int resLa1 = 2131558555;
  public static final int resLa2 = 2131558674;
  public static final int resLa3 = 2131558863;
  public static final int resLa4 = 2131558933;
  /**
   * For the letters that have a sixth field, suffixes 5 and 6 lie far apart: resLa5 is 2131559011
   * and resLa6 is 2131559293.
   */
  public static final int resLa5 = 2131559011;
  /**
   * Only resLa through resLe have a suffix 6. From resLf to resLz each letter stops at 5, so a
   * lookup of suffixes 0 to 6 finds a seventh field only for those five letters.
   */
  public static final int resLa6 = 2131559293;
  public static final int resLb = 2131558429;
  public static final int resLb0 = 2131558492;
  public static final int resLb1 = 2131558557;
  public static final int resLb2 = 2131558675;
  public static final int resLb3 = 2131558866;
  public static final int resLb4 = 2131558934;
  public static final int resLb5 = 2131559012;
  public static final int resLb6 = 2131559294;
  public static final int resLc = 2131558430;
  public static final int resLc0 = 2131558493;
  public static final int resLc1 = 2131558558;
  public static final int resLc2 = 2131558676;
  public static final int resLc3 = 2131558867;
  public static final int resLc4 = 2131558935;
  public static final int resLc5 = 2131559014;
  public static final int resLc6 = 2131559296;
  public static final int resLd = 2131558431;
  public static final int resLd0 = 2131558494;
  public static final int resLd1 = 2131558560;
  public static final int resLd2 = 2131558677;
  public static final int resLd3 = 2131558868;
  public static final int resLd4 = 2131558936;
  public static final int resLd5 = 2131559015;
  public static final int resLd6 = 2131559297;
  public static final int resLe = 2131558432;
  public static final int resLe0 = 2131558495;
  public static final int resLe1 = 2131558561;
  public static final int resLe2 = 2131558678;
  public static final int resLe3 = 2131558871;
  public static final int resLe4 = 2131558937;
  public static final int resLe5 = 2131559016;
  public static final int resLe6 = 2131559298;
  public static final int resLf = 2131558433;
  public static final int resLf0 = 2131558496;
  public static final int resLf1 = 2131558562;
  public static final int resLf2 = 2131558679;
  public static final int resLf3 = 2131558875;
  public static final int resLf4 = 2131558938;
  public static final int resLf5 = 2131559017;
  public static final int resLg = 2131558434;
  public static final int resLg0 = 2131558497;
  public static final int resLg1 = 2131558563;
  public static final int resLg2 = 2131558682;
  public static final int resLg3 = 2131558876;
  public static final int resLg4 = 2131558939;
  public static final int resLg5 = 2131559018;
  public static final int resLh = 2131558435;
  public static final int resLh0 = 2131558498;
  public static final int resLh1 = 2131558564;
  public static final int resLh2 = 2131558683;
  public static final int resLh3 = 2131558877;
  public static final int resLh4 = 2131558940;
  public static final int resLh5 = 2131559019;
  public static final int resLi = 2131558436;
  public static final int resLi0 = 2131558499;
  public static final int resLi1 = 2131558565;
  public static final int resLi2 = 2131558684;
  public static final int resLi3 = 2131558878;
  public static final int resLi4 = 2131558942;
  public static final int resLi5 = 2131559086;
  public static final int resLj = 2131558437;
  public static final int resLj0 = 2131558500;
  public static final int resLj1 = 2131558566;
  public static final int resLj2 = 2131558685;
  public static final int resLj3 = 2131558880;
  public static final int resLj4 = 2131558943;
  public static final int resLj5 = 2131559105;
  public static final int resLk = 2131558440;
  public static final int resLk0 = 2131558501;
  public static final int resLk1 = 2131558567;
  public static final int resLk2 = 2131558687;
  public static final int resLk3 = 2131558881;
  public static final int resLk4 = 2131558944;
  public static final int resLk5 = 2131559106;
  public static final int resLl = 2131558441;
  public static final int resLl0 = 2131558502;
  public static final int resLl1 = 2131558568;
  public static final int resLl2 = 2131558688;
  public static final int resLl3 = 2131558883;
  public static final int resLl4 = 2131558945;
  public static final int resLl5 = 2131559107;
  public static final int resLm = 2131558443;
  public static final int resLm0 = 2131558503;
  public static final int resLm1 = 2131558569;
  public static final int resLm2 = 2131558689;
  public static final int resLm3 = 2131558884;
  public static final int resLm4 = 2131558946;
  public static final int resLm5 = 2131559117;
  public static final int resLn = 2131558444;
  public static final int resLn0 = 2131558504;
  public static final int resLn1 = 2131558570;
  public static final int resLn2 = 2131558690;
  public static final int resLn3 = 2131558885;
  public static final int resLn4 = 2131558947;
  public static final int resLn5 = 2131559119;
  public static final int resLo = 2131558445;
  public static final int resLo0 = 2131558505;
  public static final int resLo1 = 2131558571;
  public static final int resLo2 = 2131558691;
  public static final int resLo3 = 2131558886;
  public static final int resLo4 = 2131558949;
  public static final int resLo5 = 2131559121;
  public static final int resLp = 2131558446;
  public static final int resLp0 = 2131558506;
  public static final int resLp1 = 2131558572;
  public static final int resLp2 = 2131558692;
  public static final int resLp3 = 2131558887;
  public static final int resLp4 = 2131558950;
  public static final int resLp5 = 2131559215;
  public static final int resLq = 2131558447;
  public static final int resLq0 = 2131558507;
  public static final int resLq1 = 2131558573;
  public static final int resLq2 = 2131558695;
  public static final int resLq3 = 2131558888;
  public static final int resLq4 = 2131558951;
  public static final int resLq5 = 2131559216;
  public static final int resLr = 2131558448;
  public static final int resLr0 = 2131558508;
  public static final int resLr1 = 2131558577;
  public static final int resLr2 = 2131558696;
  public static final int resLr3 = 2131558890;
  public static final int resLr4 = 2131558952;
  public static final int resLr5 = 2131559217;
  public static final int resLs = 2131558449;
  public static final int resLs0 = 2131558509;
  public static final int resLs1 = 2131558578;
  public static final int resLs2 = 2131558697;
  public static final int resLs3 = 2131558891;
  public static final int resLs4 = 2131558956;
  public static final int resLs5 = 2131559218;
  public static final int resLt = 2131558451;
  public static final int resLt0 = 2131558510;
  public static final int resLt1 = 2131558582;
  public static final int resLt2 = 2131558698;
  public static final int resLt3 = 2131558892;
  public static final int resLt4 = 2131558957;
  public static final int resLt5 = 2131559219;
  public static final int resLu = 2131558453;
  public static final int resLu0 = 2131558511;
  public static final int resLu1 = 2131558583;
  public static final int resLu2 = 2131558700;
  public static final int resLu3 = 2131558893;
  public static final int resLu4 = 2131558958;
  public static final int resLu5 = 2131559220;
  public static final int resLv = 2131558454;
  public static final int resLv0 = 2131558512;
  public static final int resLv1 = 2131558585;
  public static final int resLv2 = 2131558703;
  public static final int resLv3 = 2131558894;
  public static final int resLv4 = 2131558959;
  public static final int resLv5 = 2131559221;
  public static final int resLw = 2131558455;
  public static final int resLw0 = 2131558513;
  public static final int resLw1 = 2131558588;
  public static final int resLw2 = 2131558706;
  public static final int resLw3 = 2131558895;
  public static final int resLw4 = 2131558960;
  public static final int resLw5 = 2131559222;
  public static final int resLx = 2131558456;
  public static final int resLx0 = 2131558514;
  public static final int resLx1 = 2131558606;
  public static final int resLx2 = 2131558707;
  public static final int resLx3 = 2131558896;
  public static final int resLx4 = 2131558961;
  public static final int resLx5 = 2131559223;
  public static final int resLy = 2131558457;
  public static final int resLy0 = 2131558515;
  public static final int resLy1 = 2131558623;
  public static final int resLy2 = 2131558708;
  public static final int resLy3 = 2131558897;
  public static final int resLy4 = 2131558962;
  public static final int resLy5 = 2131559224;
  public static final int resLz = 2131558458;
  public static final int resLz0 = 2131558516;
  public static final int resLz1 = 2131558624;
  public static final int resLz2 = 2131558709;
  public static final int resLz3 = 2131558898;
  public static final int resLz4 = 2131558963;
  /**
   * resLz5 closes the literal block. Every field after it takes its value from the R class instead
   * of a literal.
   */
  public static final int resLz5 = 2131559225;

  /** Layouts of the start screens, named as their activities read them. */
  public static final int activitySplash = com.welsavo.R.layout.activity_splash;
  /**
   * From here on each field copies a generated R field, so its value follows the resource of that
   * name. Deleting or renaming the layout file removes the R field and makes this line fail to
   * compile.
   */
  public static final int activityOnboardingCountrySel = com.welsavo.R.layout.activity_onboarding_country_sel;
  /**
   * dialogLoading holds an R.layout id like the screen layouts beside it, so it names a layout to
   * inflate, not a view inside one.
   */
  public static final int dialogLoading = com.welsavo.R.layout.dialog_loading;
  public static final int layoutHomeSearch = com.welsavo.R.layout.layout_home_search;
  public static final int layoutPostProperty = com.welsavo.R.layout.layout_post_property;
  /** The main screen's drawer (app/binding/DrawerMainBinding). */
  public static final int layout_main_drawer = com.welsavo.R.layout.layout_main_drawer;

  /** Layouts of the account area (My listings, favourites, settings, account, addresses, saved searches), named as their screens read them. */
  public static final int activityMlistingsFilter = com.welsavo.R.layout.activity_mlistings_filter;
  /**
   * The field name and the layout name differ here: favouritesLayout points at
   * activity_favourites, so search for the R name when looking for the file.
   */
  public static final int favouritesLayout = com.welsavo.R.layout.activity_favourites;
  /**
   * Snake-case fields such as activity_settings repeat the layout name exactly, unlike the
   * camel-case fields around them.
   */
  public static final int activity_settings = com.welsavo.R.layout.activity_settings;
  public static final int activityAccountSettings = com.welsavo.R.layout.activity_account_settings;
  public static final int dialogChangePassword = com.welsavo.R.layout.dialog_change_password;
  public static final int dialogMobileVerification = com.welsavo.R.layout.dialog_mobile_verification;
  public static final int activity_profile_edit = com.welsavo.R.layout.activity_profile_edit;
  public static final int activity_address_edit = com.welsavo.R.layout.activity_address_edit;
  /**
   * item_address is a separate layout from item_address_row further down, which points at its own
   * file.
   */
  public static final int item_address = com.welsavo.R.layout.item_address;
  /**
   * savedSearchItem maps to item_saved_search. itemSearchSuggestion, further down, maps to
   * item_search_saved_suggestion, a different file despite the shared words.
   */
  public static final int savedSearchItem = com.welsavo.R.layout.item_saved_search;

  /** Layouts of the form items that util2/AppHelper builds. */
  public static final int dateTimeItem = com.welsavo.R.layout.models2_item_date_time;
  /**
   * Each field in this block maps to a layout whose name starts with models2_, and each field name
   * drops that prefix.
   */
  public static final int countryPickerItem = com.welsavo.R.layout.models2_item_country_picker;
  public static final int textInputItem = com.welsavo.R.layout.models2_item_text_input;
  public static final int text2Item = com.welsavo.R.layout.models2_item_text2;
  public static final int reviewItem = com.welsavo.R.layout.models2_item_review;
  public static final int largeTextItem = com.welsavo.R.layout.models2_item_large_text;
  public static final int titleItem = com.welsavo.R.layout.models2_item_title;
  public static final int checkBoxItem = com.welsavo.R.layout.models2_item_check_box;
  public static final int dialogCountryPicker = com.welsavo.R.layout.models2_dialog_country_picker;
  public static final int contactItem = com.welsavo.R.layout.models2_item_contact;
  /**
   * itemServiceCompanyCard and itemServiceCompanyText are models2_ layouts. They are separate from
   * serviceCompanyItem, which points at services_item_service_company.
   */
  public static final int itemServiceCompanyCard = com.welsavo.R.layout.models2_item_service_company_card;
  public static final int itemServiceCompanyText = com.welsavo.R.layout.models2_item_service_company_text;
  /** The sign-up / log-in sheet (dialog/AuthBtmSheet, data binding). */
  public static final int auth_btm_sheet = com.welsavo.R.layout.auth_btm_sheet;
  /** Layouts of the calculators list and the bank loan rates screen. */
  public static final int activity_calculators = com.welsavo.R.layout.activity_calculators;
  /**
   * md_monthly_loan_rates_activity keeps the layout's own name. sg_mortgage_details_dialog, on the
   * next line, is a dialog layout in the same block.
   */
  public static final int md_monthly_loan_rates_activity = com.welsavo.R.layout.md_monthly_loan_rates_activity;
  public static final int sg_mortgage_details_dialog = com.welsavo.R.layout.sg_mortgage_details_dialog;
  /** Layouts of the service details screen, its adapters and the content pager. */
  public static final int mainScreen = com.welsavo.R.layout.services_main_screen;
  /** The floor plan list and viewer (app/binding/AppBarListBinding, MainScreenBinding) and the
   *  page of app/binding/MainScreen2Binding. */
  public static final int appBarList = com.welsavo.R.layout.activity_floor_plan;
  /**
   * floorPlanViewer points at activity_floor_plan_viewer, the companion of appBarList's
   * activity_floor_plan.
   */
  public static final int floorPlanViewer = com.welsavo.R.layout.activity_floor_plan_viewer;
  /**
   * mainScreen2 points at main_screen2, not at services_main_screen, which the mainScreen field
   * uses.
   */
  public static final int mainScreen2 = com.welsavo.R.layout.main_screen2;
  public static final int item_review_card = com.welsavo.R.layout.services_item_review_card;
  public static final int item_cta_button = com.welsavo.R.layout.services_item_cta_button;
  public static final int item_service_package = com.welsavo.R.layout.services_item_service_package;
  /**
   * list_item_service, item_service and row_service point at three separate services_ layouts.
   */
  public static final int list_item_service = com.welsavo.R.layout.services_list_item_service;
  public static final int item_service = com.welsavo.R.layout.services_item_service;
  public static final int masonryImageItem = com.welsavo.R.layout.services_item_masonry_image;
  public static final int serviceContentDialog = com.welsavo.R.layout.services_service_content_dialog;
  public static final int contentWebview = com.welsavo.R.layout.services_content_webview;
  public static final int activityPackageGroups = com.welsavo.R.layout.services_activity_package_groups;
  public static final int activityPackageServices = com.welsavo.R.layout.services_activity_package_services;
  public static final int serviceCompanyItem = com.welsavo.R.layout.services_item_service_company;
  /**
   * item_service_package maps to services_item_service_package and itemServicePackage maps to
   * services_item_package. The two names differ only in case style yet point at different files,
   * so choose by the R name.
   */
  public static final int itemServicePackage = com.welsavo.R.layout.services_item_package;
  public static final int row_service = com.welsavo.R.layout.services_row_service;
  /** Layouts of the bank rate details screen (MonthlyLoanBankRateInfoActivity). */
  public static final int activityBankRateInfo = com.welsavo.R.layout.activity_bank_rate_info;
  public static final int editLoanDialog = com.welsavo.R.layout.dialog_edit_loan;
  public static final int rateRow = com.welsavo.R.layout.item_rate_row;
  /**
   * activity_service_booking and the multi-qty, string-list and input-notes fields after it map to
   * services_ layouts, not to bank-rate ones.
   */
  public static final int activity_service_booking = com.welsavo.R.layout.services_activity_service_booking;
  /**
   * Three multi-qty row layouts follow: check, numbered and select. itemMultiQtySelect, further
   * down, points at upsell_item_multi_qty_check, and multi_qty_select_no_delete points at yet
   * another file.
   */
  public static final int multiQtyCheckItem = com.welsavo.R.layout.services_item_multi_qty_check;
  public static final int multiQtyNumberedItem = com.welsavo.R.layout.services_item_multi_qty_numbered;
  public static final int multiQtySelectItem = com.welsavo.R.layout.services_item_multi_qty_select;
  public static final int itemStringList = com.welsavo.R.layout.services_item_string_list;
  public static final int activityInputNotes = com.welsavo.R.layout.services_activity_input_notes;
  /** Layouts that com.welsavo.DataBinderMapperImpl maps to binding classes. */
  public static final int activity_agent_callback_form = com.welsavo.R.layout.activity_agent_callback_form;
  /**
   * In this block each field repeats its layout's name, except the schedule, attendee and action
   * entries.
   */
  public static final int activity_forgot_password = com.welsavo.R.layout.activity_forgot_password;
  public static final int activity_mobile_login = com.welsavo.R.layout.activity_mobile_login;
  public static final int item_offer = com.welsavo.R.layout.item_offer;
  public static final int item_offer_header = com.welsavo.R.layout.item_offer_header;
  /**
   * The schedule section, appointment and open-house fields map to schedule_ layouts.
   * attendeeAvatarItem maps to schedule_attendee_avatar_item.
   */
  public static final int scheduleSectionItem = com.welsavo.R.layout.schedule_section_item;
  public static final int scheduleAppointmentItem = com.welsavo.R.layout.schedule_appointment_item;
  public static final int scheduleOpenHouseItem = com.welsavo.R.layout.schedule_open_house_item;
  public static final int attendeeAvatarItem = com.welsavo.R.layout.schedule_attendee_avatar_item;
  /**
   * item_open_house_attendee is its own layout, separate from schedule_attendee_avatar_item above.
   */
  public static final int item_open_house_attendee = com.welsavo.R.layout.item_open_house_attendee;
  /**
   * tv_action_name and tv_action_icon come from R.id, not R.layout. They identify views inside
   * some layout and do not name a layout to inflate.
   */
  public static final int tv_action_name = com.welsavo.R.id.tv_action_name;
  public static final int tv_action_icon = com.welsavo.R.id.tv_action_icon;
  public static final int activity_ob_booking_success = com.welsavo.R.layout.activity_ob_booking_success;
  public static final int activity_sign_up_with_mobile = com.welsavo.R.layout.activity_sign_up_with_mobile;
  public static final int activity_sign_up_with_sso_activity = com.welsavo.R.layout.activity_sign_up_with_sso_activity;
  public static final int activity_update_mobile_number = com.welsavo.R.layout.activity_update_mobile_number;
  public static final int activity_verify_mobile_number = com.welsavo.R.layout.activity_verify_mobile_number;
  public static final int layout_country_code_input = com.welsavo.R.layout.layout_country_code_input;
  /**
   * The _my suffix marks one of several paired layouts, just as item_listing has the sibling
   * item_listing_my.
   */
  public static final int list_item_manage_listing_card_my = com.welsavo.R.layout.list_item_manage_listing_card_my;
  /** Map-marker price label of the listing-details screen. */
  public static final int markerPrice = com.welsavo.R.layout.details_marker_price;
  /** Layouts of the calculator sub-screens. */
  public static final int activity_afford_cal_new_summary = com.welsavo.R.layout.activity_afford_cal_new_summary;
  /**
   * activity_afford_cal_summary and activity_afford_cal_new_summary are two separate layout files.
   */
  public static final int activity_afford_cal_summary = com.welsavo.R.layout.activity_afford_cal_summary;
  public static final int activity_afford_calculator = com.welsavo.R.layout.activity_afford_calculator;
  public static final int activity_buyer_stamp_duty = com.welsavo.R.layout.activity_buyer_stamp_duty;
  public static final int activity_tenancy_stamp_duty = com.welsavo.R.layout.activity_tenancy_stamp_duty;
  /**
   * The cashProceeds fields keep the layout words: each points at a cash_proceeds_ layout with the
   * same words in snake case.
   */
  public static final int cashProceedsCpfLossLayout = com.welsavo.R.layout.cash_proceeds_cpf_loss_layout;
  public static final int cashProceedsNextPurchaseLayout = com.welsavo.R.layout.cash_proceeds_next_purchase_layout;
  public static final int cashProceedsResultLayout = com.welsavo.R.layout.cash_proceeds_result_layout;
  public static final int cashProceedsSummary = com.welsavo.R.layout.cash_proceeds_summary;
  /**
   * fragmentOwnerParticulars maps to fragment_owner_particulars. layout_particulars_disclaimer,
   * below, is a separate file.
   */
  public static final int fragmentOwnerParticulars = com.welsavo.R.layout.fragment_owner_particulars;
  public static final int fragment_cal_cash_proceed_step2 = com.welsavo.R.layout.fragment_cal_cash_proceed_step2;
  public static final int fragment_tenancy_stamp_duty_input = com.welsavo.R.layout.fragment_tenancy_stamp_duty_input;
  public static final int fragment_tenancy_stamp_duty_result = com.welsavo.R.layout.fragment_tenancy_stamp_duty_result;
  public static final int layout_particulars_disclaimer = com.welsavo.R.layout.layout_particulars_disclaimer;
  public static final int layout_start_disclaimer = com.welsavo.R.layout.layout_start_disclaimer;
  /**
   * The seller stamp duty layouts are split into a calculator fragment and a result fragment here,
   * with activity_seller_stamp_duty on the lines after them.
   */
  public static final int sellerStampCalculatorFragment = com.welsavo.R.layout.seller_stamp_calculator_fragment;
  public static final int sellerStampResultFragment = com.welsavo.R.layout.seller_stamp_result_fragment;
  public static final int activity_seller_stamp_duty = com.welsavo.R.layout.activity_seller_stamp_duty;
  /** Layouts of the listing media viewer and the fullscreen video screen. */
  public static final int activity_image_viewer_overlay = com.welsavo.R.layout.activity_image_viewer_overlay;
  /**
   * activityVideoViewer points at activity_video_viewer. layoutVideoViewer, at the end of the
   * class, reads the same R field, so both hold one id.
   */
  public static final int activityVideoViewer = com.welsavo.R.layout.activity_video_viewer;
  /** The list bottom sheet (dialog/ListBottomSheetFragment) and its row (BottomSheetListAdapter). */
  public static final int bottom_sheet_list = com.welsavo.R.layout.bottom_sheet_list;
  /**
   * bottomSheetListItem is the row layout, bottom_sheet_list_item, kept separate from the sheet
   * layout bottom_sheet_list.
   */
  public static final int bottomSheetListItem = com.welsavo.R.layout.bottom_sheet_list_item;
  /**
   * This post-listing location layout stands apart from the other post-listing address fields
   * further down.
   */
  public static final int activity_post_listing_address_location_my = com.welsavo.R.layout.activity_post_listing_address_location_my;
  /** Layouts of the directions screen and the in-app browser. */
  public static final int activity_nearby_infrastructure = com.welsavo.R.layout.activity_nearby_infrastructure;
  public static final int item_infra_tab = com.welsavo.R.layout.item_infra_tab;
  /**
   * locationListLayout and markerColorOh map to mapdir_ layouts. markerColorOh points at
   * mapdir_marker_price_oh, so its name does not echo the file.
   */
  public static final int locationListLayout = com.welsavo.R.layout.mapdir_location_list;
  public static final int markerColorOh = com.welsavo.R.layout.mapdir_marker_price_oh;
  /**
   * activityWebView is activity_web_view. contentWebview and activityServiceWebView point at other
   * web-view layouts.
   */
  public static final int activityWebView = com.welsavo.R.layout.activity_web_view;
  /** Rows of app/listing/ui/ListingAdapter and the SG details' alternate price marker. */
  public static final int item_listing = com.welsavo.R.layout.item_listing;
  /**
   * Here are three country variants of the listing row: item_listing, item_listing_my and
   * item_listing_ph. The search screen uses another set with sgp, mys and phl suffixes.
   */
  public static final int item_listing_my = com.welsavo.R.layout.item_listing_my;
  public static final int item_listing_ph = com.welsavo.R.layout.item_listing_ph;
  /**
   * markerPriceAlternate points at listadapt_marker_price_alt, separate from markerPrice and from
   * the search2_ markers.
   */
  public static final int markerPriceAlternate = com.welsavo.R.layout.listadapt_marker_price_alt;
  /**
   * The fields from here to itemMrtLine map to post-listing, search-suggestion and MRT-line
   * layouts.
   */
  public static final int activity_post_listing_summary = com.welsavo.R.layout.activity_post_listing_summary;
  public static final int item_listing_thumbnail = com.welsavo.R.layout.item_listing_thumbnail;
  public static final int item_post_listing_image = com.welsavo.R.layout.item_post_listing_image;
  /**
   * Six item_search_suggestion layouts follow, each a separate file: plain, nested, title, object
   * type, image and simple image.
   */
  public static final int item_search_suggestion = com.welsavo.R.layout.item_search_suggestion;
  public static final int item_search_suggestion_nested = com.welsavo.R.layout.item_search_suggestion_nested;
  public static final int item_search_suggestion_title = com.welsavo.R.layout.item_search_suggestion_title;
  public static final int item_search_suggestion_object_type = com.welsavo.R.layout.item_search_suggestion_object_type;
  public static final int item_search_suggestion_image = com.welsavo.R.layout.item_search_suggestion_image;
  public static final int item_search_suggestion_simple_image = com.welsavo.R.layout.item_search_suggestion_simple_image;
  /**
   * itemSearchSuggestion is the camel-case field for item_search_saved_suggestion, not for
   * item_search_suggestion above.
   */
  public static final int itemSearchSuggestion = com.welsavo.R.layout.item_search_saved_suggestion;
  public static final int activitySelectMrtLine = com.welsavo.R.layout.activity_select_mrt_line;
  public static final int itemMrtLine = com.welsavo.R.layout.item_mrt_line;
  /** com/welsavo/ui/mainnavi/shoutouts/PostShoutoutActivity. */
  public static final int activity_post_shoutout = com.welsavo.R.layout.activity_post_shoutout;
  public static final int item_select_right_overflow = com.welsavo.R.layout.item_select_right_overflow;
  public static final int item_select_right_checkbox = com.welsavo.R.layout.item_select_right_checkbox;
  /**
   * multi_qty_select_no_delete is a separate layout from services_item_multi_qty_select and from
   * activity_multi_qty_select on the next line.
   */
  public static final int multi_qty_select_no_delete = com.welsavo.R.layout.multi_qty_select_no_delete;
  public static final int activityMultiQtySelect = com.welsavo.R.layout.activity_multi_qty_select;
  public static final int activityShoutOutOccupations = com.welsavo.R.layout.activity_shout_out_occupations;
  /** com/welsavo/ui/telrevex/PostListingAddressPinActivity. */
  public static final int activityPostListingAddressPin = com.welsavo.R.layout.activity_post_listing_address_pin;
  /** app/shoutout/PostShoutoutFragment. */
  public static final int fragment_post_shoutout = com.welsavo.R.layout.fragment_post_shoutout;
  /**
   * fragment_post_shoutout_rent is a second shout-out fragment layout beside
   * fragment_post_shoutout.
   */
  public static final int fragment_post_shoutout_rent = com.welsavo.R.layout.fragment_post_shoutout_rent;
  /**
   * activityMultiSelect points at activity_multi_select, a different file from
   * activityMultiQtySelect's activity_multi_qty_select.
   */
  public static final int activityMultiSelect = com.welsavo.R.layout.activity_multi_select;
  /** com/welsavo/ui/telrevex/PostListingMapAddressBaseActivity. */
  public static final int activityPostListingAddress = com.welsavo.R.layout.activity_post_listing_address;
  /** Row of the country list (app/listing/ui/CountryAdapter). */
  public static final int itemCountry = com.welsavo.R.layout.di_item_country;
  /** com/welsavo/ui/telrevex/PostListingAddressBaseActivity (the SG address details step). */
  public static final int activity_post_listing_address = com.welsavo.R.layout.activity_post_listing_address_details;
  /** Marker info window of com/welsavo/ui/telrevex/PostListingAddressDetailsActivity. */
  public static final int markerInfoWindow = com.welsavo.R.layout.postaddr_marker_info_window;
  /** com/welsavo/ui/telrevex/ReportAddressActivity. */
  public static final int activity_report_address = com.welsavo.R.layout.activity_report_address;
  /** com/welsavo/ui/telrevex/PostListingAmenities{,MY}Activity, their rows, dialog/MultiChoiceDialog's rows. */
  public static final int activityAmenities = com.welsavo.R.layout.activity_post_listing_amenities;
  /**
   * listingHighlightItem points at item_listing_highlight, and itemListingHighlight, further down,
   * points at listing_item_highlight: two different files.
   */
  public static final int listingHighlightItem = com.welsavo.R.layout.item_listing_highlight;
  public static final int row_checkbox_option = com.welsavo.R.layout.row_checkbox_option;
  /** Post-listing image, price and repost screens (com/welsavo/ui/telrevex) and their adapters. */
  public static final int activityRepostListings = com.welsavo.R.layout.activity_repost_listings;
  /**
   * In this block the field names drop the postimages_ prefix that their layout names carry, as
   * activityCameraTips does for postimages_activity_camera_tips.
   */
  public static final int activityCameraTips = com.welsavo.R.layout.postimages_activity_camera_tips;
  public static final int activity_post_listing_image_notes = com.welsavo.R.layout.activity_post_listing_image_notes;
  public static final int activity_post_listing_image_overview = com.welsavo.R.layout.activity_post_listing_image_overview;
  /**
   * lo_listing_media_picker keeps its layout name unchanged.
   */
  public static final int lo_listing_media_picker = com.welsavo.R.layout.lo_listing_media_picker;
  public static final int activityPostListingManageImages = com.welsavo.R.layout.activity_post_listing_manage_images;
  public static final int activity_post_listing_input_price = com.welsavo.R.layout.activity_post_listing_input_price;
  public static final int itemAttachment = com.welsavo.R.layout.postimages_item_attachment;
  /**
   * itemAttachmentAdd and itemAddAttachment both read postimages_item_attachment_add, so the two
   * hold one id, and any change to that layout shows through both.
   */
  public static final int itemAttachmentAdd = com.welsavo.R.layout.postimages_item_attachment_add;
  public static final int itemAddAttachment = com.welsavo.R.layout.postimages_item_attachment_add;
  public static final int itemBottomSheetAction = com.welsavo.R.layout.postimages_item_bottom_sheet_action;
  /** app/listing/ui/AffordabilityListingsAdapter's listing card. */
  public static final int row_listing_3 = com.welsavo.R.layout.row_listing_3;
  /** The listing search screen, its radius option, property type filter and saved-search name screen. */
  public static final int activity_search_listings = com.welsavo.R.layout.activity_search_listings;
  public static final int item_radius_option = com.welsavo.R.layout.item_radius_option;
  /**
   * There are three price-marker layouts for the search map: muted, selected, and selected with
   * highlight. Only the layout names carry the search2_ prefix.
   */
  public static final int marker_price_muted = com.welsavo.R.layout.search2_marker_price_muted;
  public static final int marker_price_selected = com.welsavo.R.layout.search2_marker_price_selected;
  public static final int marker_price_selected_highlight = com.welsavo.R.layout.search2_marker_price_selected_highlight;
  public static final int activityFilterPropertyType = com.welsavo.R.layout.activity_filter_property_type;
  public static final int activityMapSavedSearchName = com.welsavo.R.layout.activity_map_saved_search_name;
  /** Rows and map cards of the listing search screen (app/listing/ui/SearchListingsAdapter, SearchMapCardAdapter). */
  public static final int item_listing_sgp = com.welsavo.R.layout.item_listing_sgp;
  /**
   * The sgp, mys and phl rows here and the card variants below are six separate layouts.
   * ListingAdapter's item_listing, item_listing_my and item_listing_ph are others.
   */
  public static final int item_listing_mys = com.welsavo.R.layout.item_listing_mys;
  public static final int item_listing_phl = com.welsavo.R.layout.item_listing_phl;
  public static final int item_listing_card_sgp = com.welsavo.R.layout.item_listing_card_sgp;
  public static final int item_listing_card_mys = com.welsavo.R.layout.item_listing_card_mys;
  public static final int item_listing_card_phl = com.welsavo.R.layout.item_listing_card_phl;
  /** MYS shout-out location pickers (SelectStateActivity, MultiSelectDistrictActivity) and the post-listing upsell screens. */
  public static final int listScreenLayout = com.welsavo.R.layout.upsell_activity_select_state;
  /**
   * toolbarList points at upsell_activity_multi_select_district and listScreenLayout at
   * upsell_activity_select_state. The field names do not echo the layouts, so trace them by the R
   * name.
   */
  public static final int toolbarList = com.welsavo.R.layout.upsell_activity_multi_select_district;
  public static final int itemMultiQtySelect = com.welsavo.R.layout.upsell_item_multi_qty_check;
  /**
   * toolbarSection and contactSection point at upsell_activity_service_upsell and its _success
   * counterpart. These names likewise differ from the files.
   */
  public static final int toolbarSection = com.welsavo.R.layout.upsell_activity_service_upsell;
  public static final int itemPointer = com.welsavo.R.layout.upsell_item_pointer;
  public static final int contactSection = com.welsavo.R.layout.upsell_activity_service_upsell_success;
  /** The search filter screens (SearchFilterActivity, SearchFilterPHActivity) and their pickers (dialog/NumberPickerDialog, MultiSelectDialog). */
  public static final int appBarFormLayout = com.welsavo.R.layout.activity_search_filter;
  /**
   * numberPickerDialog and dialog_multi_select map to searchfilter_ layouts, while
   * appBarFormLayout above maps to activity_search_filter.
   */
  public static final int numberPickerDialog = com.welsavo.R.layout.searchfilter_dialog_number_picker;
  public static final int dialog_multi_select = com.welsavo.R.layout.searchfilter_dialog_multi_select;
  /** The project list screen (ProjectsListActivity's ProfileHeaderBinding), its rows (ProjectsCardItemGridBinding, ProjectsCardItemListBinding) and the month-year picker (app/callback2/DatePickerFragment). */
  /** The project booking form (ToolbarScrollBinding) and its success page (AppBarCardBinding). */
  public static final int toolbarScroll = com.welsavo.R.layout.projects_booking_form;
  public static final int appBarCard = com.welsavo.R.layout.projects_booking_success;
  /** The discover page's banner (ProjectBannerFragment), its pages (ProjectBannerAdapter) and developer cards (DeveloperSectionAdapter). */
  public static final int projectBannerLayout = com.welsavo.R.layout.projects_banner;
  /**
   * bannerIndicatorLayout (projects_banner_indicator) and itemProjectBanner (projects_banner_page)
   * are separate files beside projects_banner.
   */
  public static final int bannerIndicatorLayout = com.welsavo.R.layout.projects_banner_indicator;
  public static final int itemProjectBanner = com.welsavo.R.layout.projects_banner_page;
  public static final int item_developer_card = com.welsavo.R.layout.projects_developer_card;
  /** All developers / areas (AllMainCategoriesActivity's RefreshListBinding, DeveloperAdapter's cards). */
  public static final int activity_refresh_list = com.welsavo.R.layout.projects_all_categories;
  /**
   * developer_card is projects_developer_grid_card, separate from item_developer_card's
   * projects_developer_card.
   */
  public static final int developer_card = com.welsavo.R.layout.projects_developer_grid_card;
  /** The project search (SearchProjectsActivity), its sections and result rows (SearchResultAdapter's ItemCardBinding). */
  public static final int activity_search_projects = com.welsavo.R.layout.projects_search;
  public static final int layout_dynamic_cards_section = com.welsavo.R.layout.projects_cards_section;
  public static final int resultItemDefault = com.welsavo.R.layout.projects_search_result;
  /** The older project cards (ProjectListAdapter3), the same layouts as ProjectsCardItemGridBinding's and ProjectsCardItemListBinding's. */
  public static final int listItemFeatureProjectsCard = com.welsavo.R.layout.projects_card_item_grid;
  /**
   * listItemNewLaunchesProjectsCardFull and cardItem both read projects_card_item_list, so they
   * are likewise one id under two names.
   */
  public static final int listItemNewLaunchesProjectsCardFull = com.welsavo.R.layout.projects_card_item_list;
  /**
   * profileHeaderLayout is the projects_list screen layout, placed among the card fields.
   */
  public static final int profileHeaderLayout = com.welsavo.R.layout.projects_list;
  public static final int item_card = com.welsavo.R.layout.projects_card_item_grid;
  public static final int cardItem = com.welsavo.R.layout.projects_card_item_list;
  public static final int monthYearPickerLayout = com.welsavo.R.layout.projects_month_year_picker;
  /** The repost screen's selectable rows (app/listing/ui/RepostListingsAdapter) and the video trim screen. */
  public static final int repost_item_listing = com.welsavo.R.layout.repost_item_listing;
  public static final int repost_item_listing_my = com.welsavo.R.layout.repost_item_listing_my;
  /**
   * activityVideoEdit is activity_video_edit, separate from the video viewer layouts.
   */
  public static final int activityVideoEdit = com.welsavo.R.layout.activity_video_edit;
  /** The home page's pull-to-refresh rows container (app/binding/RefreshScrollBinding, HomeFragment). */
  public static final int refreshScroll = com.welsavo.R.layout.home_refresh_scroll;
  /** The MY and PH home pages' rows containers (app/binding/SwipeScrollBinding, SwipeListBinding). */
  public static final int swipeScroll = com.welsavo.R.layout.home_swipe_scroll;
  /**
   * swipeScroll and swipeListLayout map to two separate files, home_swipe_scroll and
   * home_swipe_list.
   */
  public static final int swipeListLayout = com.welsavo.R.layout.home_swipe_list;
  /** app/listing/ui/ProjectListAdapter's four row designs (default, compact, constraint, text). */
  public static final int projectCard = com.welsavo.R.layout.projects_card_default;
  /**
   * The four ProjectListAdapter row fields each point at their own projects_ layout, apart from
   * the projects_card_item_ grid and list files.
   */
  public static final int projectCompactCard = com.welsavo.R.layout.projects_card_compact;
  public static final int projectConstraintCard = com.welsavo.R.layout.projects_card_constraint;
  public static final int projectTextItem = com.welsavo.R.layout.projects_text_item;
  /** The business package web page opened from the home page (com/welsavo/ui/services/ServiceWebViewActivity). */
  public static final int activityServiceWebView = com.welsavo.R.layout.projects_activity_service_web_view;
  /** The shout-out details screen, its address rows and its suggest-listings screen (com/welsavo/ui/mainnavi/shoutouts). */
  public static final int activity_shoutout_details = com.welsavo.R.layout.activity_shoutout_details;
  /**
   * item_address_row is its own layout, not item_address from the account block.
   */
  public static final int item_address_row = com.welsavo.R.layout.item_address_row;
  public static final int activity_shoutout_suggest_listings = com.welsavo.R.layout.activity_shoutout_suggest_listings;
  /** One business package banner of the home page (app/listing/ui/BusinessPackageAdapter). */
  public static final int itemBusinessPackage = com.welsavo.R.layout.projects_item_business_package;
  /** The home page's service grid (com/welsavo/ui/mainnavi/home/HomepageServiceFragment), its tile, the all-services sheet (dialog/BottomServicesMoreDialogFragment) and ServiceBusinessPackagesActivity. */
  public static final int fragmentHomepageService = com.welsavo.R.layout.homemisc_fragment_homepage_service;
  /**
   * itemHomepageService maps to view_homepage_service, the only layout in this block without the
   * homemisc_ prefix.
   */
  public static final int itemHomepageService = com.welsavo.R.layout.view_homepage_service;
  /**
   * resServicesMore shares the res prefix of the literal fields, yet it reads an R layout like its
   * neighbours.
   */
  public static final int resServicesMore = com.welsavo.R.layout.homemisc_services_more;
  public static final int activityServiceBusinessPackages = com.welsavo.R.layout.homemisc_activity_service_business_packages;
  /** The home page's blog rows (app/listing/ui/RssBlogListAdapter, BlogPagerAdapter). */
  public static final int item_blog_full = com.welsavo.R.layout.item_blog_full;
  /**
   * The four blog fields (full, news, card and pager) each point at a separate item_blog_ layout.
   */
  public static final int item_blog_news = com.welsavo.R.layout.item_blog_news;
  public static final int item_blog_card = com.welsavo.R.layout.item_blog_card;
  public static final int item_blog_pager = com.welsavo.R.layout.item_blog_pager;
  /** The home page's "view more" screens, the business banner grid (app/listing/ui/BusinessBannerAdapter), ViewMoreProjectsActivity's CollapsingBinding and the free-ride booking form and success screen (ToolbarScreenBinding, ToolbarCardBinding). */
  public static final int activityViewMoreBusinessPackages = com.welsavo.R.layout.homefold2_activity_view_more_business_packages;
  /**
   * activity_view_more_package_groups and activity_view_more_listings keep their layout names. The
   * other fields here drop the homefold2_ prefix that their layouts carry.
   */
  public static final int activity_view_more_package_groups = com.welsavo.R.layout.activity_view_more_package_groups;
  public static final int activity_view_more_listings = com.welsavo.R.layout.activity_view_more_listings;
  public static final int itemBusinessBanner = com.welsavo.R.layout.homefold2_item_business_banner;
  public static final int collapsingLayout = com.welsavo.R.layout.homefold2_collapsing;
  /**
   * toolbar_screen and toolbar_card are snake case, yet they still drop the homefold2_ prefix of
   * their layouts.
   */
  public static final int toolbar_screen = com.welsavo.R.layout.homefold2_toolbar_screen;
  public static final int toolbar_card = com.welsavo.R.layout.homefold2_toolbar_card;
  /**
   * listingItem, listingItemPh and listingItemMy are three more listing row variants, distinct
   * from item_listing and its _my and _ph siblings.
   */
  public static final int listingItem = com.welsavo.R.layout.homefold2_item_listing_swipe;
  public static final int listingItemPh = com.welsavo.R.layout.homefold2_item_listing_ph;
  public static final int listingItemMy = com.welsavo.R.layout.homefold2_item_listing_my;
  /** The valuation address search (com/welsavo/ui/valuation/ValuationLocationActivity) and the address info window of ValuationDetailsActivity's map. */
  public static final int activityValuationLocation = com.welsavo.R.layout.valuation_activity_location;
  /**
   * addressInfoWindow reads the same R.layout.postaddr_marker_info_window as markerInfoWindow, so
   * the valuation map and the address details screen share one id.
   */
  public static final int addressInfoWindow = com.welsavo.R.layout.postaddr_marker_info_window;
  /** Help and the user guide (com/welsavo/ui/help): the screens, the contact dialog and a guide page. */
  public static final int activityHelp = com.welsavo.R.layout.help_activity_help;
  public static final int dialogContactUs = com.welsavo.R.layout.help_dialog_contact_us;
  public static final int activityUserGuide = com.welsavo.R.layout.help_activity_user_guide;
  public static final int itemUserGuidePage = com.welsavo.R.layout.help_item_user_guide_page;
  /** Layouts of the journeys page (DetailCardBinding) and a journey's steps (FabListBinding). */
  public static final int detailCardLayout = com.welsavo.R.layout.shout_detail_card;
  /**
   * fabListLayout maps to shout_fab_list and detailCardLayout to shout_detail_card. Only the
   * layout names carry the shout_ prefix.
   */
  public static final int fabListLayout = com.welsavo.R.layout.shout_fab_list;
  /** The shout-outs page (app/shoutout/ShoutOutsFragment). */
  public static final int fragment_shoutouts = com.welsavo.R.layout.shout_fragment_shoutouts;
  /** The journeys popup's rows (JourneyAdapter) and the calculator disclaimer screen with its three texts. */
  public static final int item_journey = com.welsavo.R.layout.shout_item_journey;
  public static final int item_journey_create = com.welsavo.R.layout.shout_item_journey_create;
  public static final int activityCalculatorDisclaimer = com.welsavo.R.layout.shout_activity_calculator_disclaimer;
  /**
   * The three numbered disclaimer layouts are separate files, apart from
   * layout_particulars_disclaimer and layout_start_disclaimer.
   */
  public static final int disclaimerTypeOne = com.welsavo.R.layout.shout_disclaimer_type_one;
  public static final int disclaimerTypeTwo = com.welsavo.R.layout.shout_disclaimer_type_two;
  public static final int disclaimerTypeThree = com.welsavo.R.layout.shout_disclaimer_type_three;
  /** My shout-outs (MShoutOutsActivity). */
  public static final int activity_my_shoutouts = com.welsavo.R.layout.shout_activity_my_shoutouts;
  /** A bottom-sheet row with a subtitle (SubtitleListAdapter: the journeys' user type choice). */
  public static final int subtitleListItem = com.welsavo.R.layout.shout_subtitle_list_item;
  /** app/listing/ui/ResaleTransactionAdapter's alternating rows. */
  public static final int itemResaleTransactionEven = com.welsavo.R.layout.listing_item_resale_even;
  /**
   * Even and odd rows are two separate layouts, listing_item_resale_even and
   * listing_item_resale_odd.
   */
  public static final int itemResaleTransactionOdd = com.welsavo.R.layout.listing_item_resale_odd;
  /** com/welsavo/ui/listing/ListingAmenitiesActivity and its rows. */
  public static final int activityListingAmenities = com.welsavo.R.layout.activity_listing_amenities;
  public static final int itemListingHighlight = com.welsavo.R.layout.listing_item_highlight;
  /**
   * resActionSheet maps to res_action_sheet and sits among the amenities fields.
   */
  public static final int resActionSheet = com.welsavo.R.layout.res_action_sheet;
  /** The chat screens of com/welsavo/ui/chat2 (DetailHeaderBinding, LoginFormBinding). */
  public static final int detailHeader = com.welsavo.R.layout.chat_detail_header;
  /**
   * loginForm (chat_login_form) and detailHeader (chat_detail_header) are the chat layouts.
   * Neither shares a file with auth_btm_sheet.
   */
  public static final int loginForm = com.welsavo.R.layout.chat_login_form;
  /** The floor plans (FloorPlanActivity's AppBarListBinding, FloorPlanViewerActivity's MainScreenBinding),
   *  their rows (FloorPlanAdapter, FloorPlanListAdapter) and the attachment pager's video page. */
  public static final int list_item_floor_plan = com.welsavo.R.layout.list_item_floor_plan;
  /**
   * floor_plan_card is a separate layout from list_item_floor_plan.
   */
  public static final int floor_plan_card = com.welsavo.R.layout.floor_plan_card;
  /**
   * layoutVideoViewer reads R.layout.activity_video_viewer, the same id as activityVideoViewer.
   */
  public static final int layoutVideoViewer = com.welsavo.R.layout.activity_video_viewer;
}
