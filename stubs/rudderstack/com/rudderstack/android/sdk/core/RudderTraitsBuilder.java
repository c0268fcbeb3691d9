/* Stand-in for the RudderStack SDK's traits builder (see RudderClient). */
package com.rudderstack.android.sdk.core;

public class RudderTraitsBuilder {
    private final RudderTraits traits = new RudderTraits();

    public RudderTraitsBuilder setId(String id) {
        traits.put("id", id);
        return this;
    }

    public RudderTraitsBuilder setFirstName(String firstName) {
        traits.put("firstName", firstName);
        return this;
    }

    public RudderTraitsBuilder setLastName(String lastName) {
        traits.put("lastName", lastName);
        return this;
    }

    public RudderTraits build() {
        return traits;
    }
}
