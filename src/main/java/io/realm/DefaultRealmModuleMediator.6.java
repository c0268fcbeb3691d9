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
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import java.util.Map;

/**
 * Maps each model class of this module to its generated proxy class. Every model class needs its
 * own branch below, or inserting it fails at runtime.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {
    /**
     * Finds the real model class behind a model object (the superclass for a
     * proxy object) and hands the insert call to the matching generated proxy
     * class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // A managed object is an instance of a generated proxy subclass, so its own getClass()
        // would match no branch below. Only one step up is taken, so a proxy's direct superclass
        // must be the model class itself. A null object fails here with a NullPointerException
        // before any branch runs.
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // The tests use exact class equality, not instanceof. A plain subclass of a model class
        // that is not a proxy matches nothing and reaches the exception at the end. Because each
        // class is tested once and matches exactly, the order of the branches does not change the
        // result. Each cast below always succeeds, since the object is either of that class or a
        // proxy subclass of it.
        if (clazz.equals(SavedSearchRealm.class)) {
            // The realm and the cache map are passed on unchanged. The return value is whatever
            // the proxy's insert gives back.
            return com_welsavo_models_realm_SavedSearchRealmRealmProxy.insert(realm, (SavedSearchRealm) object, cache);
        } else if (clazz.equals(ShoutOutAddressRealm.class)) {
            return com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.insert(realm, (ShoutOutAddressRealm) object, cache);
        } else if (clazz.equals(MRTStationLocationRealm.class)) {
            return com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.insert(realm, (MRTStationLocationRealm) object, cache);
        } else if (clazz.equals(UserActivityRealm.class)) {
            return com_welsavo_models_realm_UserActivityRealmRealmProxy.insert(realm, (UserActivityRealm) object, cache);
        } else if (clazz.equals(AppointmentRealm.class)) {
            return com_welsavo_models_realm_AppointmentRealmRealmProxy.insert(realm, (AppointmentRealm) object, cache);
        } else if (clazz.equals(ListingExpiryTrackerRealm.class)) {
            return com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy.insert(realm, (ListingExpiryTrackerRealm) object, cache);
        } else if (clazz.equals(MapSavedSearchLocationRealm.class)) {
            return com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.insert(realm, (MapSavedSearchLocationRealm) object, cache);
        } else if (clazz.equals(BlockedUserRealm.class)) {
            return com_welsavo_models_realm_BlockedUserRealmRealmProxy.insert(realm, (BlockedUserRealm) object, cache);
        } else if (clazz.equals(OpenHouseAttendanceRealm.class)) {
            return com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.insert(realm, (OpenHouseAttendanceRealm) object, cache);
        } else if (clazz.equals(UserJourney2Realm.class)) {
            return com_welsavo_models_realm_UserJourney2RealmRealmProxy.insert(realm, (UserJourney2Realm) object, cache);
        } else if (clazz.equals(UserAuthRealm.class)) {
            return com_welsavo_models_realm_UserAuthRealmRealmProxy.insert(realm, (UserAuthRealm) object, cache);
        } else if (clazz.equals(SGBuyerStampDutyCalculatorRealm.class)) {
            return com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy.insert(realm, (SGBuyerStampDutyCalculatorRealm) object, cache);
        } else if (clazz.equals(MapSavedSearchRealm.class)) {
            return com_welsavo_models_realm_MapSavedSearchRealmRealmProxy.insert(realm, (MapSavedSearchRealm) object, cache);
        } else if (clazz.equals(AddressRealm.class)) {
            return com_welsavo_models_realm_AddressRealmRealmProxy.insert(realm, (AddressRealm) object, cache);
        } else if (clazz.equals(ValuationResultRealm.class)) {
            return com_welsavo_models_realm_ValuationResultRealmRealmProxy.insert(realm, (ValuationResultRealm) object, cache);
        } else if (clazz.equals(ValuationInputRealm.class)) {
            return com_welsavo_models_realm_ValuationInputRealmRealmProxy.insert(realm, (ValuationInputRealm) object, cache);
        } else if (clazz.equals(ShoutOutRealm.class)) {
            return com_welsavo_models_realm_ShoutOutRealmRealmProxy.insert(realm, (ShoutOutRealm) object, cache);
        } else if (clazz.equals(PriceRealm.class)) {
            return com_welsavo_models_realm_PriceRealmRealmProxy.insert(realm, (PriceRealm) object, cache);
        } else if (clazz.equals(CashProceeds2CalRealm.class)) {
            return com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy.insert(realm, (CashProceeds2CalRealm) object, cache);
        } else if (clazz.equals(AttachmentRealm.class)) {
            return com_welsavo_models_realm_AttachmentRealmRealmProxy.insert(realm, (AttachmentRealm) object, cache);
        } else if (clazz.equals(UserRealm.class)) {
            return com_welsavo_models_realm_UserRealmRealmProxy.insert(realm, (UserRealm) object, cache);
        } else if (clazz.equals(GuestUserFieldRealm.class)) {
            return com_welsavo_models_realm_GuestUserFieldRealmRealmProxy.insert(realm, (GuestUserFieldRealm) object, cache);
        } else if (clazz.equals(MapSavedSearchAddressRealm.class)) {
            return com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.insert(realm, (MapSavedSearchAddressRealm) object, cache);
        } else if (clazz.equals(OfferRealm.class)) {
            return com_welsavo_models_realm_OfferRealmRealmProxy.insert(realm, (OfferRealm) object, cache);
        } else if (clazz.equals(SGSellerStampDutyCalculatorRealm.class)) {
            return com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy.insert(realm, (SGSellerStampDutyCalculatorRealm) object, cache);
        } else if (clazz.equals(AffordabilityUserCalRealm.class)) {
            return com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy.insert(realm, (AffordabilityUserCalRealm) object, cache);
        } else if (clazz.equals(ListingRealm.class)) {
            return com_welsavo_models_realm_ListingRealmRealmProxy.insert(realm, (ListingRealm) object, cache);
        } else if (clazz.equals(PackageGroupRealm.class)) {
            return com_welsavo_models_realm_PackageGroupRealmRealmProxy.insert(realm, (PackageGroupRealm) object, cache);
        } else if (clazz.equals(CashProceedsUserCalRealm.class)) {
            return com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy.insert(realm, (CashProceedsUserCalRealm) object, cache);
        } else if (clazz.equals(AffordabilityUserCalOwnersRealm.class)) {
            return com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.insert(realm, (AffordabilityUserCalOwnersRealm) object, cache);
        } else if (clazz.equals(CashProceedsCalRealm.class)) {
            return com_welsavo_models_realm_CashProceedsCalRealmRealmProxy.insert(realm, (CashProceedsCalRealm) object, cache);
        } else if (clazz.equals(AffordabilityCalOwnersRealm.class)) {
            return com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.insert(realm, (AffordabilityCalOwnersRealm) object, cache);
        } else if (clazz.equals(OpenHouseRealm.class)) {
            return com_welsavo_models_realm_OpenHouseRealmRealmProxy.insert(realm, (OpenHouseRealm) object, cache);
        } else if (clazz.equals(AffordabilityCalRealm.class)) {
            return com_welsavo_models_realm_AffordabilityCalRealmRealmProxy.insert(realm, (AffordabilityCalRealm) object, cache);
        } else if (clazz.equals(UserPOIRealm.class)) {
            return com_welsavo_models_realm_UserPOIRealmRealmProxy.insert(realm, (UserPOIRealm) object, cache);
        } else if (clazz.equals(MRTStationRealm.class)) {
            return com_welsavo_models_realm_MRTStationRealmRealmProxy.insert(realm, (MRTStationRealm) object, cache);
        } else if (clazz.equals(InfrastructureRealm.class)) {
            return com_welsavo_models_realm_InfrastructureRealmRealmProxy.insert(realm, (InfrastructureRealm) object, cache);
        } else if (clazz.equals(ListingFavRelRealm.class)) {
            return com_welsavo_models_realm_ListingFavRelRealmRealmProxy.insert(realm, (ListingFavRelRealm) object, cache);
        } else if (clazz.equals(SGLandlordStampDutyCalculatorRealm.class)) {
            return com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy.insert(realm, (SGLandlordStampDutyCalculatorRealm) object, cache);
        } else if (clazz.equals(ListingCounterRealm.class)) {
            return com_welsavo_models_realm_ListingCounterRealmRealmProxy.insert(realm, (ListingCounterRealm) object, cache);
        } else if (clazz.equals(SGBuyerStampDutyCalculatorUserRealm.class)) {
            return com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.insert(realm, (SGBuyerStampDutyCalculatorUserRealm) object, cache);
        } else if (clazz.equals(MRTLineRealm.class)) {
            return com_welsavo_models_pojo_MRTLineRealmRealmProxy.insert(realm, (MRTLineRealm) object, cache);
        } else {
            // Reached for any class not listed above, including a class that was added to the
            // model without a branch here. The exception is built by the base mediator and then
            // thrown, so no insert happens for that object.
            throw getMissingProxyClassException(clazz);
        }
    }
}
