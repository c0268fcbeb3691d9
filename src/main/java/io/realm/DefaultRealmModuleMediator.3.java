package io.realm;

import com.welsavo.models.pojo.MRTLineRealm;
import com.welsavo.models.realm.AddressRealm;
import com.welsavo.models.realm.AffordabilityCalOwnersRealm;
import com.welsavo.models.realm.AffordabilityCalRealm;
import com.welsavo.models.realm.AffordabilityUserCalOwnersRealm;
import com.welsavo.models.realm.AffordabilityUserCalRealm;
import com.welsavo.models.realm.AppointmentRealm;
import com.welsavo.models.realm.AttachmentRealm;
import com.welsavo.models.realm.BlockedUserRealm;
import com.welsavo.models.realm.CashProceeds2CalRealm;
import com.welsavo.models.realm.CashProceedsCalRealm;
import com.welsavo.models.realm.CashProceedsUserCalRealm;
import com.welsavo.models.realm.GuestUserFieldRealm;
import com.welsavo.models.realm.InfrastructureRealm;
import com.welsavo.models.realm.ListingCounterRealm;
import com.welsavo.models.realm.ListingExpiryTrackerRealm;
import com.welsavo.models.realm.ListingFavRelRealm;
import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.realm.MRTStationLocationRealm;
import com.welsavo.models.realm.MRTStationRealm;
import com.welsavo.models.realm.MapSavedSearchAddressRealm;
import com.welsavo.models.realm.MapSavedSearchLocationRealm;
import com.welsavo.models.realm.MapSavedSearchRealm;
import com.welsavo.models.realm.OfferRealm;
import com.welsavo.models.realm.OpenHouseAttendanceRealm;
import com.welsavo.models.realm.OpenHouseRealm;
import com.welsavo.models.realm.PackageGroupRealm;
import com.welsavo.models.realm.PriceRealm;
import com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm;
import com.welsavo.models.realm.SGBuyerStampDutyCalculatorUserRealm;
import com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm;
import com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm;
import com.welsavo.models.realm.SavedSearchRealm;
import com.welsavo.models.realm.ShoutOutAddressRealm;
import com.welsavo.models.realm.ShoutOutRealm;
import com.welsavo.models.realm.UserActivityRealm;
import com.welsavo.models.realm.UserAuthRealm;
import com.welsavo.models.realm.UserJourney2Realm;
import com.welsavo.models.realm.UserPOIRealm;
import com.welsavo.models.realm.UserRealm;
import com.welsavo.models.realm.ValuationInputRealm;
import com.welsavo.models.realm.ValuationResultRealm;

import io.realm.annotations.RealmModule;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

