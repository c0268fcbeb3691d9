package io.realm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Marks this class as a Realm module covering the model classes listed in its methods.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns a new proxy for clazz, bound to the given realm, row and column info. The last two
     * arguments reach the proxy only through the thread's object context. Any class without a
     * branch below causes a missing-proxy exception.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The object context is per thread, so only this thread's context is filled in, and
        // instances created on other threads are not affected.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // The context is filled in before any proxy is constructed, so anything that reads it
            // during construction sees this realm, row, column info and field settings.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // The class check runs inside the try block, so the context is cleared in finally even
            // if this check throws.
            checkClass(clazz);

            // Classes are matched with equals, not isAssignableFrom, so a subclass of a listed
            // model falls through to the missing-proxy exception. Each class matches at most one
            // branch, so the order of branches does not matter.
            if (clazz.equals(com.welsavo.models.realm.SavedSearchRealm.class)) {
                // clazz.cast is a checked cast and throws ClassCastException if the proxy is not
                // an instance of clazz. Each proxy must therefore be a subtype of the model it is
                // paired with here.
                return clazz.cast(new com_welsavo_models_realm_SavedSearchRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.ShoutOutAddressRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.MRTStationLocationRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_MRTStationLocationRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.UserActivityRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_UserActivityRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.AppointmentRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_AppointmentRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.ListingExpiryTrackerRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.MapSavedSearchLocationRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.BlockedUserRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_BlockedUserRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.OpenHouseAttendanceRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.UserJourney2Realm.class)) {
                return clazz.cast(new com_welsavo_models_realm_UserJourney2RealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.UserAuthRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_UserAuthRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.MapSavedSearchRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_MapSavedSearchRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.AddressRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_AddressRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.ValuationResultRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_ValuationResultRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.ValuationInputRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_ValuationInputRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.ShoutOutRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_ShoutOutRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.PriceRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_PriceRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.CashProceeds2CalRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.AttachmentRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_AttachmentRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.UserRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_UserRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.GuestUserFieldRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_GuestUserFieldRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.MapSavedSearchAddressRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.OfferRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_OfferRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.AffordabilityUserCalRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.ListingRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_ListingRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.PackageGroupRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_PackageGroupRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.CashProceedsUserCalRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.AffordabilityUserCalOwnersRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.CashProceedsCalRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_CashProceedsCalRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.AffordabilityCalOwnersRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.OpenHouseRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_OpenHouseRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.AffordabilityCalRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_AffordabilityCalRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.UserPOIRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_UserPOIRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.MRTStationRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_MRTStationRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.InfrastructureRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_InfrastructureRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.ListingFavRelRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_ListingFavRelRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.ListingCounterRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_ListingCounterRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.realm.SGBuyerStampDutyCalculatorUserRealm.class)) {
                return clazz.cast(new com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy());
            } else if (clazz.equals(com.welsavo.models.pojo.MRTLineRealm.class)) {
                return clazz.cast(new com_welsavo_models_pojo_MRTLineRealmRealmProxy());
            } else {
                // An unlisted class throws here, and the context is still cleared by the finally
                // block below.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Clearing in finally keeps this realm and row from staying in the thread's context
            // for the next object created on the same thread, whether a proxy was returned or an
            // exception was thrown.
            objectContext.clear();
        }
    }

    /**
     * Always reports true, with no condition.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

    /**
     * None of the listed models is embedded, so every known class throws a not-embedded exception
     * and an unknown class throws a missing-proxy exception. This method never returns normally.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // managedObject is expected to be a proxy, and the model class is taken as the proxy's
        // direct superclass. An object whose superclass is not a listed model, such as a plain
        // unmanaged model instance, reaches the missing-proxy exception. A null managedObject
        // throws NullPointerException here.
        Class<?> clazz = managedObject.getClass().getSuperclass();

        // The exception message uses the fully qualified class name as a string literal, so it
        // must be edited by hand if a model is renamed or moved.
        if (clazz.equals(com.welsavo.models.realm.SavedSearchRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.SavedSearchRealm");
        } else if (clazz.equals(com.welsavo.models.realm.ShoutOutAddressRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.ShoutOutAddressRealm");
        } else if (clazz.equals(com.welsavo.models.realm.MRTStationLocationRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.MRTStationLocationRealm");
        } else if (clazz.equals(com.welsavo.models.realm.UserActivityRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.UserActivityRealm");
        } else if (clazz.equals(com.welsavo.models.realm.AppointmentRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.AppointmentRealm");
        } else if (clazz.equals(com.welsavo.models.realm.ListingExpiryTrackerRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.ListingExpiryTrackerRealm");
        } else if (clazz.equals(com.welsavo.models.realm.MapSavedSearchLocationRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.MapSavedSearchLocationRealm");
        } else if (clazz.equals(com.welsavo.models.realm.BlockedUserRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.BlockedUserRealm");
        } else if (clazz.equals(com.welsavo.models.realm.OpenHouseAttendanceRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.OpenHouseAttendanceRealm");
        } else if (clazz.equals(com.welsavo.models.realm.UserJourney2Realm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.UserJourney2Realm");
        } else if (clazz.equals(com.welsavo.models.realm.UserAuthRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.UserAuthRealm");
        } else if (clazz.equals(com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm");
        } else if (clazz.equals(com.welsavo.models.realm.MapSavedSearchRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.MapSavedSearchRealm");
        } else if (clazz.equals(com.welsavo.models.realm.AddressRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.AddressRealm");
        } else if (clazz.equals(com.welsavo.models.realm.ValuationResultRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.ValuationResultRealm");
        } else if (clazz.equals(com.welsavo.models.realm.ValuationInputRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.ValuationInputRealm");
        } else if (clazz.equals(com.welsavo.models.realm.ShoutOutRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.ShoutOutRealm");
        } else if (clazz.equals(com.welsavo.models.realm.PriceRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.PriceRealm");
        } else if (clazz.equals(com.welsavo.models.realm.CashProceeds2CalRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.CashProceeds2CalRealm");
        } else if (clazz.equals(com.welsavo.models.realm.AttachmentRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.AttachmentRealm");
        } else if (clazz.equals(com.welsavo.models.realm.UserRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.UserRealm");
        } else if (clazz.equals(com.welsavo.models.realm.GuestUserFieldRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.GuestUserFieldRealm");
        } else if (clazz.equals(com.welsavo.models.realm.MapSavedSearchAddressRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.MapSavedSearchAddressRealm");
        } else if (clazz.equals(com.welsavo.models.realm.OfferRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.OfferRealm");
        } else if (clazz.equals(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm");
        } else if (clazz.equals(com.welsavo.models.realm.AffordabilityUserCalRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.AffordabilityUserCalRealm");
        } else if (clazz.equals(com.welsavo.models.realm.ListingRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.ListingRealm");
        } else if (clazz.equals(com.welsavo.models.realm.PackageGroupRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.PackageGroupRealm");
        } else if (clazz.equals(com.welsavo.models.realm.CashProceedsUserCalRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.CashProceedsUserCalRealm");
        } else if (clazz.equals(com.welsavo.models.realm.AffordabilityUserCalOwnersRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.AffordabilityUserCalOwnersRealm");
        } else if (clazz.equals(com.welsavo.models.realm.CashProceedsCalRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.CashProceedsCalRealm");
        } else if (clazz.equals(com.welsavo.models.realm.AffordabilityCalOwnersRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.AffordabilityCalOwnersRealm");
        } else if (clazz.equals(com.welsavo.models.realm.OpenHouseRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.OpenHouseRealm");
        } else if (clazz.equals(com.welsavo.models.realm.AffordabilityCalRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.AffordabilityCalRealm");
        } else if (clazz.equals(com.welsavo.models.realm.UserPOIRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.UserPOIRealm");
        } else if (clazz.equals(com.welsavo.models.realm.MRTStationRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.MRTStationRealm");
        } else if (clazz.equals(com.welsavo.models.realm.InfrastructureRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.InfrastructureRealm");
        } else if (clazz.equals(com.welsavo.models.realm.ListingFavRelRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.ListingFavRelRealm");
        } else if (clazz.equals(com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm");
        } else if (clazz.equals(com.welsavo.models.realm.ListingCounterRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.ListingCounterRealm");
        } else if (clazz.equals(com.welsavo.models.realm.SGBuyerStampDutyCalculatorUserRealm.class)) {
            throw getNotEmbeddedClassException("com.welsavo.models.realm.SGBuyerStampDutyCalculatorUserRealm");
        } else if (clazz.equals(com.welsavo.models.pojo.MRTLineRealm.class)) {
            // This name differs from the others in its package, and the literal has to match the
            // class tested just above.
            throw getNotEmbeddedClassException("com.welsavo.models.pojo.MRTLineRealm");
        } else {
            throw getMissingProxyClassException(clazz);
        }
    }

}
