/* Stand-in for the RudderStack SDK's per-call options (see RudderClient); the app passes none. */
package com.rudderstack.android.sdk.core;

public class RudderOption {
}
