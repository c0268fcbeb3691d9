/*
 * Maps one ShoutOutRealm object onto a row of a Realm table and moves its data between plain Java
 * objects, JSON and that table. A static schema description and a per-Realm table of column keys
 * (ShoutOutRealmColumnInfo) tell each accessor which column a field lives in, and the accessors
 * read and write the row held in proxyState after checking that the Realm is still valid. The
 * static helpers copy an unmanaged object in (copyOrUpdate, copy, update), write it straight into
 * the table (insert, insertOrUpdate), build it from JSON, or copy a managed object back out
 * (createDetachedCopy). Each of them passes the addresses list to the address proxy along with a
 * shared identity cache, so an object reached twice is stored or copied once. Each constructor
 * call in this file comes right after the thread-local object context is set, because the new
 * proxy takes its Realm, row and column keys from that context.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.ShoutOutRealm;
import com.welsavo.models.realm.ShoutOutAddressRealm;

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

/** Realm's generated proxy of ShoutOutRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_ShoutOutRealmRealmProxy extends ShoutOutRealm
    implements RealmObjectProxy, com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface {

  /**
   * Passed as the alias argument for the class and for every property in
   * createExpectedObjectSchemaInfo.
   */
  private static final String NO_ALIAS = "";

  /**
   * Holds the class name used for the table. getSimpleClassName returns it, and the same literal
   * is repeated in the ShoutOutRealmColumnInfo constructor and in the schema builder, so renaming
   * the table means changing all three places together.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "ShoutOutRealm";
  }

  /**
   * Built once during class initialisation and shared. getExpectedObjectSchemaInfo hands out this
   * single instance rather than building a new description on each call.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Per-Realm lookup from each persisted field to the column key the Realm gave it. Every getter,
   * setter and bulk writer in this file addresses the row through these keys, never by name. The
   * 30 key fields match the 30 properties declared in createExpectedObjectSchemaInfo, so a new
   * model field needs a key field, an addColumnDetails line, a line in copy and a schema line, or
   * its accessors would read column key 0.
   */
  public static final class ShoutOutRealmColumnInfo extends ColumnInfo {
    /**
     * Key of the primary-key column. copyOrUpdate, insert, insertOrUpdate and the JSON object path
     * all search this column to decide whether a row for the object already exists.
     */
    long _uidColKey;
    long idColKey;
    long user_idColKey;
    long user_uidColKey;
    long so_typeColKey;
    long descriptionColKey;
    long numberOfBedroomsColKey;
    long numberOfToiletsColKey;
    long numberOfParkingLotsColKey;
    long propertyTypeColKey;
    long propertyTypesColKey;
    long subPropertyTypesColKey;
    long budgetColKey;
    long budgetCurrencyTypeColKey;
    long countryCodeColKey;
    long sizeColKey;
    long sizeUnitTypeColKey;
    long landSizeColKey;
    long flagsColKey;
    long moveInAtColKey;
    long genderTypesColKey;
    long occupationsColKey;
    long nationalitiesColKey;
    long rentRoomTypeColKey;
    long isDeletedColKey;
    long expiredAtColKey;
    long updatedAtColKey;
    long createdAtColKey;
    long locationsColKey;
    /**
     * Key of the list-of-links column. Unlike the other keys it is opened as an OsList
     * (realmGet$addresses, realmSet$addresses, insert) instead of being read as a single value.
     */
    long addressesColKey;

    /**
     * Resolves every key from the live schema of one Realm. Each addColumnDetails call gives the
     * Java field name and the stored column name, which are the same for all 30 fields here. The
     * 30 passed to super equals the number of addColumnDetails calls below.
     */
    ShoutOutRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(30);
      // Looks the class up under the same literal returned by getSimpleClassName, so the keys
      // belong to the ShoutOutRealm table and no other.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShoutOutRealm");
      this._uidColKey = addColumnDetails("_uid", "_uid", objectSchemaInfo);
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
      this.user_uidColKey = addColumnDetails("user_uid", "user_uid", objectSchemaInfo);
      this.so_typeColKey = addColumnDetails("so_type", "so_type", objectSchemaInfo);
      this.descriptionColKey = addColumnDetails("description", "description", objectSchemaInfo);
      this.numberOfBedroomsColKey = addColumnDetails("numberOfBedrooms", "numberOfBedrooms", objectSchemaInfo);
      this.numberOfToiletsColKey = addColumnDetails("numberOfToilets", "numberOfToilets", objectSchemaInfo);
      this.numberOfParkingLotsColKey = addColumnDetails("numberOfParkingLots", "numberOfParkingLots", objectSchemaInfo);
      this.propertyTypeColKey = addColumnDetails("propertyType", "propertyType", objectSchemaInfo);
      this.propertyTypesColKey = addColumnDetails("propertyTypes", "propertyTypes", objectSchemaInfo);
      this.subPropertyTypesColKey = addColumnDetails("subPropertyTypes", "subPropertyTypes", objectSchemaInfo);
      this.budgetColKey = addColumnDetails("budget", "budget", objectSchemaInfo);
      this.budgetCurrencyTypeColKey = addColumnDetails("budgetCurrencyType", "budgetCurrencyType", objectSchemaInfo);
      this.countryCodeColKey = addColumnDetails("countryCode", "countryCode", objectSchemaInfo);
      this.sizeColKey = addColumnDetails("size", "size", objectSchemaInfo);
      this.sizeUnitTypeColKey = addColumnDetails("sizeUnitType", "sizeUnitType", objectSchemaInfo);
      this.landSizeColKey = addColumnDetails("landSize", "landSize", objectSchemaInfo);
      this.flagsColKey = addColumnDetails("flags", "flags", objectSchemaInfo);
      this.moveInAtColKey = addColumnDetails("moveInAt", "moveInAt", objectSchemaInfo);
      this.genderTypesColKey = addColumnDetails("genderTypes", "genderTypes", objectSchemaInfo);
      this.occupationsColKey = addColumnDetails("occupations", "occupations", objectSchemaInfo);
      this.nationalitiesColKey = addColumnDetails("nationalities", "nationalities", objectSchemaInfo);
      this.rentRoomTypeColKey = addColumnDetails("rentRoomType", "rentRoomType", objectSchemaInfo);
      this.isDeletedColKey = addColumnDetails("isDeleted", "isDeleted", objectSchemaInfo);
      this.expiredAtColKey = addColumnDetails("expiredAt", "expiredAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.locationsColKey = addColumnDetails("locations", "locations", objectSchemaInfo);
      this.addressesColKey = addColumnDetails("addresses", "addresses", objectSchemaInfo);
    }

    /**
     * Copy constructor used by copy(boolean). super receives the source and the mutable flag, then
     * copy(src, this) transfers all 30 keys so the new instance resolves exactly the same columns
     * as the source.
     */
    ShoutOutRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a separate instance with the same keys; the mutable flag is passed through
     * unchanged, so callers choose whether the snapshot may later be overwritten.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new ShoutOutRealmColumnInfo(this, mutable);
    }

    /**
     * Transfers each key field from one instance to another. Both arguments are cast to
     * ShoutOutRealmColumnInfo, so passing the column info of another model class throws
     * ClassCastException. A key left out of this list would stay 0 in the destination and point
     * its accessors at the wrong column.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ShoutOutRealmColumnInfo src = (ShoutOutRealmColumnInfo) rawSrc;
      final ShoutOutRealmColumnInfo dst = (ShoutOutRealmColumnInfo) rawDst;
      dst._uidColKey = src._uidColKey;
      dst.idColKey = src.idColKey;
      dst.user_idColKey = src.user_idColKey;
      dst.user_uidColKey = src.user_uidColKey;
      dst.so_typeColKey = src.so_typeColKey;
      dst.descriptionColKey = src.descriptionColKey;
      dst.numberOfBedroomsColKey = src.numberOfBedroomsColKey;
      dst.numberOfToiletsColKey = src.numberOfToiletsColKey;
      dst.numberOfParkingLotsColKey = src.numberOfParkingLotsColKey;
      dst.propertyTypeColKey = src.propertyTypeColKey;
      dst.propertyTypesColKey = src.propertyTypesColKey;
      dst.subPropertyTypesColKey = src.subPropertyTypesColKey;
      dst.budgetColKey = src.budgetColKey;
      dst.budgetCurrencyTypeColKey = src.budgetCurrencyTypeColKey;
      dst.countryCodeColKey = src.countryCodeColKey;
      dst.sizeColKey = src.sizeColKey;
      dst.sizeUnitTypeColKey = src.sizeUnitTypeColKey;
      dst.landSizeColKey = src.landSizeColKey;
      dst.flagsColKey = src.flagsColKey;
      dst.moveInAtColKey = src.moveInAtColKey;
      dst.genderTypesColKey = src.genderTypesColKey;
      dst.occupationsColKey = src.occupationsColKey;
      dst.nationalitiesColKey = src.nationalitiesColKey;
      dst.rentRoomTypeColKey = src.rentRoomTypeColKey;
      dst.isDeletedColKey = src.isDeletedColKey;
      dst.expiredAtColKey = src.expiredAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.locationsColKey = src.locationsColKey;
      dst.addressesColKey = src.addressesColKey;
    }
  }

  /**
   * Column keys for the Realm this proxy belongs to. Set once by realm$injectObjectContext from
   * the object context and used by every accessor.
   */
  private ShoutOutRealmColumnInfo columnInfo;
  /**
   * Binds the proxy to its Realm, row, default-value flag and excluded fields. It is null until
   * realm$injectObjectContext runs, and that null check is what makes injection happen only once.
   */
  private ProxyState<ShoutOutRealm> proxyState;
  /**
   * Cached wrapper around the addresses OsList. realmGet$addresses builds it lazily and
   * realmSet$addresses drops it, so the next read wraps the list that was just written.
   */
  private RealmList<ShoutOutAddressRealm> addressesRealmList;

  /**
   * The body dereferences proxyState, so the state must already be filled from the thread-local
   * object context when this runs. newProxyInstance, copyOrUpdate and
   * createOrUpdateUsingJsonObject set that context immediately before calling new. Marking
   * construction finished switches every setter from its construction branch to its normal branch.
   */
  com_welsavo_models_realm_ShoutOutRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Fills columnInfo and proxyState from the object context the caller set on this thread.
   * Returning early when proxyState already exists keeps a second call from rebinding the proxy,
   * so it stays attached to the first row it was given.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    // The context is thread-local, so setting it, constructing the proxy and clearing it must all
    // happen on one thread, as each creator in this file does.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ShoutOutRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ShoutOutRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Copies whether writes made while the proxy is still under construction are applied. Every
    // setter checks this flag only in its isUnderConstruction branch.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    // Fields in this list are ignored by realmSet$addresses during construction.
    // createOrUpdateUsingJsonObject puts addresses here when the JSON carries its own list, which
    // it sets afterwards.
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * The validity check comes first, so reading from a closed or invalidated Realm fails before the
   * row is touched. A null result means the key was stored as null, which the schema permits
   * because _uid is not marked required.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$_uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo._uidColKey);
  }

  /**
   * The primary key cannot change once the row exists. During construction the call is ignored, so
   * the key chosen when the row was created stays. After construction it first checks the Realm
   * and then always throws RealmException, whatever the value. To get a different key a new object
   * has to be created.
   */
  @Override
  public void realmSet$_uid(String value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field '_uid' cannot be changed after object was created.");
  }

  /**
   * Reads the column as a 64-bit integer and returns it unchanged, so no narrowing happens for
   * this field.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  /**
   * While under construction the write is dropped unless the context accepted default values; if
   * it did, it goes through the Table with the row's object key rather than through the Row. After
   * construction the Realm is checked and the Row is written directly. Values pass through
   * unchanged, so 0 and negative ids are stored as given.
   */
  @Override
  public void realmSet$id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.idColKey, value);
  }

  /**
   * Same path as realmGet$id: a long column returned without conversion.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$user_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.user_idColKey);
  }

  /**
   * Follows the same two branches as realmSet$id. The construction-time write passes true as the
   * last argument, while insert and insertOrUpdate pass false for the same column.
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
   * Optional string column: returns null when null was stored or when the row was created without
   * a value for it.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$user_uid() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.user_uidColKey);
  }

  /**
   * A null value is written with setNull rather than given to setString, in both the construction
   * branch and the normal branch. The early returns keep the two cases from both running.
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
   * The column holds a 64-bit integer and the (int) cast keeps only its low 32 bits. A stored
   * 4294967297 reads back as 1, and 2147483648 reads back as -2147483648. Values that come through
   * realmSet$so_type always fit, because they start out as int.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$so_type() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.so_typeColKey);
  }

  /**
   * The int widens to long without loss, so -1 is stored as -1 and reads back as -1.
   */
  @Override
  public void realmSet$so_type(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.so_typeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.so_typeColKey, value);
  }

  /**
   * Free-text string column; null is a valid result because the schema leaves it optional.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$description() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.descriptionColKey);
  }

  /**
   * Empty and null are kept apart: an empty string goes to setString, and only null reaches
   * setNull.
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
   * Same narrowing read as realmGet$so_type. Counts written through this proxy or through JSON
   * start as int, so they read back unchanged.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$numberOfBedrooms() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfBedroomsColKey);
  }

  /**
   * Like the other int setters: it widens to long, and during construction it writes only when
   * default values are accepted.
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
   * Narrowing read of the toilet count; see realmGet$so_type for how values above the int range
   * would come back.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$numberOfToilets() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfToiletsColKey);
  }

  /**
   * Same two-branch write as the other int setters, keyed by numberOfToiletsColKey.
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
   * Narrowing read of the parking count, keyed by numberOfParkingLotsColKey.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$numberOfParkingLots() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfParkingLotsColKey);
  }

  /**
   * Same two-branch write, keyed by numberOfParkingLotsColKey. No range check is made, so negative
   * counts are stored as given.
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
   * Single integer code stored in its own column, separate from the string column propertyTypes
   * below.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$propertyType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.propertyTypeColKey);
  }

  /**
   * Writes the single integer code. It does not touch propertyTypes, so the two columns can
   * disagree.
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
   * Optional string column; the stored text is returned as is and is not parsed here.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$propertyTypes() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.propertyTypesColKey);
  }

  /**
   * Stores the string as given, or null through setNull, without checking its format.
   */
  @Override
  public void realmSet$propertyTypes(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.propertyTypesColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.propertyTypesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.propertyTypesColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.propertyTypesColKey, value);
  }

  /**
   * Optional string column read the same way as propertyTypes.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$subPropertyTypes() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.subPropertyTypesColKey);
  }

  /**
   * Same null split as the other string setters, keyed by subPropertyTypesColKey.
   */
  @Override
  public void realmSet$subPropertyTypes(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.subPropertyTypesColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.subPropertyTypesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.subPropertyTypesColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.subPropertyTypesColKey, value);
  }

  /**
   * The budget is kept as text, not as a number, so no rounding or parsing takes place in this
   * proxy.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$budget() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.budgetColKey);
  }

  /**
   * Stores the budget text unchanged; null clears the column through setNull.
   */
  @Override
  public void realmSet$budget(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.budgetColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.budgetColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.budgetColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.budgetColKey, value);
  }

  /**
   * Integer code column read with the int narrowing described at realmGet$so_type.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$budgetCurrencyType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.budgetCurrencyTypeColKey);
  }

  /**
   * Writes the currency code. It is independent of the budget text and is not checked against it.
   */
  @Override
  public void realmSet$budgetCurrencyType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.budgetCurrencyTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.budgetCurrencyTypeColKey, value);
  }

  /**
   * Optional string column; returns null when no code is stored.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$countryCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.countryCodeColKey);
  }

  /**
   * Stores the country code as given, with null going through setNull.
   */
  @Override
  public void realmSet$countryCode(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.countryCodeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.countryCodeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.countryCodeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.countryCodeColKey, value);
  }

  /**
   * The size is stored as text, and its unit sits in the separate integer column sizeUnitType.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$size() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.sizeColKey);
  }

  /**
   * Same null split as the other string setters, keyed by sizeColKey.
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
   * Integer code read with int narrowing; it pairs with the size text but is stored and read on
   * its own.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$sizeUnitType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.sizeUnitTypeColKey);
  }

  /**
   * Writes only the unit code; the size text is not changed.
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
   * Optional text column read like size.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$landSize() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.landSizeColKey);
  }

  /**
   * Same null split as the other string setters, keyed by landSizeColKey.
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
   * The whole int is returned after narrowing. Any bit meanings are left to the caller, and the
   * proxy does not mask or test bits.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$flags() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.flagsColKey);
  }

  /**
   * Stores the full int. Individual bits cannot be set alone here; callers combine them first and
   * write the result.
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
   * A long column returned unchanged, with no time-zone or unit conversion in this proxy.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$moveInAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.moveInAtColKey);
  }

  /**
   * Stores the long exactly as given, with no unit conversion.
   */
  @Override
  public void realmSet$moveInAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.moveInAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.moveInAtColKey, value);
  }

  /**
   * Optional string column holding the value as text; no parsing happens here.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$genderTypes() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.genderTypesColKey);
  }

  /**
   * Same null split as the other string setters, keyed by genderTypesColKey.
   */
  @Override
  public void realmSet$genderTypes(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.genderTypesColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.genderTypesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.genderTypesColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.genderTypesColKey, value);
  }

  /**
   * Optional string column read like genderTypes.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$occupations() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.occupationsColKey);
  }

  /**
   * Same null split, keyed by occupationsColKey.
   */
  @Override
  public void realmSet$occupations(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.occupationsColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.occupationsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.occupationsColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.occupationsColKey, value);
  }

  /**
   * Optional string column read like occupations.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$nationalities() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.nationalitiesColKey);
  }

  /**
   * Same null split, keyed by nationalitiesColKey.
   */
  @Override
  public void realmSet$nationalities(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.nationalitiesColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.nationalitiesColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nationalitiesColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.nationalitiesColKey, value);
  }

  /**
   * Integer code read with int narrowing, like so_type.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$rentRoomType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.rentRoomTypeColKey);
  }

  /**
   * Same two-branch write as the other int setters, keyed by rentRoomTypeColKey.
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
   * A required boolean column, so a managed row always yields true or false and never null.
   */
  @Override
  @SuppressWarnings("cast")
  public boolean realmGet$isDeleted() {
    proxyState.getRealm$realm().checkIfValid();
    return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isDeletedColKey);
  }

  /**
   * Booleans use setBoolean on both branches; there is no null branch because the column is
   * required.
   */
  @Override
  public void realmSet$isDeleted(boolean value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setBoolean(columnInfo.isDeletedColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setBoolean(columnInfo.isDeletedColKey, value);
  }

  /**
   * A long column returned as stored, like moveInAt.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$expiredAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.expiredAtColKey);
  }

  /**
   * Same two-branch long write, keyed by expiredAtColKey.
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
   * A long column returned as stored.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$updatedAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
  }

  /**
   * Same two-branch long write, keyed by updatedAtColKey. Nothing here updates it automatically
   * when other fields change.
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
   * A long column returned as stored.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
  }

  /**
   * Same two-branch long write, keyed by createdAtColKey.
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
   * Despite the plural name this is a single optional string column, not a list, so it returns one
   * string or null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$locations() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.locationsColKey);
  }

  /**
   * Stores one string or null; nothing links it to the addresses list.
   */
  @Override
  public void realmSet$locations(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.locationsColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.locationsColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.locationsColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.locationsColKey, value);
  }

  /**
   * Returns the same RealmList on repeated calls until realmSet$addresses clears the cache, so all
   * callers share one wrapper. The list is live over the OsList and shows later writes. A row with
   * no links yields an empty list, never null, because the wrapper is always created.
   */
  @Override
  public RealmList<ShoutOutAddressRealm> realmGet$addresses() {
    proxyState.getRealm$realm().checkIfValid();
    if (addressesRealmList != null) {
      return addressesRealmList;
    }
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.addressesColKey);
    addressesRealmList = new RealmList<ShoutOutAddressRealm>(ShoutOutAddressRealm.class, osList, proxyState.getRealm$realm());
    return addressesRealmList;
  }

  /**
   * Replaces the whole list of links. During construction the call is skipped if default values
   * are refused or if addresses is excluded. Otherwise it falls through to the same replace logic
   * as a normal call, after any unmanaged items have been made managed.
   */
  @Override
  public void realmSet$addresses(RealmList<ShoutOutAddressRealm> value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("addresses")) {
        return;
      }
      // Links can point only at managed rows. An unmanaged list is therefore rebuilt with each
      // unmanaged item swapped for its managed copy from copyToRealm, while null items and items
      // already managed are kept as they are. A managed list is used directly.
      if (value != null && !value.isManaged()) {
        // copyToRealm is called on Realm, so the BaseRealm held in proxyState is narrowed to Realm
        // here.
        final Realm realm = (Realm) proxyState.getRealm$realm();
        final RealmList<ShoutOutAddressRealm> original = value;
        value = new RealmList<ShoutOutAddressRealm>();
        for (ShoutOutAddressRealm item : original) {
          if (item == null || RealmObject.isManaged(item)) {
            value.add(item);
          } else {
            value.add(realm.copyToRealm(item));
          }
        }
      }
    }

    // Reached both after the construction branch and on ordinary calls. Both paths end with a
    // Realm check and a full replacement of the links.
    proxyState.getRealm$realm().checkIfValid();
    // Dropping the cached wrapper makes the next realmGet$addresses wrap the OsList afresh instead
    // of returning a wrapper built before this write.
    addressesRealmList = null;
    OsList osList = proxyState.getRow$realm().getModelList(columnInfo.addressesColKey);
    // The items are copied into a plain ArrayList before removeAll. If value is this proxy's own
    // managed list, its contents come from the same OsList, and clearing that list first would
    // leave nothing to add back.
    List<ShoutOutAddressRealm> items = (value == null) ? null : new ArrayList<ShoutOutAddressRealm>(value);
    // Clearing first makes the call replace the list rather than append to it. A null value
    // therefore leaves the list empty instead of unchanged.
    osList.removeAll();
    if (value == null) {
      return;
    }
    for (ShoutOutAddressRealm linkedObject : items) {
      // Each linked object is passed to checkValidObject before its key is used, so an object that
      // fails that check stops the loop at that item. Links already added by earlier iterations
      // stay.
      proxyState.checkValidObject(linkedObject);
      // Links are stored as object keys, so the row key is taken from the item's own proxy state.
      // Duplicate items in value produce duplicate links to the same row.
      osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
    }
  }

  /**
   * Declares the table layout this class expects. _uid is the string primary key and may be null.
   * Every integer field and the boolean are required, every other string is optional, and
   * addresses is a list of links to ShoutOutAddressRealm. Changing a type or flag here changes the
   * schema the Realm expects for this class and must be mirrored in the column keys and accessors.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // 30 counts the properties added below: 29 persisted value columns plus the addresses link.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ShoutOutRealm", false, 30, 0);
    builder.addPersistedProperty(NO_ALIAS, "_uid", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "user_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "user_uid", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "so_type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "description", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "numberOfBedrooms", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "numberOfToilets", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "numberOfParkingLots", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "propertyType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "propertyTypes", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "subPropertyTypes", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "budget", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "budgetCurrencyType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "countryCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "size", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "sizeUnitType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "landSize", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "flags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "moveInAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "genderTypes", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "occupations", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "nationalities", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "rentRoomType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "isDeleted", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "expiredAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "locations", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    // The link property names its target class by the table name ShoutOutAddressRealm, not by a
    // column key.
    builder.addPersistedLinkProperty(NO_ALIAS, "addresses", RealmFieldType.LIST, "ShoutOutAddressRealm");
    return builder.build();
  }

  /**
   * Returns the instance built when the class was initialised; see expectedObjectSchemaInfo.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Builds a fresh set of column keys for the given schema. Each Realm schema gets its own
   * instance, because keys can differ between Realm files.
   */
  public static ShoutOutRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ShoutOutRealmColumnInfo(schemaInfo);
  }

  /**
   * Returns the table name from ClassNameHelper, the same name used for the schema lookup and the
   * schema builder.
   */
  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Wraps an existing row in a new proxy. The object context carries the Realm, the row and this
   * class's column info into realm$injectObjectContext, with default values refused and no
   * excluded fields, and it is cleared right after so the next construction on this thread starts
   * clean.
   */
  static com_welsavo_models_realm_ShoutOutRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ShoutOutRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_ShoutOutRealmRealmProxy obj = new com_welsavo_models_realm_ShoutOutRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed ShoutOutRealm for object. One that is already managed in this Realm is
   * returned as is, one already in cache is reused, and otherwise it is either written over the
   * row with the same _uid (update true and a match found) or copied into a new row. The cache
   * maps source objects to their managed proxies for the whole operation, including nested
   * addresses.
   */
  public static ShoutOutRealm copyOrUpdate(Realm realm, ShoutOutRealmColumnInfo columnInfo, ShoutOutRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Managed, unfrozen objects are handled before any lookup. One owned by another thread is
    // refused, and one in a Realm with the same path is returned untouched. A managed object from
    // a different path falls through and is copied like an unmanaged one.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // An object already copied earlier in this operation, for example reached through another
    // object, is returned from the cache, so it gets one row and not two.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ShoutOutRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_ShoutOutRealmRealmProxy realmObject = null;
    // Starts as the caller's flag and is cleared when no row with this key exists, so an update
    // request for a new key turns into a copy.
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(ShoutOutRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo._uidColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$_uid();
      long rowIndex = Table.NO_MATCH;
      // A null primary key is legal here and is searched for with the null lookup, so at most one
      // row with a null _uid is matched.
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      // Example: update true and _uid "a1" with no row holding "a1" gives NO_MATCH, so canUpdate
      // becomes false and the object is copied into a new row.
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The proxy is bound to the found row and put in the cache before update runs, so a
          // cycle that leads back to this object reuses this proxy instead of recursing.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_ShoutOutRealmRealmProxy();
          cache.put(object, realmObject);
        } finally {
          // Clearing in finally keeps the thread's context from leaking into the next construction
          // even if building the proxy throws.
          objectContext.clear();
        }
      }
    }

    // With update true and a match, update overwrites the existing row and returns the proxy built
    // above. Otherwise copy creates a new row. copy gets the original update flag, so nested
    // addresses may still be updated even when this object was new.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row from an unmanaged object and returns its proxy. All scalar fields go in one
   * builder call, and the addresses are resolved afterwards through the address proxy.
   */
  public static ShoutOutRealm copy(Realm realm, ShoutOutRealmColumnInfo columnInfo, ShoutOutRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A second reach of the same source object in one operation returns the proxy made the first
    // time instead of creating another row.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ShoutOutRealm) cachedRealmObject;
    }

    // The builder collects each value against its column key and writes nothing until
    // createNewObject, with the caller's import flags applied.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ShoutOutRealm.class), flags);
    // The primary key is part of the builder, so the new row is created with its _uid in place.
    builder.addString(columnInfo._uidColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$_uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addString(columnInfo.user_uidColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$user_uid());
    builder.addInteger(columnInfo.so_typeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$so_type());
    builder.addString(columnInfo.descriptionColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$description());
    builder.addInteger(columnInfo.numberOfBedroomsColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$numberOfBedrooms());
    builder.addInteger(columnInfo.numberOfToiletsColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$numberOfToilets());
    builder.addInteger(columnInfo.numberOfParkingLotsColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$numberOfParkingLots());
    builder.addInteger(columnInfo.propertyTypeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$propertyType());
    builder.addString(columnInfo.propertyTypesColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$propertyTypes());
    builder.addString(columnInfo.subPropertyTypesColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$subPropertyTypes());
    builder.addString(columnInfo.budgetColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$budget());
    builder.addInteger(columnInfo.budgetCurrencyTypeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$budgetCurrencyType());
    builder.addString(columnInfo.countryCodeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$countryCode());
    builder.addString(columnInfo.sizeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$size());
    builder.addInteger(columnInfo.sizeUnitTypeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$sizeUnitType());
    builder.addString(columnInfo.landSizeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$landSize());
    builder.addInteger(columnInfo.flagsColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$flags());
    builder.addInteger(columnInfo.moveInAtColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$moveInAt());
    builder.addString(columnInfo.genderTypesColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$genderTypes());
    builder.addString(columnInfo.occupationsColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$occupations());
    builder.addString(columnInfo.nationalitiesColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$nationalities());
    builder.addInteger(columnInfo.rentRoomTypeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$rentRoomType());
    builder.addBoolean(columnInfo.isDeletedColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$isDeleted());
    builder.addInteger(columnInfo.expiredAtColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$expiredAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addString(columnInfo.locationsColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$locations());

    // createNewObject writes the row, and newProxyInstance wraps it in a finished proxy, so
    // realmSet$addresses below takes its normal branch.
    com_welsavo_models_realm_ShoutOutRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // The proxy is cached before the addresses are handled, so an address that leads back to this
    // object finds it in the cache instead of copying it again.
    cache.put(newObject, realmObjectCopy);

    // Read through the proxy interface, so the source may be an unmanaged object or a proxy from
    // another Realm.
    RealmList<ShoutOutAddressRealm> addressesList = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$addresses();
    if (addressesList != null) {
      RealmList<ShoutOutAddressRealm> addressesManaged = new RealmList<ShoutOutAddressRealm>();
      for (ShoutOutAddressRealm addressesItem : addressesList) {
        // Addresses already copied in this operation are linked through their cached managed
        // proxy.
        ShoutOutAddressRealm cacheaddresses = (ShoutOutAddressRealm) cache.get(addressesItem);
        if (cacheaddresses != null) {
          addressesManaged.add(cacheaddresses);
        } else {
          // Uncached addresses go through the address proxy's copyOrUpdate with this call's update
          // flag and the shared cache, so they are copied or updated by their own rules.
          addressesManaged.add(com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.ShoutOutAddressRealmColumnInfo) realm.getSchema().getColumnInfo(ShoutOutAddressRealm.class), addressesItem, update, cache, flags));
        }
      }
      // Replaces the links of the fresh row with the managed addresses. Every item in the list is
      // managed by now, so the copyToRealm branch in realmSet$addresses is not needed.
      realmObjectCopy.realmSet$addresses(addressesManaged);
    } else {
      // A null source list gives the new row an empty list, since realmSet$addresses clears the
      // list and then returns on null.
      realmObjectCopy.realmSet$addresses(null);
    }

    return realmObjectCopy;
  }

  /**
   * Writes the object's values straight into the table without building proxies and returns the
   * row key (named rowIndex here). An existing row with the same _uid is not overwritten: insert
   * throws. cache maps each source object to its row key across the batch.
   */
  public static long insert(Realm realm, ShoutOutRealm object, Map<RealmModel,Long> cache) {
    // An object already managed in a Realm with the same path is not written again; its existing
    // row key is returned.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ShoutOutRealm.class);
    long tableNativePtr = table.getNativePtr();
    ShoutOutRealmColumnInfo columnInfo = (ShoutOutRealmColumnInfo) realm.getSchema().getColumnInfo(ShoutOutRealm.class);
    long pkColumnKey = columnInfo._uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$_uid();
    long rowIndex = Table.NO_MATCH;
    // A null primary key is searched with the null lookup, the same way as in copyOrUpdate.
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // insert only creates rows. A row with this key is made when none exists, and a match leads to
    // throwDuplicatePrimaryKeyException instead of an update.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The key is cached before the fields and the list are written, so an address that leads back
    // to this object links to this row instead of inserting it a second time.
    cache.put(object, rowIndex);
    // Required integer columns are always written, including 0.
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$user_id(), false);
    String user_uidValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$user_uid();
    // A null string is skipped, not written. The row was created just above, so the column keeps
    // the value the new row started with.
    if (user_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.user_uidColKey, rowIndex, user_uidValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.so_typeColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$so_type(), false);
    String descriptionValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$description();
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfBedroomsColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$numberOfBedrooms(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfToiletsColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$numberOfToilets(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfParkingLotsColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$numberOfParkingLots(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.propertyTypeColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$propertyType(), false);
    String propertyTypesValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$propertyTypes();
    if (propertyTypesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.propertyTypesColKey, rowIndex, propertyTypesValue, false);
    }
    String subPropertyTypesValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$subPropertyTypes();
    if (subPropertyTypesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.subPropertyTypesColKey, rowIndex, subPropertyTypesValue, false);
    }
    String budgetValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$budget();
    if (budgetValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.budgetColKey, rowIndex, budgetValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.budgetCurrencyTypeColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$budgetCurrencyType(), false);
    String countryCodeValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$countryCode();
    if (countryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, countryCodeValue, false);
    }
    String sizeValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$size();
    if (sizeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sizeColKey, rowIndex, sizeValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.sizeUnitTypeColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$sizeUnitType(), false);
    String landSizeValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$landSize();
    if (landSizeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.landSizeColKey, rowIndex, landSizeValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$flags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.moveInAtColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$moveInAt(), false);
    String genderTypesValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$genderTypes();
    if (genderTypesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.genderTypesColKey, rowIndex, genderTypesValue, false);
    }
    String occupationsValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$occupations();
    if (occupationsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.occupationsColKey, rowIndex, occupationsValue, false);
    }
    String nationalitiesValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$nationalities();
    if (nationalitiesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nationalitiesColKey, rowIndex, nationalitiesValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.rentRoomTypeColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$rentRoomType(), false);
    // The boolean is always written, true or false.
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$isDeleted(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.expiredAtColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$expiredAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    String locationsValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$locations();
    if (locationsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locationsColKey, rowIndex, locationsValue, false);
    }
    // Opens the links of the row just created; the row key doubles as the argument to
    // getUncheckedRow.
    OsList addressesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addressesColKey);
    RealmList<ShoutOutAddressRealm> addressesList = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$addresses();
    if (addressesList != null) {
      for (ShoutOutAddressRealm addressesItem : addressesList) {
        // An address already written in this batch is linked by its stored row key; otherwise it
        // is inserted first and its new key is used. Two entries that are the same address object
        // give two links to one row.
        Long cacheItemIndexaddresses = cache.get(addressesItem);
        if (cacheItemIndexaddresses == null) {
          // Nested addresses are written with insert as well, so their own primary-key rules apply
          // to them.
          cacheItemIndexaddresses = com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.insert(realm, addressesItem, cache);
        }
        addressesOsList.addRow(cacheItemIndexaddresses);
      }
    }
    // The returned row key is what callers and the batch cache use for links to this object.
    return rowIndex;
  }

  /**
   * Batch form of insert. Objects already in the cache, because they came earlier in the iterator
   * or were reached through another object's list, are skipped. Each element is cast to
   * ShoutOutRealm, so the iterator must yield only that type.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      ShoutOutRealm object = (ShoutOutRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Like insert, but an existing row with the same _uid is overwritten instead of raising an
   * error. Every column is written, including nulls, and the links are replaced, so the row ends
   * up matching the object exactly.
   */
  public static long insertOrUpdate(Realm realm, ShoutOutRealm object, Map<RealmModel,Long> cache) {
    // An object already managed in a Realm with the same path is returned by its key without being
    // written.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ShoutOutRealm.class);
    long tableNativePtr = table.getNativePtr();
    ShoutOutRealmColumnInfo columnInfo = (ShoutOutRealmColumnInfo) realm.getSchema().getColumnInfo(ShoutOutRealm.class);
    long pkColumnKey = columnInfo._uidColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$_uid();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    // Only a missing key creates a row; a found row is reused as is and overwritten by the writes
    // below.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    // Cached before the writes for the same cycle reason as in insert.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.idColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$user_id(), false);
    String user_uidValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$user_uid();
    if (user_uidValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.user_uidColKey, rowIndex, user_uidValue, false);
    } else {
      // Null is written explicitly because the row may already exist. Example: a stored
      // description "x" with a null description in the object leaves the column null, not "x".
      Table.nativeSetNull(tableNativePtr, columnInfo.user_uidColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.so_typeColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$so_type(), false);
    String descriptionValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$description();
    if (descriptionValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.descriptionColKey, rowIndex, descriptionValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.descriptionColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfBedroomsColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$numberOfBedrooms(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfToiletsColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$numberOfToilets(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.numberOfParkingLotsColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$numberOfParkingLots(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.propertyTypeColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$propertyType(), false);
    String propertyTypesValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$propertyTypes();
    if (propertyTypesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.propertyTypesColKey, rowIndex, propertyTypesValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.propertyTypesColKey, rowIndex, false);
    }
    String subPropertyTypesValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$subPropertyTypes();
    if (subPropertyTypesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.subPropertyTypesColKey, rowIndex, subPropertyTypesValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.subPropertyTypesColKey, rowIndex, false);
    }
    String budgetValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$budget();
    if (budgetValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.budgetColKey, rowIndex, budgetValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.budgetColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.budgetCurrencyTypeColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$budgetCurrencyType(), false);
    String countryCodeValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$countryCode();
    if (countryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, countryCodeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, false);
    }
    String sizeValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$size();
    if (sizeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.sizeColKey, rowIndex, sizeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.sizeColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.sizeUnitTypeColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$sizeUnitType(), false);
    String landSizeValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$landSize();
    if (landSizeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.landSizeColKey, rowIndex, landSizeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.landSizeColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$flags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.moveInAtColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$moveInAt(), false);
    String genderTypesValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$genderTypes();
    if (genderTypesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.genderTypesColKey, rowIndex, genderTypesValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.genderTypesColKey, rowIndex, false);
    }
    String occupationsValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$occupations();
    if (occupationsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.occupationsColKey, rowIndex, occupationsValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.occupationsColKey, rowIndex, false);
    }
    String nationalitiesValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$nationalities();
    if (nationalitiesValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nationalitiesColKey, rowIndex, nationalitiesValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.nationalitiesColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.rentRoomTypeColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$rentRoomType(), false);
    Table.nativeSetBoolean(tableNativePtr, columnInfo.isDeletedColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$isDeleted(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.expiredAtColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$expiredAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    String locationsValue = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$locations();
    if (locationsValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.locationsColKey, rowIndex, locationsValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.locationsColKey, rowIndex, false);
    }
    // Opens the link list of the row, whether new or reused.
    OsList addressesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.addressesColKey);
    // Existing links are cleared first so the stored list matches the object's list instead of
    // growing on each call.
    addressesOsList.removeAll();
    RealmList<ShoutOutAddressRealm> addressesList = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) object).realmGet$addresses();
    if (addressesList != null) {
      for (ShoutOutAddressRealm addressesItem : addressesList) {
        Long cacheItemIndexaddresses = cache.get(addressesItem);
        if (cacheItemIndexaddresses == null) {
          // Nested addresses use insertOrUpdate as well, so their existing rows are updated rather
          // than rejected.
          cacheItemIndexaddresses = com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.insertOrUpdate(realm, addressesItem, cache);
        }
        addressesOsList.addRow(cacheItemIndexaddresses);
      }
    }
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate, with the same cache-based skip and the same cast rule as the
   * batch insert.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      ShoutOutRealm object = (ShoutOutRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Builds an unmanaged copy of a managed object, following addresses down to maxDepth. Objects
   * deeper than maxDepth, or a null input, become null. The cache maps each managed object to its
   * copy and to the smallest depth at which it was copied, so shared objects are copied once and
   * kept as deep as any path allows.
   */
  public static ShoutOutRealm createDetachedCopy(ShoutOutRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Example: maxDepth 1 copies this object at depth 0 and its addresses at depth 1, and anything
    // reached at depth 2 is cut off as null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ShoutOutRealm unmanagedObject;
    // The first time this object is seen, a new unmanaged instance is cached with the current
    // depth before any field is copied, so cycles back to it find the entry.
    if (cachedObject == null) {
      unmanagedObject = new ShoutOutRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Seen before at the same or a smaller depth: that copy already has at least as many
        // levels filled, so it is returned as is.
        return (ShoutOutRealm) cachedObject.object;
      }
      // Seen before only at a greater depth: the same instance is refilled from here with more
      // levels left. Example: first copied at depth 2 and now reached at depth 1, minDepth becomes
      // 1 and the fields and list are written again.
      unmanagedObject = (ShoutOutRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // Both objects are used through the proxy interface, so the copy is filled with the same
    // getters and setters for every field.
    com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) realmObject;
    // The primary key is copied too, so the detached object keeps the _uid of the row it came
    // from.
    unmanagedCopy.realmSet$_uid(realmSource.realmGet$_uid());
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
    unmanagedCopy.realmSet$user_uid(realmSource.realmGet$user_uid());
    unmanagedCopy.realmSet$so_type(realmSource.realmGet$so_type());
    unmanagedCopy.realmSet$description(realmSource.realmGet$description());
    unmanagedCopy.realmSet$numberOfBedrooms(realmSource.realmGet$numberOfBedrooms());
    unmanagedCopy.realmSet$numberOfToilets(realmSource.realmGet$numberOfToilets());
    unmanagedCopy.realmSet$numberOfParkingLots(realmSource.realmGet$numberOfParkingLots());
    unmanagedCopy.realmSet$propertyType(realmSource.realmGet$propertyType());
    unmanagedCopy.realmSet$propertyTypes(realmSource.realmGet$propertyTypes());
    unmanagedCopy.realmSet$subPropertyTypes(realmSource.realmGet$subPropertyTypes());
    unmanagedCopy.realmSet$budget(realmSource.realmGet$budget());
    unmanagedCopy.realmSet$budgetCurrencyType(realmSource.realmGet$budgetCurrencyType());
    unmanagedCopy.realmSet$countryCode(realmSource.realmGet$countryCode());
    unmanagedCopy.realmSet$size(realmSource.realmGet$size());
    unmanagedCopy.realmSet$sizeUnitType(realmSource.realmGet$sizeUnitType());
    unmanagedCopy.realmSet$landSize(realmSource.realmGet$landSize());
    unmanagedCopy.realmSet$flags(realmSource.realmGet$flags());
    unmanagedCopy.realmSet$moveInAt(realmSource.realmGet$moveInAt());
    unmanagedCopy.realmSet$genderTypes(realmSource.realmGet$genderTypes());
    unmanagedCopy.realmSet$occupations(realmSource.realmGet$occupations());
    unmanagedCopy.realmSet$nationalities(realmSource.realmGet$nationalities());
    unmanagedCopy.realmSet$rentRoomType(realmSource.realmGet$rentRoomType());
    unmanagedCopy.realmSet$isDeleted(realmSource.realmGet$isDeleted());
    unmanagedCopy.realmSet$expiredAt(realmSource.realmGet$expiredAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$locations(realmSource.realmGet$locations());
    // At the depth limit the list is set to null rather than empty, so a caller can tell a list
    // that was not loaded from one with no entries.
    if (currentDepth == maxDepth) {
      unmanagedCopy.realmSet$addresses(null);
    } else {
      RealmList<ShoutOutAddressRealm> managedaddressesList = realmSource.realmGet$addresses();
      RealmList<ShoutOutAddressRealm> unmanagedaddressesList = new RealmList<ShoutOutAddressRealm>();
      // A new list is attached first and then filled in place, so the copy never shares the
      // managed list with the Realm.
      unmanagedCopy.realmSet$addresses(unmanagedaddressesList);
      for (ShoutOutAddressRealm item : managedaddressesList) {
        // Each address is detached one level deeper with the same cache, so an address shared with
        // another object becomes one shared unmanaged instance.
        unmanagedaddressesList.add(com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.createDetachedCopy(item, currentDepth + 1, maxDepth, cache));
      }
    }

    return unmanagedObject;
  }

  /**
   * Overwrites the row that realmObject is bound to with every value of newObject, including null
   * strings, and replaces its addresses. Nested addresses are resolved with update true regardless
   * of the caller's flag. Returns realmObject, the proxy already bound to the row.
   */
  static ShoutOutRealm update(Realm realm, ShoutOutRealmColumnInfo columnInfo, ShoutOutRealm realmObject, ShoutOutRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ShoutOutRealm.class), flags);
    // _uid is included, with the same value that was used to find the row, so the primary key does
    // not change.
    builder.addString(columnInfo._uidColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$_uid());
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addString(columnInfo.user_uidColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$user_uid());
    builder.addInteger(columnInfo.so_typeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$so_type());
    builder.addString(columnInfo.descriptionColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$description());
    builder.addInteger(columnInfo.numberOfBedroomsColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$numberOfBedrooms());
    builder.addInteger(columnInfo.numberOfToiletsColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$numberOfToilets());
    builder.addInteger(columnInfo.numberOfParkingLotsColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$numberOfParkingLots());
    builder.addInteger(columnInfo.propertyTypeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$propertyType());
    builder.addString(columnInfo.propertyTypesColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$propertyTypes());
    builder.addString(columnInfo.subPropertyTypesColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$subPropertyTypes());
    builder.addString(columnInfo.budgetColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$budget());
    builder.addInteger(columnInfo.budgetCurrencyTypeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$budgetCurrencyType());
    builder.addString(columnInfo.countryCodeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$countryCode());
    builder.addString(columnInfo.sizeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$size());
    builder.addInteger(columnInfo.sizeUnitTypeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$sizeUnitType());
    builder.addString(columnInfo.landSizeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$landSize());
    builder.addInteger(columnInfo.flagsColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$flags());
    builder.addInteger(columnInfo.moveInAtColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$moveInAt());
    builder.addString(columnInfo.genderTypesColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$genderTypes());
    builder.addString(columnInfo.occupationsColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$occupations());
    builder.addString(columnInfo.nationalitiesColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$nationalities());
    builder.addInteger(columnInfo.rentRoomTypeColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$rentRoomType());
    builder.addBoolean(columnInfo.isDeletedColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$isDeleted());
    builder.addInteger(columnInfo.expiredAtColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$expiredAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addString(columnInfo.locationsColKey, ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$locations());

    RealmList<ShoutOutAddressRealm> addressesList = ((com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) newObject).realmGet$addresses();
    // The list is built even when the source has none, so a null source list leaves the row with
    // no links after the update.
    RealmList<ShoutOutAddressRealm> addressesManagedCopy = new RealmList<ShoutOutAddressRealm>();
    if (addressesList != null) {
      for (ShoutOutAddressRealm addressesItem : addressesList) {
        // Addresses already handled in this operation are linked through their cached proxies.
        ShoutOutAddressRealm cacheaddresses = (ShoutOutAddressRealm) cache.get(addressesItem);
        if (cacheaddresses != null) {
          addressesManagedCopy.add(cacheaddresses);
        } else {
          // Uncached addresses are updated through the address proxy's copyOrUpdate with update
          // true and the shared cache.
          addressesManagedCopy.add(com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.ShoutOutAddressRealmColumnInfo) realm.getSchema().getColumnInfo(ShoutOutAddressRealm.class), addressesItem, true, cache, flags));
        }
      }
    }
    // Queues the list of links in the same builder as the scalar fields, so both are written
    // together below.
    builder.addObjectList(columnInfo.addressesColKey, addressesManagedCopy);

    // Writes the collected values onto the row with this primary key. The builder addresses the
    // row by _uid, not by the proxy.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Creates or updates one object from a JSON object. Only keys present in the JSON change fields,
   * a null on a required field throws, and addresses are built with the same update flag. With
   * update true an existing row with the same _uid is reused; otherwise a new row is created with
   * that key.
   */
  @SuppressWarnings("cast")
  public static ShoutOutRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // When the JSON carries addresses, the field is excluded during creation, so the list is only
    // set by the explicit step near the end.
    final List<String> excludeFields = new ArrayList<String>(1);
    if (json.has("addresses")) {
      excludeFields.add("addresses");
    }
    ShoutOutRealm obj = null;
    if (update) {
      Table table = realm.getTable(ShoutOutRealm.class);
      ShoutOutRealmColumnInfo columnInfo = (ShoutOutRealmColumnInfo) realm.getSchema().getColumnInfo(ShoutOutRealm.class);
      long pkColumnKey = columnInfo._uidColKey;
      // JSONObject.isNull is also true for a missing key, so with update on and no _uid in the
      // JSON the lookup searches for a row whose key is null.
      long rowIndex = json.isNull("_uid") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("_uid"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The proxy is bound to the found row with an empty exclude list; clearing in finally
          // keeps the thread's context clean if construction throws.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ShoutOutRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_ShoutOutRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // No existing row was used, so a new one is created. This happens when update is false, or
    // when update is true and no row matched.
    if (obj == null) {
      // The key must be present to create a row. Example: {"id":1} with update false throws here
      // before anything is written.
      if (!json.has("_uid")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field '_uid'.");
      }
      if (json.isNull("_uid")) {
        // A JSON null key creates a row whose primary key is null, which the schema allows.
        obj = (com_welsavo_models_realm_ShoutOutRealmRealmProxy) realm.createObjectInternal(ShoutOutRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_ShoutOutRealmRealmProxy) realm.createObjectInternal(ShoutOutRealm.class, json.getString("_uid"), true, excludeFields);
      }
    }

    // Each field below is written through the proxy interface, so the setter branches decide how
    // the value reaches the row.
    final com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) obj;
    // Each field follows one rule: an absent key leaves the field as it is, a JSON null on a
    // required field throws, and otherwise the value is set. The object has already been created
    // or found when this check runs. Example: {"_uid":"a1","id":null} throws at this step.
    if (json.has("id")) {
      if (json.isNull("id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
      } else {
        objProxy.realmSet$id((long) json.getLong("id"));
      }
    }
    if (json.has("user_id")) {
      if (json.isNull("user_id")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
      } else {
        objProxy.realmSet$user_id((long) json.getLong("user_id"));
      }
    }
    // Optional fields take a JSON null as an instruction to clear the column, unlike required
    // fields, which throw.
    if (json.has("user_uid")) {
      if (json.isNull("user_uid")) {
        objProxy.realmSet$user_uid(null);
      } else {
        objProxy.realmSet$user_uid((String) json.getString("user_uid"));
      }
    }
    if (json.has("so_type")) {
      if (json.isNull("so_type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'so_type' to null.");
      } else {
        // The value is fetched with getInt and so arrives already as an int for the int setter.
        objProxy.realmSet$so_type((int) json.getInt("so_type"));
      }
    }
    if (json.has("description")) {
      if (json.isNull("description")) {
        objProxy.realmSet$description(null);
      } else {
        objProxy.realmSet$description((String) json.getString("description"));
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
    if (json.has("numberOfParkingLots")) {
      if (json.isNull("numberOfParkingLots")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfParkingLots' to null.");
      } else {
        objProxy.realmSet$numberOfParkingLots((int) json.getInt("numberOfParkingLots"));
      }
    }
    if (json.has("propertyType")) {
      if (json.isNull("propertyType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'propertyType' to null.");
      } else {
        objProxy.realmSet$propertyType((int) json.getInt("propertyType"));
      }
    }
    if (json.has("propertyTypes")) {
      if (json.isNull("propertyTypes")) {
        objProxy.realmSet$propertyTypes(null);
      } else {
        objProxy.realmSet$propertyTypes((String) json.getString("propertyTypes"));
      }
    }
    if (json.has("subPropertyTypes")) {
      if (json.isNull("subPropertyTypes")) {
        objProxy.realmSet$subPropertyTypes(null);
      } else {
        objProxy.realmSet$subPropertyTypes((String) json.getString("subPropertyTypes"));
      }
    }
    if (json.has("budget")) {
      if (json.isNull("budget")) {
        objProxy.realmSet$budget(null);
      } else {
        objProxy.realmSet$budget((String) json.getString("budget"));
      }
    }
    if (json.has("budgetCurrencyType")) {
      if (json.isNull("budgetCurrencyType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'budgetCurrencyType' to null.");
      } else {
        objProxy.realmSet$budgetCurrencyType((int) json.getInt("budgetCurrencyType"));
      }
    }
    if (json.has("countryCode")) {
      if (json.isNull("countryCode")) {
        objProxy.realmSet$countryCode(null);
      } else {
        objProxy.realmSet$countryCode((String) json.getString("countryCode"));
      }
    }
    if (json.has("size")) {
      if (json.isNull("size")) {
        objProxy.realmSet$size(null);
      } else {
        objProxy.realmSet$size((String) json.getString("size"));
      }
    }
    if (json.has("sizeUnitType")) {
      if (json.isNull("sizeUnitType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'sizeUnitType' to null.");
      } else {
        objProxy.realmSet$sizeUnitType((int) json.getInt("sizeUnitType"));
      }
    }
    if (json.has("landSize")) {
      if (json.isNull("landSize")) {
        objProxy.realmSet$landSize(null);
      } else {
        objProxy.realmSet$landSize((String) json.getString("landSize"));
      }
    }
    if (json.has("flags")) {
      if (json.isNull("flags")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
      } else {
        objProxy.realmSet$flags((int) json.getInt("flags"));
      }
    }
    if (json.has("moveInAt")) {
      if (json.isNull("moveInAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'moveInAt' to null.");
      } else {
        objProxy.realmSet$moveInAt((long) json.getLong("moveInAt"));
      }
    }
    if (json.has("genderTypes")) {
      if (json.isNull("genderTypes")) {
        objProxy.realmSet$genderTypes(null);
      } else {
        objProxy.realmSet$genderTypes((String) json.getString("genderTypes"));
      }
    }
    if (json.has("occupations")) {
      if (json.isNull("occupations")) {
        objProxy.realmSet$occupations(null);
      } else {
        objProxy.realmSet$occupations((String) json.getString("occupations"));
      }
    }
    if (json.has("nationalities")) {
      if (json.isNull("nationalities")) {
        objProxy.realmSet$nationalities(null);
      } else {
        objProxy.realmSet$nationalities((String) json.getString("nationalities"));
      }
    }
    if (json.has("rentRoomType")) {
      if (json.isNull("rentRoomType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'rentRoomType' to null.");
      } else {
        objProxy.realmSet$rentRoomType((int) json.getInt("rentRoomType"));
      }
    }
    if (json.has("isDeleted")) {
      if (json.isNull("isDeleted")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'isDeleted' to null.");
      } else {
        // A JSON null here throws; otherwise getBoolean supplies the value.
        objProxy.realmSet$isDeleted((boolean) json.getBoolean("isDeleted"));
      }
    }
    if (json.has("expiredAt")) {
      if (json.isNull("expiredAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'expiredAt' to null.");
      } else {
        objProxy.realmSet$expiredAt((long) json.getLong("expiredAt"));
      }
    }
    if (json.has("updatedAt")) {
      if (json.isNull("updatedAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
      } else {
        objProxy.realmSet$updatedAt((long) json.getLong("updatedAt"));
      }
    }
    if (json.has("createdAt")) {
      if (json.isNull("createdAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
      } else {
        objProxy.realmSet$createdAt((long) json.getLong("createdAt"));
      }
    }
    if (json.has("locations")) {
      if (json.isNull("locations")) {
        objProxy.realmSet$locations(null);
      } else {
        objProxy.realmSet$locations((String) json.getString("locations"));
      }
    }
    // A JSON null clears the list. A JSON array replaces it with one entry per element, in array
    // order.
    if (json.has("addresses")) {
      if (json.isNull("addresses")) {
        objProxy.realmSet$addresses(null);
      } else {
        RealmList<ShoutOutAddressRealm> addressesItems = new RealmList<ShoutOutAddressRealm>();
        JSONArray array = json.getJSONArray("addresses");
        for (int i = 0; i < array.length(); i++) {
          // Each element must be a JSON object and is created or updated recursively with the same
          // update flag, so it follows the address class's own key rules.
          addressesItems.add(com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update));
        }
        // The managed list replaces any existing links of this row.
        objProxy.realmSet$addresses(addressesItems);
      }
    }
    // Returns the managed proxy, found or created, with all present JSON fields applied.
    return obj;
  }

  /**
   * Reads one JSON object from a stream into an unmanaged ShoutOutRealm and then copies it into
   * the Realm with copyToRealmOrUpdate. Nothing is written until the whole object has been read,
   * so a failure partway through leaves the Realm unchanged by this object.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static ShoutOutRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Records whether _uid appeared at all; a null value still counts as present.
    boolean jsonHasPrimaryKey = false;
    // An unmanaged instance collects the values while the stream is read.
    final ShoutOutRealm obj = new ShoutOutRealm();
    final com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_ShoutOutRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // This branch never runs; matching starts with _uid in the next branch.
      if (false) {
      } else if (name.equals("_uid")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$_uid((String) reader.nextString());
        } else {
          // The null token is consumed before the field is set, so the reader stays positioned at
          // the next name.
          reader.skipValue();
          objProxy.realmSet$_uid(null);
        }
        // Set after either branch, so {"_uid":null} passes the key check below and stores a null
        // key.
        jsonHasPrimaryKey = true;
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // The null is consumed first, so the reader has moved past the value when the exception
          // leaves this method.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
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
      } else if (name.equals("so_type")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$so_type((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'so_type' to null.");
        }
      } else if (name.equals("description")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$description((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$description(null);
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
      } else if (name.equals("numberOfParkingLots")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$numberOfParkingLots((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'numberOfParkingLots' to null.");
        }
      } else if (name.equals("propertyType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$propertyType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'propertyType' to null.");
        }
      } else if (name.equals("propertyTypes")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$propertyTypes((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$propertyTypes(null);
        }
      } else if (name.equals("subPropertyTypes")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$subPropertyTypes((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$subPropertyTypes(null);
        }
      } else if (name.equals("budget")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$budget((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$budget(null);
        }
      } else if (name.equals("budgetCurrencyType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$budgetCurrencyType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'budgetCurrencyType' to null.");
        }
      } else if (name.equals("countryCode")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$countryCode((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$countryCode(null);
        }
      } else if (name.equals("size")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$size((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$size(null);
        }
      } else if (name.equals("sizeUnitType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$sizeUnitType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'sizeUnitType' to null.");
        }
      } else if (name.equals("landSize")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$landSize((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$landSize(null);
        }
      } else if (name.equals("flags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$flags((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
        }
      } else if (name.equals("moveInAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$moveInAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'moveInAt' to null.");
        }
      } else if (name.equals("genderTypes")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$genderTypes((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$genderTypes(null);
        }
      } else if (name.equals("occupations")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$occupations((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$occupations(null);
        }
      } else if (name.equals("nationalities")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$nationalities((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$nationalities(null);
        }
      } else if (name.equals("rentRoomType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$rentRoomType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'rentRoomType' to null.");
        }
      } else if (name.equals("isDeleted")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$isDeleted((boolean) reader.nextBoolean());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'isDeleted' to null.");
        }
      } else if (name.equals("expiredAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$expiredAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'expiredAt' to null.");
        }
      } else if (name.equals("updatedAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$updatedAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'updatedAt' to null.");
        }
      } else if (name.equals("createdAt")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$createdAt((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
        }
      } else if (name.equals("locations")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$locations((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$locations(null);
        }
      } else if (name.equals("addresses")) {
        // A JSON null sets the list to null on the unmanaged object, and copyToRealmOrUpdate later
        // handles that list.
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$addresses(null);
        } else {
          // A fresh list is attached before reading, and each parsed address is appended to it
          // through the getter.
          objProxy.realmSet$addresses(new RealmList<ShoutOutAddressRealm>());
          reader.beginArray();
          while (reader.hasNext()) {
            // Each array element is read by the address proxy's stream reader, which consumes
            // exactly one object per loop.
            ShoutOutAddressRealm item = com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy.createUsingJsonStream(realm, reader);
            objProxy.realmGet$addresses().add(item);
          }
          reader.endArray();
        }
      } else {
        // Names that match no field are skipped with their whole value, so extra JSON keys are
        // ignored.
        reader.skipValue();
      }
    }
    // Consumes the closing brace; the reader must be positioned there after the loop.
    reader.endObject();
    // Checked only after the whole object is read, so a missing key is reported even when it would
    // have appeared last.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field '_uid'.");
    }
    // Existing rows are updated, not rejected: a row with the same _uid is overwritten with the
    // streamed values.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Builds a one-line description. Example: ShoutOutRealm =
   * proxy[{_uid:a1},{id:7},...,{addresses:RealmList<ShoutOutAddressRealm>[2]}]. Null strings print
   * as the word null.
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Checked first because every getter below calls checkIfValid and would fail on an invalid
    // object.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ShoutOutRealm = proxy[");
    stringBuilder.append("{_uid:");
    stringBuilder.append(realmGet$_uid() != null ? realmGet$_uid() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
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
    stringBuilder.append("{so_type:");
    stringBuilder.append(realmGet$so_type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{description:");
    stringBuilder.append(realmGet$description() != null ? realmGet$description() : "null");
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
    stringBuilder.append("{numberOfParkingLots:");
    stringBuilder.append(realmGet$numberOfParkingLots());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{propertyType:");
    stringBuilder.append(realmGet$propertyType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{propertyTypes:");
    stringBuilder.append(realmGet$propertyTypes() != null ? realmGet$propertyTypes() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subPropertyTypes:");
    stringBuilder.append(realmGet$subPropertyTypes() != null ? realmGet$subPropertyTypes() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{budget:");
    stringBuilder.append(realmGet$budget() != null ? realmGet$budget() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{budgetCurrencyType:");
    stringBuilder.append(realmGet$budgetCurrencyType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{countryCode:");
    stringBuilder.append(realmGet$countryCode() != null ? realmGet$countryCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{size:");
    stringBuilder.append(realmGet$size() != null ? realmGet$size() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{sizeUnitType:");
    stringBuilder.append(realmGet$sizeUnitType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{landSize:");
    stringBuilder.append(realmGet$landSize() != null ? realmGet$landSize() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{flags:");
    stringBuilder.append(realmGet$flags());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{moveInAt:");
    stringBuilder.append(realmGet$moveInAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{genderTypes:");
    stringBuilder.append(realmGet$genderTypes() != null ? realmGet$genderTypes() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{occupations:");
    stringBuilder.append(realmGet$occupations() != null ? realmGet$occupations() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{nationalities:");
    stringBuilder.append(realmGet$nationalities() != null ? realmGet$nationalities() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{rentRoomType:");
    stringBuilder.append(realmGet$rentRoomType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{isDeleted:");
    stringBuilder.append(realmGet$isDeleted());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{expiredAt:");
    stringBuilder.append(realmGet$expiredAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updatedAt:");
    stringBuilder.append(realmGet$updatedAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createdAt:");
    stringBuilder.append(realmGet$createdAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{locations:");
    stringBuilder.append(realmGet$locations() != null ? realmGet$locations() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addresses:");
    // Only the list length is printed, not its items, so the text stays short and does not follow
    // links.
    stringBuilder.append("RealmList<ShoutOutAddressRealm>[" + realmGet$addresses().size() + "]");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Returns the state that other proxies and the static helpers read to reach this object's Realm
   * and row.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines the Realm path, the table name and the row key with the 17/31 scheme. The 64-bit key
   * is folded by XOR-ing its high half into its low half: key 4294967298 gives 4294967298 ^ 1 =
   * 4294967299, whose low 32 bits are 3. The frozen state and version are left out, which still
   * agrees with equals because equal objects share path, table and key.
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
   * Two proxies are equal only when they point at the same row of the same table in the same Realm
   * file, in the same frozen state and at the same version. A plain ShoutOutRealm never equals a
   * proxy, because the classes differ.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_ShoutOutRealmRealmProxy other = (com_welsavo_models_realm_ShoutOutRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    // Paths are compared null-safely: two null paths count as equal, and a null path never equals
    // a non-null one.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A frozen and a live view of the same row are different objects here.
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Proxies read at different versions of the Realm are unequal even if they point at the same
    // row.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Final test: the row object keys must match exactly.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
