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
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Mediator for the default Realm module. It routes each model class to its generated proxy class.
 * Every model class handled here needs a branch in both if-chains of insertOrUpdate. The proxy
 * name is the model's full package and class name with dots replaced by underscores, plus
 * "RealmProxy".
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Inserts or updates every object in the collection. An empty collection does nothing and
     * throws nothing. A null collection fails with a NullPointerException on the first line. The
     * class of the first element picks the proxy for all elements, so the collection is expected
     * to hold a single model class.
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One map is passed to both the single-object call and the iterator call, so both work
        // from the same entries. Its initial capacity is the collection size, for example 50 for a
        // list of 50 objects.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            // The first object is inserted on its own; the rest go through the iterator overloads.
            object = iterator.next();
            // A managed object is an instance of its generated proxy subclass, so its superclass
            // is the model class. An unmanaged object is already the model class. In both cases
            // clazz is the model class, for example AddressRealm.
            Class<? extends RealmModel> clazz = object instanceof RealmObjectProxy ? (Class<? extends RealmModel>) object.getClass().getSuperclass() : object.getClass();

            // Matching uses equals, not instanceof, so only the exact model class matches. An
            // unmanaged instance of a subclass of a model class matches no branch and falls
            // through to the exception. Because every test is exact, the order of the branches
            // does not change the outcome.
            if (clazz.equals(SavedSearchRealm.class)) {
                com_welsavo_models_realm_SavedSearchRealmRealmProxy.insertOrUpdate(realm, (SavedSearchRealm) object, cache);
            } else if (clazz.equals(ShoutOutAddressRealm.class)) {
                com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.insertOrUpdate(realm, (ShoutOutAddressRealm) object, cache);
            } else if (clazz.equals(MRTStationLocationRealm.class)) {
                com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.insertOrUpdate(realm, (MRTStationLocationRealm) object, cache);
            } else if (clazz.equals(UserActivityRealm.class)) {
                com_welsavo_models_realm_UserActivityRealmRealmProxy.insertOrUpdate(realm, (UserActivityRealm) object, cache);
            } else if (clazz.equals(AppointmentRealm.class)) {
                com_welsavo_models_realm_AppointmentRealmRealmProxy.insertOrUpdate(realm, (AppointmentRealm) object, cache);
            } else if (clazz.equals(ListingExpiryTrackerRealm.class)) {
                com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy.insertOrUpdate(realm, (ListingExpiryTrackerRealm) object, cache);
            } else if (clazz.equals(MapSavedSearchLocationRealm.class)) {
                com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.insertOrUpdate(realm, (MapSavedSearchLocationRealm) object, cache);
            } else if (clazz.equals(BlockedUserRealm.class)) {
                com_welsavo_models_realm_BlockedUserRealmRealmProxy.insertOrUpdate(realm, (BlockedUserRealm) object, cache);
            } else if (clazz.equals(OpenHouseAttendanceRealm.class)) {
                com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.insertOrUpdate(realm, (OpenHouseAttendanceRealm) object, cache);
            } else if (clazz.equals(UserJourney2Realm.class)) {
                com_welsavo_models_realm_UserJourney2RealmRealmProxy.insertOrUpdate(realm, (UserJourney2Realm) object, cache);
            } else if (clazz.equals(UserAuthRealm.class)) {
                com_welsavo_models_realm_UserAuthRealmRealmProxy.insertOrUpdate(realm, (UserAuthRealm) object, cache);
            } else if (clazz.equals(SGBuyerStampDutyCalculatorRealm.class)) {
                com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy.insertOrUpdate(realm, (SGBuyerStampDutyCalculatorRealm) object, cache);
            } else if (clazz.equals(MapSavedSearchRealm.class)) {
                com_welsavo_models_realm_MapSavedSearchRealmRealmProxy.insertOrUpdate(realm, (MapSavedSearchRealm) object, cache);
            } else if (clazz.equals(AddressRealm.class)) {
                com_welsavo_models_realm_AddressRealmRealmProxy.insertOrUpdate(realm, (AddressRealm) object, cache);
            } else if (clazz.equals(ValuationResultRealm.class)) {
                com_welsavo_models_realm_ValuationResultRealmRealmProxy.insertOrUpdate(realm, (ValuationResultRealm) object, cache);
            } else if (clazz.equals(ValuationInputRealm.class)) {
                com_welsavo_models_realm_ValuationInputRealmRealmProxy.insertOrUpdate(realm, (ValuationInputRealm) object, cache);
            } else if (clazz.equals(ShoutOutRealm.class)) {
                com_welsavo_models_realm_ShoutOutRealmRealmProxy.insertOrUpdate(realm, (ShoutOutRealm) object, cache);
            } else if (clazz.equals(PriceRealm.class)) {
                com_welsavo_models_realm_PriceRealmRealmProxy.insertOrUpdate(realm, (PriceRealm) object, cache);
            } else if (clazz.equals(CashProceeds2CalRealm.class)) {
                com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy.insertOrUpdate(realm, (CashProceeds2CalRealm) object, cache);
            } else if (clazz.equals(AttachmentRealm.class)) {
                com_welsavo_models_realm_AttachmentRealmRealmProxy.insertOrUpdate(realm, (AttachmentRealm) object, cache);
            } else if (clazz.equals(UserRealm.class)) {
                com_welsavo_models_realm_UserRealmRealmProxy.insertOrUpdate(realm, (UserRealm) object, cache);
            } else if (clazz.equals(GuestUserFieldRealm.class)) {
                com_welsavo_models_realm_GuestUserFieldRealmRealmProxy.insertOrUpdate(realm, (GuestUserFieldRealm) object, cache);
            } else if (clazz.equals(MapSavedSearchAddressRealm.class)) {
                com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.insertOrUpdate(realm, (MapSavedSearchAddressRealm) object, cache);
            } else if (clazz.equals(OfferRealm.class)) {
                com_welsavo_models_realm_OfferRealmRealmProxy.insertOrUpdate(realm, (OfferRealm) object, cache);
            } else if (clazz.equals(SGSellerStampDutyCalculatorRealm.class)) {
                com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy.insertOrUpdate(realm, (SGSellerStampDutyCalculatorRealm) object, cache);
            } else if (clazz.equals(AffordabilityUserCalRealm.class)) {
                com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy.insertOrUpdate(realm, (AffordabilityUserCalRealm) object, cache);
            } else if (clazz.equals(ListingRealm.class)) {
                com_welsavo_models_realm_ListingRealmRealmProxy.insertOrUpdate(realm, (ListingRealm) object, cache);
            } else if (clazz.equals(PackageGroupRealm.class)) {
                com_welsavo_models_realm_PackageGroupRealmRealmProxy.insertOrUpdate(realm, (PackageGroupRealm) object, cache);
            } else if (clazz.equals(CashProceedsUserCalRealm.class)) {
                com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy.insertOrUpdate(realm, (CashProceedsUserCalRealm) object, cache);
            } else if (clazz.equals(AffordabilityUserCalOwnersRealm.class)) {
                com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.insertOrUpdate(realm, (AffordabilityUserCalOwnersRealm) object, cache);
            } else if (clazz.equals(CashProceedsCalRealm.class)) {
                com_welsavo_models_realm_CashProceedsCalRealmRealmProxy.insertOrUpdate(realm, (CashProceedsCalRealm) object, cache);
            } else if (clazz.equals(AffordabilityCalOwnersRealm.class)) {
                com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.insertOrUpdate(realm, (AffordabilityCalOwnersRealm) object, cache);
            } else if (clazz.equals(OpenHouseRealm.class)) {
                com_welsavo_models_realm_OpenHouseRealmRealmProxy.insertOrUpdate(realm, (OpenHouseRealm) object, cache);
            } else if (clazz.equals(AffordabilityCalRealm.class)) {
                com_welsavo_models_realm_AffordabilityCalRealmRealmProxy.insertOrUpdate(realm, (AffordabilityCalRealm) object, cache);
            } else if (clazz.equals(UserPOIRealm.class)) {
                com_welsavo_models_realm_UserPOIRealmRealmProxy.insertOrUpdate(realm, (UserPOIRealm) object, cache);
            } else if (clazz.equals(MRTStationRealm.class)) {
                com_welsavo_models_realm_MRTStationRealmRealmProxy.insertOrUpdate(realm, (MRTStationRealm) object, cache);
            } else if (clazz.equals(InfrastructureRealm.class)) {
                com_welsavo_models_realm_InfrastructureRealmRealmProxy.insertOrUpdate(realm, (InfrastructureRealm) object, cache);
            } else if (clazz.equals(ListingFavRelRealm.class)) {
                com_welsavo_models_realm_ListingFavRelRealmRealmProxy.insertOrUpdate(realm, (ListingFavRelRealm) object, cache);
            } else if (clazz.equals(SGLandlordStampDutyCalculatorRealm.class)) {
                com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy.insertOrUpdate(realm, (SGLandlordStampDutyCalculatorRealm) object, cache);
            } else if (clazz.equals(ListingCounterRealm.class)) {
                com_welsavo_models_realm_ListingCounterRealmRealmProxy.insertOrUpdate(realm, (ListingCounterRealm) object, cache);
            } else if (clazz.equals(SGBuyerStampDutyCalculatorUserRealm.class)) {
                com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.insertOrUpdate(realm, (SGBuyerStampDutyCalculatorUserRealm) object, cache);
            } else if (clazz.equals(MRTLineRealm.class)) {
                com_welsavo_models_pojo_MRTLineRealmRealmProxy.insertOrUpdate(realm, (MRTLineRealm) object, cache);
            } else {
                // Reached when the first element's class has no branch in this chain. The
                // exception is thrown before any element is written, and the remaining elements
                // are never visited.
                throw getMissingProxyClassException(clazz);
            }
            // Runs only when the collection has more than one element. The iterator has already
            // moved past the first element, so each proxy's iterator overload starts at the second
            // element. It must not be reset, or the first element would be written twice.
            if (iterator.hasNext()) {
                // Dispatch again uses the class of the first element only. Any later element goes
                // to that same proxy, whatever its own class is. This chain must list the same
                // classes as the single-object chain above, with each class paired with the same
                // proxy.
                if (clazz.equals(SavedSearchRealm.class)) {
                    com_welsavo_models_realm_SavedSearchRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ShoutOutAddressRealm.class)) {
                    com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MRTStationLocationRealm.class)) {
                    com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserActivityRealm.class)) {
                    com_welsavo_models_realm_UserActivityRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AppointmentRealm.class)) {
                    com_welsavo_models_realm_AppointmentRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ListingExpiryTrackerRealm.class)) {
                    com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MapSavedSearchLocationRealm.class)) {
                    com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(BlockedUserRealm.class)) {
                    com_welsavo_models_realm_BlockedUserRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OpenHouseAttendanceRealm.class)) {
                    com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserJourney2Realm.class)) {
                    com_welsavo_models_realm_UserJourney2RealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserAuthRealm.class)) {
                    com_welsavo_models_realm_UserAuthRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SGBuyerStampDutyCalculatorRealm.class)) {
                    com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MapSavedSearchRealm.class)) {
                    com_welsavo_models_realm_MapSavedSearchRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AddressRealm.class)) {
                    com_welsavo_models_realm_AddressRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ValuationResultRealm.class)) {
                    com_welsavo_models_realm_ValuationResultRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ValuationInputRealm.class)) {
                    com_welsavo_models_realm_ValuationInputRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ShoutOutRealm.class)) {
                    com_welsavo_models_realm_ShoutOutRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PriceRealm.class)) {
                    com_welsavo_models_realm_PriceRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CashProceeds2CalRealm.class)) {
                    com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AttachmentRealm.class)) {
                    com_welsavo_models_realm_AttachmentRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserRealm.class)) {
                    com_welsavo_models_realm_UserRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(GuestUserFieldRealm.class)) {
                    com_welsavo_models_realm_GuestUserFieldRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MapSavedSearchAddressRealm.class)) {
                    com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OfferRealm.class)) {
                    com_welsavo_models_realm_OfferRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SGSellerStampDutyCalculatorRealm.class)) {
                    com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AffordabilityUserCalRealm.class)) {
                    com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ListingRealm.class)) {
                    com_welsavo_models_realm_ListingRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(PackageGroupRealm.class)) {
                    com_welsavo_models_realm_PackageGroupRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CashProceedsUserCalRealm.class)) {
                    com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AffordabilityUserCalOwnersRealm.class)) {
                    com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(CashProceedsCalRealm.class)) {
                    com_welsavo_models_realm_CashProceedsCalRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AffordabilityCalOwnersRealm.class)) {
                    com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(OpenHouseRealm.class)) {
                    com_welsavo_models_realm_OpenHouseRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(AffordabilityCalRealm.class)) {
                    com_welsavo_models_realm_AffordabilityCalRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(UserPOIRealm.class)) {
                    com_welsavo_models_realm_UserPOIRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MRTStationRealm.class)) {
                    com_welsavo_models_realm_MRTStationRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(InfrastructureRealm.class)) {
                    com_welsavo_models_realm_InfrastructureRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ListingFavRelRealm.class)) {
                    com_welsavo_models_realm_ListingFavRelRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SGLandlordStampDutyCalculatorRealm.class)) {
                    com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(ListingCounterRealm.class)) {
                    com_welsavo_models_realm_ListingCounterRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(SGBuyerStampDutyCalculatorUserRealm.class)) {
                    com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else if (clazz.equals(MRTLineRealm.class)) {
                    // The same naming rule applies here as in the single-object chain. A
                    // pojo-package model goes to the proxy named after its own package, not to a
                    // realm-package proxy.
                    com_welsavo_models_pojo_MRTLineRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    // The same class already passed the matching branch in the first chain. This
                    // branch can therefore only be reached if the two chains list different
                    // classes.
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }
}
