package io.realm;

import android.util.JsonReader;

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
import io.realm.internal.RealmProxyMediator;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm module mediator, which maps each Realm model class to its proxy so that objects can be
 * created from a JSON object or from a JSON stream.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Creates or updates an object of the given model class from a JSON object by handing the work
     * to that class's generated proxy. The realm, the JSON object and the update flag pass through
     * unchanged, so their effect is whatever the proxy does with them. A JSONException raised by
     * the proxy propagates as is. A class with no branch below never returns normally.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // This check runs before any branch is tried. A null clazz that got past it would fail
        // with a NullPointerException at the first clazz.equals call below.
        checkClass(clazz);

        // Matching uses exact class equality, not isAssignableFrom. A subclass of a model, or a
        // generated proxy class itself, matches no branch and ends in the exception at the bottom,
        // so callers must pass the model class as declared. Each model class appears only once, so
        // branch order changes only how many comparisons run, never which proxy is chosen.
        if (clazz.equals(SavedSearchRealm.class)) {
            // Proxy class names are the model's fully qualified name with dots replaced by
            // underscores and RealmProxy appended. For example,
            // com.welsavo.models.realm.SavedSearchRealm becomes
            // com_welsavo_models_realm_SavedSearchRealmRealmProxy. clazz.cast gives the generic
            // return type E with a run-time type check and no unchecked warning. It passes a null
            // result through as null.
            return clazz.cast(com_welsavo_models_realm_SavedSearchRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ShoutOutAddressRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MRTStationLocationRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserActivityRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserActivityRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AppointmentRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AppointmentRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ListingExpiryTrackerRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MapSavedSearchLocationRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(BlockedUserRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_BlockedUserRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OpenHouseAttendanceRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserJourney2Realm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserJourney2RealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserAuthRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserAuthRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SGBuyerStampDutyCalculatorRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MapSavedSearchRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MapSavedSearchRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AddressRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AddressRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ValuationResultRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ValuationResultRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ValuationInputRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ValuationInputRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ShoutOutRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ShoutOutRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PriceRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_PriceRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CashProceeds2CalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AttachmentRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AttachmentRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(GuestUserFieldRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_GuestUserFieldRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MapSavedSearchAddressRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OfferRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_OfferRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SGSellerStampDutyCalculatorRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AffordabilityUserCalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ListingRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ListingRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(PackageGroupRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_PackageGroupRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CashProceedsUserCalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AffordabilityUserCalOwnersRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(CashProceedsCalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_CashProceedsCalRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AffordabilityCalOwnersRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(OpenHouseRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_OpenHouseRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(AffordabilityCalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AffordabilityCalRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(UserPOIRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserPOIRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MRTStationRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MRTStationRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(InfrastructureRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_InfrastructureRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ListingFavRelRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ListingFavRelRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SGLandlordStampDutyCalculatorRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(ListingCounterRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ListingCounterRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(SGBuyerStampDutyCalculatorUserRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else if (clazz.equals(MRTLineRealm.class)) {
            // MRTLineRealm is the one model here outside the realm package, so its proxy prefix
            // contains pojo instead. Moving or renaming any model means changing its proxy
            // reference in both methods to the new derived name.
            return clazz.cast(com_welsavo_models_pojo_MRTLineRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // This is reached for any class without a branch above, including a model that was
            // added without a matching branch here. getMissingProxyClassException only supplies
            // the exception; the throw happens on this line.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Streaming counterpart of createOrUpdateUsingJsonObject. It takes no update flag, so every
     * call goes to the proxy's create path. Its class list must stay in step with the JSON object
     * method. A model listed in only one of them works for that input form and throws for the
     * other.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // Same precondition as the JSON object path: a null clazz must not reach the clazz.equals
        // chain.
        checkClass(clazz);

        // The reader is passed to the proxy as it stands. Where reading starts and how far the
        // stream advances are left to the proxy, and any IOException it raises propagates
        // unchanged. Branches here follow the same exact-equality matching and the same order as
        // the JSON object method.
        if (clazz.equals(SavedSearchRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_SavedSearchRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShoutOutAddressRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MRTStationLocationRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserActivityRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserActivityRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AppointmentRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AppointmentRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ListingExpiryTrackerRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MapSavedSearchLocationRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(BlockedUserRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_BlockedUserRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OpenHouseAttendanceRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserJourney2Realm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserJourney2RealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserAuthRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserAuthRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SGBuyerStampDutyCalculatorRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MapSavedSearchRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MapSavedSearchRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AddressRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AddressRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ValuationResultRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ValuationResultRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ValuationInputRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ValuationInputRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ShoutOutRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ShoutOutRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PriceRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_PriceRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CashProceeds2CalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AttachmentRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AttachmentRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(GuestUserFieldRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_GuestUserFieldRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MapSavedSearchAddressRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OfferRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_OfferRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SGSellerStampDutyCalculatorRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AffordabilityUserCalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ListingRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ListingRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(PackageGroupRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_PackageGroupRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CashProceedsUserCalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AffordabilityUserCalOwnersRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(CashProceedsCalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_CashProceedsCalRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AffordabilityCalOwnersRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(OpenHouseRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_OpenHouseRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(AffordabilityCalRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_AffordabilityCalRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(UserPOIRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_UserPOIRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MRTStationRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_MRTStationRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(InfrastructureRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_InfrastructureRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ListingFavRelRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ListingFavRelRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SGLandlordStampDutyCalculatorRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(ListingCounterRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_ListingCounterRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(SGBuyerStampDutyCalculatorUserRealm.class)) {
            return clazz.cast(com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else if (clazz.equals(MRTLineRealm.class)) {
            // This proxy prefix also contains pojo rather than realm, following the model's
            // package, as in the JSON object method.
            return clazz.cast(com_welsavo_models_pojo_MRTLineRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Unlisted classes end here just as in the JSON object method, so both methods reject
            // the same set of classes as long as their branch lists match.
            throw getMissingProxyClassException(clazz);
        }
    }

}
