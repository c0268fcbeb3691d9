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
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Connects each of the 42 model classes in this module to its simple name, its schema info and
 * whether it has a primary key. A model must appear with the same name in getClazzImpl,
 * getSimpleClassNameImpl, getExpectedObjectSchemaInfoMap and MODEL_CLASSES, and in
 * hasPrimaryKeyImpl if it declares a primary key. A class missing from one list only fails, or is
 * misreported, when that one lookup runs, so a missed entry can go unnoticed until that path is
 * used.
 */
@RealmModule
class DefaultRealmModuleMediator extends RealmProxyMediator {

    /**
     * The same set instance is handed to every caller of getModelClasses. It is returned as is,
     * not copied per call.
     */
    private static final Set<Class<? extends RealmModel>> MODEL_CLASSES;

    /**
     * Resolves a simple class name to its model class. This is the inverse of
     * getSimpleClassNameImpl, so each string here must equal the one that method returns for the
     * same class. Otherwise a name written by one method cannot be read back by the other.
     */
    @Override
    public Class<? extends RealmModel> getClazzImpl(String className) {
        // Lookup is by simple name without the package. MRTLineRealm from the pojo package
        // therefore shares one namespace with the models in the realm package. Two models with the
        // same simple name could not both be resolved here.
        checkClassName(className);
        //noinspection ConstantConditions
        if (className.equals("SavedSearchRealm")) {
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
            return MRTLineRealm.class;
        } else {
            // An unlisted name throws instead of returning null, so callers never get a null class
            // back from this method.
            throw getMissingProxyClassException(className);
        }
    }

    /**
     * Builds a new map on every call, so a caller that changes the result does not affect later
     * calls. Each key must be paired with the proxy type of that same model. A mismatched pair
     * would hand one model the schema of another.
     */
    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap
                = new HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo>(42);
        // The order of the puts has no effect, since this is a HashMap. Only the count matters
        // against the initial capacity above.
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
        // Proxy names spell out the model's full package with dots turned into underscores. That
        // is why this one reads pojo where the others read realm. Moving a model to another
        // package changes the proxy name used here.
        infoMap.put(MRTLineRealm.class, io.realm.com_welsavo_models_pojo_MRTLineRealmRealmProxy.getExpectedObjectSchemaInfo());
        return infoMap;
    }

    /**
     * Returns the shared MODEL_CLASSES set. Every class in it needs a matching entry in each
     * lookup in this class.
     */
    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return MODEL_CLASSES;
    }

    /**
     * Inverse of getClazzImpl. Because equals is used, only the exact model class matches, and a
     * subclass falls through to the exception. The returned strings must stay identical to the
     * ones getClazzImpl compares against.
     */
    @Override
    public String getSimpleClassNameImpl(Class<? extends RealmModel> clazz) {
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
            return "MRTLineRealm";
        } else {
            // Unlisted classes throw rather than return null or a guessed name. A model left out
            // of this chain fails here even when every other lookup accepts it.
            throw getMissingProxyClassException(clazz);
        }
    }

    /**
     * There is no checkClass call here, unlike the other lookups, so the argument goes straight
     * into Class.isAssignableFrom. That call throws NullPointerException on a null class. The
     * branch order only matters if one listed model extends another, because the first match wins.
     */
    @Override
    public boolean hasPrimaryKeyImpl(Class<? extends RealmModel> clazz) {
        // isAssignableFrom also matches subclasses of a model, such as a proxy type. The equals
        // checks in getClazzImpl and getSimpleClassNameImpl match only the exact class. So a
        // subclass gets an answer here but throws in getSimpleClassNameImpl.
        if(SavedSearchRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(MRTStationLocationRealm.class.isAssignableFrom(clazz)) {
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
            return true;
        } else if(SGLandlordStampDutyCalculatorRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(ListingCounterRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else if(MRTLineRealm.class.isAssignableFrom(clazz)) {
            return true;
        } else {
            // ShoutOutAddressRealm, AddressRealm, MapSavedSearchAddressRealm, InfrastructureRealm
            // and SGBuyerStampDutyCalculatorUserRealm have no branch above, so they report no
            // primary key. That leaves 37 of the 42 models reporting one. An unknown class also
            // ends up here and returns false, where the other lookups throw. Giving one of those
            // five models a primary key needs a branch added here.
            return false;
        }
    }
}
