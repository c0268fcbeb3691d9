/* Stand-in for the RudderStack SDK's event properties (see RudderClient). */
package com.rudderstack.android.sdk.core;

import java.util.LinkedHashMap;
import java.util.Map;

public class RudderProperty {
    private final Map<String, Object> map = new LinkedHashMap<>();

    public RudderProperty putValue(Map<String, ?> values) {
        if (values != null) {
            map.putAll(values);
        }
        return this;
    }

    public Map<String, Object> getMap() {
        return map;
    }
}