// Maps each Realm model class to its generated proxy, both for column info creation and for
// detached copy creation.
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Returns the column layout for one model class by handing schemaInfo to that class's proxy.
     * Each model is matched with equals, so clazz must be the model class itself; a subclass or a
     * proxy class falls through to the exception at the end. Every model in the module needs a
     * branch here and a matching one in createDetachedCopy, or one of the two paths will reject
     * it.
     */
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // Validates clazz before the chain below calls clazz.equals on it.
        checkClass(clazz);

        // At most one branch can match because the listed classes are distinct. The order of the
        // chain therefore has no effect on the result and only decides how many comparisons a
        // lookup takes.
        if (clazz.equals(SavedSearchRealm.class)) {
            // The proxy name is the model's full name with dots turned into underscores, followed
            // by RealmProxy. For example, com.welsavo.models.realm.SavedSearchRealm becomes
            // com_welsavo_models_realm_SavedSearchRealmRealmProxy.
            return com_welsavo_models_realm_SavedSearchRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShoutOutAddressRealm.class)) {
            return com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MRTStationLocationRealm.class)) {
            return com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserActivityRealm.class)) {
            return com_welsavo_models_realm_UserActivityRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AppointmentRealm.class)) {
            return com_welsavo_models_realm_AppointmentRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ListingExpiryTrackerRealm.class)) {
            return com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MapSavedSearchLocationRealm.class)) {
            return com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(BlockedUserRealm.class)) {
            return com_welsavo_models_realm_BlockedUserRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OpenHouseAttendanceRealm.class)) {
            return com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserJourney2Realm.class)) {
            return com_welsavo_models_realm_UserJourney2RealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserAuthRealm.class)) {
            return com_welsavo_models_realm_UserAuthRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SGBuyerStampDutyCalculatorRealm.class)) {
            return com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MapSavedSearchRealm.class)) {
            return com_welsavo_models_realm_MapSavedSearchRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AddressRealm.class)) {
            return com_welsavo_models_realm_AddressRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ValuationResultRealm.class)) {
            return com_welsavo_models_realm_ValuationResultRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ValuationInputRealm.class)) {
            return com_welsavo_models_realm_ValuationInputRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ShoutOutRealm.class)) {
            return com_welsavo_models_realm_ShoutOutRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PriceRealm.class)) {
            return com_welsavo_models_realm_PriceRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CashProceeds2CalRealm.class)) {
            return com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AttachmentRealm.class)) {
            return com_welsavo_models_realm_AttachmentRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserRealm.class)) {
            return com_welsavo_models_realm_UserRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(GuestUserFieldRealm.class)) {
            return com_welsavo_models_realm_GuestUserFieldRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MapSavedSearchAddressRealm.class)) {
            return com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OfferRealm.class)) {
            return com_welsavo_models_realm_OfferRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SGSellerStampDutyCalculatorRealm.class)) {
            return com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AffordabilityUserCalRealm.class)) {
            return com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ListingRealm.class)) {
            return com_welsavo_models_realm_ListingRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(PackageGroupRealm.class)) {
            return com_welsavo_models_realm_PackageGroupRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CashProceedsUserCalRealm.class)) {
            return com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AffordabilityUserCalOwnersRealm.class)) {
            return com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(CashProceedsCalRealm.class)) {
            return com_welsavo_models_realm_CashProceedsCalRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AffordabilityCalOwnersRealm.class)) {
            return com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(OpenHouseRealm.class)) {
            return com_welsavo_models_realm_OpenHouseRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(AffordabilityCalRealm.class)) {
            return com_welsavo_models_realm_AffordabilityCalRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(UserPOIRealm.class)) {
            return com_welsavo_models_realm_UserPOIRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MRTStationRealm.class)) {
            return com_welsavo_models_realm_MRTStationRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(InfrastructureRealm.class)) {
            return com_welsavo_models_realm_InfrastructureRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ListingFavRelRealm.class)) {
            return com_welsavo_models_realm_ListingFavRelRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SGLandlordStampDutyCalculatorRealm.class)) {
            return com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(ListingCounterRealm.class)) {
            return com_welsavo_models_realm_ListingCounterRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(SGBuyerStampDutyCalculatorUserRealm.class)) {
            return com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.createColumnInfo(schemaInfo);
        } else if (clazz.equals(MRTLineRealm.class)) {
            // This model sits in the pojo package, so its proxy name carries pojo rather than
            // realm. Moving the class to another package changes the proxy name used here and in
            // createDetachedCopy.
            return com_welsavo_models_pojo_MRTLineRealmRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached for any class without a branch above. The exception comes from the base
            // class and is thrown here, so this method never returns null.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Copies a managed object into a plain in-memory instance of the same model, following links
     * up to maxDepth. A null realmObject fails at getClass with a NullPointerException before any
     * branch is tried.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The model is expected to be a managed proxy, so its superclass is the model class.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // Dispatch is on the superclass, not on the object's own class. An unmanaged instance
        // whose class is the model itself has a superclass such as RealmObject or Object. That
        // matches no branch, so the call ends in the exception at the bottom rather than making a
        // copy.
        if (clazz.equals(SavedSearchRealm.class)) {
            // Depth starts at 0 for the root object, and the proxy compares it with maxDepth to
            // stop following links. The cache is passed through unchanged, so an object reached
            // twice, or reached through a cycle, maps to the one copy already made. The cast to
            // the model type cannot fail once this branch has matched, because realmObject's class
            // extends that model. clazz.cast turns the result back into E and checks it at run
            // time.
            return clazz.cast(com_welsavo_models_realm_SavedSearchRealmRealmProxy.createDetachedCopy((SavedSearchRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShoutOutAddressRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.createDetachedCopy((ShoutOutAddressRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MRTStationLocationRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.createDetachedCopy((MRTStationLocationRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserActivityRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserActivityRealmRealmProxy.createDetachedCopy((UserActivityRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AppointmentRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AppointmentRealmRealmProxy.createDetachedCopy((AppointmentRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ListingExpiryTrackerRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy.createDetachedCopy((ListingExpiryTrackerRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MapSavedSearchLocationRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.createDetachedCopy((MapSavedSearchLocationRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(BlockedUserRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_BlockedUserRealmRealmProxy.createDetachedCopy((BlockedUserRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OpenHouseAttendanceRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.createDetachedCopy((OpenHouseAttendanceRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserJourney2Realm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserJourney2RealmRealmProxy.createDetachedCopy((UserJourney2Realm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserAuthRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserAuthRealmRealmProxy.createDetachedCopy((UserAuthRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SGBuyerStampDutyCalculatorRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy.createDetachedCopy((SGBuyerStampDutyCalculatorRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MapSavedSearchRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MapSavedSearchRealmRealmProxy.createDetachedCopy((MapSavedSearchRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AddressRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AddressRealmRealmProxy.createDetachedCopy((AddressRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ValuationResultRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ValuationResultRealmRealmProxy.createDetachedCopy((ValuationResultRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ValuationInputRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ValuationInputRealmRealmProxy.createDetachedCopy((ValuationInputRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ShoutOutRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ShoutOutRealmRealmProxy.createDetachedCopy((ShoutOutRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PriceRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_PriceRealmRealmProxy.createDetachedCopy((PriceRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CashProceeds2CalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy.createDetachedCopy((CashProceeds2CalRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AttachmentRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AttachmentRealmRealmProxy.createDetachedCopy((AttachmentRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserRealmRealmProxy.createDetachedCopy((UserRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(GuestUserFieldRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_GuestUserFieldRealmRealmProxy.createDetachedCopy((GuestUserFieldRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MapSavedSearchAddressRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.createDetachedCopy((MapSavedSearchAddressRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OfferRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_OfferRealmRealmProxy.createDetachedCopy((OfferRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SGSellerStampDutyCalculatorRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy.createDetachedCopy((SGSellerStampDutyCalculatorRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AffordabilityUserCalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy.createDetachedCopy((AffordabilityUserCalRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ListingRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ListingRealmRealmProxy.createDetachedCopy((ListingRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(PackageGroupRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_PackageGroupRealmRealmProxy.createDetachedCopy((PackageGroupRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CashProceedsUserCalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy.createDetachedCopy((CashProceedsUserCalRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AffordabilityUserCalOwnersRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.createDetachedCopy((AffordabilityUserCalOwnersRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(CashProceedsCalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_CashProceedsCalRealmRealmProxy.createDetachedCopy((CashProceedsCalRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AffordabilityCalOwnersRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.createDetachedCopy((AffordabilityCalOwnersRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(OpenHouseRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_OpenHouseRealmRealmProxy.createDetachedCopy((OpenHouseRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(AffordabilityCalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AffordabilityCalRealmRealmProxy.createDetachedCopy((AffordabilityCalRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(UserPOIRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserPOIRealmRealmProxy.createDetachedCopy((UserPOIRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MRTStationRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MRTStationRealmRealmProxy.createDetachedCopy((MRTStationRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(InfrastructureRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_InfrastructureRealmRealmProxy.createDetachedCopy((InfrastructureRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ListingFavRelRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ListingFavRelRealmRealmProxy.createDetachedCopy((ListingFavRelRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SGLandlordStampDutyCalculatorRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy.createDetachedCopy((SGLandlordStampDutyCalculatorRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(ListingCounterRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ListingCounterRealmRealmProxy.createDetachedCopy((ListingCounterRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(SGBuyerStampDutyCalculatorUserRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.createDetachedCopy((SGBuyerStampDutyCalculatorUserRealm) realmObject, 0, maxDepth, cache));
        } else if (clazz.equals(MRTLineRealm.class)) {
            // The pojo proxy is used here as well, and the two methods must list the same set of
            // models.
            return clazz.cast(com_welsavo_models_pojo_MRTLineRealmRealmProxy.createDetachedCopy((MRTLineRealm) realmObject, 0, maxDepth, cache));
        } else {
            // Same exception as for column info. It is reached when the object's superclass is not
            // one of the models listed above.
            throw getMissingProxyClassException(clazz);
        }
    }

}
