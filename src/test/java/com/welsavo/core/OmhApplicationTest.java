/*
 * Runs OmhApplication under Robolectric so its start-up starts Koin. The test then resolves a
 * fixed list of types through KoinJavaComponent.get and expects each to be non-null. It also
 * expects the resolved FeatureFlags to report document upload as enabled and the flags as not
 * disabled.
 */
package com.welsavo.core;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.analytics.ListingEvents;
import app.featureflag.FeatureFlags;
import app.repository2.AuthRepository;
import app.repository2.ElasticSearchRepository;
import app.repository2.ListingRepository;
import app.repository2.ListingUploader;
import app.repository2.ProjectDetailsRepository;
import app.repository2.PropListingRepository;
import app.repository2.SingpassRepository;
import kotlinx.serialization.json.Json;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The Application starts Koin with the modules it lists, and the screens' bindings resolve from it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = OmhApplication.class)
public class OmhApplicationTest {

    @Test
    public void startResolvesEveryBindingAndFlagsFallBackToTheirDefaults() {
        for (Class<?> type : new Class<?>[] {AuthRepository.class, ElasticSearchRepository.class,
                ListingRepository.class, PropListingRepository.class, ProjectDetailsRepository.class,
                SingpassRepository.class, ListingUploader.class, ListingEvents.class, Json.class}) {
            // The class name is the failure message, so a failed lookup names the missing binding.
            assertNotNull(type.getName(), KoinJavaComponent.get(type));
        }
        FeatureFlags flags = KoinJavaComponent.get(FeatureFlags.class);
        // No flag values are supplied in the test, so these two checks cover the values
        // FeatureFlags falls back to.
        assertTrue(flags.isDocumentUploadEnabled());
        assertFalse(flags.isDisabled());
    }
}
