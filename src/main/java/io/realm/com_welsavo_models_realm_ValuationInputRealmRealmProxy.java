/*
 * Backs a ValuationInputRealm with a database row: each realmGet$/realmSet$ accessor reads or
 * writes one column of the row held in proxyState, using the column key cached in columnInfo. Both
 * fields start null and are filled by realm$injectObjectContext from BaseRealm.objectContext. For
 * that reason the static helpers that build proxies first set that context to a realm and row,
 * then call the constructor, then clear the context. The remaining static methods move whole
 * objects in and out of storage: copyOrUpdate, copy and update go through OsObjectBuilder, insert
 * and insertOrUpdate write columns directly, the JSON methods turn parsed input into rows, and
 * createDetachedCopy produces unmanaged copies. Linked ValuationResultRealm and AddressRealm
 * objects are handed to their own proxy classes, and an identity cache passed down through each
 * operation maps every source object to at most one row.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.ValuationInputRealm;
import com.welsavo.models.realm.AddressRealm;
import com.welsavo.models.realm.ValuationResultRealm;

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

/** Realm's generated proxy of ValuationInputRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_ValuationInputRealmRealmProxy extends ValuationInputRealm
    implements RealmObjectProxy, com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface {

  /**
   * Passed as the alias argument to the schema builder and to every property added in
   * createExpectedObjectSchemaInfo.
   */
  private static final String NO_ALIAS = "";

  /**
   * Holds the table class name that getSimpleClassName returns; it matches the name looked up in
   * the ValuationInputRealmColumnInfo constructor and the name given to the schema builder.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "ValuationInputRealm";
  }

  /**
   * Built once when the class is initialised and then shared by every caller of
   * getExpectedObjectSchemaInfo; NO_ALIAS is a compile-time constant, so it already has its value
   * when this initialiser runs.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Caches one column key per persisted property so that accessors and the static helpers address
   * columns by key and never by name; the set of fields must stay in step with the properties
   * declared in createExpectedObjectSchemaInfo.
   */
  public static final class ValuationInputRealmColumnInfo extends ColumnInfo {
    /**
     * Key of the primary-key column; copyOrUpdate, insert, insertOrUpdate and
     * createOrUpdateUsingJsonObject all search this column for an existing row with the same id.
     */
    long idColKey;
    long createdAtColKey;
    long updatedAtColKey;
    long propertyTypeColKey;
    long subPropertyTypeColKey;
    long postalCodeColKey;
    long floorColKey;
    long unitColKey;
    long areaColKey;
    /**
     * Link column keys, unlike the scalar keys, are read by both the getters (through isNullLink
     * and getLink) and the setters (through setLink and nullifyLink).
     */
    long resultColKey;
    long addressRealmColKey;

    /**
     * Resolves every key from the "ValuationInputRealm" entry of the supplied schema. The 11
     * passed to super equals the number of addColumnDetails calls, so a property added here also
     * needs that count raised and a matching line in copy(ColumnInfo, ColumnInfo).
     */
    ValuationInputRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(11);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ValuationInputRealm");
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.propertyTypeColKey = addColumnDetails("propertyType", "propertyType", objectSchemaInfo);
      this.subPropertyTypeColKey = addColumnDetails("subPropertyType", "subPropertyType", objectSchemaInfo);
      this.postalCodeColKey = addColumnDetails("postalCode", "postalCode", objectSchemaInfo);
      this.floorColKey = addColumnDetails("floor", "floor", objectSchemaInfo);
      this.unitColKey = addColumnDetails("unit", "unit", objectSchemaInfo);
      this.areaColKey = addColumnDetails("area", "area", objectSchemaInfo);
      this.resultColKey = addColumnDetails("result", "result", objectSchemaInfo);
      this.addressRealmColKey = addColumnDetails("addressRealm", "addressRealm", objectSchemaInfo);
    }

    /**
     * Builds a duplicate of src with the requested mutability; super records the mutability and
     * copy then transfers every column key field.
     */
    ValuationInputRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Returns a new ValuationInputRealmColumnInfo carrying the same keys, with only the mutable
     * flag able to differ.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new ValuationInputRealmColumnInfo(this, mutable);
    }

    /**
     * Both arguments are cast to ValuationInputRealmColumnInfo, so passing a ColumnInfo of another
     * class throws ClassCastException. Each key field has to be listed here: a field left out
     * keeps the value it already had in dst, which for a freshly constructed copy is 0, rather
     * than the key from src.
     */
    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ValuationInputRealmColumnInfo src = (ValuationInputRealmColumnInfo) rawSrc;
      final ValuationInputRealmColumnInfo dst = (ValuationInputRealmColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.propertyTypeColKey = src.propertyTypeColKey;
      dst.subPropertyTypeColKey = src.subPropertyTypeColKey;
      dst.postalCodeColKey = src.postalCodeColKey;
      dst.floorColKey = src.floorColKey;
      dst.unitColKey = src.unitColKey;
      dst.areaColKey = src.areaColKey;
      dst.resultColKey = src.resultColKey;
      dst.addressRealmColKey = src.addressRealmColKey;
    }
  }

  /**
   * Column keys for this proxy; null until realm$injectObjectContext runs, and every accessor
   * dereferences it.
   */
  private ValuationInputRealmColumnInfo columnInfo;
  /**
   * Holds the realm, the row, and the construction-time flags (accept default values, excluded
   * fields) for this proxy; null until realm$injectObjectContext runs.
   */
  private ProxyState<ValuationInputRealm> proxyState;

  /**
   * The body dereferences proxyState, so the field has to be set before this line runs;
   * realm$injectObjectContext is what sets it, from the context that newProxyInstance,
   * copyOrUpdate and createOrUpdateUsingJsonObject prepare just before calling new. Marking
   * construction finished switches every setter from its construction path to its normal path.
   */
  com_welsavo_models_realm_ValuationInputRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Returns at once when proxyState is already set, so calling it more than once leaves the first
   * binding in place. Otherwise it takes the realm, row, column info, accept-default flag and
   * excluded field names from BaseRealm.objectContext; callers fill that context with set(...)
   * beforehand and empty it with clear() afterwards, so calling this with no prepared context
   * leaves the proxy without a valid realm or row.
   */
  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ValuationInputRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ValuationInputRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  /**
   * Checks that the owning realm is still usable before reading the id column of the bound row.
   */
  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  /**
   * Calls made while the object is still being constructed return without writing. After
   * construction the setter checks the realm and then always throws, so the id of a stored row
   * cannot be changed through this proxy; copyOrUpdate and the JSON loader use the id only to find
   * or create a row.
   */
  @Override
  public void realmSet$id(long value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
  }

  /**
   * While under construction the value is written only when the context accepted default values,
   * and it goes through the table with true as the last argument. After construction it checks the
   * realm and writes through the row setter, which takes no such flag.
   */
  @Override
  public void realmSet$createdAt(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // The table-level setter is used here, with the row's object key, because the normal row
      // setter path is reserved for after construction.
      row.getTable().setLong(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.createdAtColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$updatedAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.updatedAtColKey);
  }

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
   * The column holds a long, and the cast to int keeps only the low 32 bits; a stored value of
   * 4294967297 (2^32 + 1) would come back as 1.
   */
  @Override
  @SuppressWarnings("cast")
  public int realmGet$propertyType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.propertyTypeColKey);
  }

  /**
   * The int argument widens to long on storage, so any int round-trips exactly through
   * realmGet$propertyType.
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

  @Override
  @SuppressWarnings("cast")
  public int realmGet$subPropertyType() {
    proxyState.getRealm$realm().checkIfValid();
    return (int) proxyState.getRow$realm().getLong(columnInfo.subPropertyTypeColKey);
  }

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
   * The postalCode column is declared optional, so this can return null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$postalCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.postalCodeColKey);
  }

  /**
   * Null is stored with setNull because the column is optional; a non-null value is written with
   * setString. The construction and post-construction paths differ only in the table-level versus
   * row-level calls and the extra final flag.
   */
  @Override
  public void realmSet$postalCode(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.postalCodeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.postalCodeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.postalCodeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.postalCodeColKey, value);
  }

  /**
   * Same pattern as postalCode: an optional string column that may return null.
   */
  @Override
  @SuppressWarnings("cast")
  public String realmGet$floor() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.floorColKey);
  }

  /**
   * A null value clears the column rather than storing an empty string; the same accept-default
   * rule as the other setters applies during construction.
   */
  @Override
  public void realmSet$floor(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.floorColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.floorColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.floorColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.floorColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$unit() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.unitColKey);
  }

  /**
   * Same split as the other optional string setters: null maps to setNull, anything else to
   * setString.
   */
  @Override
  public void realmSet$unit(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.unitColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.unitColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.unitColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.unitColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$area() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.areaColKey);
  }

  /**
   * Same split as the other optional string setters, writing to the area column.
   */
  @Override
  public void realmSet$area(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.areaColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.areaColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.areaColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.areaColKey, value);
  }

  /**
   * Returns null for an empty link. Otherwise it fetches the target row through realm.get with an
   * empty excluded-field list, so each call returns an object looked up again from the stored link
   * rather than a field held in this proxy.
   */
  @Override
  public ValuationResultRealm realmGet$result() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.resultColKey)) {
      return null;
    }
    return proxyState.getRealm$realm().get(ValuationResultRealm.class, proxyState.getRow$realm().getLink(columnInfo.resultColKey), false, Collections.<String>emptyList());
  }

  /**
   * During construction the link is skipped when default values are not accepted or when "result"
   * is in the excluded fields; createOrUpdateUsingJsonObject adds that name when the JSON has the
   * key, so the JSON value is applied afterwards instead. An unmanaged value is first stored with
   * copyToRealmOrUpdate. After construction a null value clears the link, and any other value must
   * pass checkValidObject before its row key is written.
   */
  @Override
  public void realmSet$result(ValuationResultRealm value) {
    // The realm cast to Realm is only used for the copyToRealmOrUpdate call on the construction
    // path.
    Realm realm = (Realm) this.proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("result")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealmOrUpdate(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.resultColKey);
      } else {
        proxyState.checkValidObject(value);
        // Links to the object key of the target's row, taken from that object's own proxy state,
        // so the value has to be a managed proxy at this point, which the preceding copy ensures.
        row.getTable().setLink(columnInfo.resultColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.resultColKey);
      return;
    }
    // The post-construction path does not copy unmanaged values; checkValidObject is reached with
    // the value as passed, before the cast to RealmObjectProxy.
    proxyState.checkValidObject(value);
    proxyState.getRow$realm().setLink(columnInfo.resultColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  /**
   * Mirrors realmGet$result for the address link: null when the link is empty, otherwise a fresh
   * lookup of the linked AddressRealm row.
   */
  @Override
  public AddressRealm realmGet$addressRealm() {
    proxyState.getRealm$realm().checkIfValid();
    if (proxyState.getRow$realm().isNullLink(columnInfo.addressRealmColKey)) {
      return null;
    }
    return proxyState.getRealm$realm().get(AddressRealm.class, proxyState.getRow$realm().getLink(columnInfo.addressRealmColKey), false, Collections.<String>emptyList());
  }

  /**
   * Follows the same steps as realmSet$result, with "addressRealm" as the excluded-field name,
   * except that an unmanaged value is stored with copyToRealm rather than copyToRealmOrUpdate.
   */
  @Override
  public void realmSet$addressRealm(AddressRealm value) {
    Realm realm = (Realm) this.proxyState.getRealm$realm();
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      if (proxyState.getExcludeFields$realm().contains("addressRealm")) {
        return;
      }
      if (value != null && !RealmObject.isManaged(value)) {
        value = realm.copyToRealm(value);
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.nullifyLink(columnInfo.addressRealmColKey);
      } else {
        proxyState.checkValidObject(value);
        row.getTable().setLink(columnInfo.addressRealmColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
      }
      return;
    }
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().nullifyLink(columnInfo.addressRealmColKey);
      return;
    }
    proxyState.checkValidObject(value);
    proxyState.getRow$realm().setLink(columnInfo.addressRealmColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
  }

  /**
   * Declares 11 persisted properties and 0 computed ones, in the same order and under the same
   * names that the ValuationInputRealmColumnInfo constructor resolves. Only id is the primary key;
   * the four integer fields are required while the four strings are optional, which is why only
   * the string setters have null paths. The two links are OBJECT properties naming their target
   * classes.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ValuationInputRealm", false, 11, 0);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "propertyType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "subPropertyType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "postalCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "floor", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "unit", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "area", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedLinkProperty(NO_ALIAS, "result", RealmFieldType.OBJECT, "ValuationResultRealm");
    builder.addPersistedLinkProperty(NO_ALIAS, "addressRealm", RealmFieldType.OBJECT, "AddressRealm");
    return builder.build();
  }

  /**
   * Returns the shared instance built at class initialisation, not a new one per call.
   */
  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Each call resolves a new set of column keys against the given schema.
   */
  public static ValuationInputRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ValuationInputRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Points the object context at the given realm and row, with this class's column info, default
   * values not accepted and no excluded fields, so the constructor's realm$injectObjectContext
   * binds to that row. The context is cleared right after construction so a later proxy
   * constructed with that context does not pick up this row.
   */
  static com_welsavo_models_realm_ValuationInputRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ValuationInputRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_ValuationInputRealmRealmProxy obj = new com_welsavo_models_realm_ValuationInputRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed, non-frozen object from a realm with the same path unchanged, and throws for
   * one owned by a realm on another thread. Otherwise it consults the cache, then, when update is
   * true, searches the id column: a match is wrapped in a proxy and overwritten by update, and no
   * match falls back to copy. For example, with update true and id 42 absent, canUpdate turns
   * false and copy creates a new row with id 42.
   */
  public static ValuationInputRealm copyOrUpdate(Realm realm, ValuationInputRealmColumnInfo columnInfo, ValuationInputRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // Checked before the path comparison, so an object from another thread is rejected even when
      // both realms share a path.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache is keyed by the source object, so an object reached twice in one graph, including
    // through a cycle of links, maps to the single row created or found the first time.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ValuationInputRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_ValuationInputRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(ValuationInputRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.idColKey;
      long primaryKeyValue = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$id();
      // Looks up the row whose id column equals the object's id; Table.NO_MATCH means no such row.
      long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The context is cleared in finally, so it is emptied even if constructing the proxy
          // throws.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_ValuationInputRealmRealmProxy();
          // Cached before update runs so that a link chain leading back to this object resolves to
          // this proxy instead of starting another lookup.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Writes every scalar column, including id, through one OsObjectBuilder, creates the row, and
   * wraps it with newProxyInstance. Links are set afterwards through the proxy's own setters,
   * which by then take the post-construction path: a null link is cleared, a cached target is
   * reused, and any other target is passed to its class's copyOrUpdate with the same update flag
   * and cache.
   */
  public static ValuationInputRealm copy(Realm realm, ValuationInputRealmColumnInfo columnInfo, ValuationInputRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ValuationInputRealm) cachedRealmObject;
    }

    // The import flags are handed to the builder unchanged.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ValuationInputRealm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.propertyTypeColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$propertyType());
    builder.addInteger(columnInfo.subPropertyTypeColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$subPropertyType());
    builder.addString(columnInfo.postalCodeColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$postalCode());
    builder.addString(columnInfo.floorColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$floor());
    builder.addString(columnInfo.unitColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$unit());
    builder.addString(columnInfo.areaColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$area());

    // createNewObject inserts the row built from the values added above, and newProxyInstance
    // binds a proxy to it.
    com_welsavo_models_realm_ValuationInputRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Cached before the links are followed, so a linked object that points back to newObject gets
    // this copy instead of recursing without end.
    cache.put(newObject, realmObjectCopy);

    ValuationResultRealm resultObj = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$result();
    if (resultObj == null) {
      realmObjectCopy.realmSet$result(null);
    } else {
      ValuationResultRealm cacheresult = (ValuationResultRealm) cache.get(resultObj);
      if (cacheresult != null) {
        realmObjectCopy.realmSet$result(cacheresult);
      } else {
        realmObjectCopy.realmSet$result(com_welsavo_models_realm_ValuationResultRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_ValuationResultRealmRealmProxy.ValuationResultRealmColumnInfo) realm.getSchema().getColumnInfo(ValuationResultRealm.class), resultObj, update, cache, flags));
      }
    }

    AddressRealm addressRealmObj = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$addressRealm();
    if (addressRealmObj == null) {
      realmObjectCopy.realmSet$addressRealm(null);
    } else {
      AddressRealm cacheaddressRealm = (AddressRealm) cache.get(addressRealmObj);
      if (cacheaddressRealm != null) {
        realmObjectCopy.realmSet$addressRealm(cacheaddressRealm);
      } else {
        realmObjectCopy.realmSet$addressRealm(com_welsavo_models_realm_AddressRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_AddressRealmRealmProxy.AddressRealmColumnInfo) realm.getSchema().getColumnInfo(AddressRealm.class), addressRealmObj, update, cache, flags));
      }
    }

    return realmObjectCopy;
  }

  /**
   * Returns the existing row key when the object is already managed by a non-frozen realm with the
   * same path. Otherwise it creates a row for the id, or for an existing id calls
   * throwDuplicatePrimaryKeyException. Integer columns are always written; a null string or null
   * link is skipped, leaving the column as the new row holds it. Linked objects are inserted
   * through their own class unless the cache already holds their row key, and the returned value
   * is this object's row key.
   */
  public static long insert(Realm realm, ValuationInputRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ValuationInputRealm.class);
    long tableNativePtr = table.getNativePtr();
    ValuationInputRealmColumnInfo columnInfo = (ValuationInputRealmColumnInfo) realm.getSchema().getColumnInfo(ValuationInputRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    long primaryKeyValue = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$id();
    // The duplicate check uses the same primary-key search as copyOrUpdate.
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      // insert refuses an id already present instead of overwriting that row, which is where it
      // differs from insertOrUpdate.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded before the links are inserted so a cycle that returns to this object finds its row
    // key in the cache and stops.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.propertyTypeColKey, rowIndex, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$propertyType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.subPropertyTypeColKey, rowIndex, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$subPropertyType(), false);
    String postalCodeValue = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$postalCode();
    // Null strings are not written here, whereas insertOrUpdate writes an explicit null.
    if (postalCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, postalCodeValue, false);
    }
    String floorValue = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$floor();
    if (floorValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.floorColKey, rowIndex, floorValue, false);
    }
    String unitValue = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$unit();
    if (unitValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unitColKey, rowIndex, unitValue, false);
    }
    String areaValue = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$area();
    if (areaValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.areaColKey, rowIndex, areaValue, false);
    }
    ValuationResultRealm resultObj = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$result();
    if (resultObj != null) {
      // A linked object already in the cache is not inserted again; its stored row key is reused
      // for the link.
      Long cacheresult = cache.get(resultObj);
      if (cacheresult == null) {
        cacheresult = com_welsavo_models_realm_ValuationResultRealmRealmProxy.insert(realm, resultObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.resultColKey, rowIndex, cacheresult, false);
    }
    AddressRealm addressRealmObj = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$addressRealm();
    if (addressRealmObj != null) {
      Long cacheaddressRealm = cache.get(addressRealmObj);
      if (cacheaddressRealm == null) {
        cacheaddressRealm = com_welsavo_models_realm_AddressRealmRealmProxy.insert(realm, addressRealmObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.addressRealmColKey, rowIndex, cacheaddressRealm, false);
    }
    return rowIndex;
  }

  /**
   * Objects already in the cache are skipped, so an object that appears twice in the iterator, or
   * was inserted as another object's link, is inserted once. Each element is cast to
   * ValuationInputRealm, and an element of another model class fails that cast.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      ValuationInputRealm object = (ValuationInputRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Works like insert but reuses the row for an existing id instead of rejecting it, and writes
   * every column: null strings become explicit nulls and null links are cleared, so afterwards the
   * row mirrors the object, including any values it set to null. Linked objects go through their
   * own class's insertOrUpdate.
   */
  public static long insertOrUpdate(Realm realm, ValuationInputRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ValuationInputRealm.class);
    long tableNativePtr = table.getNativePtr();
    ValuationInputRealmColumnInfo columnInfo = (ValuationInputRealmColumnInfo) realm.getSchema().getColumnInfo(ValuationInputRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    long primaryKeyValue = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
    // A new row is created only when no row has this id; otherwise the found row is overwritten in
    // place.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.propertyTypeColKey, rowIndex, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$propertyType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.subPropertyTypeColKey, rowIndex, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$subPropertyType(), false);
    String postalCodeValue = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$postalCode();
    if (postalCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, postalCodeValue, false);
    } else {
      // Writing null explicitly clears a value the existing row may already hold; skipping it as
      // insert does would leave the old value.
      Table.nativeSetNull(tableNativePtr, columnInfo.postalCodeColKey, rowIndex, false);
    }
    String floorValue = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$floor();
    if (floorValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.floorColKey, rowIndex, floorValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.floorColKey, rowIndex, false);
    }
    String unitValue = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$unit();
    if (unitValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.unitColKey, rowIndex, unitValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.unitColKey, rowIndex, false);
    }
    String areaValue = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$area();
    if (areaValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.areaColKey, rowIndex, areaValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.areaColKey, rowIndex, false);
    }
    ValuationResultRealm resultObj = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$result();
    if (resultObj != null) {
      Long cacheresult = cache.get(resultObj);
      if (cacheresult == null) {
        cacheresult = com_welsavo_models_realm_ValuationResultRealmRealmProxy.insertOrUpdate(realm, resultObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.resultColKey, rowIndex, cacheresult, false);
    } else {
      // A null link on the object clears any link the existing row had.
      Table.nativeNullifyLink(tableNativePtr, columnInfo.resultColKey, rowIndex);
    }
    AddressRealm addressRealmObj = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) object).realmGet$addressRealm();
    if (addressRealmObj != null) {
      Long cacheaddressRealm = cache.get(addressRealmObj);
      if (cacheaddressRealm == null) {
        cacheaddressRealm = com_welsavo_models_realm_AddressRealmRealmProxy.insertOrUpdate(realm, addressRealmObj, cache);
      }
      Table.nativeSetLink(tableNativePtr, columnInfo.addressRealmColKey, rowIndex, cacheaddressRealm, false);
    } else {
      Table.nativeNullifyLink(tableNativePtr, columnInfo.addressRealmColKey, rowIndex);
    }
    return rowIndex;
  }

  /**
   * Same skipping rule as the insert loop: an object already present in the cache is not written a
   * second time.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      ValuationInputRealm object = (ValuationInputRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Builds an unmanaged copy to a link depth of maxDepth, and links deeper than that become null;
   * for example, with maxDepth 0 the scalar fields are copied while both links are requested at
   * depth 1 and come back null. The cache records the smallest depth at which each object was
   * copied, so an object met again at the same or a deeper level returns the existing copy.
   */
  public static ValuationInputRealm createDetachedCopy(ValuationInputRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ValuationInputRealm unmanagedObject;
    if (cachedObject == null) {
      // The copy is a plain ValuationInputRealm, not this proxy, so the setters below are the base
      // class's and the id setter here is not the one above that rejects changes.
      unmanagedObject = new ValuationInputRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // An earlier copy made at this depth or a shallower one already reaches at least as far
        // down the links, so it is returned as is.
        return (ValuationInputRealm) cachedObject.object;
      }
      // The object was first copied deeper than it is now, so its links were cut shorter; the same
      // instance is refilled from this depth. For example, first met at depth 2 with maxDepth 2,
      // its links were null; met again at depth 1, they are copied at depth 2.
      unmanagedObject = (ValuationInputRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$propertyType(realmSource.realmGet$propertyType());
    unmanagedCopy.realmSet$subPropertyType(realmSource.realmGet$subPropertyType());
    unmanagedCopy.realmSet$postalCode(realmSource.realmGet$postalCode());
    unmanagedCopy.realmSet$floor(realmSource.realmGet$floor());
    unmanagedCopy.realmSet$unit(realmSource.realmGet$unit());
    unmanagedCopy.realmSet$area(realmSource.realmGet$area());
    // Links recurse with currentDepth + 1 and share the same cache, so each linked object is
    // copied at most once per depth pass.
    unmanagedCopy.realmSet$result(com_welsavo_models_realm_ValuationResultRealmRealmProxy.createDetachedCopy(realmSource.realmGet$result(), currentDepth + 1, maxDepth, cache));
    unmanagedCopy.realmSet$addressRealm(com_welsavo_models_realm_AddressRealmRealmProxy.createDetachedCopy(realmSource.realmGet$addressRealm(), currentDepth + 1, maxDepth, cache));

    return unmanagedObject;
  }

  /**
   * Called by copyOrUpdate only after a row with newObject's id was found and wrapped as
   * realmObject. Every scalar column, including the unchanged id, and both links are staged in one
   * builder and written together by updateExistingTopLevelObject. A null string is passed to
   * addString unchanged, and a null link is staged as addNull, so nulls on newObject replace
   * values in the row.
   */
  static ValuationInputRealm update(Realm realm, ValuationInputRealmColumnInfo columnInfo, ValuationInputRealm realmObject, ValuationInputRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ValuationInputRealm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.propertyTypeColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$propertyType());
    builder.addInteger(columnInfo.subPropertyTypeColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$subPropertyType());
    builder.addString(columnInfo.postalCodeColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$postalCode());
    builder.addString(columnInfo.floorColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$floor());
    builder.addString(columnInfo.unitColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$unit());
    builder.addString(columnInfo.areaColKey, ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$area());

    ValuationResultRealm resultObj = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$result();
    if (resultObj == null) {
      builder.addNull(columnInfo.resultColKey);
    } else {
      ValuationResultRealm cacheresult = (ValuationResultRealm) cache.get(resultObj);
      if (cacheresult != null) {
        builder.addObject(columnInfo.resultColKey, cacheresult);
      } else {
        // Linked objects are passed with update fixed to true, so they are updated by id as well
        // rather than inserted as new rows.
        builder.addObject(columnInfo.resultColKey, com_welsavo_models_realm_ValuationResultRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_ValuationResultRealmRealmProxy.ValuationResultRealmColumnInfo) realm.getSchema().getColumnInfo(ValuationResultRealm.class), resultObj, true, cache, flags));
      }
    }

    AddressRealm addressRealmObj = ((com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) newObject).realmGet$addressRealm();
    if (addressRealmObj == null) {
      builder.addNull(columnInfo.addressRealmColKey);
    } else {
      AddressRealm cacheaddressRealm = (AddressRealm) cache.get(addressRealmObj);
      if (cacheaddressRealm != null) {
        builder.addObject(columnInfo.addressRealmColKey, cacheaddressRealm);
      } else {
        builder.addObject(columnInfo.addressRealmColKey, com_welsavo_models_realm_AddressRealmRealmProxy.copyOrUpdate(realm, (com_welsavo_models_realm_AddressRealmRealmProxy.AddressRealmColumnInfo) realm.getSchema().getColumnInfo(AddressRealm.class), addressRealmObj, true, cache, flags));
      }
    }

    // Nothing reaches the row until this call; the staged values are written to the existing row
    // in one step.
    builder.updateExistingTopLevelObject();
    // Returns the proxy bound to the existing row, not newObject.
    return realmObject;
  }

  /**
   * Excludes any link named in the JSON from default-value filling, so the JSON value is the one
   * applied. With update true and a non-null id, an existing row is found and wrapped; otherwise
   * an object is created with the given id, or with a null key when "id" is JSON null. Fields
   * absent from the JSON are left as they were; present fields are applied in order. A null for a
   * required integer throws after earlier fields were already written.
   */
  @SuppressWarnings("cast")
  public static ValuationInputRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = new ArrayList<String>(2);
    if (json.has("result")) {
      excludeFields.add("result");
    }
    if (json.has("addressRealm")) {
      excludeFields.add("addressRealm");
    }
    ValuationInputRealm obj = null;
    if (update) {
      Table table = realm.getTable(ValuationInputRealm.class);
      ValuationInputRealmColumnInfo columnInfo = (ValuationInputRealmColumnInfo) realm.getSchema().getColumnInfo(ValuationInputRealm.class);
      long pkColumnKey = columnInfo.idColKey;
      // org.json's isNull is true both for a JSON null and for a missing key, so an absent id
      // skips the search and reaches the missing-key check below.
      long rowIndex = json.isNull("id") ? Table.NO_MATCH : table.findFirstLong(pkColumnKey, json.getLong("id"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ValuationInputRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_ValuationInputRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // Reached only when no existing row was used, so updating an existing row never needs this
      // check while creating one always does.
      if (!json.has("id")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
      if (json.isNull("id")) {
        // A JSON null id is passed to createObjectInternal as a null primary key; whether that is
        // accepted is decided there, since the id column is declared required.
        obj = (com_welsavo_models_realm_ValuationInputRealmRealmProxy) realm.createObjectInternal(ValuationInputRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_ValuationInputRealmRealmProxy) realm.createObjectInternal(ValuationInputRealm.class, json.getLong("id"), true, excludeFields);
      }
    }

    final com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) obj;
    if (json.has("createdAt")) {
      if (json.isNull("createdAt")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'createdAt' to null.");
      } else {
        // Missing keys are ignored, but an explicit null for this required column is rejected.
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
    if (json.has("postalCode")) {
      if (json.isNull("postalCode")) {
        objProxy.realmSet$postalCode(null);
      } else {
        objProxy.realmSet$postalCode((String) json.getString("postalCode"));
      }
    }
    if (json.has("floor")) {
      if (json.isNull("floor")) {
        objProxy.realmSet$floor(null);
      } else {
        objProxy.realmSet$floor((String) json.getString("floor"));
      }
    }
    if (json.has("unit")) {
      if (json.isNull("unit")) {
        objProxy.realmSet$unit(null);
      } else {
        objProxy.realmSet$unit((String) json.getString("unit"));
      }
    }
    if (json.has("area")) {
      if (json.isNull("area")) {
        objProxy.realmSet$area(null);
      } else {
        objProxy.realmSet$area((String) json.getString("area"));
      }
    }
    if (json.has("result")) {
      if (json.isNull("result")) {
        objProxy.realmSet$result(null);
      } else {
        // The nested object is created or updated with the same update flag, then linked; "result"
        // was excluded at creation, so the default link is not written first.
        ValuationResultRealm resultObj = com_welsavo_models_realm_ValuationResultRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("result"), update);
        objProxy.realmSet$result(resultObj);
      }
    }
    if (json.has("addressRealm")) {
      if (json.isNull("addressRealm")) {
        objProxy.realmSet$addressRealm(null);
      } else {
        AddressRealm addressRealmObj = com_welsavo_models_realm_AddressRealmRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("addressRealm"), update);
        objProxy.realmSet$addressRealm(addressRealmObj);
      }
    }
    return obj;
  }

  /**
   * Fills an unmanaged ValuationInputRealm from the stream and stores it with copyToRealmOrUpdate,
   * so an existing row with the same id is always updated; no update flag is taken. Unknown names
   * are skipped, optional strings and links accept null, a null for a required numeric field
   * throws, and a missing id throws only after the whole object has been read.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static ValuationInputRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final ValuationInputRealm obj = new ValuationInputRealm();
    final com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_ValuationInputRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // The null token is consumed before throwing, so the reader has moved past the value.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
        // Set only after a non-null id was read; the null branch throws before reaching it.
        jsonHasPrimaryKey = true;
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
      } else if (name.equals("postalCode")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$postalCode((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$postalCode(null);
        }
      } else if (name.equals("floor")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$floor((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$floor(null);
        }
      } else if (name.equals("unit")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$unit((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$unit(null);
        }
      } else if (name.equals("area")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$area((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$area(null);
        }
      } else if (name.equals("result")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$result(null);
        } else {
          // The nested object is read from the same reader, which leaves it positioned at the next
          // name of this object.
          ValuationResultRealm resultObj = com_welsavo_models_realm_ValuationResultRealmRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$result(resultObj);
        }
      } else if (name.equals("addressRealm")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          objProxy.realmSet$addressRealm(null);
        } else {
          AddressRealm addressRealmObj = com_welsavo_models_realm_AddressRealmRealmProxy.createUsingJsonStream(realm, reader);
          objProxy.realmSet$addressRealm(addressRealmObj);
        }
      } else {
        // Values of unrecognised names, including nested objects and arrays, are consumed whole so
        // the loop can continue with the next name.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The check comes after endObject, so the full object is read before a missing id is reported.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // The unmanaged object, with its nested objects, is stored or merged by id, and the managed
    // result is returned.
    return realm.copyToRealmOrUpdate(obj);
  }

  /**
   * Returns "Invalid object" for an invalid proxy instead of reading its row. Links are shown only
   * by their class name or "null", never by their contents, so linked objects are not printed; for
   * example an object with id 7 begins "ValuationInputRealm = proxy[{id:7},{createdAt:".
   */
  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("ValuationInputRealm = proxy[");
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
    stringBuilder.append("{propertyType:");
    stringBuilder.append(realmGet$propertyType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{subPropertyType:");
    stringBuilder.append(realmGet$subPropertyType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{postalCode:");
    stringBuilder.append(realmGet$postalCode() != null ? realmGet$postalCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{floor:");
    stringBuilder.append(realmGet$floor() != null ? realmGet$floor() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{unit:");
    stringBuilder.append(realmGet$unit() != null ? realmGet$unit() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{area:");
    stringBuilder.append(realmGet$area() != null ? realmGet$area() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{result:");
    stringBuilder.append(realmGet$result() != null ? "ValuationResultRealm" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{addressRealm:");
    stringBuilder.append(realmGet$addressRealm() != null ? "AddressRealm" : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Exposes the bound realm and row so other proxies and the static helpers can read this object's
   * row key, as the link setters do.
   */
  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Combines realm path, table name and object key in the usual 31-based scheme, so proxies of the
   * same row in the same realm hash alike. The long key is folded by xor-ing its high half into
   * its low half: a key of 4294967301 (2^32 + 5) gives 5 xor 1 = 4 in the low bits, and the cast
   * to int keeps 4.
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
   * Equal only for proxies of the same class whose realms have the same path, the same frozen
   * state and the same version, and whose rows share table name and object key. Two proxies of one
   * row read at different versions are therefore unequal, while hashCode, which ignores version,
   * still gives them the same value.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_ValuationInputRealmRealmProxy other = (com_welsavo_models_realm_ValuationInputRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A frozen and a live proxy of the same row are treated as different objects.
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
