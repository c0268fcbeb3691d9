/*
 * Holds three literal int resource identifiers, each a compile-time constant.
 */
package app.resources;

public final class ResourceIdsTriple {

  public static final int resTripleA = 2131755008;
  public static final int resTripleB = 2131755009;
  public static final int resTripleC = 2131755013;

}
