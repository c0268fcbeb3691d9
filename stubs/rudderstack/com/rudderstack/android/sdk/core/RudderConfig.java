/* Stand-in for the RudderStack SDK's settings (see RudderClient): it holds what the app sets. */
package com.rudderstack.android.sdk.core;

public class RudderConfig {
    public int logLevel;
    public String dataPlaneUrl;
    public boolean recordScreenViews;
    public boolean trackLifecycleEvents;

    public static class Builder {
        /**
         * Unset fields stay zero, false or null here; the SDK's builder fills in its own defaults.
         */
        private final RudderConfig config = new RudderConfig();

        public Builder withLogLevel(int logLevel) {
            config.logLevel = logLevel;
            return this;
        }

        public Builder withDataPlaneUrl(String dataPlaneUrl) {
            config.dataPlaneUrl = dataPlaneUrl;
            return this;
        }

        public Builder withRecordScreenViews(boolean recordScreenViews) {
            config.recordScreenViews = recordScreenViews;
            return this;
        }

        public Builder withTrackLifecycleEvents(boolean trackLifecycleEvents) {
            config.trackLifecycleEvents = trackLifecycleEvents;
            return this;
        }

        public RudderConfig build() {
            return config;
        }
    }
}
