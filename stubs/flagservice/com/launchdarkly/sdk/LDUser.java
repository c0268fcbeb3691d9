/*
 * Stand-in for LaunchDarkly's user (com.launchdarkly.sdk.LDUser) of the flag-service stand-in
 * (see LDClient): a key and custom attributes. Members are the ones the app calls.
 */
package com.launchdarkly.sdk;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class LDUser {

    private final String key;
    private final Map<String, String> custom;

    private LDUser(Builder b) {
        key = b.key;
        custom = Collections.unmodifiableMap(new LinkedHashMap<>(b.custom));
    }

    public static final class Builder {
        private final String key;
        private final Map<String, String> custom = new LinkedHashMap<>();

        public Builder(String key) {
            this.key = key;
        }

        public Builder custom(String name, String value) {
            custom.put(name, value);
            return this;
        }

        public LDUser build() {
            return new LDUser(this);
        }
    }
}
