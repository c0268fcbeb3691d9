/*
 * Holds one literal int resource identifier as a compile-time constant.
 */
package app.resources;

public final class ResourceIdsSingle {

  public static final int resSingleA = 2131689472;

}
