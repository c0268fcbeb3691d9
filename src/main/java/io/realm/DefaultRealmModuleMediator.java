/*
 * Routes each Realm operation that needs a concrete model type to the proxy class of that type,
 * across a fixed list of 42 model classes. Each method first settles the model class, either from
 * a Class argument, from a simple-name string, or by unwrapping a managed object to its
 * superclass. It then walks an if/else chain of exact matches and calls the same-named static
 * method on the matching proxy. In every chain except hasPrimaryKeyImpl, a class outside the list
 * ends in the base class's missing-proxy exception. The only shared state is the static
 * MODEL_CLASSES set, built once at class load.
 */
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
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;

import android.util.JsonReader;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps the app's Realm model classes. The set of model classes is filled in a
 * static initializer and then wrapped as an unmodifiable set.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * Holds the 42 model classes and is returned as the very same object by every getModelClasses
     * call. It is assigned once in the static block below and is an unmodifiable view over a set
     * that nothing else keeps a reference to, so its contents cannot change after class
     * initialization. A caller's add or remove throws UnsupportedOperationException. Keep it in
     * step with the dispatch chains in this class: a class listed here but absent from a chain
     * reaches that chain's exception branch instead of a proxy.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;
    static {
        // An initial capacity of 42 sizes the table for the full list. HashSet rounds it up to 64
        // buckets, and with the default 0.75 load factor the resize threshold is 64 × 0.75 = 48.
        // The 42 adds below therefore never trigger a rehash. If more models are added, the set
        // still works and grows once the count passes 48.
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<Class<? extends RealmModel>>(42);
        // The dispatch chains below test classes in this same order. The order has no effect on
        // which branch matches, because each test is an exact equals on distinct classes, but it
        // sets the cost of a lookup. SavedSearchRealm matches on the first comparison, while
        // MRTLineRealm needs all 42. The HashSet itself keeps no order, so this sequence matters
        // only for the chains.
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
        // The one class taken from com.welsavo.models.pojo rather than com.welsavo.models.realm.
        // Membership compares Class objects, so its package makes no difference here. The string
        // lookups in getClazzImpl and getSimpleClassNameImpl use only its simple name,
        // MRTLineRealm.
        modelClasses.add(com.welsavo.models.pojo.MRTLineRealm.class);
        // The view is published only after all 42 adds, so no reader can see a partly filled set.
        // The JVM finishes this static block before any method of the class can run, so
        // getModelClasses never returns null or a set still being filled.
        MODEL_CLASSES = Collections.unmodifiableSet(modelClasses);
    }

    /**
     * No fields exist on an instance. Every method reads only its arguments, the static
     * MODEL_CLASSES set and class literals, so all instances behave the same and one can be shared
     * freely.
     */
    public DefaultRealmModuleMediator() {}

    /*
     * Mediator for the default Realm module. copyOrUpdate finds the proxy class
     * for a given realm model type and copies or updates the model through that proxy.
     */
    @Override
    public <E extends RealmModel> E copyOrUpdate(Realm realm, E obj, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // This cast is correct because obj is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) ((obj instanceof RealmObjectProxy) ? obj.getClass().getSuperclass() : obj.getClass());

        // Each branch follows the same four steps. It fetches the ColumnInfo that the realm's
        // schema keeps for the model class, downcasts it to the proxy's own nested ColumnInfo
        // subtype, casts obj to the model type, and passes update, cache and flags through
        // untouched. If the schema returned a ColumnInfo of another subtype, the downcast would
        // throw ClassCastException before the proxy is entered. clazz.cast then types the proxy's
        // result back as E for the caller. A null obj fails the instanceof test and throws
        // NullPointerException at getClass before this chain starts.
        if (clazz.equals(com.welsavo.models.realm.SavedSearchRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_SavedSearchRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_SavedSearchRealmRealmProxy.SavedSearchRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.SavedSearchRealm.class), (com.welsavo.models.realm.SavedSearchRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.ShoutOutAddressRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.ShoutOutAddressRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.ShoutOutAddressRealm.class), (com.welsavo.models.realm.ShoutOutAddressRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.MRTStationLocationRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.MRTStationLocationRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.MRTStationLocationRealm.class), (com.welsavo.models.realm.MRTStationLocationRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.UserActivityRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_UserActivityRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_UserActivityRealmRealmProxy.UserActivityRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.UserActivityRealm.class), (com.welsavo.models.realm.UserActivityRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.AppointmentRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_AppointmentRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_AppointmentRealmRealmProxy.AppointmentRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.AppointmentRealm.class), (com.welsavo.models.realm.AppointmentRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.ListingExpiryTrackerRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy.ListingExpiryTrackerRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.ListingExpiryTrackerRealm.class), (com.welsavo.models.realm.ListingExpiryTrackerRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.MapSavedSearchLocationRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.MapSavedSearchLocationRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.MapSavedSearchLocationRealm.class), (com.welsavo.models.realm.MapSavedSearchLocationRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.BlockedUserRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_BlockedUserRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_BlockedUserRealmRealmProxy.BlockedUserRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.BlockedUserRealm.class), (com.welsavo.models.realm.BlockedUserRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.OpenHouseAttendanceRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.OpenHouseAttendanceRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.OpenHouseAttendanceRealm.class), (com.welsavo.models.realm.OpenHouseAttendanceRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.UserJourney2Realm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_UserJourney2RealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_UserJourney2RealmRealmProxy.UserJourney2RealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.UserJourney2Realm.class), (com.welsavo.models.realm.UserJourney2Realm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.UserAuthRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_UserAuthRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_UserAuthRealmRealmProxy.UserAuthRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.UserAuthRealm.class), (com.welsavo.models.realm.UserAuthRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy.SGBuyerStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm.class), (com.welsavo.models.realm.SGBuyerStampDutyCalculatorRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.MapSavedSearchRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_MapSavedSearchRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_MapSavedSearchRealmRealmProxy.MapSavedSearchRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.MapSavedSearchRealm.class), (com.welsavo.models.realm.MapSavedSearchRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.AddressRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_AddressRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_AddressRealmRealmProxy.AddressRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.AddressRealm.class), (com.welsavo.models.realm.AddressRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.ValuationResultRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_ValuationResultRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_ValuationResultRealmRealmProxy.ValuationResultRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.ValuationResultRealm.class), (com.welsavo.models.realm.ValuationResultRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.ValuationInputRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_ValuationInputRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_ValuationInputRealmRealmProxy.ValuationInputRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.ValuationInputRealm.class), (com.welsavo.models.realm.ValuationInputRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.ShoutOutRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_ShoutOutRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_ShoutOutRealmRealmProxy.ShoutOutRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.ShoutOutRealm.class), (com.welsavo.models.realm.ShoutOutRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.PriceRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_PriceRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_PriceRealmRealmProxy.PriceRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.PriceRealm.class), (com.welsavo.models.realm.PriceRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.CashProceeds2CalRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy.CashProceeds2CalRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.CashProceeds2CalRealm.class), (com.welsavo.models.realm.CashProceeds2CalRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.AttachmentRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_AttachmentRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_AttachmentRealmRealmProxy.AttachmentRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.AttachmentRealm.class), (com.welsavo.models.realm.AttachmentRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.UserRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_UserRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_UserRealmRealmProxy.UserRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.UserRealm.class), (com.welsavo.models.realm.UserRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.GuestUserFieldRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_GuestUserFieldRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_GuestUserFieldRealmRealmProxy.GuestUserFieldRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.GuestUserFieldRealm.class), (com.welsavo.models.realm.GuestUserFieldRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.MapSavedSearchAddressRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.MapSavedSearchAddressRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.MapSavedSearchAddressRealm.class), (com.welsavo.models.realm.MapSavedSearchAddressRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.OfferRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_OfferRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_OfferRealmRealmProxy.OfferRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.OfferRealm.class), (com.welsavo.models.realm.OfferRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy.SGSellerStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm.class), (com.welsavo.models.realm.SGSellerStampDutyCalculatorRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.AffordabilityUserCalRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy.AffordabilityUserCalRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.AffordabilityUserCalRealm.class), (com.welsavo.models.realm.AffordabilityUserCalRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.ListingRealm.class)) {
            // Worked trace for a managed listing: obj is an instance of
            // com_welsavo_models_realm_ListingRealmRealmProxy, so it passes the instanceof
            // RealmObjectProxy test and its superclass ListingRealm becomes clazz. The chain fails
            // 26 equals tests before matching on this, the 27th. An unmanaged ListingRealm made
            // with new fails the instanceof test and takes obj.getClass(), which is also
            // ListingRealm, so both kinds of object end up in this branch.
            return clazz.cast(io.realm.com_welsavo_models_realm_ListingRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_ListingRealmRealmProxy.ListingRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.ListingRealm.class), (com.welsavo.models.realm.ListingRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.PackageGroupRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_PackageGroupRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_PackageGroupRealmRealmProxy.PackageGroupRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.PackageGroupRealm.class), (com.welsavo.models.realm.PackageGroupRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.CashProceedsUserCalRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy.CashProceedsUserCalRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.CashProceedsUserCalRealm.class), (com.welsavo.models.realm.CashProceedsUserCalRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.AffordabilityUserCalOwnersRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.AffordabilityUserCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.AffordabilityUserCalOwnersRealm.class), (com.welsavo.models.realm.AffordabilityUserCalOwnersRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.CashProceedsCalRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_CashProceedsCalRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_CashProceedsCalRealmRealmProxy.CashProceedsCalRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.CashProceedsCalRealm.class), (com.welsavo.models.realm.CashProceedsCalRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.AffordabilityCalOwnersRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.AffordabilityCalOwnersRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.AffordabilityCalOwnersRealm.class), (com.welsavo.models.realm.AffordabilityCalOwnersRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.OpenHouseRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_OpenHouseRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_OpenHouseRealmRealmProxy.OpenHouseRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.OpenHouseRealm.class), (com.welsavo.models.realm.OpenHouseRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.AffordabilityCalRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_AffordabilityCalRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_AffordabilityCalRealmRealmProxy.AffordabilityCalRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.AffordabilityCalRealm.class), (com.welsavo.models.realm.AffordabilityCalRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.UserPOIRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_UserPOIRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_UserPOIRealmRealmProxy.UserPOIRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.UserPOIRealm.class), (com.welsavo.models.realm.UserPOIRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.MRTStationRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_MRTStationRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_MRTStationRealmRealmProxy.MRTStationRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.MRTStationRealm.class), (com.welsavo.models.realm.MRTStationRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.InfrastructureRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_InfrastructureRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_InfrastructureRealmRealmProxy.InfrastructureRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.InfrastructureRealm.class), (com.welsavo.models.realm.InfrastructureRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.ListingFavRelRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy.ListingFavRelRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.ListingFavRelRealm.class), (com.welsavo.models.realm.ListingFavRelRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy.SGLandlordStampDutyCalculatorRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm.class), (com.welsavo.models.realm.SGLandlordStampDutyCalculatorRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.ListingCounterRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxy.ListingCounterRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.ListingCounterRealm.class), (com.welsavo.models.realm.ListingCounterRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.realm.SGBuyerStampDutyCalculatorUserRealm.class)) {
            return clazz.cast(io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.SGBuyerStampDutyCalculatorUserRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.realm.SGBuyerStampDutyCalculatorUserRealm.class), (com.welsavo.models.realm.SGBuyerStampDutyCalculatorUserRealm) obj, update, cache, flags));
        } else if (clazz.equals(com.welsavo.models.pojo.MRTLineRealm.class)) {
            // This is the last test in the chain, so copying an MRTLineRealm costs 42 comparisons.
            // Its downcast targets MRTLineRealmColumnInfo nested in the pojo-named proxy, while
            // the schema lookup is still keyed by the model's own Class.
            return clazz.cast(io.realm.com_welsavo_models_pojo_MRTLineRealmRealmProxy.copyOrUpdate(realm, (io.realm.com_welsavo_models_pojo_MRTLineRealmRealmProxy.MRTLineRealmColumnInfo) realm.getSchema().getColumnInfo(com.welsavo.models.pojo.MRTLineRealm.class), (com.welsavo.models.pojo.MRTLineRealm) obj, update, cache, flags));
        } else {
            // Reached for any class outside the 42. That includes a plain subclass of a model that
            // is not a proxy: clazz is then the subclass itself, and equals matches nothing. The
            // base class helper builds the exception from clazz and this line throws it, so no
            // proxy is called and nothing is copied for such an object.
            throw getMissingProxyClassException(clazz);
        }
    }

    // Maps each Realm model class to its generated proxy, both for column info creation and for
    // detached copy creation.
    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        // checkClass is the base class's guard on the Class argument and runs before any
        // comparison. It is called by the methods that take a Class from the caller: this one,
        // both JSON methods, getSimpleClassNameImpl and newInstance. isEmbedded and
        // hasPrimaryKeyImpl also take a Class but skip it. The methods that derive the class from
        // an object skip it too.
        checkClass(clazz);

        // Matching is exact Class equality, so the caller must pass the model class itself.
        // Passing a proxy class such as com_welsavo_models_realm_SavedSearchRealmRealmProxy.class
        // fails every test, this one included, and ends in the exception at the bottom. schemaInfo
        // goes to the proxy unchanged in every branch.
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
            // Nothing in this method stores the returned ColumnInfo. Each call returns whatever
            // the proxy builds for that call, and any reuse is up to the caller. The pojo-package
            // model is handled exactly like the realm-package ones, as the 42nd test.
            return com_welsavo_models_pojo_MRTLineRealmRealmProxy.createColumnInfo(schemaInfo);
        } else {
            // Reached only for a class that passed checkClass yet is none of the 42, for example a
            // model from another module or a proxy class. The base class builds the exception from
            // clazz and this line throws it, so no ColumnInfo is returned.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Returns a detached copy of a model object by delegating to its proxy. maxDepth and cache
     * pass through unchanged, and every branch starts the proxy at depth 0, so all depth counting
     * happens in the proxy. This method adds no check of its own on maxDepth, and any value,
     * negative included, reaches the proxy as given.
     */
    @Override
    public <E extends RealmModel> E createDetachedCopy(E realmObject, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The model is expected to be a managed proxy, so its superclass is the model class.
        @SuppressWarnings("unchecked") Class<E> clazz = (Class<E>) realmObject.getClass().getSuperclass();

        // clazz is taken as the superclass with no instanceof test, unlike copyOrUpdate and
        // insert, so the object must be a managed proxy instance. An unmanaged ListingRealm made
        // with new yields whatever ListingRealm itself extends. That class is none of the 42, so
        // the call ends in the exception at the bottom. A null realmObject throws
        // NullPointerException at getClass before this chain starts.
        if (clazz.equals(SavedSearchRealm.class)) {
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
            // Worked trace: a managed ListingRealm proxy yields clazz ListingRealm and matches
            // this 27th test. The object is cast to ListingRealm for the proxy's static method.
            // The copy the proxy returns is then checked by clazz.cast against ListingRealm before
            // it reaches the caller as E.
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
            // The 42nd and final test. clazz.cast checks the proxy's return value against
            // MRTLineRealm at run time, so a result of another type would surface here as
            // ClassCastException rather than later at the caller.
            return clazz.cast(com_welsavo_models_pojo_MRTLineRealmRealmProxy.createDetachedCopy((MRTLineRealm) realmObject, 0, maxDepth, cache));
        } else {
            // Also reached for an unmanaged object, since its superclass is not a model class, and
            // for a proxy of a class outside this module. In either case no copy is made, and
            // cache is left exactly as the caller passed it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Realm module mediator, which maps each Realm model class to its proxy so that objects can be
     * created from a JSON object or from a JSON stream.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createOrUpdateUsingJsonObject(Class<E> clazz, Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // The base class's Class check runs before the chain. Any JSONException from the proxy
        // propagates to the caller, because this method declares it and catches nothing.
        checkClass(clazz);

        // update is passed through untouched. The same proxy method is called whether update is
        // true or false, and the choice between creating and updating is left to it. realm and
        // json are forwarded without inspection, so what happens with a null json is also the
        // proxy's to decide.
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
            // Worked trace: createOrUpdateUsingJsonObject(ListingRealm.class, realm, json, true)
            // passes checkClass, fails 26 tests, matches here on the 27th, and returns the listing
            // proxy's result typed as ListingRealm.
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
            // Example: createOrUpdateUsingJsonObject(MRTLineRealm.class, realm, json, false) fails
            // 41 tests, matches here, and returns the pojo-package proxy's result typed as
            // MRTLineRealm.
            return clazz.cast(com_welsavo_models_pojo_MRTLineRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json, update));
        } else {
            // Reached when clazz passed checkClass but is none of the 42, for example a proxy
            // class or a model from another module. json is left unread in that case, because no
            // proxy was called.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Stream counterpart of createOrUpdateUsingJsonObject: it builds a model object from reader
     * through the model's proxy. It has no update flag, so every branch calls the proxy's
     * createUsingJsonStream with realm and reader only. An IOException from the proxy propagates,
     * because nothing here catches it.
     */
    @Override
    @SuppressWarnings("cast")
    public <E extends RealmModel> E createUsingJsonStream(Class<E> clazz, Realm realm, JsonReader reader)
        throws IOException {
        // The Class check runs before the chain. A rejected class therefore leaves reader
        // untouched, since nothing reads from reader until a branch matches and hands it to a
        // proxy.
        checkClass(clazz);

        // Each branch passes the same reader on. Where the reader must stand before the call, and
        // where it stands afterwards, are decided by the proxy, not here.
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
            // The 42nd test. An MRTLineRealm stream request passes through all 41 realm-package
            // tests before it matches here.
            return clazz.cast(com_welsavo_models_pojo_MRTLineRealmRealmProxy.createUsingJsonStream(realm, reader));
        } else {
            // Thrown after the whole chain fails. getMissingProxyClassException receives the Class
            // here, while getClazzImpl's failure path below passes a String instead.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Reverse of getSimpleClassNameImpl: it maps a simple class name string to its model Class.
     * Names are compared with String.equals, so the match is case-sensitive and ignores packages.
     * For example, "ListingRealm" returns ListingRealm.class, while "listingrealm" or
     * "com.welsavo.models.realm.ListingRealm" matches nothing and throws.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // checkClassName runs before the first className.equals call. If it let a null through,
        // the first test below would throw NullPointerException.
        checkClassName(className);
        //noinspection ConstantConditions
        if (className.equals("SavedSearchRealm")) {
            // Each string here equals the model's simple name, and getSimpleClassNameImpl returns
            // the same string for the same class. So getClazzImpl(getSimpleClassNameImpl(c)) gives
            // back c for each of the 42 classes, and a new model needs a matching pair of entries
            // in both methods.
            return SavedSearchRealm.class;
        } else if (className.equals("ShoutOutAddressRealm")) {
            return ShoutOutAddressRealm.class;
        } else if (className.equals("MRTStationLocationRealm")) {
            return MRTStationLocationRealm.class;
        } else if (className.equals("UserActivityRealm")) {
            return UserActivityRealm.class;
        } else if (className.equals("AppointmentRealm")) {
            return AppointmentRealm.class;
        } else if (className.equals("ListingExpiryTrackerRealm")) {
            return ListingExpiryTrackerRealm.class;
        } else if (className.equals("MapSavedSearchLocationRealm")) {
            return MapSavedSearchLocationRealm.class;
        } else if (className.equals("BlockedUserRealm")) {
            return BlockedUserRealm.class;
        } else if (className.equals("OpenHouseAttendanceRealm")) {
            return OpenHouseAttendanceRealm.class;
        } else if (className.equals("UserJourney2Realm")) {
            return UserJourney2Realm.class;
        } else if (className.equals("UserAuthRealm")) {
            return UserAuthRealm.class;
        } else if (className.equals("SGBuyerStampDutyCalculatorRealm")) {
            return SGBuyerStampDutyCalculatorRealm.class;
        } else if (className.equals("MapSavedSearchRealm")) {
            return MapSavedSearchRealm.class;
        } else if (className.equals("AddressRealm")) {
            return AddressRealm.class;
        } else if (className.equals("ValuationResultRealm")) {
            return ValuationResultRealm.class;
        } else if (className.equals("ValuationInputRealm")) {
            return ValuationInputRealm.class;
        } else if (className.equals("ShoutOutRealm")) {
            return ShoutOutRealm.class;
        } else if (className.equals("PriceRealm")) {
            return PriceRealm.class;
        } else if (className.equals("CashProceeds2CalRealm")) {
            return CashProceeds2CalRealm.class;
        } else if (className.equals("AttachmentRealm")) {
            return AttachmentRealm.class;
        } else if (className.equals("UserRealm")) {
            return UserRealm.class;
        } else if (className.equals("GuestUserFieldRealm")) {
            return GuestUserFieldRealm.class;
        } else if (className.equals("MapSavedSearchAddressRealm")) {
            return MapSavedSearchAddressRealm.class;
        } else if (className.equals("OfferRealm")) {
            return OfferRealm.class;
        } else if (className.equals("SGSellerStampDutyCalculatorRealm")) {
            return SGSellerStampDutyCalculatorRealm.class;
        } else if (className.equals("AffordabilityUserCalRealm")) {
            return AffordabilityUserCalRealm.class;
        } else if (className.equals("ListingRealm")) {
            return ListingRealm.class;
        } else if (className.equals("PackageGroupRealm")) {
            return PackageGroupRealm.class;
        } else if (className.equals("CashProceedsUserCalRealm")) {
            return CashProceedsUserCalRealm.class;
        } else if (className.equals("AffordabilityUserCalOwnersRealm")) {
            return AffordabilityUserCalOwnersRealm.class;
        } else if (className.equals("CashProceedsCalRealm")) {
            return CashProceedsCalRealm.class;
        } else if (className.equals("AffordabilityCalOwnersRealm")) {
            return AffordabilityCalOwnersRealm.class;
        } else if (className.equals("OpenHouseRealm")) {
            return OpenHouseRealm.class;
        } else if (className.equals("AffordabilityCalRealm")) {
            return AffordabilityCalRealm.class;
        } else if (className.equals("UserPOIRealm")) {
            return UserPOIRealm.class;
        } else if (className.equals("MRTStationRealm")) {
            return MRTStationRealm.class;
        } else if (className.equals("InfrastructureRealm")) {
            return InfrastructureRealm.class;
        } else if (className.equals("ListingFavRelRealm")) {
            return ListingFavRelRealm.class;
        } else if (className.equals("SGLandlordStampDutyCalculatorRealm")) {
            return SGLandlordStampDutyCalculatorRealm.class;
        } else if (className.equals("ListingCounterRealm")) {
            return ListingCounterRealm.class;
        } else if (className.equals("SGBuyerStampDutyCalculatorUserRealm")) {
            return SGBuyerStampDutyCalculatorUserRealm.class;
        } else if (className.equals("MRTLineRealm")) {
            // The pojo-package class is found by its bare simple name, like all the others. No
            // string in this chain includes a package, so two models sharing a simple name in
            // different packages could not both be listed here.
            return MRTLineRealm.class;
        } else {
            // This uses the String overload of the base helper, since no Class exists for an
            // unknown name. An unmatched name such as "Listing", missing its suffix, ends here.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Builds a fresh map on every call, pairing each of the 42 model classes with the schema
     * description its proxy reports. Unlike getModelClasses, the result is a new mutable HashMap,
     * so a caller that edits it changes only its own copy. Each call queries all 42 proxies again.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        // A capacity of 42 with the default load factor gives 64 buckets and a resize threshold of
        // 48, so the 42 puts below never rehash.
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap
                = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(42);
        // Keys are the model classes, not proxy classes, and match the entries of MODEL_CLASSES
        // one for one. No two puts share a key, because each key is a distinct Class, so the map
        // ends with exactly 42 entries.
        infoMap.put(SavedSearchRealm.class, io.realm.com_welsavo_models_realm_SavedSearchRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShoutOutAddressRealm.class, io.realm.com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MRTStationLocationRealm.class, io.realm.com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserActivityRealm.class, io.realm.com_welsavo_models_realm_UserActivityRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AppointmentRealm.class, io.realm.com_welsavo_models_realm_AppointmentRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ListingExpiryTrackerRealm.class, io.realm.com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MapSavedSearchLocationRealm.class, io.realm.com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(BlockedUserRealm.class, io.realm.com_welsavo_models_realm_BlockedUserRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OpenHouseAttendanceRealm.class, io.realm.com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserJourney2Realm.class, io.realm.com_welsavo_models_realm_UserJourney2RealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserAuthRealm.class, io.realm.com_welsavo_models_realm_UserAuthRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SGBuyerStampDutyCalculatorRealm.class, io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MapSavedSearchRealm.class, io.realm.com_welsavo_models_realm_MapSavedSearchRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AddressRealm.class, io.realm.com_welsavo_models_realm_AddressRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ValuationResultRealm.class, io.realm.com_welsavo_models_realm_ValuationResultRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ValuationInputRealm.class, io.realm.com_welsavo_models_realm_ValuationInputRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ShoutOutRealm.class, io.realm.com_welsavo_models_realm_ShoutOutRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PriceRealm.class, io.realm.com_welsavo_models_realm_PriceRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CashProceeds2CalRealm.class, io.realm.com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AttachmentRealm.class, io.realm.com_welsavo_models_realm_AttachmentRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserRealm.class, io.realm.com_welsavo_models_realm_UserRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(GuestUserFieldRealm.class, io.realm.com_welsavo_models_realm_GuestUserFieldRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MapSavedSearchAddressRealm.class, io.realm.com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OfferRealm.class, io.realm.com_welsavo_models_realm_OfferRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SGSellerStampDutyCalculatorRealm.class, io.realm.com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AffordabilityUserCalRealm.class, io.realm.com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ListingRealm.class, io.realm.com_welsavo_models_realm_ListingRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(PackageGroupRealm.class, io.realm.com_welsavo_models_realm_PackageGroupRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CashProceedsUserCalRealm.class, io.realm.com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AffordabilityUserCalOwnersRealm.class, io.realm.com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(CashProceedsCalRealm.class, io.realm.com_welsavo_models_realm_CashProceedsCalRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AffordabilityCalOwnersRealm.class, io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(OpenHouseRealm.class, io.realm.com_welsavo_models_realm_OpenHouseRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(AffordabilityCalRealm.class, io.realm.com_welsavo_models_realm_AffordabilityCalRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(UserPOIRealm.class, io.realm.com_welsavo_models_realm_UserPOIRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(MRTStationRealm.class, io.realm.com_welsavo_models_realm_MRTStationRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(InfrastructureRealm.class, io.realm.com_welsavo_models_realm_InfrastructureRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ListingFavRelRealm.class, io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SGLandlordStampDutyCalculatorRealm.class, io.realm.com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(ListingCounterRealm.class, io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxy.getExpectedObjectSchemaInfo());
        infoMap.put(SGBuyerStampDutyCalculatorUserRealm.class, io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.getExpectedObjectSchemaInfo());
        // The final put. After it, the map's key set equals MODEL_CLASSES. A model added to
        // MODEL_CLASSES without a matching put here would be absent from this map.
        infoMap.put(MRTLineRealm.class, io.realm.com_welsavo_models_pojo_MRTLineRealmRealmProxy.getExpectedObjectSchemaInfo());
        // Returned directly, not wrapped as unmodifiable, unlike MODEL_CLASSES.
        return infoMap;
    }

    /**
     * Returns the shared unmodifiable MODEL_CLASSES itself, not a copy. Every call hands back the
     * identical object, and no caller can alter what another caller sees.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Maps a model Class to its simple name string, the inverse of getClazzImpl. Each string is
     * the bare class name with no package. So com.welsavo.models.pojo.MRTLineRealm yields
     * "MRTLineRealm", just as each realm-package model yields its own simple name.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
        // checkClass runs before clazz.equals is first called. The chain matches exact classes, so
        // a proxy class passed here is not mapped to its model's name. It ends in the exception at
        // the bottom instead.
        checkClass(clazz);
        //noinspection ConstantConditions
        if (clazz.equals(SavedSearchRealm.class)) {
            return "SavedSearchRealm";
        } else if (clazz.equals(ShoutOutAddressRealm.class)) {
            return "ShoutOutAddressRealm";
        } else if (clazz.equals(MRTStationLocationRealm.class)) {
            return "MRTStationLocationRealm";
        } else if (clazz.equals(UserActivityRealm.class)) {
            return "UserActivityRealm";
        } else if (clazz.equals(AppointmentRealm.class)) {
            return "AppointmentRealm";
        } else if (clazz.equals(ListingExpiryTrackerRealm.class)) {
            return "ListingExpiryTrackerRealm";
        } else if (clazz.equals(MapSavedSearchLocationRealm.class)) {
            return "MapSavedSearchLocationRealm";
        } else if (clazz.equals(BlockedUserRealm.class)) {
            return "BlockedUserRealm";
        } else if (clazz.equals(OpenHouseAttendanceRealm.class)) {
            return "OpenHouseAttendanceRealm";
        } else if (clazz.equals(UserJourney2Realm.class)) {
            return "UserJourney2Realm";
        } else if (clazz.equals(UserAuthRealm.class)) {
            return "UserAuthRealm";
        } else if (clazz.equals(SGBuyerStampDutyCalculatorRealm.class)) {
            return "SGBuyerStampDutyCalculatorRealm";
        } else if (clazz.equals(MapSavedSearchRealm.class)) {
            return "MapSavedSearchRealm";
        } else if (clazz.equals(AddressRealm.class)) {
            return "AddressRealm";
        } else if (clazz.equals(ValuationResultRealm.class)) {
            return "ValuationResultRealm";
        } else if (clazz.equals(ValuationInputRealm.class)) {
            return "ValuationInputRealm";
        } else if (clazz.equals(ShoutOutRealm.class)) {
            return "ShoutOutRealm";
        } else if (clazz.equals(PriceRealm.class)) {
            return "PriceRealm";
        } else if (clazz.equals(CashProceeds2CalRealm.class)) {
            return "CashProceeds2CalRealm";
        } else if (clazz.equals(AttachmentRealm.class)) {
            return "AttachmentRealm";
        } else if (clazz.equals(UserRealm.class)) {
            return "UserRealm";
        } else if (clazz.equals(GuestUserFieldRealm.class)) {
            return "GuestUserFieldRealm";
        } else if (clazz.equals(MapSavedSearchAddressRealm.class)) {
            return "MapSavedSearchAddressRealm";
        } else if (clazz.equals(OfferRealm.class)) {
            return "OfferRealm";
        } else if (clazz.equals(SGSellerStampDutyCalculatorRealm.class)) {
            return "SGSellerStampDutyCalculatorRealm";
        } else if (clazz.equals(AffordabilityUserCalRealm.class)) {
            return "AffordabilityUserCalRealm";
        } else if (clazz.equals(ListingRealm.class)) {
            return "ListingRealm";
        } else if (clazz.equals(PackageGroupRealm.class)) {
            return "PackageGroupRealm";
        } else if (clazz.equals(CashProceedsUserCalRealm.class)) {
            return "CashProceedsUserCalRealm";
        } else if (clazz.equals(AffordabilityUserCalOwnersRealm.class)) {
            return "AffordabilityUserCalOwnersRealm";
        } else if (clazz.equals(CashProceedsCalRealm.class)) {
            return "CashProceedsCalRealm";
        } else if (clazz.equals(AffordabilityCalOwnersRealm.class)) {
            return "AffordabilityCalOwnersRealm";
        } else if (clazz.equals(OpenHouseRealm.class)) {
            return "OpenHouseRealm";
        } else if (clazz.equals(AffordabilityCalRealm.class)) {
            return "AffordabilityCalRealm";
        } else if (clazz.equals(UserPOIRealm.class)) {
            return "UserPOIRealm";
        } else if (clazz.equals(MRTStationRealm.class)) {
            return "MRTStationRealm";
        } else if (clazz.equals(InfrastructureRealm.class)) {
            return "InfrastructureRealm";
        } else if (clazz.equals(ListingFavRelRealm.class)) {
            return "ListingFavRelRealm";
        } else if (clazz.equals(SGLandlordStampDutyCalculatorRealm.class)) {
            return "SGLandlordStampDutyCalculatorRealm";
        } else if (clazz.equals(ListingCounterRealm.class)) {
            return "ListingCounterRealm";
        } else if (clazz.equals(SGBuyerStampDutyCalculatorUserRealm.class)) {
            return "SGBuyerStampDutyCalculatorUserRealm";
        } else if (clazz.equals(MRTLineRealm.class)) {
            // Example: getSimpleClassNameImpl(MRTLineRealm.class) fails the 41 tests above and
            // returns "MRTLineRealm". getClazzImpl maps that string back to MRTLineRealm.class.
            return "MRTLineRealm";
        } else {
            // Reached for a checked class outside the 42, including any proxy class, since a proxy
            // class equals none of the model classes.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Answers whether a model class has a primary key by listing the 37 classes that do; any other
     * class falls through to false without throwing. ShoutOutAddressRealm, AddressRealm,
     * MapSavedSearchAddressRealm, InfrastructureRealm and SGBuyerStampDutyCalculatorUserRealm are
     * the five module classes absent from the chain, so they answer false. No checkClass runs
     * first.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // Tests use isAssignableFrom rather than equals, so a subclass also matches. Passing
        // com_welsavo_models_realm_SavedSearchRealmRealmProxy.class returns true here, just as
        // SavedSearchRealm.class does. A null clazz throws NullPointerException from
        // isAssignableFrom at this first test.
        if(SavedSearchRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(MRTStationLocationRealm.class.isAssignableFrom(clazz)) {
            // The chain steps from SavedSearchRealm straight to MRTStationLocationRealm.
            // ShoutOutAddressRealm, second in MODEL_CLASSES, has no test and answers false.
            return true;
        } else if(UserActivityRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(AppointmentRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(ListingExpiryTrackerRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(MapSavedSearchLocationRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(BlockedUserRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(OpenHouseAttendanceRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(UserJourney2Realm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(UserAuthRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(SGBuyerStampDutyCalculatorRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(MapSavedSearchRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(ValuationResultRealm.class.isAssignableFrom(clazz)) {
            // MapSavedSearchRealm is followed directly by ValuationResultRealm. AddressRealm has
            // no test between them and falls to the final false.
            return true;
        } else if(ValuationInputRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(ShoutOutRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(PriceRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(CashProceeds2CalRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(AttachmentRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(UserRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(GuestUserFieldRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(OfferRealm.class.isAssignableFrom(clazz)) {
            // GuestUserFieldRealm is followed directly by OfferRealm. MapSavedSearchAddressRealm
            // has no test between them and answers false.
            return true;
        } else if(SGSellerStampDutyCalculatorRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(AffordabilityUserCalRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(ListingRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(PackageGroupRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(CashProceedsUserCalRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(AffordabilityUserCalOwnersRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(CashProceedsCalRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(AffordabilityCalOwnersRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(OpenHouseRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(AffordabilityCalRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(UserPOIRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(MRTStationRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(ListingFavRelRealm.class.isAssignableFrom(clazz)) {
            // MRTStationRealm is followed directly by ListingFavRelRealm. InfrastructureRealm has
            // no test and answers false.
            return true;
        } else if(SGLandlordStampDutyCalculatorRealm.class.isAssignableFrom(clazz)) {
            // Because matching is by assignability, order could matter only if one listed model
            // extended another, since the first test reached would answer. Every listed branch
            // returns true, so the order cannot change the result.
            return true;
        } else if(ListingCounterRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(MRTLineRealm.class.isAssignableFrom(clazz)) {
            // ListingCounterRealm is followed directly by this MRTLineRealm test.
            // SGBuyerStampDutyCalculatorUserRealm, which sits between them in MODEL_CLASSES, has
            // no test and answers false.
            return true;
        } else {
            // False is the answer both for the five module classes left out above and for any
            // class outside the module. This is the one class-based lookup here that does not
            // raise the missing-proxy exception for an unknown class.
            return false;
        }
    }

    /**
     * Finds the real model class behind a model object (the superclass for a
     * proxy object) and hands the insert call to the matching generated proxy
     * class.
     */
    @Override
    @SuppressWarnings("unchecked")
    public long insert(Realm realm, RealmModel object, Map<RealmModel,Long> cache) {
        // clazz comes from the object. A managed proxy is unwrapped to its superclass, and
        // anything else keeps its own class. A null object fails the instanceof test and then
        // throws NullPointerException at getClass, before any proxy is called.
        Class<? extends RealmModel> clazz = (Class<? extends RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());

        // Returns the long that the proxy's insert returns. cache is the caller's own map object,
        // passed on as is, so anything the proxy records in it stays visible to the caller
        // afterwards.
        if (clazz.equals(SavedSearchRealm.class)) {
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
            // Worked trace: an unmanaged ListingRealm made with new keeps getClass() as
            // ListingRealm. It fails 26 tests, matches here on the 27th, and is cast to
            // ListingRealm for the proxy. A managed listing reaches this same line via its
            // superclass.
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
            // MRTLineRealm is the 42nd and final test, so inserting one runs every comparison
            // before the pojo-package proxy is called.
            return com_welsavo_models_pojo_MRTLineRealmRealmProxy.insert(realm, (MRTLineRealm) object, cache);
        } else {
            // Reached for a class outside the 42 or for a plain subclass of a model that is not a
            // proxy. Nothing has been inserted and cache is unchanged when this throws.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Single-object insert-or-update. It uses the same class resolution and the same chain as
     * insert above, and differs only in calling each proxy's insertOrUpdate. It returns the
     * proxy's long and hands the caller's cache on in the same way.
     */
    @Override
    public long insertOrUpdate(Realm realm, RealmModel object, Map<RealmModel, Long> cache) {
        // This cast is correct because object is either
        // generated by RealmProxy or the original type extending directly from RealmObject
        @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy)
                ? object.getClass().getSuperclass()
                : object.getClass());

        // Example: a managed UserRealm proxy resolves to UserRealm and matches the 21st test. A
        // plain subclass of UserRealm that is not a proxy keeps its own class, matches nothing,
        // and throws at the bottom.
        if (clazz.equals(SavedSearchRealm.class)) {
            return io.realm.com_welsavo_models_realm_SavedSearchRealmRealmProxy.insertOrUpdate(realm, (SavedSearchRealm) object, cache);
        } else if (clazz.equals(ShoutOutAddressRealm.class)) {
            return io.realm.com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.insertOrUpdate(realm, (ShoutOutAddressRealm) object, cache);
        } else if (clazz.equals(MRTStationLocationRealm.class)) {
            return io.realm.com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.insertOrUpdate(realm, (MRTStationLocationRealm) object, cache);
        } else if (clazz.equals(UserActivityRealm.class)) {
            return io.realm.com_welsavo_models_realm_UserActivityRealmRealmProxy.insertOrUpdate(realm, (UserActivityRealm) object, cache);
        } else if (clazz.equals(AppointmentRealm.class)) {
            return io.realm.com_welsavo_models_realm_AppointmentRealmRealmProxy.insertOrUpdate(realm, (AppointmentRealm) object, cache);
        } else if (clazz.equals(ListingExpiryTrackerRealm.class)) {
            return io.realm.com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy.insertOrUpdate(realm, (ListingExpiryTrackerRealm) object, cache);
        } else if (clazz.equals(MapSavedSearchLocationRealm.class)) {
            return io.realm.com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.insertOrUpdate(realm, (MapSavedSearchLocationRealm) object, cache);
        } else if (clazz.equals(BlockedUserRealm.class)) {
            return io.realm.com_welsavo_models_realm_BlockedUserRealmRealmProxy.insertOrUpdate(realm, (BlockedUserRealm) object, cache);
        } else if (clazz.equals(OpenHouseAttendanceRealm.class)) {
            return io.realm.com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.insertOrUpdate(realm, (OpenHouseAttendanceRealm) object, cache);
        } else if (clazz.equals(UserJourney2Realm.class)) {
            return io.realm.com_welsavo_models_realm_UserJourney2RealmRealmProxy.insertOrUpdate(realm, (UserJourney2Realm) object, cache);
        } else if (clazz.equals(UserAuthRealm.class)) {
            return io.realm.com_welsavo_models_realm_UserAuthRealmRealmProxy.insertOrUpdate(realm, (UserAuthRealm) object, cache);
        } else if (clazz.equals(SGBuyerStampDutyCalculatorRealm.class)) {
            return io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy.insertOrUpdate(realm, (SGBuyerStampDutyCalculatorRealm) object, cache);
        } else if (clazz.equals(MapSavedSearchRealm.class)) {
            return io.realm.com_welsavo_models_realm_MapSavedSearchRealmRealmProxy.insertOrUpdate(realm, (MapSavedSearchRealm) object, cache);
        } else if (clazz.equals(AddressRealm.class)) {
            return io.realm.com_welsavo_models_realm_AddressRealmRealmProxy.insertOrUpdate(realm, (AddressRealm) object, cache);
        } else if (clazz.equals(ValuationResultRealm.class)) {
            return io.realm.com_welsavo_models_realm_ValuationResultRealmRealmProxy.insertOrUpdate(realm, (ValuationResultRealm) object, cache);
        } else if (clazz.equals(ValuationInputRealm.class)) {
            return io.realm.com_welsavo_models_realm_ValuationInputRealmRealmProxy.insertOrUpdate(realm, (ValuationInputRealm) object, cache);
        } else if (clazz.equals(ShoutOutRealm.class)) {
            return io.realm.com_welsavo_models_realm_ShoutOutRealmRealmProxy.insertOrUpdate(realm, (ShoutOutRealm) object, cache);
        } else if (clazz.equals(PriceRealm.class)) {
            return io.realm.com_welsavo_models_realm_PriceRealmRealmProxy.insertOrUpdate(realm, (PriceRealm) object, cache);
        } else if (clazz.equals(CashProceeds2CalRealm.class)) {
            return io.realm.com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy.insertOrUpdate(realm, (CashProceeds2CalRealm) object, cache);
        } else if (clazz.equals(AttachmentRealm.class)) {
            return io.realm.com_welsavo_models_realm_AttachmentRealmRealmProxy.insertOrUpdate(realm, (AttachmentRealm) object, cache);
        } else if (clazz.equals(UserRealm.class)) {
            return io.realm.com_welsavo_models_realm_UserRealmRealmProxy.insertOrUpdate(realm, (UserRealm) object, cache);
        } else if (clazz.equals(GuestUserFieldRealm.class)) {
            return io.realm.com_welsavo_models_realm_GuestUserFieldRealmRealmProxy.insertOrUpdate(realm, (GuestUserFieldRealm) object, cache);
        } else if (clazz.equals(MapSavedSearchAddressRealm.class)) {
            return io.realm.com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.insertOrUpdate(realm, (MapSavedSearchAddressRealm) object, cache);
        } else if (clazz.equals(OfferRealm.class)) {
            return io.realm.com_welsavo_models_realm_OfferRealmRealmProxy.insertOrUpdate(realm, (OfferRealm) object, cache);
        } else if (clazz.equals(SGSellerStampDutyCalculatorRealm.class)) {
            return io.realm.com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy.insertOrUpdate(realm, (SGSellerStampDutyCalculatorRealm) object, cache);
        } else if (clazz.equals(AffordabilityUserCalRealm.class)) {
            return io.realm.com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy.insertOrUpdate(realm, (AffordabilityUserCalRealm) object, cache);
        } else if (clazz.equals(ListingRealm.class)) {
            return io.realm.com_welsavo_models_realm_ListingRealmRealmProxy.insertOrUpdate(realm, (ListingRealm) object, cache);
        } else if (clazz.equals(PackageGroupRealm.class)) {
            return io.realm.com_welsavo_models_realm_PackageGroupRealmRealmProxy.insertOrUpdate(realm, (PackageGroupRealm) object, cache);
        } else if (clazz.equals(CashProceedsUserCalRealm.class)) {
            return io.realm.com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy.insertOrUpdate(realm, (CashProceedsUserCalRealm) object, cache);
        } else if (clazz.equals(AffordabilityUserCalOwnersRealm.class)) {
            return io.realm.com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.insertOrUpdate(realm, (AffordabilityUserCalOwnersRealm) object, cache);
        } else if (clazz.equals(CashProceedsCalRealm.class)) {
            return io.realm.com_welsavo_models_realm_CashProceedsCalRealmRealmProxy.insertOrUpdate(realm, (CashProceedsCalRealm) object, cache);
        } else if (clazz.equals(AffordabilityCalOwnersRealm.class)) {
            return io.realm.com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.insertOrUpdate(realm, (AffordabilityCalOwnersRealm) object, cache);
        } else if (clazz.equals(OpenHouseRealm.class)) {
            return io.realm.com_welsavo_models_realm_OpenHouseRealmRealmProxy.insertOrUpdate(realm, (OpenHouseRealm) object, cache);
        } else if (clazz.equals(AffordabilityCalRealm.class)) {
            return io.realm.com_welsavo_models_realm_AffordabilityCalRealmRealmProxy.insertOrUpdate(realm, (AffordabilityCalRealm) object, cache);
        } else if (clazz.equals(UserPOIRealm.class)) {
            return io.realm.com_welsavo_models_realm_UserPOIRealmRealmProxy.insertOrUpdate(realm, (UserPOIRealm) object, cache);
        } else if (clazz.equals(MRTStationRealm.class)) {
            return io.realm.com_welsavo_models_realm_MRTStationRealmRealmProxy.insertOrUpdate(realm, (MRTStationRealm) object, cache);
        } else if (clazz.equals(InfrastructureRealm.class)) {
            return io.realm.com_welsavo_models_realm_InfrastructureRealmRealmProxy.insertOrUpdate(realm, (InfrastructureRealm) object, cache);
        } else if (clazz.equals(ListingFavRelRealm.class)) {
            return io.realm.com_welsavo_models_realm_ListingFavRelRealmRealmProxy.insertOrUpdate(realm, (ListingFavRelRealm) object, cache);
        } else if (clazz.equals(SGLandlordStampDutyCalculatorRealm.class)) {
            return io.realm.com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy.insertOrUpdate(realm, (SGLandlordStampDutyCalculatorRealm) object, cache);
        } else if (clazz.equals(ListingCounterRealm.class)) {
            return io.realm.com_welsavo_models_realm_ListingCounterRealmRealmProxy.insertOrUpdate(realm, (ListingCounterRealm) object, cache);
        } else if (clazz.equals(SGBuyerStampDutyCalculatorUserRealm.class)) {
            return io.realm.com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.insertOrUpdate(realm, (SGBuyerStampDutyCalculatorUserRealm) object, cache);
        } else if (clazz.equals(MRTLineRealm.class)) {
            // This model lives in the pojo package rather than the realm package. The proxy name
            // is built from the full package path, which is why it reads com_welsavo_models_pojo_
            // here. Moving the class to another package changes the proxy name it needs.
            return io.realm.com_welsavo_models_pojo_MRTLineRealmRealmProxy.insertOrUpdate(realm, (MRTLineRealm) object, cache);
        } else {
            // Thrown when no branch matched, with nothing written and cache untouched.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Every one of the 42 classes answers false, so no model in this module is embedded. Because
     * each class is listed, a class outside the module throws rather than answering false. No
     * checkClass runs first, so a null clazz throws NullPointerException at the first equals.
     */
    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // This uses exact equals, unlike the isAssignableFrom tests in hasPrimaryKeyImpl. A proxy
        // class such as com_welsavo_models_realm_SavedSearchRealmRealmProxy.class matches no test
        // here and throws, although hasPrimaryKeyImpl answers true for it.
        if (clazz.equals(SavedSearchRealm.class)) {
            return false;
        } else if (clazz.equals(ShoutOutAddressRealm.class)) {
            return false;
        } else if (clazz.equals(MRTStationLocationRealm.class)) {
            return false;
        } else if (clazz.equals(UserActivityRealm.class)) {
            return false;
        } else if (clazz.equals(AppointmentRealm.class)) {
            return false;
        } else if (clazz.equals(ListingExpiryTrackerRealm.class)) {
            return false;
        } else if (clazz.equals(MapSavedSearchLocationRealm.class)) {
            return false;
        } else if (clazz.equals(BlockedUserRealm.class)) {
            return false;
        } else if (clazz.equals(OpenHouseAttendanceRealm.class)) {
            return false;
        } else if (clazz.equals(UserJourney2Realm.class)) {
            return false;
        } else if (clazz.equals(UserAuthRealm.class)) {
            return false;
        } else if (clazz.equals(SGBuyerStampDutyCalculatorRealm.class)) {
            return false;
        } else if (clazz.equals(MapSavedSearchRealm.class)) {
            return false;
        } else if (clazz.equals(AddressRealm.class)) {
            // AddressRealm answers false in hasPrimaryKeyImpl and also false here. Having no
            // primary key and being embedded are answered separately, so a model without a primary
            // key is not thereby treated as embedded.
            return false;
        } else if (clazz.equals(ValuationResultRealm.class)) {
            return false;
        } else if (clazz.equals(ValuationInputRealm.class)) {
            return false;
        } else if (clazz.equals(ShoutOutRealm.class)) {
            return false;
        } else if (clazz.equals(PriceRealm.class)) {
            return false;
        } else if (clazz.equals(CashProceeds2CalRealm.class)) {
            return false;
        } else if (clazz.equals(AttachmentRealm.class)) {
            return false;
        } else if (clazz.equals(UserRealm.class)) {
            return false;
        } else if (clazz.equals(GuestUserFieldRealm.class)) {
            return false;
        } else if (clazz.equals(MapSavedSearchAddressRealm.class)) {
            return false;
        } else if (clazz.equals(OfferRealm.class)) {
            return false;
        } else if (clazz.equals(SGSellerStampDutyCalculatorRealm.class)) {
            return false;
        } else if (clazz.equals(AffordabilityUserCalRealm.class)) {
            return false;
        } else if (clazz.equals(ListingRealm.class)) {
            return false;
        } else if (clazz.equals(PackageGroupRealm.class)) {
            return false;
        } else if (clazz.equals(CashProceedsUserCalRealm.class)) {
            return false;
        } else if (clazz.equals(AffordabilityUserCalOwnersRealm.class)) {
            return false;
        } else if (clazz.equals(CashProceedsCalRealm.class)) {
            return false;
        } else if (clazz.equals(AffordabilityCalOwnersRealm.class)) {
            return false;
        } else if (clazz.equals(OpenHouseRealm.class)) {
            return false;
        } else if (clazz.equals(AffordabilityCalRealm.class)) {
            return false;
        } else if (clazz.equals(UserPOIRealm.class)) {
            return false;
        } else if (clazz.equals(MRTStationRealm.class)) {
            return false;
        } else if (clazz.equals(InfrastructureRealm.class)) {
            return false;
        } else if (clazz.equals(ListingFavRelRealm.class)) {
            return false;
        } else if (clazz.equals(SGLandlordStampDutyCalculatorRealm.class)) {
            return false;
        } else if (clazz.equals(ListingCounterRealm.class)) {
            return false;
        } else if (clazz.equals(SGBuyerStampDutyCalculatorUserRealm.class)) {
            return false;
        } else if (clazz.equals(MRTLineRealm.class)) {
            return false;
        } else {
            // The only outcome other than false: any class not among the 42 gets the missing-proxy
            // exception.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Creates a proxy object for clazz that is bound to a row. The realm, row, column info,
     * default-value flag and excluded fields are not passed to the proxy constructor. They are
     * placed in BaseRealm.objectContext first, the no-argument constructor runs, and the context
     * is cleared afterwards. baseRealm is typed Object and cast to BaseRealm, so any other object
     * throws ClassCastException inside the try.
     */
    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The context object is fetched once and used for both set and clear. The clear in finally
        // therefore acts on the same object that set filled.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
            // set comes before checkClass and inside try. Every exit after it passes through the
            // clear in finally: a normal return, a failed checkClass, the missing-proxy exception,
            // or a failing constructor. No realm, row or column info from this call is left behind
            // in the context.
            objectContext.set((BaseRealm) baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
            // clazz must be the exact model class. A proxy Class passed here matches no branch and
            // throws, and the context is still cleared on the way out.
            checkClass(clazz);

            // The proxy's no-argument constructor is called while the context holds this call's
            // realm, row and column info. clazz.cast confirms that the new proxy is an instance of
            // the requested model class before it is returned.
            if (clazz.equals(com.welsavo.models.realm.SavedSearchRealm.class)) {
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
                // The 42nd test. The pojo-package proxy is built under the same filled context as
                // the others.
                return clazz.cast(new com_welsavo_models_pojo_MRTLineRealmRealmProxy());
            } else {
                // Thrown from inside try, so the finally block still clears the context before the
                // exception leaves the method.
                throw getMissingProxyClassException(clazz);
            }
        } finally {
            // Runs on every exit, normal or exceptional. The next newInstance call therefore
            // starts from an emptied context, and values from this call cannot carry over into it.
            objectContext.clear();
        }
    }

    /**
     * Returns a constant true with no condition attached. Nothing in this class reads it.
     */
    @Override
    public boolean transformerApplied() {
        return true;
    }

    /**
     * Every path through this method throws. Each of the 42 classes gets the not-embedded
     * exception, which carries its fully qualified name, and any other class gets the
     * missing-proxy exception. This agrees with isEmbedded answering false for all 42.
     * unmanagedObject, cache and flags are never read.
     */
    @Override
    public <E extends RealmModel> void updateEmbeddedObject(Realm realm, E unmanagedObject, E managedObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // clazz is always taken from managedObject's superclass, with no instanceof test; for a
        // managed proxy that is the model class. unmanagedObject plays no part in choosing the
        // branch. A null managedObject throws NullPointerException here.
        Class<?> clazz = managedObject.getClass().getSuperclass();

        // The exception names the class by its fully qualified name, for example
        // "com.welsavo.models.realm.SavedSearchRealm". getSimpleClassNameImpl uses simple names
        // instead.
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
            // The message for the pojo-package model carries com.welsavo.models.pojo.MRTLineRealm.
            // Its package shows in the text here, even though the simple-name lookups leave it
            // out.
            throw getNotEmbeddedClassException("com.welsavo.models.pojo.MRTLineRealm");
        } else {
            // Reached when managedObject's superclass is none of the 42. For example, an unmanaged
            // model object passed as managedObject yields whatever its model class extends.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * Bulk insert dispatch: routes a collection of Realm models to the matching generated
     * proxy class, first for the initial model and then for the remaining ones.
     */
    @Override
    public void insert(Realm realm, Collection<? extends RealmModel> objects) {
        // A null collection throws NullPointerException here, before the cache is made. An empty
        // collection skips the whole if below, so no proxy is called and no exception is thrown,
        // even though no class was ever determined.
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // One cache serves the whole call. The first element's insert and the iterator call below
        // receive the same map, so whatever the first call records in it is seen when the rest are
        // inserted. The size argument is only an initial capacity hint.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        // Example with three ListingRealm objects: the first goes through the single-object
        // insert. hasNext is then true, and the iterator, now standing at the second element, goes
        // to the ListingRealm proxy's iterator overload, which receives the remaining two. A
        // one-element collection stops after the single-object call.
        if (iterator.hasNext()) {
            //  access the first element to figure out the clazz for the routing below
            object = iterator.next();
            // This cast is correct because object is either
            // generated by RealmProxy or the original type extending directly from RealmObject
            @SuppressWarnings("unchecked") Class<RealmModel> clazz = (Class<RealmModel>) ((object instanceof RealmObjectProxy) ? object.getClass().getSuperclass() : object.getClass());
 
            // Matching uses equals on the exact class, so a managed object has to be unwrapped to
            // its model class first. The proxy class itself, or any other subclass of a model,
            // matches no branch and ends in the exception below. Each proxy name is the model's
            // fully qualified name with dots turned into underscores, plus "RealmProxy". For
            // example, com.welsavo.models.realm.SavedSearchRealm maps to
            // com_welsavo_models_realm_SavedSearchRealmRealmProxy.
            if (clazz.equals(SavedSearchRealm.class)) {
                // This uses the single-object overload, and its long result is discarded here,
                // unlike in insert(Realm, RealmModel, Map), which returns it.
                com_welsavo_models_realm_SavedSearchRealmRealmProxy.insert(realm, (SavedSearchRealm) object, cache);
            } else if (clazz.equals(ShoutOutAddressRealm.class)) {
                com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.insert(realm, (ShoutOutAddressRealm) object, cache);
            } else if (clazz.equals(MRTStationLocationRealm.class)) {
                com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.insert(realm, (MRTStationLocationRealm) object, cache);
            } else if (clazz.equals(UserActivityRealm.class)) {
                com_welsavo_models_realm_UserActivityRealmRealmProxy.insert(realm, (UserActivityRealm) object, cache);
            } else if (clazz.equals(AppointmentRealm.class)) {
                com_welsavo_models_realm_AppointmentRealmRealmProxy.insert(realm, (AppointmentRealm) object, cache);
            } else if (clazz.equals(ListingExpiryTrackerRealm.class)) {
                com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy.insert(realm, (ListingExpiryTrackerRealm) object, cache);
            } else if (clazz.equals(MapSavedSearchLocationRealm.class)) {
                com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.insert(realm, (MapSavedSearchLocationRealm) object, cache);
            } else if (clazz.equals(BlockedUserRealm.class)) {
                com_welsavo_models_realm_BlockedUserRealmRealmProxy.insert(realm, (BlockedUserRealm) object, cache);
            } else if (clazz.equals(OpenHouseAttendanceRealm.class)) {
                com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.insert(realm, (OpenHouseAttendanceRealm) object, cache);
            } else if (clazz.equals(UserJourney2Realm.class)) {
                com_welsavo_models_realm_UserJourney2RealmRealmProxy.insert(realm, (UserJourney2Realm) object, cache);
            } else if (clazz.equals(UserAuthRealm.class)) {
                com_welsavo_models_realm_UserAuthRealmRealmProxy.insert(realm, (UserAuthRealm) object, cache);
            } else if (clazz.equals(SGBuyerStampDutyCalculatorRealm.class)) {
                com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy.insert(realm, (SGBuyerStampDutyCalculatorRealm) object, cache);
            } else if (clazz.equals(MapSavedSearchRealm.class)) {
                com_welsavo_models_realm_MapSavedSearchRealmRealmProxy.insert(realm, (MapSavedSearchRealm) object, cache);
            } else if (clazz.equals(AddressRealm.class)) {
                com_welsavo_models_realm_AddressRealmRealmProxy.insert(realm, (AddressRealm) object, cache);
            } else if (clazz.equals(ValuationResultRealm.class)) {
                com_welsavo_models_realm_ValuationResultRealmRealmProxy.insert(realm, (ValuationResultRealm) object, cache);
            } else if (clazz.equals(ValuationInputRealm.class)) {
                com_welsavo_models_realm_ValuationInputRealmRealmProxy.insert(realm, (ValuationInputRealm) object, cache);
            } else if (clazz.equals(ShoutOutRealm.class)) {
                com_welsavo_models_realm_ShoutOutRealmRealmProxy.insert(realm, (ShoutOutRealm) object, cache);
            } else if (clazz.equals(PriceRealm.class)) {
                com_welsavo_models_realm_PriceRealmRealmProxy.insert(realm, (PriceRealm) object, cache);
            } else if (clazz.equals(CashProceeds2CalRealm.class)) {
                com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy.insert(realm, (CashProceeds2CalRealm) object, cache);
            } else if (clazz.equals(AttachmentRealm.class)) {
                com_welsavo_models_realm_AttachmentRealmRealmProxy.insert(realm, (AttachmentRealm) object, cache);
            } else if (clazz.equals(UserRealm.class)) {
                com_welsavo_models_realm_UserRealmRealmProxy.insert(realm, (UserRealm) object, cache);
            } else if (clazz.equals(GuestUserFieldRealm.class)) {
                com_welsavo_models_realm_GuestUserFieldRealmRealmProxy.insert(realm, (GuestUserFieldRealm) object, cache);
            } else if (clazz.equals(MapSavedSearchAddressRealm.class)) {
                com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.insert(realm, (MapSavedSearchAddressRealm) object, cache);
            } else if (clazz.equals(OfferRealm.class)) {
                com_welsavo_models_realm_OfferRealmRealmProxy.insert(realm, (OfferRealm) object, cache);
            } else if (clazz.equals(SGSellerStampDutyCalculatorRealm.class)) {
                com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy.insert(realm, (SGSellerStampDutyCalculatorRealm) object, cache);
            } else if (clazz.equals(AffordabilityUserCalRealm.class)) {
                com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy.insert(realm, (AffordabilityUserCalRealm) object, cache);
            } else if (clazz.equals(ListingRealm.class)) {
                com_welsavo_models_realm_ListingRealmRealmProxy.insert(realm, (ListingRealm) object, cache);
            } else if (clazz.equals(PackageGroupRealm.class)) {
                com_welsavo_models_realm_PackageGroupRealmRealmProxy.insert(realm, (PackageGroupRealm) object, cache);
            } else if (clazz.equals(CashProceedsUserCalRealm.class)) {
                com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy.insert(realm, (CashProceedsUserCalRealm) object, cache);
            } else if (clazz.equals(AffordabilityUserCalOwnersRealm.class)) {
                com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.insert(realm, (AffordabilityUserCalOwnersRealm) object, cache);
            } else if (clazz.equals(CashProceedsCalRealm.class)) {
                com_welsavo_models_realm_CashProceedsCalRealmRealmProxy.insert(realm, (CashProceedsCalRealm) object, cache);
            } else if (clazz.equals(AffordabilityCalOwnersRealm.class)) {
                com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.insert(realm, (AffordabilityCalOwnersRealm) object, cache);
            } else if (clazz.equals(OpenHouseRealm.class)) {
                com_welsavo_models_realm_OpenHouseRealmRealmProxy.insert(realm, (OpenHouseRealm) object, cache);
            } else if (clazz.equals(AffordabilityCalRealm.class)) {
                com_welsavo_models_realm_AffordabilityCalRealmRealmProxy.insert(realm, (AffordabilityCalRealm) object, cache);
            } else if (clazz.equals(UserPOIRealm.class)) {
                com_welsavo_models_realm_UserPOIRealmRealmProxy.insert(realm, (UserPOIRealm) object, cache);
            } else if (clazz.equals(MRTStationRealm.class)) {
                com_welsavo_models_realm_MRTStationRealmRealmProxy.insert(realm, (MRTStationRealm) object, cache);
            } else if (clazz.equals(InfrastructureRealm.class)) {
                com_welsavo_models_realm_InfrastructureRealmRealmProxy.insert(realm, (InfrastructureRealm) object, cache);
            } else if (clazz.equals(ListingFavRelRealm.class)) {
                com_welsavo_models_realm_ListingFavRelRealmRealmProxy.insert(realm, (ListingFavRelRealm) object, cache);
            } else if (clazz.equals(SGLandlordStampDutyCalculatorRealm.class)) {
                com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy.insert(realm, (SGLandlordStampDutyCalculatorRealm) object, cache);
            } else if (clazz.equals(ListingCounterRealm.class)) {
                com_welsavo_models_realm_ListingCounterRealmRealmProxy.insert(realm, (ListingCounterRealm) object, cache);
            } else if (clazz.equals(SGBuyerStampDutyCalculatorUserRealm.class)) {
                com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.insert(realm, (SGBuyerStampDutyCalculatorUserRealm) object, cache);
            } else if (clazz.equals(MRTLineRealm.class)) {
                com_welsavo_models_pojo_MRTLineRealmRealmProxy.insert(realm, (MRTLineRealm) object, cache);
            } else {
                // Thrown before the iterator has moved past the first element. Nothing has been
                // inserted for this collection at that point.
                throw getMissingProxyClassException(clazz);
            }
            // Only the first element's class chooses the proxy for all remaining elements, so the
            // routing assumes the collection holds one model class. What an iterator overload does
            // with an element of another class depends on that proxy, not on any check here.
            if (iterator.hasNext()) {
                // clazz is unchanged since the first chain matched it, so this chain picks the
                // same proxy. The same realm, iterator and cache go to that proxy's iterator
                // overload.
                if (clazz.equals(SavedSearchRealm.class)) {
                    com_welsavo_models_realm_SavedSearchRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShoutOutAddressRealm.class)) {
                    com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MRTStationLocationRealm.class)) {
                    com_welsavo_models_realm_MRTStationLocationRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserActivityRealm.class)) {
                    com_welsavo_models_realm_UserActivityRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AppointmentRealm.class)) {
                    com_welsavo_models_realm_AppointmentRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ListingExpiryTrackerRealm.class)) {
                    com_welsavo_models_realm_ListingExpiryTrackerRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MapSavedSearchLocationRealm.class)) {
                    com_welsavo_models_realm_MapSavedSearchLocationRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(BlockedUserRealm.class)) {
                    com_welsavo_models_realm_BlockedUserRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OpenHouseAttendanceRealm.class)) {
                    com_welsavo_models_realm_OpenHouseAttendanceRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserJourney2Realm.class)) {
                    com_welsavo_models_realm_UserJourney2RealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserAuthRealm.class)) {
                    com_welsavo_models_realm_UserAuthRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SGBuyerStampDutyCalculatorRealm.class)) {
                    com_welsavo_models_realm_SGBuyerStampDutyCalculatorRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MapSavedSearchRealm.class)) {
                    com_welsavo_models_realm_MapSavedSearchRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AddressRealm.class)) {
                    com_welsavo_models_realm_AddressRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ValuationResultRealm.class)) {
                    com_welsavo_models_realm_ValuationResultRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ValuationInputRealm.class)) {
                    com_welsavo_models_realm_ValuationInputRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ShoutOutRealm.class)) {
                    com_welsavo_models_realm_ShoutOutRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PriceRealm.class)) {
                    com_welsavo_models_realm_PriceRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CashProceeds2CalRealm.class)) {
                    com_welsavo_models_realm_CashProceeds2CalRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AttachmentRealm.class)) {
                    com_welsavo_models_realm_AttachmentRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserRealm.class)) {
                    com_welsavo_models_realm_UserRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(GuestUserFieldRealm.class)) {
                    com_welsavo_models_realm_GuestUserFieldRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MapSavedSearchAddressRealm.class)) {
                    com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OfferRealm.class)) {
                    com_welsavo_models_realm_OfferRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SGSellerStampDutyCalculatorRealm.class)) {
                    com_welsavo_models_realm_SGSellerStampDutyCalculatorRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AffordabilityUserCalRealm.class)) {
                    com_welsavo_models_realm_AffordabilityUserCalRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ListingRealm.class)) {
                    com_welsavo_models_realm_ListingRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(PackageGroupRealm.class)) {
                    com_welsavo_models_realm_PackageGroupRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CashProceedsUserCalRealm.class)) {
                    com_welsavo_models_realm_CashProceedsUserCalRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AffordabilityUserCalOwnersRealm.class)) {
                    com_welsavo_models_realm_AffordabilityUserCalOwnersRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(CashProceedsCalRealm.class)) {
                    com_welsavo_models_realm_CashProceedsCalRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AffordabilityCalOwnersRealm.class)) {
                    com_welsavo_models_realm_AffordabilityCalOwnersRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(OpenHouseRealm.class)) {
                    com_welsavo_models_realm_OpenHouseRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(AffordabilityCalRealm.class)) {
                    com_welsavo_models_realm_AffordabilityCalRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(UserPOIRealm.class)) {
                    com_welsavo_models_realm_UserPOIRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MRTStationRealm.class)) {
                    com_welsavo_models_realm_MRTStationRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(InfrastructureRealm.class)) {
                    com_welsavo_models_realm_InfrastructureRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ListingFavRelRealm.class)) {
                    com_welsavo_models_realm_ListingFavRelRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SGLandlordStampDutyCalculatorRealm.class)) {
                    com_welsavo_models_realm_SGLandlordStampDutyCalculatorRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(ListingCounterRealm.class)) {
                    com_welsavo_models_realm_ListingCounterRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(SGBuyerStampDutyCalculatorUserRealm.class)) {
                    com_welsavo_models_realm_SGBuyerStampDutyCalculatorUserRealmRealmProxy.insert(realm, iterator, cache);
                } else if (clazz.equals(MRTLineRealm.class)) {
                    // An MRTLineRealm first element sends every remaining element to the
                    // pojo-named proxy's iterator overload.
                    com_welsavo_models_pojo_MRTLineRealmRealmProxy.insert(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }

    /**
     * Bulk insert-or-update with the same two-step routing as the bulk insert above. The first
     * element alone fixes the class and goes through the single-object insertOrUpdate. The
     * remaining elements go as an iterator to that class's proxy. An empty collection does
     * nothing, and a null one throws at iterator().
     */
    @Override
    public void insertOrUpdate(Realm realm, Collection<? extends RealmModel> objects) {
        Iterator<? extends RealmModel> iterator = objects.iterator();
        RealmModel object = null;
        // Shared by both calls below, as in the bulk insert; the size argument is only an initial
        // capacity.
        Map<RealmModel, Long> cache = new HashMap<RealmModel, Long>(objects.size());
        if (iterator.hasNext()) {
            // The first object is inserted on its own; the rest go through the iterator overloads.
            object = iterator.next();
            // The same unwrapping as elsewhere: a managed proxy becomes its superclass, and
            // anything else keeps its own class. A null first element throws NullPointerException
            // at getClass, with nothing written yet.
            Class<? extends RealmModel> clazz = object instanceof RealmObjectProxy ? (Class<? extends RealmModel>) object.getClass().getSuperclass() : object.getClass();

            // Example: a list of two UserRealm objects resolves to UserRealm. The first element
            // goes to the single-object insertOrUpdate after 20 failed tests. The iterator, now
            // standing at the second element, then goes to the iterator overload.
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
                // Thrown with nothing written for the collection, because the first element was
                // rejected before any proxy call.
                throw getMissingProxyClassException(clazz);
            }
            // Skipped for a one-element collection, which is complete after the single call above.
            if (iterator.hasNext()) {
                // clazz still holds the first element's class, so this chain reaches the same
                // proxy as the chain above. Every later element is routed by that class alone.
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
                    com_welsavo_models_pojo_MRTLineRealmRealmProxy.insertOrUpdate(realm, iterator, cache);
                } else {
                    throw getMissingProxyClassException(clazz);
                }
            }
        }
    }
}
