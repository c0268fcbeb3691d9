/*
 * Stand-in for LaunchDarkly's client configuration (com.launchdarkly.sdk.android.LDConfig) of the
 * flag-service stand-in (see LDClient): the mobile key only. Members are the ones the app calls.
 */
package com.launchdarkly.sdk.android;

public final class LDConfig {

    private final String mobileKey;

    private LDConfig(String mobileKey) {
        this.mobileKey = mobileKey;
    }

    public static final class Builder {
        private String mobileKey;

        public Builder mobileKey(String mobileKey) {
            this.mobileKey = mobileKey;
            return this;
        }

        public LDConfig build() {
            return new LDConfig(mobileKey);
        }
    }
}
