package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.ListingRealm;
import com.welsavo.models.realm.AddressRealm;
import com.welsavo.models.realm.AttachmentRealm;
import com.welsavo.models.realm.InfrastructureRealm;
import com.welsavo.models.realm.OpenHouseRealm;
import com.welsavo.models.realm.PriceRealm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Realm's generated proxy of ListingRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_ListingRealmRealmProxy extends ListingRealm
    implements RealmObjectProxy, com_welsavo_models_realm_ListingRealmRealmProxyInterface {

  /**
   * Passed as the alias argument for the class itself and for every property when
   * createExpectedObjectSchemaInfo builds the schema description.
   */
  private static final String NO_ALIAS = "";

  /**
   * Holds the table name for this model. It matches the "ListingRealm" literal given to the schema
   * builder and to getObjectSchemaInfo, so renaming the table means changing all three places
   * together.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "ListingRealm";
  }

  /**
   * Built once when the class is initialised and handed out unchanged by
   * getExpectedObjectSchemaInfo, so every caller sees the same schema description object.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Caches, for one schema, the column key of each ListingRealm property so that accessors can
   * address a column by key instead of by name. There are 58 key fields, matching the 58
   * properties declared in createExpectedObjectSchemaInfo. Adding a property therefore means a new
   * field here, a new line in the schema constructor and a new line in copy, or the new key stays
   * unset.
   */
  public static final class ListingRealmColumnInfo extends ColumnInfo {
    /**
     * Key of the string primary-key column. copyOrUpdate, insert, insertOrUpdate and the JSON
     * update path all search this column to decide whether a row with the same uid already exists.
     */
    long uidColKey;
    long idColKey;
    long createdAtColKey;
    long updatedAtColKey;
    long expiredAtColKey;
    long verifiedAtColKey;
    long leasePeriodForColKey;
    long propertyLeaseNumberOfYearsColKey;
    long flagsColKey;
    long typeColKey;
    long propertyTypeColKey;
    long subPropertyTypeColKey;
    long subPropertyTypeTextColKey;
    long roomTypeColKey;
    long rentRoomTypeColKey;
    long modelTypeColKey;
    long sizeUnitTypeColKey;
    long sizeColKey;
    long numberOfViewsColKey;
    long numberOfBedroomsColKey;
    long numberOfToiletsColKey;
    long numberOfToiletsWithBathroomColKey;
    long descriptionColKey;
    long currentConditionColKey;
    long conditionTypeColKey;
    long unitLocationColKey;
    long locationTypeColKey;
    long user_idColKey;
    long user_uidColKey;
    long ethnicityPreferenceColKey;
    long furnishingsColKey;
    long userFlagsColKey;
    long preferredEthnicityFlagsColKey;
    long preferredNationalityFlagsColKey;
    /**
     * Key of the single-object link to an AddressRealm row, read with isNullLink/getLink and
     * cleared with nullifyLink rather than setNull.
     */
    long addressColKey;
    /**
     * Key of a list-of-links column. realmGet$prices wraps it in an OsList, and the insert paths
     * open it directly on the row they are writing.
     */
    long pricesColKey;
    long attachmentsColKey;
    long infrastructuresColKey;
    long openHousesColKey;
    long numberOfStoreysColKey;
    long numberOfParkingLotsColKey;
    long areaZoneTypeColKey;
    long landConditionTypeColKey;
    long landSizeColKey;
    long facingTypeColKey;
    long furnishingTypeColKey;
    long fittureFlagsColKey;
    long featureFlagsColKey;
    long highlightFlagsColKey;
    long dateAvailableAtColKey;
    long petsAllowedColKey;
    long associationDuesIncludedColKey;
    long propertyDeveloperNameColKey;
    long virtualUrlColKey;
    long isVerifiedColKey;
    long verifySourceColKey;
    long verifyStatusColKey;
    /**
     * Key of the string-set column, reached through getValueSet rather than the scalar getters and
     * setters used for the other columns.
     */
    long tagsColKey;

    /**
     * Looks up the ListingRealm entry in the given schema and records one key per property. Each
     * column is registered with the same name passed twice, once as its model field name and once
     * as its column name. Every field must be filled here, because accessors read these keys
     * without checking them.
     */
    ListingRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The count passed to the base class equals the 58 addColumnDetails calls below. It must
      // change whenever a property is added or removed.
      super(58);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ListingRealm");
      this.uidColKey = addColumnDetails("uid", "uid", objectSchemaInfo);
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.expiredAtColKey = addColumnDetails("expiredAt", "expiredAt", objectSchemaInfo);
      this.verifiedAtColKey = addColumnDetails("verifiedAt", "verifiedAt", objectSchemaInfo);
      this.leasePeriodForColKey = addColumnDetails("leasePeriodFor", "leasePeriodFor", objectSchemaInfo);
      this.propertyLeaseNumberOfYearsColKey = addColumnDetails("propertyLeaseNumberOfYears", "propertyLeaseNumberOfYears", objectSchemaInfo);
      this.flagsColKey = addColumnDetails("flags", "flags", objectSchemaInfo);
      this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
      this.propertyTypeColKey = addColumnDetails("propertyType", "propertyType", objectSchemaInfo);
      this.subPropertyTypeColKey = addColumnDetails("subPropertyType", "subPropertyType", objectSchemaInfo);
      this.subPropertyTypeTextColKey = addColumnDetails("subPropertyTypeText", "subPropertyTypeText", objectSchemaInfo);
      this.roomTypeColKey = addColumnDetails("roomType", "roomType", objectSchemaInfo);
      this.rentRoomTypeColKey = addColumnDetails("rentRoomType", "rentRoomType", objectSchemaInfo);
      this.modelTypeColKey = addColumnDetails("modelType", "modelType", objectSchemaInfo);
      this.sizeUnitTypeColKey = addColumnDetails("sizeUnitType", "sizeUnitType", objectSchemaInfo);
      this.sizeColKey = addColumnDetails("size", "size", objectSchemaInfo);
      this.numberOfViewsColKey = addColumnDetails("numberOfViews", "numberOfViews", objectSchemaInfo);
      this.numberOfBedroomsColKey = addColumnDetails("numberOfBedrooms", "numberOfBedrooms", objectSchemaInfo);
      this.numberOfToiletsColKey = addColumnDetails("numberOfToilets", "numberOfToilets", objectSchemaInfo);
      this.numberOfToiletsWithBathroomColKey = addColumnDetails("numberOfToiletsWithBathroom", "numberOfToiletsWithBathroom", objectSchemaInfo);
      this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
      this.currentConditionColKey = addColumnDetails("currentCondition", "currentCondition", objectSchemaInfo);
      this.conditionTypeColKey = addColumnDetails("conditionType", "conditionType", objectSchemaInfo);
      this.unitLocationColKey = addColumnDetails("unitLocation", "unitLocation", objectSchemaInfo);
      this.locationTypeColKey = addColumnDetails("locationType", "locationType", objectSchemaInfo);
      this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
      this.user_uidColKey = addColumnDetails("user_uid", "user_uid", objectSchemaInfo);
      this.ethnicityPreferenceColKey = addColumnDetails("ethnicityPreference", "ethnicityPreference", objectSchemaInfo);
      this.furnishingsColKey = addColumnDetails("furnishings", "furnishings", objectSchemaInfo);
      this.userFlagsColKey = addColumnDetails("userFlags", "userFlags", objectSchemaInfo);
      this.preferredEthnicityFlagsColKey = addColumnDetails("preferredEthnicityFlags", "preferredEthnicityFlags", objectSchemaInfo);
      this.preferredNationalityFlagsColKey = addColumnDetails("preferredNationalityFlags", "preferredNationalityFlags", objectSchemaInfo);
      this.addressColKey = addColumnDetails("address", "address", objectSchemaInfo);
      this.pricesColKey = addColumnDetails("prices", "prices", objectSchemaInfo);
      this.attachmentsColKey = addColumnDetails("attachments", "attachments", objectSchemaInfo);
      this.infrastructuresColKey = addColumnDetails("infrastructures", "infrastructures", objectSchemaInfo);
      this.openHousesColKey = addColumnDetails("openHouses", "openHouses", objectSchemaInfo);
      this.numberOfStoreysColKey = addColumnDetails("numberOfStoreys", "numberOfStoreys", objectSchemaInfo);
      this.numberOfParkingLotsColKey = addColumnDetails("numberOfParkingLots", "numberOfParkingLots", objectSchemaInfo);
      this.areaZoneTypeColKey = addColumnDetails("areaZoneType", "areaZoneType", objectSchemaInfo);
      this.landConditionTypeColKey = addColumnDetails("landConditionType", "landConditionType", objectSchemaInfo);
      this.landSizeColKey = addColumnDetails("landSize", "landSize", objectSchemaInfo);
      this.facingTypeColKey = addColumnDetails("facingType", "facingType", objectSchemaInfo);
      this.furnishingTypeColKey = addColumnDetails("furnishingType", "furnishingType", objectSchemaInfo);
      this.fittureFlagsColKey = addColumnDetails("fittureFlags", "fittureFlags", objectSchemaInfo);
      this.featureFlagsColKey = addColumnDetails("featureFlags", "featureFlags", objectSchemaInfo);
      this.highlightFlagsColKey = addColumnDetails("highlightFlags", "highlightFlags", objectSchemaInfo);
      this.dateAvailableAtColKey = addColumnDetails("dateAvailableAt", "dateAvailableAt", objectSchemaInfo);
      this.petsAllowedColKey = addColumnDetails("petsAllowed", "petsAllowed", objectSchemaInfo);
      this.associationDuesIncludedColKey = addColumnDetails("associationDuesIncluded", "associationDuesIncluded", objectSchemaInfo);
      this.propertyDeveloperNameColKey = addColumnDetails("propertyDeveloperName", "propertyDeveloperName", objectSchemaInfo);
      this.virtualUrlColKey = addColumnDetails("virtualUrl", "virtualUrl", objectSchemaInfo);
      this.isVerifiedColKey = addColumnDetails("isVerified", "isVerified", objectSchemaInfo);
      this.verifySourceColKey = addColumnDetails("verifySource", "verifySource", objectSchemaInfo);
      this.verifyStatusColKey = addColumnDetails("verifyStatus", "verifyStatus", objectSchemaInfo);
      this.tagsColKey = addColumnDetails("tags", "tags", objectSchemaInfo);
    }

    /**
     * Copy constructor used by copy(boolean). The base class receives the mutable flag, and
     * copy(src, this) then duplicates all 58 keys, so the new object resolves exactly the same
     * columns as src.
     */
    ListingRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      // The key fields start out as zero after super returns. Without this copy, every accessor
      // using the clone would address the wrong column.
      copy(src, this);
    }

    /**
     * Lets the base class duplicate a ListingRealmColumnInfo with a chosen mutability without
     * knowing its fields; it delegates to the copy constructor.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new ListingRealmColumnInfo(this, mutable);
    }

    /**
     * Moves all 58 key values from src to dst field by field. Both arguments must be
     * ListingRealmColumnInfo instances, or the casts below throw ClassCastException. Nothing
     * outside the key fields is touched here.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ListingRealmColumnInfo src = (ListingRealmColumnInfo) rawSrc;
      final ListingRealmColumnInfo dst = (ListingRealmColumnInfo) rawDst;
      dst.uidColKey = src.uidColKey;
      dst.idColKey = src.idColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.expiredAtColKey = src.expiredAtColKey;
      dst.verifiedAtColKey = src.verifiedAtColKey;
      dst.leasePeriodForColKey = src.leasePeriodForColKey;
      dst.propertyLeaseNumberOfYearsColKey = src.propertyLeaseNumberOfYearsColKey;
      dst.flagsColKey = src.flagsColKey;
      dst.typeColKey = src.typeColKey;
      dst.propertyTypeColKey = src.propertyTypeColKey;
      dst.subPropertyTypeColKey = src.subPropertyTypeColKey;
      dst.subPropertyTypeTextColKey = src.subPropertyTypeTextColKey;
      dst.roomTypeColKey = src.roomTypeColKey;
      dst.rentRoomTypeColKey = src.rentRoomTypeColKey;
      dst.modelTypeColKey = src.modelTypeColKey;
      dst.sizeUnitTypeColKey = src.sizeUnitTypeColKey;
      dst.sizeColKey = src.sizeColKey;
      dst.numberOfViewsColKey = src.numberOfViewsColKey;
      dst.numberOfBedroomsColKey = src.numberOfBedroomsColKey;
      dst.numberOfToiletsColKey = src.numberOfToiletsColKey;
      dst.numberOfToiletsWithBathroomColKey = src.numberOfToiletsWithBathroomColKey;
      dst.descriptionColKey = src.descriptionColKey;
      dst.currentConditionColKey = src.currentConditionColKey;
      dst.conditionTypeColKey = src.conditionTypeColKey;
      dst.unitLocationColKey = src.unitLocationColKey;
      dst.locationTypeColKey = src.locationTypeColKey;
      dst.user_idColKey = src.user_idColKey;
      dst.user_uidColKey = src.user_uidColKey;
      dst.ethnicityPreferenceColKey = src.ethnicityPreferenceColKey;
      dst.furnishingsColKey = src.furnishingsColKey;
      dst.userFlagsColKey = src.userFlagsColKey;
      dst.preferredEthnicityFlagsColKey = src.preferredEthnicityFlagsColKey;
      dst.preferredNationalityFlagsColKey = src.preferredNationalityFlagsColKey;
      dst.addressColKey = src.addressColKey;
      dst.pricesColKey = src.pricesColKey;
      dst.attachmentsColKey = src.attachmentsColKey;
      dst.infrastructuresColKey = src.infrastructuresColKey;
      dst.openHousesColKey = src.openHousesColKey;
      dst.numberOfStoreysColKey = src.numberOfStoreysColKey;
      dst.numberOfParkingLotsColKey = src.numberOfParkingLotsColKey;
      dst.areaZoneTypeColKey = src.areaZoneTypeColKey;
      dst.landConditionTypeColKey = src.landConditionTypeColKey;
      dst.landSizeColKey = src.landSizeColKey;
      dst.facingTypeColKey = src.facingTypeColKey;
      dst.furnishingTypeColKey = src.furnishingTypeColKey;
      dst.fittureFlagsColKey = src.fittureFlagsColKey;
      dst.featureFlagsColKey = src.featureFlagsColKey;
      dst.highlightFlagsColKey = src.highlightFlagsColKey;
      dst.dateAvailableAtColKey = src.dateAvailableAtColKey;
      dst.petsAllowedColKey = src.petsAllowedColKey;
      dst.associationDuesIncludedColKey = src.associationDuesIncludedColKey;
      dst.propertyDeveloperNameColKey = src.propertyDeveloperNameColKey;
      dst.virtualUrlColKey = src.virtualUrlColKey;
      dst.isVerifiedColKey = src.isVerifiedColKey;
      dst.verifySourceColKey = src.verifySourceColKey;
      dst.verifyStatusColKey = src.verifyStatusColKey;
      dst.tagsColKey = src.tagsColKey;
    }
  }

  /**
   * Set by realm$injectObjectContext from the object context and then read by every accessor to
   * find its column; accessors assume it is non-null.
   */
  private ListingRealmColumnInfo columnInfo;
  /**
   * Holds this proxy's Realm, row, acceptDefaultValue flag and excluded field names. It stays null
   * until realm$injectObjectContext runs, and that null check is also what stops a second
   * injection.
   */
  private ProxyState<ListingRealm> proxyState;
  /**
   * Lazily created wrapper over the prices column, reused by later reads. realmSet$prices resets
   * it to null so that the next realmGet$prices wraps the column again.
   */
  private RealmList<PriceRealm> pricesRealmList;
  /**
   * Cached wrapper for the attachments column. It follows the same lazy-create and reset-on-set
   * rule as pricesRealmList.
   */
  private RealmList<AttachmentRealm> attachmentsRealmList;
  /**
   * Cached wrapper for the infrastructures column. realmGet$infrastructures creates it and
   * realmSet$infrastructures discards it.
   */
  private RealmList<InfrastructureRealm> infrastructuresRealmList;
  /**
   * Cached wrapper for the openHouses column, created on first read and discarded whenever the
   * list is replaced.
   */
  private RealmList<OpenHouseRealm> openHousesRealmList;

  /**
   * Package-private, so proxies are only made by the factories in this class. They all set the
   * object context before calling it.
   */
  com_welsavo_models_realm_ListingRealmRealmProxy() {
    // proxyState must already be non-null here, so realm$injectObjectContext has to run earlier in
    // construction. The field has no initialiser, so a value assigned during superclass
    // construction is not overwritten before this line. Ending construction here switches every
    // setter from its construction branch to its ordinary branch.
    proxyState.setConstructionFinished();
  }

  /**
   * Fills columnInfo and proxyState from the thread-local RealmObjectContext that a factory stored
   * just before constructing this proxy. It only yields a usable proxy when called between that
   * context's set and clear calls. The Realm, row, default-value flag and excluded fields are all
   * copied out, so the context can be cleared right after construction.
   */
  @Override
  public void realm$injectObjectContext() {
    // A proxy that already has state keeps it, so repeated calls during construction cannot swap
    // in another row.
    if (this.proxyState != null) {
      return;
    }
    // The context belongs to the current thread, so it must be set on the same thread that
    // constructs the proxy.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ListingRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ListingRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Reads the primary key after checking the owning Realm. The schema marks uid as not required,
   * so a row created with a null key returns null here.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.uidColKey);
  }

  /**
   * The primary key can only be chosen when the row is created. During construction the call is
   * ignored even when default values are accepted, because the row already carries its key. Once
   * construction has finished, the call always throws.
   */
  @Override
  public void realmSet$uid(String value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    // The validity check runs before the throw, so a call on a proxy whose Realm is no longer
    // valid reports that failure instead of the primary-key message.
    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'uid' cannot be changed after object was created.");
  }

  /**
   * id is a required INTEGER column and is read with no null check. The schema gives it neither
   * the primary-key nor the index flag, so lookups by uid never consult it.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  /**
   * The setters follow two paths. While the proxy is under construction, the value is written only
   * if acceptDefaultValue is set, and otherwise the call returns and the row keeps what it already
   * holds. After construction, the Realm is checked and the value goes through the Row like any
   * ordinary write.
   */
  @Override
  public void realmSet$id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // During construction the write goes through the table using the row's object key, with a
      // final true that flags it as a default value rather than a user update.
      row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
      return;
    }

    // This is the path ordinary model code takes: validate the Realm, then write through the Row.
    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
  }

  /**
   * Required long column. Both JSON readers reject a null createdAt with IllegalArgumentException,
   * so this getter never has a null state to report.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
  }

  /**
   * Uses the same two paths as realmSet$id. A proxy made by newProxyInstance has
   * acceptDefaultValue false, so any call made while it is being constructed returns without
   * touching the copied row.
   */
  @Override
  public void realmSet$createdAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.createdAtColKey, value);
  }

  /**
   * Returns the stored long unchanged. copy, update, insert and insertOrUpdate all write this
   * column from realmGet$updatedAt of the source object.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$updatedAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
  }

  /**
   * createOrUpdateUsingJsonObject reaches this setter after construction, so JSON values take the
   * validated Row path rather than the default-value path.
   */
  @Override
  public void realmSet$updatedAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.updatedAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.updatedAtColKey, value);
  }

  /**
   * Reads a required long column; the (long) cast has no effect on a value getLong already returns
   * as long.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$expiredAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.expiredAtColKey);
  }

  /**
   * insert and insertOrUpdate do not call this setter; they write expiredAt with
   * Table.nativeSetLong directly. Logic added here therefore does not run for those bulk paths.
   */
  @Override
  public void realmSet$expiredAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.expiredAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.expiredAtColKey, value);
  }

  /**
   * Required long column read straight from the row; the JSON readers take it through getLong or
   * nextLong.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$verifiedAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.verifiedAtColKey);
  }

  /**
   * During construction with acceptDefaultValue set, the value is flagged as a default. After
   * construction, the checkIfValid call must come first so that a write is never attempted on an
   * unusable Realm.
   */
  @Override
  public void realmSet$verifiedAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.verifiedAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.verifiedAtColKey, value);
  }

  /**
   * leasePeriodFor is stored and returned as a full long, unlike the int fields, which are
   * narrowed on the way out.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$leasePeriodFor() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.leasePeriodForColKey);
  }

  /**
   * Accepts any long with no range checks. Whatever is passed is stored as is, whether through the
   * table during construction or through the row afterwards.
   */
  @Override
  public void realmSet$leasePeriodFor(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.leasePeriodForColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.leasePeriodForColKey, value);
  }

  /**
   * The INTEGER column holds a long, and the (int) cast keeps its low 32 bits. A value written
   * through this proxy's int setter comes back unchanged, but a stored 4294967301 (2^32 + 5) would
   * read back as 5 and 2147483648 as -2147483648.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$propertyLeaseNumberOfYears() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.propertyLeaseNumberOfYearsColKey);
  }

  /**
   * The int argument is widened to long for both table and row writes, so any int round-trips
   * exactly through realmGet$propertyLeaseNumberOfYears.
   */
  @Override
  public void realmSet$propertyLeaseNumberOfYears(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.propertyLeaseNumberOfYearsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.propertyLeaseNumberOfYearsColKey, value);
  }

  /**
   * Returns the column narrowed to int. JSON input reaches it through getInt or nextInt, so the
   * readers never store a value outside int range here.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$flags() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.flagsColKey);
  }

  /**
   * No bit manipulation happens here: the whole int replaces the stored value, so callers that
   * combine flags must merge them before calling.
   */
  @Override
  public void realmSet$flags(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.flagsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.flagsColKey, value);
  }

  /**
   * Plain required int column; no mapping to or from named constants happens in this class.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$type() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.typeColKey);
  }

  /**
   * Same write rules as the other primitive setters. A null in JSON never reaches this method,
   * because both readers throw first.
   */
  @Override
  public void realmSet$type(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.typeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.typeColKey, value);
  }

  /**
   * Read with the int narrowing described for realmGet$propertyLeaseNumberOfYears.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$propertyType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.propertyTypeColKey);
  }

  /**
   * During construction a default-flagged table write is used when accepted. After construction
   * the row write follows checkIfValid.
   */
  @Override
  public void realmSet$propertyType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.propertyTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.propertyTypeColKey, value);
  }

  /**
   * Required int column. Its text counterpart, subPropertyTypeText, is a separate nullable column
   * with no link between the two here.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$subPropertyType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.subPropertyTypeColKey);
  }

  /**
   * insert writes this column with nativeSetLong, and copy and update pass it to
   * OsObjectBuilder.addInteger, so this setter only runs for direct model writes and
   * createOrUpdateUsingJsonObject.
   */
  @Override
  public void realmSet$subPropertyType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.subPropertyTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.subPropertyTypeColKey, value);
  }

  /**
   * Nullable string column: returns null when the row holds null, and toString prints that case as
   * the text "null".
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$subPropertyTypeText() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.subPropertyTypeTextColKey);
  }

  /**
   * Strings need a null branch in both paths, because the table and row string setters take a
   * value while a null must go through setNull. The schema marks this column not required, so null
   * is a legal value.
   */
  @Override
  public void realmSet$subPropertyTypeText(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // A null default is stored as a real null through the table, still flagged as a default.
      if (value == null) {
        row.getTable().setNull(columnInfo.subPropertyTypeTextColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.subPropertyTypeTextColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // After construction, null clears the column with setNull instead of storing an empty string.
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.subPropertyTypeTextColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.subPropertyTypeTextColKey, value);
  }

  /**
   * Required int column, narrowed from the stored long on each read.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$roomType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.roomTypeColKey);
  }

  /**
   * Validation is skipped during construction only. Afterwards every call checks the Realm before
   * writing roomType.
   */
  @Override
  public void realmSet$roomType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.roomTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.roomTypeColKey, value);
  }

  /**
   * Returns the stored value as an int. JSON null for this field is rejected, so the column is
   * never null.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$rentRoomType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.rentRoomTypeColKey);
  }

  /**
   * The construction path returns early when acceptDefaultValue is false, leaving rentRoomType as
   * the row already holds it.
   */
  @Override
  public void realmSet$rentRoomType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.rentRoomTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.rentRoomTypeColKey, value);
  }

  /**
   * Reads modelType as an int; values outside int range written by other code would wrap.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$modelType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.modelTypeColKey);
  }

  /**
   * Written through the default-flagged table call during accepted construction, and through the
   * Row afterwards.
   */
  @Override
  public void realmSet$modelType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.modelTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.modelTypeColKey, value);
  }

  /**
   * Required int column. Its companion size value is stored separately as a nullable string.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$sizeUnitType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.sizeUnitTypeColKey);
  }

  /**
   * Plain overwrite of the int value; no conversion of the accompanying size string happens here.
   */
  @Override
  public void realmSet$sizeUnitType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.sizeUnitTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.sizeUnitTypeColKey, value);
  }

  /**
   * size is a nullable string column, not a number, so it comes back exactly as stored, including
   * null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$size() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.sizeColKey);
  }

  /**
   * A null size clears the column in either path. insert skips the column when the source size is
   * null, while insertOrUpdate writes an explicit null.
   */
  @Override
  public void realmSet$size(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.sizeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.sizeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.sizeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.sizeColKey, value);
  }

  /**
   * Required int column read through the usual checkIfValid guard.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$numberOfViews() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfViewsColKey);
  }

  /**
   * Replaces the count outright. Concurrent increments would have to read and write within the
   * caller's own transaction; nothing here adds to the stored value.
   */
  @Override
  public void realmSet$numberOfViews(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.numberOfViewsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.numberOfViewsColKey, value);
  }

  /**
   * Returns numberOfBedrooms narrowed to int.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$numberOfBedrooms() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfBedroomsColKey);
  }

  /**
   * Two-path primitive write, with no range check: negative values are stored as given.
   */
  @Override
  public void realmSet$numberOfBedrooms(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.numberOfBedroomsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.numberOfBedroomsColKey, value);
  }

  /**
   * Required int column.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$numberOfToilets() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfToiletsColKey);
  }

  /**
   * Same construction and ordinary write paths as the other int setters.
   */
  @Override
  public void realmSet$numberOfToilets(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.numberOfToiletsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.numberOfToiletsColKey, value);
  }

  /**
   * Required int column, read independently of numberOfToilets; no relation between the two is
   * enforced here.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$numberOfToiletsWithBathroom() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfToiletsWithBathroomColKey);
  }

  /**
   * Stores the int as a long. Nothing checks it against numberOfToilets.
   */
  @Override
  public void realmSet$numberOfToiletsWithBathroom(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.numberOfToiletsWithBathroomColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.numberOfToiletsWithBathroomColKey, value);
  }

  /**
   * Nullable string. A null stored through the setter or an insertOrUpdate comes back as null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$description() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
  }

  /**
   * Null and non-null values take separate table or row calls, because a string write cannot carry
   * null.
   */
  @Override
  public void realmSet$description(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.descriptionColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.descriptionColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.descriptionColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.descriptionColKey, value);
  }

  /**
   * Returns the currentCondition text, or null when the column is null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$currentCondition() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.currentConditionColKey);
  }

  /**
   * Nullable string setter. The null branch must come before setString in each path.
   */
  @Override
  public void realmSet$currentCondition(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.currentConditionColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.currentConditionColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.currentConditionColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.currentConditionColKey, value);
  }

  /**
   * Required int column. JSON null for conditionType is refused before this value could change.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$conditionType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.conditionTypeColKey);
  }

  /**
   * Two-path write: a default-flagged table write when construction accepts defaults, otherwise a
   * validated row write.
   */
  @Override
  public void realmSet$conditionType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.conditionTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.conditionTypeColKey, value);
  }

  /**
   * Nullable string column, returned as stored.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$unitLocation() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.unitLocationColKey);
  }

  /**
   * A null unitLocation is stored as null rather than skipped once this setter is called,
   * whichever path is taken.
   */
  @Override
  public void realmSet$unitLocation(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.unitLocationColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.unitLocationColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.unitLocationColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.unitLocationColKey, value);
  }

  /**
   * Required int column narrowed on read.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$locationType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.locationTypeColKey);
  }

  /**
   * Writes locationType without checking it against unitLocation.
   */
  @Override
  public void realmSet$locationType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.locationTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.locationTypeColKey, value);
  }

  /**
   * Required long column read directly; unlike uid it is not searched by any lookup in this class.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$user_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.user_idColKey);
  }

  /**
   * Accepts any long. The two JSON readers feed it from getLong and nextLong.
   */
  @Override
  public void realmSet$user_id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.user_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.user_idColKey, value);
  }

  /**
   * Nullable string column, independent of the numeric user_id column.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$user_uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.user_uidColKey);
  }

  /**
   * Null clears the column; a non-null value is stored unchanged.
   */
  @Override
  public void realmSet$user_uid(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.user_uidColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.user_uidColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.user_uidColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.user_uidColKey, value);
  }

  /**
   * Nullable string; getString returns null for a null cell.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$ethnicityPreference() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.ethnicityPreferenceColKey);
  }

  /**
   * Same null-aware two-path write as the other string setters.
   */
  @Override
  public void realmSet$ethnicityPreference(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.ethnicityPreferenceColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.ethnicityPreferenceColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.ethnicityPreferenceColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.ethnicityPreferenceColKey, value);
  }

  /**
   * Nullable string. It is separate from the int furnishingType column, and nothing ties the two
   * together.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$furnishings() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.furnishingsColKey);
  }

  /**
   * Null-aware string write. During construction it only runs when acceptDefaultValue is set.
   */
  @Override
  public void realmSet$furnishings(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.furnishingsColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.furnishingsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.furnishingsColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.furnishingsColKey, value);
  }

  /**
   * userFlags is nullable in the schema, so the row's null state is checked first and reported as
   * a null Integer; otherwise the long is narrowed to int and boxed.
   */
  @Override
  @SuppressWarnings("cast")
  public Integer realmGet$userFlags() {
    proxyState.getRealm$realm().checkIfValid();
    // Without this check a null cell would be read by getLong as a number, and the Integer return
    // type could not tell it apart from a stored value.
    if (proxyState.getRow$realm().isNull(columnInfo.userFlagsColKey)) {
      return null;
    }
    return (int) proxyState.getRow$realm().getLong(columnInfo.userFlagsColKey);
  }

  /**
   * A boxed Integer allows null, which is stored as a real null. A non-null value is unboxed and
   * widened to long for the write.
   */
  @Override
  public void realmSet$userFlags(Integer value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // Unboxing a null Integer would throw NullPointerException, so the null case must be handled
      // before setLong is called.
      if (value == null) {
        row.getTable().setNull(columnInfo.userFlagsColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setLong(columnInfo.userFlagsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.userFlagsColKey);
      return;
    }
    proxyState.getRow$realm().setLong(columnInfo.userFlagsColKey, value);
  }

  /**
   * Required int column, unlike the nullable userFlags.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$preferredEthnicityFlags() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.preferredEthnicityFlagsColKey);
  }

  /**
   * A primitive int cannot be null, so there is no null branch; JSON null is refused by the
   * readers instead.
   */
  @Override
  public void realmSet$preferredEthnicityFlags(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.preferredEthnicityFlagsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.preferredEthnicityFlagsColKey, value);
  }

  /**
   * Required int column read through the usual narrowing cast.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$preferredNationalityFlags() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.preferredNationalityFlagsColKey);
  }

  /**
   * Two-path int write, identical in form to realmSet$preferredEthnicityFlags.
   */
  @Override
  public void realmSet$preferredNationalityFlags(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.preferredNationalityFlagsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.preferredNationalityFlagsColKey, value);
  }

  /**
   * Returns null when the link is empty; otherwise it asks the Realm for a managed AddressRealm
   * bound to the linked row key. Each call builds a fresh object, unlike the cached list wrappers.
   */
  @Override
  public AddressRealm realmGet$address() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.addressColKey)) {
      return null;
    }
    // The false argument and empty exclude list are passed straight to Realm.get together with the
    // linked key.
    return proxyState.getRealm$realm().get(AddressRealm.class, proxyState.getRow$realm().getLink(columnInfo.addressColKey), false, Collections.<String>emptyList());
  }

  /**
   * Links need extra steps that scalars do not. During construction an unmanaged address is first
   * copied into the Realm so that a row key exists to link to. After construction, the value must
   * already be an object that checkValidObject accepts.
   */
  @Override
  public void realmSet$address(AddressRealm value) {
    // The cast to Realm happens before any branching, so it is evaluated on every call.
    Realm realm = (Realm) this.proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      // Fields named in the exclude list, which createOrUpdateUsingJsonObject fills with links
      // present in the JSON, are left unset during construction so the JSON value is applied
      // afterwards.
      if (proxyState.getExcludeFields$realm().contains("address")) {
        return;
      }
      // copyToRealm, not copyToRealmOrUpdate, is used for the address, so the default value is
      // copied as a new object.
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealm(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        // A null default empties the link rather than storing a value.
        row.nullifyLink(columnInfo.addressColKey);
      } else {
        // The object is validated before its row key is read. The final true on setLink flags the
        // link as a default.
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.addressColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    // After construction, null removes the link; the AddressRealm row itself is left in place.
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.addressColKey);
      return;
    }
    // Nothing here copies an unmanaged value first, so callers must pass an object
    // checkValidObject accepts.
    proxyState.checkValidObject(value);
    proxyState.getRow$realm().setLink(columnInfo.addressColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  /**
   * The wrapper is created on first use and cached, so later reads return the same RealmList
   * instance. The Realm is still checked on every call, even when the cached wrapper is returned.
   */
  @Override
  public RealmList<PriceRealm> realmGet$prices() {
    proxyState.getRealm$realm().checkIfValid();
    if (pricesRealmList != null) {
      return pricesRealmList;
    }
    // The OsList is obtained from the row each time a wrapper is built, and the RealmList is bound
    // to it and to this proxy's Realm.
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pricesColKey);
    pricesRealmList = new RealmList<PriceRealm>(PriceRealm.class, osList, proxyState.getRealm$realm());
    return pricesRealmList;
  }

  /**
   * During construction, an unmanaged list is rebuilt so that each unmanaged item is copied with
   * copyToRealmOrUpdate, while nulls and managed items are kept as they are. There is no return
   * after that step, so construction with accepted defaults falls through to the shared code,
   * which replaces the stored list.
   */
  @Override
  public void realmSet$prices(RealmList<PriceRealm> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("prices")) {
        return;
      }
      // A managed list is used as it is, because its items already have rows.
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<PriceRealm> original = value;
        value = new RealmList<PriceRealm>();
        for (PriceRealm item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealmOrUpdate(item));
          }
        }
      }
    }

    // The shared path validates the Realm and drops the cached wrapper, because the column is
    // about to change under it.
    proxyState.getRealm$realm().checkIfValid();
    pricesRealmList = null;
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pricesColKey);
    // The items are snapshotted before removeAll. If value is the managed list backed by this same
    // column, clearing first would empty value too, and nothing would be re-added.
    final List<PriceRealm> items = (value == null) ? null : new ArrayList<PriceRealm>(value);
    // The stored list is always cleared, so passing null leaves an empty list, not a null column.
    osList.removeAll();
    if (value == null) {
      return;
    }
    // Each item is validated and linked by its row key in order, so duplicates in value become
    // duplicate links.
    for (PriceRealm linkedObject : items) {
      proxyState.checkValidObject(linkedObject);
      osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Same lazy, cached wrapper as realmGet$prices, over the attachments column.
   */
  @Override
  public RealmList<AttachmentRealm> realmGet$attachments() {
    proxyState.getRealm$realm().checkIfValid();
    if (attachmentsRealmList != null) {
      return attachmentsRealmList;
    }
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attachmentsColKey);
    attachmentsRealmList = new RealmList<AttachmentRealm>(AttachmentRealm.class, osList, proxyState.getRealm$realm());
    return attachmentsRealmList;
  }

  /**
   * During construction, unmanaged attachments are upserted with copyToRealmOrUpdate. Every
   * accepted call then clears and refills the stored list from a snapshot, so a null value results
   * in an empty list.
   */
  @Override
  public void realmSet$attachments(RealmList<AttachmentRealm> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("attachments")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<AttachmentRealm> original = value;
        value = new RealmList<AttachmentRealm>();
        for (AttachmentRealm item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealmOrUpdate(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    attachmentsRealmList = null;
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.attachmentsColKey);
    // Snapshot first, for the same reason as in realmSet$prices: value may be backed by this very
    // column.
    final List<AttachmentRealm> items = (value == null) ? null : new ArrayList<AttachmentRealm>(value);
    osList.removeAll();
    if (value == null) {
      return;
    }
    for (AttachmentRealm linkedObject : items) {
      proxyState.checkValidObject(linkedObject);
      osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Lazily wrapped and cached like the other list getters; realmSet$infrastructures resets the
   * cache.
   */
  @Override
  public RealmList<InfrastructureRealm> realmGet$infrastructures() {
    proxyState.getRealm$realm().checkIfValid();
    if (infrastructuresRealmList != null) {
      return infrastructuresRealmList;
    }
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.infrastructuresColKey);
    infrastructuresRealmList = new RealmList<InfrastructureRealm>(InfrastructureRealm.class, osList, proxyState.getRealm$realm());
    return infrastructuresRealmList;
  }

  /**
   * Follows the same steps as realmSet$prices, except that unmanaged infrastructure items are
   * added with copyToRealm rather than copyToRealmOrUpdate.
   */
  @Override
  public void realmSet$infrastructures(RealmList<InfrastructureRealm> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("infrastructures")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<InfrastructureRealm> original = value;
        value = new RealmList<InfrastructureRealm>();
        for (InfrastructureRealm item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            // copyToRealm creates new objects for these items instead of matching existing ones.
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    infrastructuresRealmList = null;
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.infrastructuresColKey);
    // The snapshot keeps the items alive across removeAll when value is the list stored in this
    // column.
    final List<InfrastructureRealm> items = (value == null) ? null : new ArrayList<InfrastructureRealm>(value);
    osList.removeAll();
    if (value == null) {
      return;
    }
    for (InfrastructureRealm linkedObject : items) {
      proxyState.checkValidObject(linkedObject);
      osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Cached wrapper over the openHouses column, rebuilt only after a set.
   */
  @Override
  public RealmList<OpenHouseRealm> realmGet$openHouses() {
    proxyState.getRealm$realm().checkIfValid();
    if (openHousesRealmList != null) {
      return openHousesRealmList;
    }
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.openHousesColKey);
    openHousesRealmList = new RealmList<OpenHouseRealm>(OpenHouseRealm.class, osList, proxyState.getRealm$realm());
    return openHousesRealmList;
  }

  /**
   * During construction, unmanaged open-house items are upserted with copyToRealmOrUpdate.
   * Afterwards, the shared path clears the column and links each validated item in order.
   */
  @Override
  public void realmSet$openHouses(RealmList<OpenHouseRealm> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("openHouses")) {
        return;
      }
      if (value != null && !value.isManaged()) {
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<OpenHouseRealm> original = value;
        value = new RealmList<OpenHouseRealm>();
        for (OpenHouseRealm item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealmOrUpdate(item));
          }
        }
      }
    }

    proxyState.getRealm$realm().checkIfValid();
    openHousesRealmList = null;
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.openHousesColKey);
    // Taken before removeAll so that passing this proxy's own openHouses list does not end up
    // clearing it.
    final List<OpenHouseRealm> items = (value == null) ? null : new ArrayList<OpenHouseRealm>(value);
    osList.removeAll();
    if (value == null) {
      return;
    }
    for (OpenHouseRealm linkedObject : items) {
      proxyState.checkValidObject(linkedObject);
      osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Required int column read with the usual narrowing.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$numberOfStoreys() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfStoreysColKey);
  }

  /**
   * Two-path int write. insert and insertOrUpdate write this column after the four lists, with
   * nativeSetLong.
   */
  @Override
  public void realmSet$numberOfStoreys(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.numberOfStoreysColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.numberOfStoreysColKey, value);
  }

  /**
   * Required int column.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$numberOfParkingLots() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfParkingLotsColKey);
  }

  /**
   * Replaces numberOfParkingLots outright, with no range check.
   */
  @Override
  public void realmSet$numberOfParkingLots(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.numberOfParkingLotsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.numberOfParkingLotsColKey, value);
  }

  /**
   * Required int column narrowed from long.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$areaZoneType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.areaZoneTypeColKey);
  }

  /**
   * Same construction and ordinary write rules as the other int setters.
   */
  @Override
  public void realmSet$areaZoneType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.areaZoneTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.areaZoneTypeColKey, value);
  }

  /**
   * Required int column.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$landConditionType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.landConditionTypeColKey);
  }

  /**
   * Two-path write, with the row checked first outside construction.
   */
  @Override
  public void realmSet$landConditionType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.landConditionTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.landConditionTypeColKey, value);
  }

  /**
   * Nullable string, independent of the numeric size columns.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$landSize() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.landSizeColKey);
  }

  /**
   * Null-aware string write. insert leaves the column unwritten when the source value is null,
   * while insertOrUpdate nulls it.
   */
  @Override
  public void realmSet$landSize(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.landSizeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.landSizeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.landSizeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.landSizeColKey, value);
  }

  /**
   * Required int column.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$facingType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.facingTypeColKey);
  }

  /**
   * Stores facingType as given.
   */
  @Override
  public void realmSet$facingType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.facingTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.facingTypeColKey, value);
  }

  /**
   * Required int column, separate from the nullable furnishings string.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$furnishingType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.furnishingTypeColKey);
  }

  /**
   * Two-path int write with no range check.
   */
  @Override
  public void realmSet$furnishingType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.furnishingTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.furnishingTypeColKey, value);
  }

  /**
   * Unlike the other flag fields, fittureFlags is a long and is returned without narrowing, so all
   * 64 bits survive.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$fittureFlags() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.fittureFlagsColKey);
  }

  /**
   * The long goes into the column unchanged; the JSON readers take it through getLong and
   * nextLong, not the int variants.
   */
  @Override
  public void realmSet$fittureFlags(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.fittureFlagsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.fittureFlagsColKey, value);
  }

  /**
   * Stored as a long but returned as an int, so only the low 32 bits reach callers.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$featureFlags() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.featureFlagsColKey);
  }

  /**
   * The int is widened on write, so any int value set here reads back unchanged.
   */
  @Override
  public void realmSet$featureFlags(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.featureFlagsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.featureFlagsColKey, value);
  }

  /**
   * Narrowed to int on read, like featureFlags.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$highlightFlags() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.highlightFlagsColKey);
  }

  /**
   * Plain replacement of the stored flags, with no bitwise merge.
   */
  @Override
  public void realmSet$highlightFlags(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.highlightFlagsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.highlightFlagsColKey, value);
  }

  /**
   * Required long column returned without narrowing.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$dateAvailableAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.dateAvailableAtColKey);
  }

  /**
   * Two-path long write; the stream reader feeds it with nextLong.
   */
  @Override
  public void realmSet$dateAvailableAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.dateAvailableAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.dateAvailableAtColKey, value);
  }

  /**
   * Required BOOLEAN column. With no null state to check, a missing value cannot be reported here.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$petsAllowed() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.petsAllowedColKey);
  }

  /**
   * Boolean columns use setBoolean in both paths, with the default flag only during accepted
   * construction.
   */
  @Override
  public void realmSet$petsAllowed(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.petsAllowedColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.petsAllowedColKey, value);
  }

  /**
   * Required BOOLEAN column.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$associationDuesIncluded() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.associationDuesIncludedColKey);
  }

  /**
   * Same two-path boolean write as realmSet$petsAllowed.
   */
  @Override
  public void realmSet$associationDuesIncluded(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.associationDuesIncludedColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.associationDuesIncludedColKey, value);
  }

  /**
   * Nullable string column.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$propertyDeveloperName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.propertyDeveloperNameColKey);
  }

  /**
   * Null clears the column; otherwise the string is stored unchanged.
   */
  @Override
  public void realmSet$propertyDeveloperName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.propertyDeveloperNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.propertyDeveloperNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.propertyDeveloperNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.propertyDeveloperNameColKey, value);
  }

  /**
   * Nullable string column, returned as stored with no parsing or checks.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$virtualUrl() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.virtualUrlColKey);
  }

  /**
   * Stores whatever string is given; nothing here checks its format.
   */
  @Override
  public void realmSet$virtualUrl(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.virtualUrlColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.virtualUrlColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.virtualUrlColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.virtualUrlColKey, value);
  }

  /**
   * isVerified is a nullable BOOLEAN, so the null state is checked before getBoolean and reported
   * as a null Boolean. That gives three states: null, true and false.
   */
  @Override
  @SuppressWarnings("cast")
  public Boolean realmGet$isVerified() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNull(columnInfo.isVerifiedColKey)) {
      return null;
    }
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isVerifiedColKey);
  }

  /**
   * A null Boolean is stored as null. A non-null value is unboxed for setBoolean, so the null
   * check must stay ahead of it in both paths.
   */
  @Override
  public void realmSet$isVerified(Boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.isVerifiedColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setBoolean(columnInfo.isVerifiedColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.isVerifiedColKey);
      return;
    }
    proxyState.getRow$realm().setBoolean(columnInfo.isVerifiedColKey, value);
  }

  /**
   * Nullable string column.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$verifySource() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.verifySourceColKey);
  }

  /**
   * Null-aware string write, following the other nullable string setters.
   */
  @Override
  public void realmSet$verifySource(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.verifySourceColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.verifySourceColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.verifySourceColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.verifySourceColKey, value);
  }

  /**
   * Nullable string column, not tied to isVerified here.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$verifyStatus() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.verifyStatusColKey);
  }

  /**
   * Stores or clears verifyStatus, independently of the other verification columns.
   */
  @Override
  public void realmSet$verifyStatus(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.verifyStatusColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.verifyStatusColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.verifyStatusColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.verifyStatusColKey, value);
  }

  /**
   * Returns the row's set on every call; unlike the lists, nothing is cached in a field.
   */
  @Override
  public RealmSet<String> realmGet$tags() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getValueSet(columnInfo.tagsColKey);
  }

  /**
   * Replaces the set's contents rather than the set itself. Unlike the other setters, the
   * construction path does not return after accepting a default: it falls through to the same
   * clear-and-add steps.
   */
  @Override
  public void realmSet$tags(RealmSet<String> value) {
    if (proxyState.isUnderConstruction() && !proxyState.getAcceptDefaultValue$realm()) {
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    RealmSet<String> stored = proxyState.getRow$realm().getValueSet(columnInfo.tagsColKey);
    // If value is the very set stored in this column, clearing it would also empty value before
    // addAll, so identical objects are left alone.
    if (value == stored) {
      return;
    }
    // Cleared first so a null value leaves an empty set. Set semantics then drop duplicate strings
    // passed in value.
    stored.clear();
    if (value != null) {
      stored.addAll(value);
    }
  }

  /**
   * Declares what the ListingRealm table must contain, in the same order as the fields of
   * ListingRealmColumnInfo. Primitive-backed fields are marked REQUIRED; String, Integer and
   * Boolean fields are not, which is what lets their setters store null. uid is the only primary
   * key and nothing is indexed. The five relations are declared as links to the named target
   * tables, and tags as a string set.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 58 passed here equals the number of property declarations below; it must be kept in step
    // with them and with ListingRealmColumnInfo.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ListingRealm", false, 58, 0);
    // uid is the primary key but not required, so a null uid is a legal key value. The lookup code
    // searches for it with FindFirstNull.
    builder.addPersistedProperty(NO_ALIAS, "uid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "expiredAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "verifiedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "leasePeriodFor", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "propertyLeaseNumberOfYears", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "flags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "propertyType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "subPropertyType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "subPropertyTypeText", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "roomType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rentRoomType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "modelType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "sizeUnitType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "size", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "numberOfViews", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "numberOfBedrooms", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "numberOfToilets", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "numberOfToiletsWithBathroom", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "description", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "currentCondition", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "conditionType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "unitLocation", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "locationType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "user_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "user_uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "ethnicityPreference", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "furnishings", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "userFlags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "preferredEthnicityFlags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "preferredNationalityFlags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // The address link is declared as an OBJECT pointing at the AddressRealm table. The four
    // declarations after it are LIST links.
    builder.addPersistedLinkProperty(NO_ALIAS, "address", RealmFieldType.OBJECT, "AddressRealm");
    builder.addPersistedLinkProperty(NO_ALIAS, "prices", RealmFieldType.LIST, "PriceRealm");
    builder.addPersistedLinkProperty(NO_ALIAS, "attachments", RealmFieldType.LIST, "AttachmentRealm");
    builder.addPersistedLinkProperty(NO_ALIAS, "infrastructures", RealmFieldType.LIST, "InfrastructureRealm");
    builder.addPersistedLinkProperty(NO_ALIAS, "openHouses", RealmFieldType.LIST, "OpenHouseRealm");
    builder.addPersistedProperty(NO_ALIAS, "numberOfStoreys", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "numberOfParkingLots", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "areaZoneType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "landConditionType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "landSize", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "facingType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "furnishingType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "fittureFlags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "featureFlags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "highlightFlags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "dateAvailableAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "petsAllowed", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "associationDuesIncluded", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "propertyDeveloperName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "virtualUrl", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "isVerified", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "verifySource", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "verifyStatus", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    // Declared not required, with the STRING_SET type the tags accessors rely on.
    builder.addPersistedProperty(NO_ALIAS, "tags", RealmFieldType.STRING_SET, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }

  /**
   * Returns the schema description built once at class initialisation.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Builds a fresh ListingRealmColumnInfo for the given schema each time it is called.
   */
  public static ListingRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ListingRealmColumnInfo(schemaInfo);
  }

  /**
   * Returns the same name the schema and column lookups use for this table.
   */
  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row in a new proxy. The context is set with acceptDefaultValue false and no
   * excluded fields, so setter calls made while the proxy is under construction write nothing and
   * the row keeps its values. The context is cleared afterwards so that the next construction on
   * this thread cannot pick up this row.
   */
  static com_welsavo_models_realm_ListingRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ListingRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_ListingRealmRealmProxy obj = new com_welsavo_models_realm_ListingRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed ListingRealm for object. A live object that already belongs to a Realm with
   * the same path is returned as is. A cached result is reused. Otherwise, when update is true and
   * a row with the same uid exists, that row is overwritten through update; if not, a new row is
   * made through copy. Objects owned by a Realm on another thread cause an
   * IllegalArgumentException.
   */
  public static ListingRealm copyOrUpdate(Realm realm, ListingRealmColumnInfo columnInfo, ListingRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Frozen objects and unmanaged objects skip this block and are copied, even when they came
    // from this Realm.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Same thread and same path means the object is already managed here, so nothing needs
      // copying.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache holds results from earlier in the same operation, so an object reached twice, for
    // example through two parents, maps to one managed copy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ListingRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_ListingRealmRealmProxy realmObject = null;
    // canUpdate starts as the caller's flag and becomes false when no row matches. update itself
    // is still passed on to copy, so linked children can be upserted even when this row is new.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(ListingRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.uidColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$uid();
      long rowIndex = Table.NO_MATCH;
      // A null uid is looked up as a null key, matching the nullable primary-key column.
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        // The proxy for the found row is created inside a try/finally, so the thread's context is
        // cleared even if construction throws.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_ListingRealmRealmProxy();
          // Cached before update runs, so a cycle that leads back to this object during update
          // resolves to this proxy instead of recursing.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // For example, with update true and uid "a": if "a" exists, update fills that row; if it does
    // not, copy creates a new row keyed "a".
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from newObject's values. All scalar columns go into one OsObjectBuilder, and
   * the row is created in a single createNewObject call. The address link, the four lists and the
   * tag set are then attached through the new proxy's setters, because they need managed targets.
   */
  public static ListingRealm copy(Realm realm, ListingRealmColumnInfo columnInfo, ListingRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      // A copy made earlier in the same operation is returned, so an object listed twice is not
      // created twice.
      return (ListingRealm) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ListingRealm.class), flags);
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.expiredAtColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$expiredAt());
    builder.addInteger(columnInfo.verifiedAtColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$verifiedAt());
    builder.addInteger(columnInfo.leasePeriodForColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$leasePeriodFor());
    builder.addInteger(columnInfo.propertyLeaseNumberOfYearsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$propertyLeaseNumberOfYears());
    builder.addInteger(columnInfo.flagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$flags());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$type());
    builder.addInteger(columnInfo.propertyTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$propertyType());
    builder.addInteger(columnInfo.subPropertyTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$subPropertyType());
    builder.addString(columnInfo.subPropertyTypeTextColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$subPropertyTypeText());
    builder.addInteger(columnInfo.roomTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$roomType());
    builder.addInteger(columnInfo.rentRoomTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$rentRoomType());
    builder.addInteger(columnInfo.modelTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$modelType());
    builder.addInteger(columnInfo.sizeUnitTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$sizeUnitType());
    builder.addString(columnInfo.sizeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$size());
    builder.addInteger(columnInfo.numberOfViewsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$numberOfViews());
    builder.addInteger(columnInfo.numberOfBedroomsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$numberOfBedrooms());
    builder.addInteger(columnInfo.numberOfToiletsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$numberOfToilets());
    builder.addInteger(columnInfo.numberOfToiletsWithBathroomColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$numberOfToiletsWithBathroom());
    builder.addString(columnInfo.descriptionColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$description());
    builder.addString(columnInfo.currentConditionColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$currentCondition());
    builder.addInteger(columnInfo.conditionTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$conditionType());
    builder.addString(columnInfo.unitLocationColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$unitLocation());
    builder.addInteger(columnInfo.locationTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$locationType());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addString(columnInfo.user_uidColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$user_uid());
    builder.addString(columnInfo.ethnicityPreferenceColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$ethnicityPreference());
    builder.addString(columnInfo.furnishingsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$furnishings());
    builder.addInteger(columnInfo.userFlagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$userFlags());
    builder.addInteger(columnInfo.preferredEthnicityFlagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$preferredEthnicityFlags());
    builder.addInteger(columnInfo.preferredNationalityFlagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$preferredNationalityFlags());
    builder.addInteger(columnInfo.numberOfStoreysColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$numberOfStoreys());
    builder.addInteger(columnInfo.numberOfParkingLotsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$numberOfParkingLots());
    builder.addInteger(columnInfo.areaZoneTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$areaZoneType());
    builder.addInteger(columnInfo.landConditionTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$landConditionType());
    builder.addString(columnInfo.landSizeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$landSize());
    builder.addInteger(columnInfo.facingTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$facingType());
    builder.addInteger(columnInfo.furnishingTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$furnishingType());
    builder.addInteger(columnInfo.fittureFlagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$fittureFlags());
    builder.addInteger(columnInfo.featureFlagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$featureFlags());
    builder.addInteger(columnInfo.highlightFlagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$highlightFlags());
    builder.addInteger(columnInfo.dateAvailableAtColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$dateAvailableAt());
    builder.addBoolean(columnInfo.petsAllowedColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$petsAllowed());
    builder.addBoolean(columnInfo.associationDuesIncludedColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$associationDuesIncluded());
    builder.addString(columnInfo.propertyDeveloperNameColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$propertyDeveloperName());
    builder.addString(columnInfo.virtualUrlColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$virtualUrl());
    builder.addBoolean(columnInfo.isVerifiedColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$isVerified());
    builder.addString(columnInfo.verifySourceColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$verifySource());
    builder.addString(columnInfo.verifyStatusColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$verifyStatus());

    // The new proxy is cached before any link is followed, so a child that points back at this
    // listing receives this copy rather than starting another.
    com_welsavo_models_realm_ListingRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);

    // A cached AddressRealm is used directly; otherwise the address proxy's copyOrUpdate produces
    // one, with the caller's update flag passed along.
    AddressRealm addressObj = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$address();
    if (addressObj == null) {
      realmObjectCopy.realmSet$address(null);
    } else {
      AddressRealm cacheaddress = (AddressRealm) cache.get(addressObj);
      if (cacheaddress != null) {
        realmObjectCopy.realmSet$address(cacheaddress);
      } else {
        realmObjectCopy.realmSet$address(com_welsavo_models_realm_AddressRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_AddressRealmRealmProxy.AddressRealmColumnInfo) realm.getSchema().getColumnInfo(AddressRealm.class), addressObj, update, cache, flags));
      }
    }

    // Each price is mapped to a managed object, from the cache or from the PriceRealm proxy's
    // copyOrUpdate, preserving order. The result replaces the new row's list through
    // realmSet$prices.
    RealmList<PriceRealm> pricesList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$prices();
    if (pricesList != null) {
      RealmList<PriceRealm> pricesManaged = new RealmList<PriceRealm>();
      for (PriceRealm pricesItem : pricesList) {
        PriceRealm cacheprices = (PriceRealm) cache.get(pricesItem);
        if (cacheprices != null) {
          pricesManaged.add(cacheprices);
        } else {
          pricesManaged.add(com_welsavo_models_realm_PriceRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_PriceRealmRealmProxy.PriceRealmColumnInfo) realm.getSchema().getColumnInfo(PriceRealm.class), pricesItem, update, cache, flags));
        }
      }
      realmObjectCopy.realmSet$prices(pricesManaged);
    } else {
      // A null source list reaches realmSet$prices as null, which leaves the new row's list empty.
      realmObjectCopy.realmSet$prices(null);
    }

    // Attachments are mapped in order through the cache or the AttachmentRealm proxy's
    // copyOrUpdate, then stored with realmSet$attachments.
    RealmList<AttachmentRealm> attachmentsList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$attachments();
    if (attachmentsList != null) {
      RealmList<AttachmentRealm> attachmentsManaged = new RealmList<AttachmentRealm>();
      for (AttachmentRealm attachmentsItem : attachmentsList) {
        AttachmentRealm cacheattachments = (AttachmentRealm) cache.get(attachmentsItem);
        if (cacheattachments != null) {
          attachmentsManaged.add(cacheattachments);
        } else {
          attachmentsManaged.add(com_welsavo_models_realm_AttachmentRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_AttachmentRealmRealmProxy.AttachmentRealmColumnInfo) realm.getSchema().getColumnInfo(AttachmentRealm.class), attachmentsItem, update, cache, flags));
        }
      }
      realmObjectCopy.realmSet$attachments(attachmentsManaged);
    } else {
      realmObjectCopy.realmSet$attachments(null);
    }

    // Infrastructure items are mapped the same way, with the caller's update flag passed to their
    // proxy.
    RealmList<InfrastructureRealm> infrastructuresList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$infrastructures();
    if (infrastructuresList != null) {
      RealmList<InfrastructureRealm> infrastructuresManaged = new RealmList<InfrastructureRealm>();
      for (InfrastructureRealm infrastructuresItem : infrastructuresList) {
        InfrastructureRealm cacheinfrastructures = (InfrastructureRealm) cache.get(infrastructuresItem);
        if (cacheinfrastructures != null) {
          infrastructuresManaged.add(cacheinfrastructures);
        } else {
          infrastructuresManaged.add(com_welsavo_models_realm_InfrastructureRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_InfrastructureRealmRealmProxy.InfrastructureRealmColumnInfo) realm.getSchema().getColumnInfo(InfrastructureRealm.class), infrastructuresItem, update, cache, flags));
        }
      }
      realmObjectCopy.realmSet$infrastructures(infrastructuresManaged);
    } else {
      realmObjectCopy.realmSet$infrastructures(null);
    }

    // Open-house items are resolved one by one, and the finished list replaces the stored one.
    RealmList<OpenHouseRealm> openHousesList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$openHouses();
    if (openHousesList != null) {
      RealmList<OpenHouseRealm> openHousesManaged = new RealmList<OpenHouseRealm>();
      for (OpenHouseRealm openHousesItem : openHousesList) {
        OpenHouseRealm cacheopenHouses = (OpenHouseRealm) cache.get(openHousesItem);
        if (cacheopenHouses != null) {
          openHousesManaged.add(cacheopenHouses);
        } else {
          openHousesManaged.add(com_welsavo_models_realm_OpenHouseRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_OpenHouseRealmRealmProxy.OpenHouseRealmColumnInfo) realm.getSchema().getColumnInfo(OpenHouseRealm.class), openHousesItem, update, cache, flags));
        }
      }
      realmObjectCopy.realmSet$openHouses(openHousesManaged);
    } else {
      realmObjectCopy.realmSet$openHouses(null);
    }

    // realmSet$tags clears the new row's set and adds the source's tags; a null source set leaves
    // it empty.
    realmObjectCopy.realmSet$tags(((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$tags());

    return realmObjectCopy;
  }

  /**
   * Writes object as a new row through native table calls, without creating a proxy, and returns
   * the row key. A live object already managed by a Realm with this path just returns its own key.
   * Children are written through their proxies' insert methods, and the cache maps each written
   * object to its key.
   */
  public static long insert(Realm realm, ListingRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ListingRealm.class);
    long tableNativePtr = table.getNativePtr();
    ListingRealmColumnInfo columnInfo = (ListingRealmColumnInfo) realm.getSchema().getColumnInfo(ListingRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // A missing uid creates a new row keyed by it. An existing row with the same uid is handed to
    // Table.throwDuplicatePrimaryKeyException instead of being reused; insertOrUpdate is the
    // method that reuses rows.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded before any field or child is written, so a child that refers back to this object
    // finds the key in the cache.
    cache.put(object, rowIndex);
    // The final false on each native write marks it as an ordinary value, not a default.
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.expiredAtColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$expiredAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.verifiedAtColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$verifiedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.leasePeriodForColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$leasePeriodFor(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.propertyLeaseNumberOfYearsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$propertyLeaseNumberOfYears(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$flags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.propertyTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$propertyType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.subPropertyTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$subPropertyType(), false);
    String subPropertyTypeTextValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$subPropertyTypeText();
    // A null string is simply not written. The new row is left as createRowWithPrimaryKey made it,
    // with no explicit null.
    if (subPropertyTypeTextValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.subPropertyTypeTextColKey, rowIndex, subPropertyTypeTextValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.roomTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$roomType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.rentRoomTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$rentRoomType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.modelTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$modelType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.sizeUnitTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$sizeUnitType(), false);
    String sizeValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$size();
    if (sizeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sizeColKey, rowIndex, sizeValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfViewsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$numberOfViews(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfBedroomsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$numberOfBedrooms(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfToiletsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$numberOfToilets(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfToiletsWithBathroomColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$numberOfToiletsWithBathroom(), false);
    String descriptionValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$description();
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    }
    String currentConditionValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$currentCondition();
    if (currentConditionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.currentConditionColKey, rowIndex, currentConditionValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.conditionTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$conditionType(), false);
    String unitLocationValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$unitLocation();
    if (unitLocationValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unitLocationColKey, rowIndex, unitLocationValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.locationTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$locationType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$user_id(), false);
    String user_uidValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$user_uid();
    if (user_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.user_uidColKey, rowIndex, user_uidValue, false);
    }
    String ethnicityPreferenceValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$ethnicityPreference();
    if (ethnicityPreferenceValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ethnicityPreferenceColKey, rowIndex, ethnicityPreferenceValue, false);
    }
    String furnishingsValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$furnishings();
    if (furnishingsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.furnishingsColKey, rowIndex, furnishingsValue, false);
    }
    Integer userFlagsValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$userFlags();
    // A null Integer is skipped, like the nullable strings; a non-null one is unboxed for
    // nativeSetLong.
    if (userFlagsValue != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.userFlagsColKey, rowIndex, userFlagsValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.preferredEthnicityFlagsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$preferredEthnicityFlags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.preferredNationalityFlagsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$preferredNationalityFlags(), false);
    AddressRealm addressObj = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$address();
    // Only a non-null address is linked. Its row key comes from the cache, or from the
    // AddressRealm proxy's insert, which also records it in the cache.
    if (addressObj != null) {
      Long cacheaddress = cache.get(addressObj);
      if (cacheaddress == null) {
        cacheaddress = com_welsavo_models_realm_AddressRealmRealmProxy.insert(realm, addressObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.addressColKey, rowIndex, cacheaddress, false);
    }
    // The OsList is opened on the freshly created row and only appended to; unlike insertOrUpdate,
    // nothing is removed first.
    OsList pricesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pricesColKey);
    RealmList<PriceRealm> pricesList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$prices();
    if (pricesList != null) {
      // Each item's key comes from the cache or from a recursive insert. An item that appears
      // twice is therefore inserted once and linked twice.
      for (PriceRealm pricesItem : pricesList) {
        Long cacheItemIndexprices = cache.get(pricesItem);
        if (cacheItemIndexprices == null) {
          cacheItemIndexprices = com_welsavo_models_realm_PriceRealmRealmProxy.insert(realm, pricesItem, cache);
        }
        pricesOsList.addRow(cacheItemIndexprices);
      }
    }
    // Attachments are appended by key, resolved through the cache or AttachmentRealm's insert.
    OsList attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachmentsColKey);
    RealmList<AttachmentRealm> attachmentsList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$attachments();
    if (attachmentsList != null) {
      for (AttachmentRealm attachmentsItem : attachmentsList) {
        Long cacheItemIndexattachments = cache.get(attachmentsItem);
        if (cacheItemIndexattachments == null) {
          cacheItemIndexattachments = com_welsavo_models_realm_AttachmentRealmRealmProxy.insert(realm, attachmentsItem, cache);
        }
        attachmentsOsList.addRow(cacheItemIndexattachments);
      }
    }
    // Infrastructure keys are resolved and appended in the same way.
    OsList infrastructuresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.infrastructuresColKey);
    RealmList<InfrastructureRealm> infrastructuresList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$infrastructures();
    if (infrastructuresList != null) {
      for (InfrastructureRealm infrastructuresItem : infrastructuresList) {
        Long cacheItemIndexinfrastructures = cache.get(infrastructuresItem);
        if (cacheItemIndexinfrastructures == null) {
          cacheItemIndexinfrastructures = com_welsavo_models_realm_InfrastructureRealmRealmProxy.insert(realm, infrastructuresItem, cache);
        }
        infrastructuresOsList.addRow(cacheItemIndexinfrastructures);
      }
    }
    // Open-house keys are resolved and appended in the same way.
    OsList openHousesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.openHousesColKey);
    RealmList<OpenHouseRealm> openHousesList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$openHouses();
    if (openHousesList != null) {
      for (OpenHouseRealm openHousesItem : openHousesList) {
        Long cacheItemIndexopenHouses = cache.get(openHousesItem);
        if (cacheItemIndexopenHouses == null) {
          cacheItemIndexopenHouses = com_welsavo_models_realm_OpenHouseRealmRealmProxy.insert(realm, openHousesItem, cache);
        }
        openHousesOsList.addRow(cacheItemIndexopenHouses);
      }
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfStoreysColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$numberOfStoreys(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfParkingLotsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$numberOfParkingLots(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.areaZoneTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$areaZoneType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.landConditionTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$landConditionType(), false);
    String landSizeValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$landSize();
    if (landSizeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.landSizeColKey, rowIndex, landSizeValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.facingTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$facingType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.furnishingTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$furnishingType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.fittureFlagsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$fittureFlags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.featureFlagsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$featureFlags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.highlightFlagsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$highlightFlags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.dateAvailableAtColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$dateAvailableAt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.petsAllowedColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$petsAllowed(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.associationDuesIncludedColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$associationDuesIncluded(), false);
    String propertyDeveloperNameValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$propertyDeveloperName();
    if (propertyDeveloperNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.propertyDeveloperNameColKey, rowIndex, propertyDeveloperNameValue, false);
    }
    String virtualUrlValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$virtualUrl();
    if (virtualUrlValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.virtualUrlColKey, rowIndex, virtualUrlValue, false);
    }
    Boolean isVerifiedValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$isVerified();
    // The Boolean is unboxed only after its null check; a null leaves the column unwritten.
    if (isVerifiedValue != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isVerifiedColKey, rowIndex, isVerifiedValue, false);
    }
    String verifySourceValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$verifySource();
    if (verifySourceValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.verifySourceColKey, rowIndex, verifySourceValue, false);
    }
    String verifyStatusValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$verifyStatus();
    if (verifyStatusValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.verifyStatusColKey, rowIndex, verifyStatusValue, false);
    }
    // Tags are added to the new row's set; a null source set adds nothing.
    RealmSet<String> tagsStored = table.getUncheckedRow(rowIndex).getValueSet(columnInfo.tagsColKey);
    RealmSet<String> tagsSet = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$tags();
    if (tagsSet != null) {
      tagsStored.addAll(tagsSet);
    }
    return rowIndex;
  }

  /**
   * Inserts each object from the iterator, skipping any already in the cache. That avoids
   * inserting a row a second time, for example one already written as another listing's child.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      ListingRealm object = (ListingRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Like insert, but a row with the same uid is reused instead of rejected, and every column is
   * written explicitly. Null values store a null, a null address removes the link, each list is
   * cleared before refilling, and the tag set is cleared before adding. For example, when the
   * stored description is "x" and the object's description is null, insert would not touch the
   * column, but this method sets it to null.
   */
  public static long insertOrUpdate(Realm realm, ListingRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ListingRealm.class);
    long tableNativePtr = table.getNativePtr();
    ListingRealmColumnInfo columnInfo = (ListingRealmColumnInfo) realm.getSchema().getColumnInfo(ListingRealm.class);
    long pkColumnKey = columnInfo.uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // Only a missing uid creates a row; an existing row is overwritten in place.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    // Cached before children are written, so a back-reference resolves to this row key.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.expiredAtColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$expiredAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.verifiedAtColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$verifiedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.leasePeriodForColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$leasePeriodFor(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.propertyLeaseNumberOfYearsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$propertyLeaseNumberOfYears(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$flags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.propertyTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$propertyType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.subPropertyTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$subPropertyType(), false);
    String subPropertyTypeTextValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$subPropertyTypeText();
    if (subPropertyTypeTextValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.subPropertyTypeTextColKey, rowIndex, subPropertyTypeTextValue, false);
    } else {
      // The explicit null overwrites any earlier value left in a reused row.
      Table.nativeSetNull(tableNativePtr, columnInfo.subPropertyTypeTextColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.roomTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$roomType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.rentRoomTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$rentRoomType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.modelTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$modelType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.sizeUnitTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$sizeUnitType(), false);
    String sizeValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$size();
    if (sizeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sizeColKey, rowIndex, sizeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.sizeColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfViewsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$numberOfViews(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfBedroomsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$numberOfBedrooms(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfToiletsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$numberOfToilets(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfToiletsWithBathroomColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$numberOfToiletsWithBathroom(), false);
    String descriptionValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$description();
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
    }
    String currentConditionValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$currentCondition();
    if (currentConditionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.currentConditionColKey, rowIndex, currentConditionValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.currentConditionColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.conditionTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$conditionType(), false);
    String unitLocationValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$unitLocation();
    if (unitLocationValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unitLocationColKey, rowIndex, unitLocationValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.unitLocationColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.locationTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$locationType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$user_id(), false);
    String user_uidValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$user_uid();
    if (user_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.user_uidColKey, rowIndex, user_uidValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.user_uidColKey, rowIndex, false);
    }
    String ethnicityPreferenceValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$ethnicityPreference();
    if (ethnicityPreferenceValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.ethnicityPreferenceColKey, rowIndex, ethnicityPreferenceValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.ethnicityPreferenceColKey, rowIndex, false);
    }
    String furnishingsValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$furnishings();
    if (furnishingsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.furnishingsColKey, rowIndex, furnishingsValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.furnishingsColKey, rowIndex, false);
    }
    Integer userFlagsValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$userFlags();
    if (userFlagsValue != null) {
      Table.nativeSetLong(tableNativePtr, columnInfo.userFlagsColKey, rowIndex, userFlagsValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.userFlagsColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.preferredEthnicityFlagsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$preferredEthnicityFlags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.preferredNationalityFlagsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$preferredNationalityFlags(), false);
    AddressRealm addressObj = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$address();
    if (addressObj != null) {
      Long cacheaddress = cache.get(addressObj);
      if (cacheaddress == null) {
        cacheaddress = com_welsavo_models_realm_AddressRealmRealmProxy.insertOrUpdate(realm, addressObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.addressColKey, rowIndex, cacheaddress, false);
    } else {
      // A null address removes an existing link instead of leaving the old one in place.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.addressColKey, rowIndex);
    }
    OsList pricesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pricesColKey);
    // The stored list is emptied before refilling, so the row ends up with exactly the object's
    // prices, or none when the object's list is null.
    pricesOsList.removeAll();
    RealmList<PriceRealm> pricesList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$prices();
    if (pricesList != null) {
      for (PriceRealm pricesItem : pricesList) {
        Long cacheItemIndexprices = cache.get(pricesItem);
        if (cacheItemIndexprices == null) {
          // Children are upserted through their proxy's insertOrUpdate, not inserted.
          cacheItemIndexprices = com_welsavo_models_realm_PriceRealmRealmProxy.insertOrUpdate(realm, pricesItem, cache);
        }
        pricesOsList.addRow(cacheItemIndexprices);
      }
    }
    OsList attachmentsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.attachmentsColKey);
    // Attachments are cleared, then re-added in order from the cache or AttachmentRealm's
    // insertOrUpdate.
    attachmentsOsList.removeAll();
    RealmList<AttachmentRealm> attachmentsList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$attachments();
    if (attachmentsList != null) {
      for (AttachmentRealm attachmentsItem : attachmentsList) {
        Long cacheItemIndexattachments = cache.get(attachmentsItem);
        if (cacheItemIndexattachments == null) {
          cacheItemIndexattachments = com_welsavo_models_realm_AttachmentRealmRealmProxy.insertOrUpdate(realm, attachmentsItem, cache);
        }
        attachmentsOsList.addRow(cacheItemIndexattachments);
      }
    }
    OsList infrastructuresOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.infrastructuresColKey);
    // Infrastructures are cleared, then refilled in the same way.
    infrastructuresOsList.removeAll();
    RealmList<InfrastructureRealm> infrastructuresList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$infrastructures();
    if (infrastructuresList != null) {
      for (InfrastructureRealm infrastructuresItem : infrastructuresList) {
        Long cacheItemIndexinfrastructures = cache.get(infrastructuresItem);
        if (cacheItemIndexinfrastructures == null) {
          cacheItemIndexinfrastructures = com_welsavo_models_realm_InfrastructureRealmRealmProxy.insertOrUpdate(realm, infrastructuresItem, cache);
        }
        infrastructuresOsList.addRow(cacheItemIndexinfrastructures);
      }
    }
    OsList openHousesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.openHousesColKey);
    // Open houses are cleared, then refilled in the same way.
    openHousesOsList.removeAll();
    RealmList<OpenHouseRealm> openHousesList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$openHouses();
    if (openHousesList != null) {
      for (OpenHouseRealm openHousesItem : openHousesList) {
        Long cacheItemIndexopenHouses = cache.get(openHousesItem);
        if (cacheItemIndexopenHouses == null) {
          cacheItemIndexopenHouses = com_welsavo_models_realm_OpenHouseRealmRealmProxy.insertOrUpdate(realm, openHousesItem, cache);
        }
        openHousesOsList.addRow(cacheItemIndexopenHouses);
      }
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfStoreysColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$numberOfStoreys(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfParkingLotsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$numberOfParkingLots(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.areaZoneTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$areaZoneType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.landConditionTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$landConditionType(), false);
    String landSizeValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$landSize();
    if (landSizeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.landSizeColKey, rowIndex, landSizeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.landSizeColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.facingTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$facingType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.furnishingTypeColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$furnishingType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.fittureFlagsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$fittureFlags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.featureFlagsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$featureFlags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.highlightFlagsColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$highlightFlags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.dateAvailableAtColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$dateAvailableAt(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.petsAllowedColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$petsAllowed(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.associationDuesIncludedColKey, rowIndex, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$associationDuesIncluded(), false);
    String propertyDeveloperNameValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$propertyDeveloperName();
    if (propertyDeveloperNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.propertyDeveloperNameColKey, rowIndex, propertyDeveloperNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.propertyDeveloperNameColKey, rowIndex, false);
    }
    String virtualUrlValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$virtualUrl();
    if (virtualUrlValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.virtualUrlColKey, rowIndex, virtualUrlValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.virtualUrlColKey, rowIndex, false);
    }
    Boolean isVerifiedValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$isVerified();
    if (isVerifiedValue != null) {
      Table.nativeSetBoolean(tableNativePtr, columnInfo.isVerifiedColKey, rowIndex, isVerifiedValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.isVerifiedColKey, rowIndex, false);
    }
    String verifySourceValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$verifySource();
    if (verifySourceValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.verifySourceColKey, rowIndex, verifySourceValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.verifySourceColKey, rowIndex, false);
    }
    String verifyStatusValue = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$verifyStatus();
    if (verifyStatusValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.verifyStatusColKey, rowIndex, verifyStatusValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.verifyStatusColKey, rowIndex, false);
    }
    RealmSet<String> tagsStored = table.getUncheckedRow(rowIndex).getValueSet(columnInfo.tagsColKey);
    // Cleared before adding, so tags removed from the object also disappear from the stored set.
    tagsStored.clear();
    RealmSet<String> tagsSet = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) object).realmGet$tags();
    if (tagsSet != null) {
      tagsStored.addAll(tagsSet);
    }
    return rowIndex;
  }

  /**
   * Upserts each object from the iterator, skipping any already in the cache, so an object reached
   * twice is written only once per call.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      ListingRealm object = (ListingRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Copies a managed listing into a plain ListingRealm, following links no deeper than maxDepth.
   * It returns null for a null object or when currentDepth exceeds maxDepth. The cache maps each
   * source to its copy and to the shallowest depth at which it was filled, so shared objects keep
   * one copy.
   */
  public static ListingRealm createDetachedCopy(ListingRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ListingRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new ListingRealm();
      // Registered before the fields are copied, so a cycle back to this listing returns the
      // partly filled copy instead of recursing.
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (ListingRealm) cachedObject.object;
      }
      unmanagedObject = (ListingRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_ListingRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_ListingRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_ListingRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_ListingRealmRealmProxyInterface) realmObject;
    // The copy is a plain ListingRealm, so these setters are the model's own; the proxy's
    // primary-key guard in realmSet$uid does not apply to it.
    unmanagedCopy.realmSet$uid(realmSource.realmGet$uid());
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$expiredAt(realmSource.realmGet$expiredAt());
    unmanagedCopy.realmSet$verifiedAt(realmSource.realmGet$verifiedAt());
    unmanagedCopy.realmSet$leasePeriodFor(realmSource.realmGet$leasePeriodFor());
    unmanagedCopy.realmSet$propertyLeaseNumberOfYears(realmSource.realmGet$propertyLeaseNumberOfYears());
    unmanagedCopy.realmSet$flags(realmSource.realmGet$flags());
    unmanagedCopy.realmSet$type(realmSource.realmGet$type());
    unmanagedCopy.realmSet$propertyType(realmSource.realmGet$propertyType());
    unmanagedCopy.realmSet$subPropertyType(realmSource.realmGet$subPropertyType());
    unmanagedCopy.realmSet$subPropertyTypeText(realmSource.realmGet$subPropertyTypeText());
    unmanagedCopy.realmSet$roomType(realmSource.realmGet$roomType());
    unmanagedCopy.realmSet$rentRoomType(realmSource.realmGet$rentRoomType());
    unmanagedCopy.realmSet$modelType(realmSource.realmGet$modelType());
    unmanagedCopy.realmSet$sizeUnitType(realmSource.realmGet$sizeUnitType());
    unmanagedCopy.realmSet$size(realmSource.realmGet$size());
    unmanagedCopy.realmSet$numberOfViews(realmSource.realmGet$numberOfViews());
    unmanagedCopy.realmSet$numberOfBedrooms(realmSource.realmGet$numberOfBedrooms());
    unmanagedCopy.realmSet$numberOfToilets(realmSource.realmGet$numberOfToilets());
    unmanagedCopy.realmSet$numberOfToiletsWithBathroom(realmSource.realmGet$numberOfToiletsWithBathroom());
    unmanagedCopy.realmSet$description(realmSource.realmGet$description());
    unmanagedCopy.realmSet$currentCondition(realmSource.realmGet$currentCondition());
    unmanagedCopy.realmSet$conditionType(realmSource.realmGet$conditionType());
    unmanagedCopy.realmSet$unitLocation(realmSource.realmGet$unitLocation());
    unmanagedCopy.realmSet$locationType(realmSource.realmGet$locationType());
    unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
    unmanagedCopy.realmSet$user_uid(realmSource.realmGet$user_uid());
    unmanagedCopy.realmSet$ethnicityPreference(realmSource.realmGet$ethnicityPreference());
    unmanagedCopy.realmSet$furnishings(realmSource.realmGet$furnishings());
    unmanagedCopy.realmSet$userFlags(realmSource.realmGet$userFlags());
    unmanagedCopy.realmSet$preferredEthnicityFlags(realmSource.realmGet$preferredEthnicityFlags());
    unmanagedCopy.realmSet$preferredNationalityFlags(realmSource.realmGet$preferredNationalityFlags());
    // The address is requested at currentDepth + 1. Whether a copy comes back at that depth is
    // decided by AddressRealm's createDetachedCopy.
    unmanagedCopy.realmSet$address(com_welsavo_models_realm_AddressRealmRealmProxy.createDetachedCopy(realmSource.realmGet$address(), currentDepth + 1, maxDepth, cache));
    // At the last allowed depth the lists are set to null rather than to empty lists. With
    // maxDepth 1 and currentDepth 1, for example, prices is null in the copy.
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$prices(null);
    } else {
      RealmList<PriceRealm> managedpricesList = realmSource.realmGet$prices();
      RealmList<PriceRealm> unmanagedpricesList = new RealmList<PriceRealm>();
      // The new list is attached before it is filled, and each price is copied at depth + 1,
      // reusing any copy already in the cache.
      unmanagedCopy.realmSet$prices(unmanagedpricesList);
      for (PriceRealm item : managedpricesList) {
        unmanagedpricesList.add(com_welsavo_models_realm_PriceRealmRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
      }
    }
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$attachments(null);
    } else {
      RealmList<AttachmentRealm> managedattachmentsList = realmSource.realmGet$attachments();
      RealmList<AttachmentRealm> unmanagedattachmentsList = new RealmList<AttachmentRealm>();
      // Attachments are copied through AttachmentRealm's createDetachedCopy, one level deeper.
      unmanagedCopy.realmSet$attachments(unmanagedattachmentsList);
      for (AttachmentRealm item : managedattachmentsList) {
        unmanagedattachmentsList.add(com_welsavo_models_realm_AttachmentRealmRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
      }
    }
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$infrastructures(null);
    } else {
      RealmList<InfrastructureRealm> managedinfrastructuresList = realmSource.realmGet$infrastructures();
      RealmList<InfrastructureRealm> unmanagedinfrastructuresList = new RealmList<InfrastructureRealm>();
      // Infrastructure items are copied one level deeper in the same way.
      unmanagedCopy.realmSet$infrastructures(unmanagedinfrastructuresList);
      for (InfrastructureRealm item : managedinfrastructuresList) {
        unmanagedinfrastructuresList.add(com_welsavo_models_realm_InfrastructureRealmRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
      }
    }
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$openHouses(null);
    } else {
      RealmList<OpenHouseRealm> managedopenHousesList = realmSource.realmGet$openHouses();
      RealmList<OpenHouseRealm> unmanagedopenHousesList = new RealmList<OpenHouseRealm>();
      // Open houses are copied one level deeper; the list itself is attached first.
      unmanagedCopy.realmSet$openHouses(unmanagedopenHousesList);
      for (OpenHouseRealm item : managedopenHousesList) {
        unmanagedopenHousesList.add(com_welsavo_models_realm_OpenHouseRealmRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
      }
    }
    unmanagedCopy.realmSet$numberOfStoreys(realmSource.realmGet$numberOfStoreys());
    unmanagedCopy.realmSet$numberOfParkingLots(realmSource.realmGet$numberOfParkingLots());
    unmanagedCopy.realmSet$areaZoneType(realmSource.realmGet$areaZoneType());
    unmanagedCopy.realmSet$landConditionType(realmSource.realmGet$landConditionType());
    unmanagedCopy.realmSet$landSize(realmSource.realmGet$landSize());
    unmanagedCopy.realmSet$facingType(realmSource.realmGet$facingType());
    unmanagedCopy.realmSet$furnishingType(realmSource.realmGet$furnishingType());
    unmanagedCopy.realmSet$fittureFlags(realmSource.realmGet$fittureFlags());
    unmanagedCopy.realmSet$featureFlags(realmSource.realmGet$featureFlags());
    unmanagedCopy.realmSet$highlightFlags(realmSource.realmGet$highlightFlags());
    unmanagedCopy.realmSet$dateAvailableAt(realmSource.realmGet$dateAvailableAt());
    unmanagedCopy.realmSet$petsAllowed(realmSource.realmGet$petsAllowed());
    unmanagedCopy.realmSet$associationDuesIncluded(realmSource.realmGet$associationDuesIncluded());
    unmanagedCopy.realmSet$propertyDeveloperName(realmSource.realmGet$propertyDeveloperName());
    unmanagedCopy.realmSet$virtualUrl(realmSource.realmGet$virtualUrl());
    unmanagedCopy.realmSet$isVerified(realmSource.realmGet$isVerified());
    unmanagedCopy.realmSet$verifySource(realmSource.realmGet$verifySource());
    unmanagedCopy.realmSet$verifyStatus(realmSource.realmGet$verifyStatus());
    // The tags are copied into a new RealmSet, so the detached copy does not share the managed
    // set; the tag set is not cut off at maxDepth.
    unmanagedCopy.realmSet$tags(new RealmSet<String>(realmSource.realmGet$tags()));

    return unmanagedObject;
  }

  /**
   * Overwrites the existing managed row behind realmObject with newObject's values and returns
   * realmObject. All scalar values, the address and the four lists go into one OsObjectBuilder and
   * are applied together by updateExistingTopLevelObject. Linked objects are always upserted, with
   * true passed to their copyOrUpdate regardless of the flag the caller began with.
   */
  static ListingRealm update(Realm realm, ListingRealmColumnInfo columnInfo, ListingRealm realmObject, ListingRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ListingRealm.class), flags);
    // uid is included among the builder's values, although this row was found by that same uid.
    builder.addString(columnInfo.uidColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.expiredAtColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$expiredAt());
    builder.addInteger(columnInfo.verifiedAtColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$verifiedAt());
    builder.addInteger(columnInfo.leasePeriodForColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$leasePeriodFor());
    builder.addInteger(columnInfo.propertyLeaseNumberOfYearsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$propertyLeaseNumberOfYears());
    builder.addInteger(columnInfo.flagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$flags());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$type());
    builder.addInteger(columnInfo.propertyTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$propertyType());
    builder.addInteger(columnInfo.subPropertyTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$subPropertyType());
    builder.addString(columnInfo.subPropertyTypeTextColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$subPropertyTypeText());
    builder.addInteger(columnInfo.roomTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$roomType());
    builder.addInteger(columnInfo.rentRoomTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$rentRoomType());
    builder.addInteger(columnInfo.modelTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$modelType());
    builder.addInteger(columnInfo.sizeUnitTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$sizeUnitType());
    builder.addString(columnInfo.sizeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$size());
    builder.addInteger(columnInfo.numberOfViewsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$numberOfViews());
    builder.addInteger(columnInfo.numberOfBedroomsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$numberOfBedrooms());
    builder.addInteger(columnInfo.numberOfToiletsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$numberOfToilets());
    builder.addInteger(columnInfo.numberOfToiletsWithBathroomColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$numberOfToiletsWithBathroom());
    builder.addString(columnInfo.descriptionColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$description());
    builder.addString(columnInfo.currentConditionColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$currentCondition());
    builder.addInteger(columnInfo.conditionTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$conditionType());
    builder.addString(columnInfo.unitLocationColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$unitLocation());
    builder.addInteger(columnInfo.locationTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$locationType());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addString(columnInfo.user_uidColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$user_uid());
    builder.addString(columnInfo.ethnicityPreferenceColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$ethnicityPreference());
    builder.addString(columnInfo.furnishingsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$furnishings());
    builder.addInteger(columnInfo.userFlagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$userFlags());
    builder.addInteger(columnInfo.preferredEthnicityFlagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$preferredEthnicityFlags());
    builder.addInteger(columnInfo.preferredNationalityFlagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$preferredNationalityFlags());
    builder.addInteger(columnInfo.numberOfStoreysColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$numberOfStoreys());
    builder.addInteger(columnInfo.numberOfParkingLotsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$numberOfParkingLots());
    builder.addInteger(columnInfo.areaZoneTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$areaZoneType());
    builder.addInteger(columnInfo.landConditionTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$landConditionType());
    builder.addString(columnInfo.landSizeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$landSize());
    builder.addInteger(columnInfo.facingTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$facingType());
    builder.addInteger(columnInfo.furnishingTypeColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$furnishingType());
    builder.addInteger(columnInfo.fittureFlagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$fittureFlags());
    builder.addInteger(columnInfo.featureFlagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$featureFlags());
    builder.addInteger(columnInfo.highlightFlagsColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$highlightFlags());
    builder.addInteger(columnInfo.dateAvailableAtColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$dateAvailableAt());
    builder.addBoolean(columnInfo.petsAllowedColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$petsAllowed());
    builder.addBoolean(columnInfo.associationDuesIncludedColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$associationDuesIncluded());
    builder.addString(columnInfo.propertyDeveloperNameColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$propertyDeveloperName());
    builder.addString(columnInfo.virtualUrlColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$virtualUrl());
    builder.addBoolean(columnInfo.isVerifiedColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$isVerified());
    builder.addString(columnInfo.verifySourceColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$verifySource());
    builder.addString(columnInfo.verifyStatusColKey, ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$verifyStatus());

    AddressRealm addressObj = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$address();
    if (addressObj == null) {
      // A null address is written as addNull, which removes the stored link.
      builder.addNull(columnInfo.addressColKey);
    } else {
      AddressRealm cacheaddress = (AddressRealm) cache.get(addressObj);
      if (cacheaddress != null) {
        builder.addObject(columnInfo.addressColKey, cacheaddress);
      } else {
        // A cached address is reused; otherwise it is upserted, with true as the update flag.
        builder.addObject(columnInfo.addressColKey, com_welsavo_models_realm_AddressRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_AddressRealmRealmProxy.AddressRealmColumnInfo) realm.getSchema().getColumnInfo(AddressRealm.class), addressObj, true, cache, flags));
      }
    }

    RealmList<PriceRealm> pricesList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$prices();
    // The managed copy is built even when the source list is null, so an empty list is always
    // passed to the builder and clears any stored prices. For example, if the new object has no
    // prices, the row ends up with zero prices.
    RealmList<PriceRealm> pricesManagedCopy = new RealmList<PriceRealm>();
    if (pricesList != null) {
      for (PriceRealm pricesItem : pricesList) {
        PriceRealm cacheprices = (PriceRealm) cache.get(pricesItem);
        if (cacheprices != null) {
          pricesManagedCopy.add(cacheprices);
        } else {
          pricesManagedCopy.add(com_welsavo_models_realm_PriceRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_PriceRealmRealmProxy.PriceRealmColumnInfo) realm.getSchema().getColumnInfo(PriceRealm.class), pricesItem, true, cache, flags));
        }
      }
    }
    // The list is only passed to the builder here; it is written when updateExistingTopLevelObject
    // runs.
    builder.addObjectList(columnInfo.pricesColKey, pricesManagedCopy);

    RealmList<AttachmentRealm> attachmentsList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$attachments();
    // An empty attachments list is likewise passed when the source is null, which empties the
    // stored one.
    RealmList<AttachmentRealm> attachmentsManagedCopy = new RealmList<AttachmentRealm>();
    if (attachmentsList != null) {
      for (AttachmentRealm attachmentsItem : attachmentsList) {
        AttachmentRealm cacheattachments = (AttachmentRealm) cache.get(attachmentsItem);
        if (cacheattachments != null) {
          attachmentsManagedCopy.add(cacheattachments);
        } else {
          attachmentsManagedCopy.add(com_welsavo_models_realm_AttachmentRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_AttachmentRealmRealmProxy.AttachmentRealmColumnInfo) realm.getSchema().getColumnInfo(AttachmentRealm.class), attachmentsItem, true, cache, flags));
        }
      }
    }
    builder.addObjectList(columnInfo.attachmentsColKey, attachmentsManagedCopy);

    RealmList<InfrastructureRealm> infrastructuresList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$infrastructures();
    // A null infrastructures source likewise becomes an empty list and clears the column.
    RealmList<InfrastructureRealm> infrastructuresManagedCopy = new RealmList<InfrastructureRealm>();
    if (infrastructuresList != null) {
      for (InfrastructureRealm infrastructuresItem : infrastructuresList) {
        InfrastructureRealm cacheinfrastructures = (InfrastructureRealm) cache.get(infrastructuresItem);
        if (cacheinfrastructures != null) {
          infrastructuresManagedCopy.add(cacheinfrastructures);
        } else {
          infrastructuresManagedCopy.add(com_welsavo_models_realm_InfrastructureRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_InfrastructureRealmRealmProxy.InfrastructureRealmColumnInfo) realm.getSchema().getColumnInfo(InfrastructureRealm.class), infrastructuresItem, true, cache, flags));
        }
      }
    }
    builder.addObjectList(columnInfo.infrastructuresColKey, infrastructuresManagedCopy);

    RealmList<OpenHouseRealm> openHousesList = ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$openHouses();
    // A null openHouses source likewise becomes an empty list and clears the column.
    RealmList<OpenHouseRealm> openHousesManagedCopy = new RealmList<OpenHouseRealm>();
    if (openHousesList != null) {
      for (OpenHouseRealm openHousesItem : openHousesList) {
        OpenHouseRealm cacheopenHouses = (OpenHouseRealm) cache.get(openHousesItem);
        if (cacheopenHouses != null) {
          openHousesManagedCopy.add(cacheopenHouses);
        } else {
          openHousesManagedCopy.add(com_welsavo_models_realm_OpenHouseRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_OpenHouseRealmRealmProxy.OpenHouseRealmColumnInfo) realm.getSchema().getColumnInfo(OpenHouseRealm.class), openHousesItem, true, cache, flags));
        }
      }
    }
    builder.addObjectList(columnInfo.openHousesColKey, openHousesManagedCopy);

    // Applies every value collected above to the existing object at once; the tags are not in the
    // builder.
    builder.updateExistingTopLevelObject();
    ((com_welsavo_models_realm_ListingRealmRealmProxyInterface) realmObject).realmSet$tags(((com_welsavo_models_realm_ListingRealmRealmProxyInterface) newObject).realmGet$tags());
    // Tags are set afterwards through the proxy's own setter, which clears and refills the stored
    // set, or returns when the source is this very set.
    return realmObject;
  }

  /**
   * Applies a JSONObject to a managed listing. With update true and an existing row for the JSON
   * uid, that row is edited; otherwise a new object keyed by uid is created. Only keys present in
   * the JSON are written. A null on a required field throws IllegalArgumentException, and fields
   * handled before the failing key have already been written to the row.
   */
  @SuppressWarnings("cast")
  public static ListingRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // Link fields present in the JSON are excluded from default values during creation, because
    // their setters return early for excluded names. The JSON values then fill those fields
    // without being preceded by a default.
    final List<String> excludeFields = new ArrayList<String>(5);
    if (json.has("address")) {
      excludeFields.add("address");
    }
    if (json.has("prices")) {
      excludeFields.add("prices");
    }
    if (json.has("attachments")) {
      excludeFields.add("attachments");
    }
    if (json.has("infrastructures")) {
      excludeFields.add("infrastructures");
    }
    if (json.has("openHouses")) {
      excludeFields.add("openHouses");
    }
    ListingRealm obj = null;
    if (update) {
      Table table = realm.getTable(ListingRealm.class);
      ListingRealmColumnInfo columnInfo = (ListingRealmColumnInfo) realm.getSchema().getColumnInfo(ListingRealm.class);
      long pkColumnKey = columnInfo.uidColKey;
      // org.json's isNull is true both for a missing key and for a JSON null, so in either case
      // the search looks for a null primary key.
      long rowIndex = json.isNull("uid") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("uid"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The found row is wrapped with acceptDefaultValue false, so construction does not
          // overwrite it.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ListingRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_ListingRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // A new object cannot be created without a uid key; when uid is present but null, a null key
      // is used.
      if (!json.has("uid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
      }
      if (json.isNull("uid")) {
        // createObjectInternal receives the key and the exclude list, with true passed for
        // accepting default values.
        obj = (com_welsavo_models_realm_ListingRealmRealmProxy) realm.createObjectInternal(ListingRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_ListingRealmRealmProxy) realm.createObjectInternal(ListingRealm.class, json.getString("uid"), true, excludeFields);
      }
    }

    // Example: with update true, JSON {"uid":"a","id":3} and an existing row "a", only id changes
    // to 3; every other column stays as it was.
    final com_welsavo_models_realm_ListingRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_ListingRealmRealmProxyInterface) obj;
    if (json.has("id")) {
      if (json.isNull("id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        // Runs after construction, so this is a validated row write rather than a default.
        objProxy.realmSet$id((long) json.getLong("id"));
      }
    }
    if (json.has("createdAt")) {
      if (json.isNull("createdAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
      } else {
        objProxy.realmSet$createdAt((long) json.getLong("createdAt"));
      }
    }
    if (json.has("updatedAt")) {
      if (json.isNull("updatedAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
      } else {
        objProxy.realmSet$updatedAt((long) json.getLong("updatedAt"));
      }
    }
    if (json.has("expiredAt")) {
      if (json.isNull("expiredAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'expiredAt' to null.");
      } else {
        objProxy.realmSet$expiredAt((long) json.getLong("expiredAt"));
      }
    }
    if (json.has("verifiedAt")) {
      if (json.isNull("verifiedAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'verifiedAt' to null.");
      } else {
        objProxy.realmSet$verifiedAt((long) json.getLong("verifiedAt"));
      }
    }
    if (json.has("leasePeriodFor")) {
      if (json.isNull("leasePeriodFor")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'leasePeriodFor' to null.");
      } else {
        objProxy.realmSet$leasePeriodFor((long) json.getLong("leasePeriodFor"));
      }
    }
    if (json.has("propertyLeaseNumberOfYears")) {
      if (json.isNull("propertyLeaseNumberOfYears")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'propertyLeaseNumberOfYears' to null.");
      } else {
        // getInt supplies an int, so the stored value stays within int range.
        objProxy.realmSet$propertyLeaseNumberOfYears((int) json.getInt("propertyLeaseNumberOfYears"));
      }
    }
    if (json.has("flags")) {
      if (json.isNull("flags")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
      } else {
        objProxy.realmSet$flags((int) json.getInt("flags"));
      }
    }
    if (json.has("type")) {
      if (json.isNull("type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
      } else {
        objProxy.realmSet$type((int) json.getInt("type"));
      }
    }
    if (json.has("propertyType")) {
      if (json.isNull("propertyType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'propertyType' to null.");
      } else {
        objProxy.realmSet$propertyType((int) json.getInt("propertyType"));
      }
    }
    if (json.has("subPropertyType")) {
      if (json.isNull("subPropertyType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'subPropertyType' to null.");
      } else {
        objProxy.realmSet$subPropertyType((int) json.getInt("subPropertyType"));
      }
    }
    if (json.has("subPropertyTypeText")) {
      if (json.isNull("subPropertyTypeText")) {
        // For nullable strings, a JSON null clears the column instead of throwing.
        objProxy.realmSet$subPropertyTypeText(null);
      } else {
        objProxy.realmSet$subPropertyTypeText((String) json.getString("subPropertyTypeText"));
      }
    }
    if (json.has("roomType")) {
      if (json.isNull("roomType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'roomType' to null.");
      } else {
        objProxy.realmSet$roomType((int) json.getInt("roomType"));
      }
    }
    if (json.has("rentRoomType")) {
      if (json.isNull("rentRoomType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'rentRoomType' to null.");
      } else {
        objProxy.realmSet$rentRoomType((int) json.getInt("rentRoomType"));
      }
    }
    if (json.has("modelType")) {
      if (json.isNull("modelType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'modelType' to null.");
      } else {
        objProxy.realmSet$modelType((int) json.getInt("modelType"));
      }
    }
    if (json.has("sizeUnitType")) {
      if (json.isNull("sizeUnitType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'sizeUnitType' to null.");
      } else {
        objProxy.realmSet$sizeUnitType((int) json.getInt("sizeUnitType"));
      }
    }
    if (json.has("size")) {
      if (json.isNull("size")) {
        objProxy.realmSet$size(null);
      } else {
        objProxy.realmSet$size((String) json.getString("size"));
      }
    }
    if (json.has("numberOfViews")) {
      if (json.isNull("numberOfViews")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfViews' to null.");
      } else {
        objProxy.realmSet$numberOfViews((int) json.getInt("numberOfViews"));
      }
    }
    if (json.has("numberOfBedrooms")) {
      if (json.isNull("numberOfBedrooms")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfBedrooms' to null.");
      } else {
        objProxy.realmSet$numberOfBedrooms((int) json.getInt("numberOfBedrooms"));
      }
    }
    if (json.has("numberOfToilets")) {
      if (json.isNull("numberOfToilets")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfToilets' to null.");
      } else {
        objProxy.realmSet$numberOfToilets((int) json.getInt("numberOfToilets"));
      }
    }
    if (json.has("numberOfToiletsWithBathroom")) {
      if (json.isNull("numberOfToiletsWithBathroom")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfToiletsWithBathroom' to null.");
      } else {
        objProxy.realmSet$numberOfToiletsWithBathroom((int) json.getInt("numberOfToiletsWithBathroom"));
      }
    }
    if (json.has("description")) {
      if (json.isNull("description")) {
        objProxy.realmSet$description(null);
      } else {
        objProxy.realmSet$description((String) json.getString("description"));
      }
    }
    if (json.has("currentCondition")) {
      if (json.isNull("currentCondition")) {
        objProxy.realmSet$currentCondition(null);
      } else {
        objProxy.realmSet$currentCondition((String) json.getString("currentCondition"));
      }
    }
    if (json.has("conditionType")) {
      if (json.isNull("conditionType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'conditionType' to null.");
      } else {
        objProxy.realmSet$conditionType((int) json.getInt("conditionType"));
      }
    }
    if (json.has("unitLocation")) {
      if (json.isNull("unitLocation")) {
        objProxy.realmSet$unitLocation(null);
      } else {
        objProxy.realmSet$unitLocation((String) json.getString("unitLocation"));
      }
    }
    if (json.has("locationType")) {
      if (json.isNull("locationType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'locationType' to null.");
      } else {
        objProxy.realmSet$locationType((int) json.getInt("locationType"));
      }
    }
    if (json.has("user_id")) {
      if (json.isNull("user_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
      } else {
        objProxy.realmSet$user_id((long) json.getLong("user_id"));
      }
    }
    if (json.has("user_uid")) {
      if (json.isNull("user_uid")) {
        objProxy.realmSet$user_uid(null);
      } else {
        objProxy.realmSet$user_uid((String) json.getString("user_uid"));
      }
    }
    if (json.has("ethnicityPreference")) {
      if (json.isNull("ethnicityPreference")) {
        objProxy.realmSet$ethnicityPreference(null);
      } else {
        objProxy.realmSet$ethnicityPreference((String) json.getString("ethnicityPreference"));
      }
    }
    if (json.has("furnishings")) {
      if (json.isNull("furnishings")) {
        objProxy.realmSet$furnishings(null);
      } else {
        objProxy.realmSet$furnishings((String) json.getString("furnishings"));
      }
    }
    if (json.has("userFlags")) {
      if (json.isNull("userFlags")) {
        objProxy.realmSet$userFlags(null);
      } else {
        // userFlags accepts JSON null, which is stored as a null Integer.
        objProxy.realmSet$userFlags((int) json.getInt("userFlags"));
      }
    }
    if (json.has("preferredEthnicityFlags")) {
      if (json.isNull("preferredEthnicityFlags")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'preferredEthnicityFlags' to null.");
      } else {
        objProxy.realmSet$preferredEthnicityFlags((int) json.getInt("preferredEthnicityFlags"));
      }
    }
    if (json.has("preferredNationalityFlags")) {
      if (json.isNull("preferredNationalityFlags")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'preferredNationalityFlags' to null.");
      } else {
        objProxy.realmSet$preferredNationalityFlags((int) json.getInt("preferredNationalityFlags"));
      }
    }
    if (json.has("address")) {
      if (json.isNull("address")) {
        objProxy.realmSet$address(null);
      } else {
        // The nested object goes through AddressRealm's createOrUpdateUsingJsonObject with the
        // same update flag, and the result is linked by realmSet$address after construction.
        AddressRealm addressObj = com_welsavo_models_realm_AddressRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("address"), update);
        objProxy.realmSet$address(addressObj);
      }
    }
    if (json.has("prices")) {
      if (json.isNull("prices")) {
        // JSON null for a list leaves it empty, because the setter always clears the stored list.
        objProxy.realmSet$prices(null);
      } else {
        RealmList<PriceRealm> pricesItems = new RealmList<PriceRealm>();
        JSONArray array = json.getJSONArray("prices");
        // Each element must be a JSON object; its managed result is appended in array order before
        // the whole list replaces the stored one.
        for (int i = 0; i < array.length(); i++) {
          pricesItems.add(com_welsavo_models_realm_PriceRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update));
        }
        objProxy.realmSet$prices(pricesItems);
      }
    }
    if (json.has("attachments")) {
      if (json.isNull("attachments")) {
        objProxy.realmSet$attachments(null);
      } else {
        RealmList<AttachmentRealm> attachmentsItems = new RealmList<AttachmentRealm>();
        JSONArray array = json.getJSONArray("attachments");
        // Each attachment element is passed to AttachmentRealm's JSON reader with the same update
        // flag.
        for (int i = 0; i < array.length(); i++) {
          attachmentsItems.add(com_welsavo_models_realm_AttachmentRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update));
        }
        objProxy.realmSet$attachments(attachmentsItems);
      }
    }
    if (json.has("infrastructures")) {
      if (json.isNull("infrastructures")) {
        objProxy.realmSet$infrastructures(null);
      } else {
        RealmList<InfrastructureRealm> infrastructuresItems = new RealmList<InfrastructureRealm>();
        JSONArray array = json.getJSONArray("infrastructures");
        // Infrastructure elements are read in order and then stored together.
        for (int i = 0; i < array.length(); i++) {
          infrastructuresItems.add(com_welsavo_models_realm_InfrastructureRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update));
        }
        objProxy.realmSet$infrastructures(infrastructuresItems);
      }
    }
    if (json.has("openHouses")) {
      if (json.isNull("openHouses")) {
        objProxy.realmSet$openHouses(null);
      } else {
        RealmList<OpenHouseRealm> openHousesItems = new RealmList<OpenHouseRealm>();
        JSONArray array = json.getJSONArray("openHouses");
        // Open-house elements are read in order and then stored together.
        for (int i = 0; i < array.length(); i++) {
          openHousesItems.add(com_welsavo_models_realm_OpenHouseRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update));
        }
        objProxy.realmSet$openHouses(openHousesItems);
      }
    }
    if (json.has("numberOfStoreys")) {
      if (json.isNull("numberOfStoreys")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfStoreys' to null.");
      } else {
        objProxy.realmSet$numberOfStoreys((int) json.getInt("numberOfStoreys"));
      }
    }
    if (json.has("numberOfParkingLots")) {
      if (json.isNull("numberOfParkingLots")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfParkingLots' to null.");
      } else {
        objProxy.realmSet$numberOfParkingLots((int) json.getInt("numberOfParkingLots"));
      }
    }
    if (json.has("areaZoneType")) {
      if (json.isNull("areaZoneType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'areaZoneType' to null.");
      } else {
        objProxy.realmSet$areaZoneType((int) json.getInt("areaZoneType"));
      }
    }
    if (json.has("landConditionType")) {
      if (json.isNull("landConditionType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'landConditionType' to null.");
      } else {
        objProxy.realmSet$landConditionType((int) json.getInt("landConditionType"));
      }
    }
    if (json.has("landSize")) {
      if (json.isNull("landSize")) {
        objProxy.realmSet$landSize(null);
      } else {
        objProxy.realmSet$landSize((String) json.getString("landSize"));
      }
    }
    if (json.has("facingType")) {
      if (json.isNull("facingType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'facingType' to null.");
      } else {
        objProxy.realmSet$facingType((int) json.getInt("facingType"));
      }
    }
    if (json.has("furnishingType")) {
      if (json.isNull("furnishingType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'furnishingType' to null.");
      } else {
        objProxy.realmSet$furnishingType((int) json.getInt("furnishingType"));
      }
    }
    if (json.has("fittureFlags")) {
      if (json.isNull("fittureFlags")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'fittureFlags' to null.");
      } else {
        // fittureFlags is read with getLong, matching its long column.
        objProxy.realmSet$fittureFlags((long) json.getLong("fittureFlags"));
      }
    }
    if (json.has("featureFlags")) {
      if (json.isNull("featureFlags")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'featureFlags' to null.");
      } else {
        objProxy.realmSet$featureFlags((int) json.getInt("featureFlags"));
      }
    }
    if (json.has("highlightFlags")) {
      if (json.isNull("highlightFlags")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'highlightFlags' to null.");
      } else {
        objProxy.realmSet$highlightFlags((int) json.getInt("highlightFlags"));
      }
    }
    if (json.has("dateAvailableAt")) {
      if (json.isNull("dateAvailableAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'dateAvailableAt' to null.");
      } else {
        objProxy.realmSet$dateAvailableAt((long) json.getLong("dateAvailableAt"));
      }
    }
    if (json.has("petsAllowed")) {
      if (json.isNull("petsAllowed")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'petsAllowed' to null.");
      } else {
        objProxy.realmSet$petsAllowed((boolean) json.getBoolean("petsAllowed"));
      }
    }
    if (json.has("associationDuesIncluded")) {
      if (json.isNull("associationDuesIncluded")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'associationDuesIncluded' to null.");
      } else {
        objProxy.realmSet$associationDuesIncluded((boolean) json.getBoolean("associationDuesIncluded"));
      }
    }
    if (json.has("propertyDeveloperName")) {
      if (json.isNull("propertyDeveloperName")) {
        objProxy.realmSet$propertyDeveloperName(null);
      } else {
        objProxy.realmSet$propertyDeveloperName((String) json.getString("propertyDeveloperName"));
      }
    }
    if (json.has("virtualUrl")) {
      if (json.isNull("virtualUrl")) {
        objProxy.realmSet$virtualUrl(null);
      } else {
        objProxy.realmSet$virtualUrl((String) json.getString("virtualUrl"));
      }
    }
    if (json.has("isVerified")) {
      if (json.isNull("isVerified")) {
        objProxy.realmSet$isVerified(null);
      } else {
        // A non-null isVerified is read with getBoolean; a JSON null stores null.
        objProxy.realmSet$isVerified((boolean) json.getBoolean("isVerified"));
      }
    }
    if (json.has("verifySource")) {
      if (json.isNull("verifySource")) {
        objProxy.realmSet$verifySource(null);
      } else {
        objProxy.realmSet$verifySource((String) json.getString("verifySource"));
      }
    }
    if (json.has("verifyStatus")) {
      if (json.isNull("verifyStatus")) {
        objProxy.realmSet$verifyStatus(null);
      } else {
        objProxy.realmSet$verifyStatus((String) json.getString("verifyStatus"));
      }
    }
    if (json.has("tags")) {
      // A JSON null for tags yields an empty set, and realmSet$tags then empties the stored set.
      // Null array elements are kept as null entries.
      RealmSet<String> tagsValues = new RealmSet<String>();
      if (!json.isNull("tags")) {
        JSONArray array = json.getJSONArray("tags");
        for (int i = 0; i < array.length(); i++) {
          tagsValues.add(array.isNull(i) ? null : array.getString(i));
        }
      }
      objProxy.realmSet$tags(tagsValues);
    }
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(11)
  public static ListingRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final ListingRealm obj = new ListingRealm();
    // The setters called through objProxy act on the plain object, so none of the proxy's
    // construction or validation rules apply while parsing.
    final com_welsavo_models_realm_ListingRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_ListingRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$uid(null);
        }
        // A uid given as null still counts as present, so the object is stored with a null key.
        jsonHasPrimaryKey = true;
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // The null token is consumed before the throw, so the reader is positioned after the
          // value when the exception propagates.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
      } else if (name.equals("createdAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$createdAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
        }
      } else if (name.equals("updatedAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$updatedAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
        }
      } else if (name.equals("expiredAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$expiredAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'expiredAt' to null.");
        }
      } else if (name.equals("verifiedAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$verifiedAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'verifiedAt' to null.");
        }
      } else if (name.equals("leasePeriodFor")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$leasePeriodFor((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'leasePeriodFor' to null.");
        }
      } else if (name.equals("propertyLeaseNumberOfYears")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$propertyLeaseNumberOfYears((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'propertyLeaseNumberOfYears' to null.");
        }
      } else if (name.equals("flags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$flags((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
        }
      } else if (name.equals("type")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$type((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
      } else if (name.equals("propertyType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$propertyType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'propertyType' to null.");
        }
      } else if (name.equals("subPropertyType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$subPropertyType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'subPropertyType' to null.");
        }
      } else if (name.equals("subPropertyTypeText")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$subPropertyTypeText((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$subPropertyTypeText(null);
        }
      } else if (name.equals("roomType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$roomType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'roomType' to null.");
        }
      } else if (name.equals("rentRoomType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rentRoomType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'rentRoomType' to null.");
        }
      } else if (name.equals("modelType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$modelType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'modelType' to null.");
        }
      } else if (name.equals("sizeUnitType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$sizeUnitType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'sizeUnitType' to null.");
        }
      } else if (name.equals("size")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$size((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$size(null);
        }
      } else if (name.equals("numberOfViews")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$numberOfViews((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfViews' to null.");
        }
      } else if (name.equals("numberOfBedrooms")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$numberOfBedrooms((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfBedrooms' to null.");
        }
      } else if (name.equals("numberOfToilets")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$numberOfToilets((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfToilets' to null.");
        }
      } else if (name.equals("numberOfToiletsWithBathroom")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$numberOfToiletsWithBathroom((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfToiletsWithBathroom' to null.");
        }
      } else if (name.equals("description")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$description((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$description(null);
        }
      } else if (name.equals("currentCondition")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$currentCondition((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$currentCondition(null);
        }
      } else if (name.equals("conditionType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$conditionType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'conditionType' to null.");
        }
      } else if (name.equals("unitLocation")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$unitLocation((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$unitLocation(null);
        }
      } else if (name.equals("locationType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$locationType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'locationType' to null.");
        }
      } else if (name.equals("user_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$user_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
        }
      } else if (name.equals("user_uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$user_uid((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$user_uid(null);
        }
      } else if (name.equals("ethnicityPreference")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$ethnicityPreference((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$ethnicityPreference(null);
        }
      } else if (name.equals("furnishings")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$furnishings((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$furnishings(null);
        }
      } else if (name.equals("userFlags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$userFlags((int) reader.nextInt());
        } else {
          reader.skipValue();
          objProxy.realmSet$userFlags(null);
        }
      } else if (name.equals("preferredEthnicityFlags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$preferredEthnicityFlags((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'preferredEthnicityFlags' to null.");
        }
      } else if (name.equals("preferredNationalityFlags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$preferredNationalityFlags((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'preferredNationalityFlags' to null.");
        }
      } else if (name.equals("address")) {
        // A null address consumes the token and clears the field. Otherwise the nested object is
        // read by AddressRealm's stream reader.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$address(null);
        } else {
          AddressRealm addressObj = com_welsavo_models_realm_AddressRealmRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$address(addressObj);
        }
      } else if (name.equals("prices")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$prices(null);
        } else {
          // A fresh list is stored first, and each parsed price is then appended to it through the
          // getter.
          objProxy.realmSet$prices(new RealmList<PriceRealm>());
          reader.beginArray();
          while (reader.hasNext()) {
            PriceRealm item = com_welsavo_models_realm_PriceRealmRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$prices().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("attachments")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$attachments(null);
        } else {
          // The attachments array is read element by element into a freshly stored list.
          objProxy.realmSet$attachments(new RealmList<AttachmentRealm>());
          reader.beginArray();
          while (reader.hasNext()) {
            AttachmentRealm item = com_welsavo_models_realm_AttachmentRealmRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$attachments().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("infrastructures")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$infrastructures(null);
        } else {
          // The infrastructures array is read element by element into a freshly stored list.
          objProxy.realmSet$infrastructures(new RealmList<InfrastructureRealm>());
          reader.beginArray();
          while (reader.hasNext()) {
            InfrastructureRealm item = com_welsavo_models_realm_InfrastructureRealmRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$infrastructures().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("openHouses")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$openHouses(null);
        } else {
          // The open-houses array is read element by element into a freshly stored list.
          objProxy.realmSet$openHouses(new RealmList<OpenHouseRealm>());
          reader.beginArray();
          while (reader.hasNext()) {
            OpenHouseRealm item = com_welsavo_models_realm_OpenHouseRealmRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$openHouses().add(item);
          }
          reader.endArray();
        }
      } else if (name.equals("numberOfStoreys")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$numberOfStoreys((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfStoreys' to null.");
        }
      } else if (name.equals("numberOfParkingLots")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$numberOfParkingLots((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfParkingLots' to null.");
        }
      } else if (name.equals("areaZoneType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$areaZoneType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'areaZoneType' to null.");
        }
      } else if (name.equals("landConditionType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$landConditionType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'landConditionType' to null.");
        }
      } else if (name.equals("landSize")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$landSize((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$landSize(null);
        }
      } else if (name.equals("facingType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$facingType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'facingType' to null.");
        }
      } else if (name.equals("furnishingType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$furnishingType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'furnishingType' to null.");
        }
      } else if (name.equals("fittureFlags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$fittureFlags((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'fittureFlags' to null.");
        }
      } else if (name.equals("featureFlags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$featureFlags((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'featureFlags' to null.");
        }
      } else if (name.equals("highlightFlags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$highlightFlags((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'highlightFlags' to null.");
        }
      } else if (name.equals("dateAvailableAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$dateAvailableAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'dateAvailableAt' to null.");
        }
      } else if (name.equals("petsAllowed")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$petsAllowed((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'petsAllowed' to null.");
        }
      } else if (name.equals("associationDuesIncluded")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$associationDuesIncluded((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'associationDuesIncluded' to null.");
        }
      } else if (name.equals("propertyDeveloperName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$propertyDeveloperName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$propertyDeveloperName(null);
        }
      } else if (name.equals("virtualUrl")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$virtualUrl((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$virtualUrl(null);
        }
      } else if (name.equals("isVerified")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$isVerified((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          objProxy.realmSet$isVerified(null);
        }
      } else if (name.equals("verifySource")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$verifySource((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$verifySource(null);
        }
      } else if (name.equals("verifyStatus")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$verifyStatus((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$verifyStatus(null);
        }
      } else if (name.equals("tags")) {
        RealmSet<String> tagsValues = new RealmSet<String>();
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
        } else {
          reader.beginArray();
          while (reader.hasNext()) {
            // Null array entries are consumed and kept as null tags.
            if (reader.peek() == JsonToken.NULL) {
              reader.skipValue();
              tagsValues.add(null);
            } else {
              tagsValues.add(reader.nextString());
            }
          }
          reader.endArray();
        }
        objProxy.realmSet$tags(tagsValues);
      } else {
        // skipValue consumes a nested object or array whole, so unknown keys with structured
        // values do not break the loop.
        reader.skipValue();
      }
    }
    reader.endObject();
    // Checked only after the whole object has been read.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'uid'.");
    }
    // Any listing with a matching uid is overwritten by this parsed object, and the managed result
    // is returned.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Builds a one-line description such as "ListingRealm = proxy[{uid:abc},{id:7},...]". A proxy
   * that is not valid prints only "Invalid object". The address is shown only as its type name or
   * null, and the lists and tag set only by their sizes.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Checked first because every getter below validates the Realm and would otherwise throw from
    // inside toString.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ListingRealm = proxy[");
    stringBuilder.append("{uid:");
    stringBuilder.append(realmGet$uid() != null ? realmGet$uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createdAt:");
    stringBuilder.append(realmGet$createdAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updatedAt:");
    stringBuilder.append(realmGet$updatedAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{expiredAt:");
    stringBuilder.append(realmGet$expiredAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{verifiedAt:");
    stringBuilder.append(realmGet$verifiedAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{leasePeriodFor:");
    stringBuilder.append(realmGet$leasePeriodFor());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{propertyLeaseNumberOfYears:");
    stringBuilder.append(realmGet$propertyLeaseNumberOfYears());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{flags:");
    stringBuilder.append(realmGet$flags());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{propertyType:");
    stringBuilder.append(realmGet$propertyType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subPropertyType:");
    stringBuilder.append(realmGet$subPropertyType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subPropertyTypeText:");
    stringBuilder.append(realmGet$subPropertyTypeText() != null ? realmGet$subPropertyTypeText() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{roomType:");
    stringBuilder.append(realmGet$roomType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rentRoomType:");
    stringBuilder.append(realmGet$rentRoomType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{modelType:");
    stringBuilder.append(realmGet$modelType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sizeUnitType:");
    stringBuilder.append(realmGet$sizeUnitType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{size:");
    stringBuilder.append(realmGet$size() != null ? realmGet$size() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{numberOfViews:");
    stringBuilder.append(realmGet$numberOfViews());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{numberOfBedrooms:");
    stringBuilder.append(realmGet$numberOfBedrooms());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{numberOfToilets:");
    stringBuilder.append(realmGet$numberOfToilets());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{numberOfToiletsWithBathroom:");
    stringBuilder.append(realmGet$numberOfToiletsWithBathroom());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{currentCondition:");
    stringBuilder.append(realmGet$currentCondition() != null ? realmGet$currentCondition() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{conditionType:");
    stringBuilder.append(realmGet$conditionType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unitLocation:");
    stringBuilder.append(realmGet$unitLocation() != null ? realmGet$unitLocation() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{locationType:");
    stringBuilder.append(realmGet$locationType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{user_id:");
    stringBuilder.append(realmGet$user_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{user_uid:");
    stringBuilder.append(realmGet$user_uid() != null ? realmGet$user_uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{ethnicityPreference:");
    stringBuilder.append(realmGet$ethnicityPreference() != null ? realmGet$ethnicityPreference() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{furnishings:");
    stringBuilder.append(realmGet$furnishings() != null ? realmGet$furnishings() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{userFlags:");
    stringBuilder.append(realmGet$userFlags() != null ? realmGet$userFlags() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{preferredEthnicityFlags:");
    stringBuilder.append(realmGet$preferredEthnicityFlags());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{preferredNationalityFlags:");
    stringBuilder.append(realmGet$preferredNationalityFlags());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{address:");
    stringBuilder.append(realmGet$address() != null ? "AddressRealm" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{prices:");
    // Calling the getter here creates and caches the list wrapper if it did not exist yet.
    stringBuilder.append("RealmList<PriceRealm>[" + realmGet$prices().size() + "]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{attachments:");
    stringBuilder.append("RealmList<AttachmentRealm>[" + realmGet$attachments().size() + "]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{infrastructures:");
    stringBuilder.append("RealmList<InfrastructureRealm>[" + realmGet$infrastructures().size() + "]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{openHouses:");
    stringBuilder.append("RealmList<OpenHouseRealm>[" + realmGet$openHouses().size() + "]");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{numberOfStoreys:");
    stringBuilder.append(realmGet$numberOfStoreys());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{numberOfParkingLots:");
    stringBuilder.append(realmGet$numberOfParkingLots());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{areaZoneType:");
    stringBuilder.append(realmGet$areaZoneType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{landConditionType:");
    stringBuilder.append(realmGet$landConditionType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{landSize:");
    stringBuilder.append(realmGet$landSize() != null ? realmGet$landSize() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{facingType:");
    stringBuilder.append(realmGet$facingType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{furnishingType:");
    stringBuilder.append(realmGet$furnishingType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fittureFlags:");
    stringBuilder.append(realmGet$fittureFlags());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{featureFlags:");
    stringBuilder.append(realmGet$featureFlags());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{highlightFlags:");
    stringBuilder.append(realmGet$highlightFlags());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{dateAvailableAt:");
    stringBuilder.append(realmGet$dateAvailableAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{petsAllowed:");
    stringBuilder.append(realmGet$petsAllowed());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{associationDuesIncluded:");
    stringBuilder.append(realmGet$associationDuesIncluded());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{propertyDeveloperName:");
    stringBuilder.append(realmGet$propertyDeveloperName() != null ? realmGet$propertyDeveloperName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{virtualUrl:");
    stringBuilder.append(realmGet$virtualUrl() != null ? realmGet$virtualUrl() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isVerified:");
    stringBuilder.append(realmGet$isVerified() != null ? realmGet$isVerified() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{verifySource:");
    stringBuilder.append(realmGet$verifySource() != null ? realmGet$verifySource() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{verifyStatus:");
    stringBuilder.append(realmGet$verifyStatus() != null ? realmGet$verifyStatus() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{tags:");
    // The set size is read through a fresh getValueSet call.
    stringBuilder.append("RealmSet<String>[" + realmGet$tags().size() + "]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes the state injected at construction; the copy, insert and equality code read the Realm
   * and row of other proxies through it.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines the Realm path, table name and object key with the usual multiply-by-31 mixing, so
   * proxies for the same row in the same Realm file hash alike. The key's high and low 32 bits are
   * XORed together before narrowing. For example, with both names null and key 5 the result is
   * ((17*31)*31)*31 + 5 = 506452; key 4294967299 folds to 2.
   */
  @Override
  public int hashCode() {
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only if they are the same class, share a Realm path, frozen state and
   * version, and point at the same table and object key. Because getClass is compared, a plain
   * ListingRealm never equals a proxy even when the values match.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_ListingRealmRealmProxy other = (com_welsavo_models_realm_ListingRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A frozen and a live view of the same row compare unequal, as do two views at different
    // versions.
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The object key is compared last, after everything that places the row in a Realm, version
    // and table.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
