package app.resources;

/**
 * These two compile-time constants lie above every other value in these classes.
 */
public final class ResourceIdsPair {

  /**
   * This value is 65536 above resTripleA, which is 2131755008.
   */
  public static final int resPairA = 2131820544;
  public static final int resPairB = 2131820553;
  /** The nearby map's style (projectdetails/NearbyMaps), a raw resource, by name. */
  public static final int mapStyle = com.welsavo.R.raw.map_style_nearby;

}
