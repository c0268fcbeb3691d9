package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.RealmProxyMediator;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Maps the app's Realm model classes. The set of model classes is filled in a
 * static initializer and then wrapped as an unmodifiable set.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // Capacity 42 matches the 42 classes added below. With the default load factor of 0.75 the
        // table rounds up to 64 buckets, which holds 48 entries before resizing, so filling it
        // never triggers a rehash. Adding more than 48 classes would only cost a resize.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(42);
        // The order of these adds has no effect, because a HashSet keeps no insertion order.
        // Adding the same class twice leaves one entry.
        modelClasses.add(com.welsavo.models.realm.SavedSearchRealm.class);
        modelClasses.add(com.welsavo.models.realm.ShoutOutAddressRealm.class);
        modelClasses.add(com.welsavo.models.realm.MRTStationLocationRealm.class);
        modelClasses.add(com.welsavo.models.realm.UserActivityRealm.class);
        modelClasses.add(com.welsavo.models.realm.AppointmentRealm.class);
        modelClasses.add(com.welsavo.models.realm.ListingExpiryTrackerRealm.class);
        modelClasses.add(com.welsavo.models.realm.MapSavedSearchLocationRealm.class);
        modelClasses.add(com.welsavo.models.realm.BlockedUserRealm.class);
        modelClasses.add(com.welsavo.models.realm.OpenHouseAttendanceRealm.class);
        modelClasses.add(com.welsavo.models.realm.UserJourney2Realm.class);
        modelClasses.add(com.welsavo.models.realm.UserAuthRealm.class);
        modelClasses.add(com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm.class);
        modelClasses.add(com.welsavo.models.realm.MapSavedSearchRealm.class);
        modelClasses.add(com.welsavo.models.realm.AddressRealm.class);
        modelClasses.add(com.welsavo.models.realm.ValuationResultRealm.class);
        modelClasses.add(com.welsavo.models.realm.ValuationInputRealm.class);
        modelClasses.add(com.welsavo.models.realm.ShoutOutRealm.class);
        modelClasses.add(com.welsavo.models.realm.PriceRealm.class);
        modelClasses.add(com.welsavo.models.realm.CashProceeds2CalRealm.class);
        modelClasses.add(com.welsavo.models.realm.AttachmentRealm.class);
        modelClasses.add(com.welsavo.models.realm.UserRealm.class);
        modelClasses.add(com.welsavo.models.realm.GuestUserFieldRealm.class);
        modelClasses.add(com.welsavo.models.realm.MapSavedSearchAddressRealm.class);
        modelClasses.add(com.welsavo.models.realm.OfferRealm.class);
        modelClasses.add(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class);
        modelClasses.add(com.welsavo.models.realm.AffordabilityUserCalRealm.class);
        modelClasses.add(com.welsavo.models.realm.ListingRealm.class);
        modelClasses.add(com.welsavo.models.realm.PackageGroupRealm.class);
        modelClasses.add(com.welsavo.models.realm.CashProceedsUserCalRealm.class);
        modelClasses.add(com.welsavo.models.realm.AffordabilityUserCalOwnersRealm.class);
        modelClasses.add(com.welsavo.models.realm.CashProceedsCalRealm.class);
        modelClasses.add(com.welsavo.models.realm.AffordabilityCalOwnersRealm.class);
        modelClasses.add(com.welsavo.models.realm.OpenHouseRealm.class);
        modelClasses.add(com.welsavo.models.realm.AffordabilityCalRealm.class);
        modelClasses.add(com.welsavo.models.realm.UserPOIRealm.class);
        modelClasses.add(com.welsavo.models.realm.MRTStationRealm.class);
        modelClasses.add(com.welsavo.models.realm.InfrastructureRealm.class);
        modelClasses.add(com.welsavo.models.realm.ListingFavRelRealm.class);
        modelClasses.add(com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm.class);
        modelClasses.add(com.welsavo.models.realm.ListingCounterRealm.class);
        modelClasses.add(com.welsavo.models.realm.SGBuyerStampDutyCalculatorUserRealm.class);
        // This class comes from a different package than the others. It counts as a model class
        // only because it is added here.
        modelClasses.add(com.welsavo.models.pojo.MRTLineRealm.class);
        // Only the read-only view escapes this block. The backing set is local, so MODEL_CLASSES
        // cannot change after class initialization.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * Holds no per-instance state, so every instance reads the same MODEL_CLASSES.
     */
    public DefaultRealmModuleMediator() {}

}
