/*
 * Stand-in for the outside user-tracking service's request tracker, which the SSO sign-up screen
 * (com.welsavo.ui.auth2.SignUpWithSSOActivity) makes when it opens. The service is not rebuilt: the
 * screen calls no member of it, and the stand-in sends nothing.
 */
package tracking;

public class RequestTracker {
}
