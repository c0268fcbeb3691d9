/*
 * Maps ValuationResultRealm objects onto rows of the "ValuationResultRealm" table. Its primary key
 * is the integer id, and its other columns are two required longs and two nullable strings. A
 * static schema description and per-Realm column keys (ValuationResultRealmColumnInfo) are built
 * first. Each proxy instance then reads and writes its own row through those keys, once
 * realm$injectObjectContext has taken the realm, row and column info from the thread-local object
 * context. Static methods copy unmanaged objects into the Realm, write rows directly, build
 * objects from JSON and make detached copies. They share identity-keyed caches, so one source
 * object maps to one row within an operation.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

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

/** Realm's generated proxy of ValuationResultRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_ValuationResultRealmRealmProxy extends ValuationResultRealm
    implements RealmObjectProxy, com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface {

  private static final String NO_ALIAS = "";

  /**
   * Holds the class name returned by getSimpleClassName; it matches the table name used by the
   * schema builder and the column info lookup.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "ValuationResultRealm";
  }

  /**
   * Built once when the class loads and returned to every caller of getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Column keys of the five persisted fields, resolved against one Realm's schema; every accessor
   * addresses its row's cells through these keys.
   */
  public static final class ValuationResultRealmColumnInfo extends ColumnInfo {
    long idColKey;
    long createdAtColKey;
    long updatedAtColKey;
    long valuationColKey;
    long valuationSQMColKey;

    ValuationResultRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The 5 matches the number of addColumnDetails calls below, so it has to change when a
      // column is added or removed.
      super(5);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ValuationResultRealm");
      // Each call finds the named column in the schema and returns its key; here the Java field
      // name and the column name are the same.
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.valuationColKey = addColumnDetails("valuation", "valuation", objectSchemaInfo);
      this.valuationSQMColKey = addColumnDetails("valuationSQM", "valuationSQM", objectSchemaInfo);
    }

    /**
     * Used by copy(boolean) to make a mutable or immutable duplicate; copy(src, this) then fills
     * in the five keys.
     */
    ValuationResultRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new ValuationResultRealmColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ValuationResultRealmColumnInfo src = (ValuationResultRealmColumnInfo) rawSrc;
      final ValuationResultRealmColumnInfo dst = (ValuationResultRealmColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.valuationColKey = src.valuationColKey;
      dst.valuationSQMColKey = src.valuationSQMColKey;
    }
  }

  /**
   * Both are null until realm$injectObjectContext runs, and the accessors dereference them without
   * checks.
   */
  private ValuationResultRealmColumnInfo columnInfo;
  private ProxyState<ValuationResultRealm> proxyState;

  com_welsavo_models_realm_ValuationResultRealmRealmProxy() {
    // Needs proxyState to be set by realm$injectObjectContext before this line; afterwards setters
    // no longer treat writes as construction-time defaults.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Later calls return here, so the context captured by the first call is kept.
    if (this.proxyState != null) {
      return;
    }
    // Picks up the realm, row, column info and flags that newProxyInstance, copyOrUpdate or
    // createOrUpdateUsingJsonObject put into the thread-local context just before they construct
    // the proxy.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ValuationResultRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ValuationResultRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    // The realm is validated before each read, so an unusable realm is reported before the row is
    // touched.
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  @Override
  public void realmSet$id(long value) {
    // During construction, writes to id are ignored, because the row already carries its primary
    // key from when it was created.
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // After construction, any write to id throws, because it is the primary key.
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
  }

  @Override
  public void realmSet$createdAt(long value) {
    // During construction a value is written only when default values are accepted; it goes
    // through the table, and the trailing true marks it as a default.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.createdAtColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // Normal path: validate the realm, then write straight to the row.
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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$valuation() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.valuationColKey);
  }

  @Override
  public void realmSet$valuation(String value) {
    // Follows the same construction rules as createdAt, but a null becomes setNull because this
    // column is nullable.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.valuationColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.valuationColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.valuationColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.valuationColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$valuationSQM() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.valuationSQMColKey);
  }

  @Override
  public void realmSet$valuationSQM(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.valuationSQMColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.valuationSQMColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.valuationSQMColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.valuationSQMColKey, value);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 5 and 0 count the persisted and computed properties added below; id is the only primary
    // key, the three longs are required, and the two strings may be null.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ValuationResultRealm", false, 5, 0);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "valuation", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "valuationSQM", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static ValuationResultRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ValuationResultRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Fills the thread-local context, constructs the proxy so it picks that context up, then clears
   * it. acceptDefaultValue is false, so defaults assigned during construction are not written to
   * the row.
   */
  static com_welsavo_models_realm_ValuationResultRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ValuationResultRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_ValuationResultRealmRealmProxy obj = new com_welsavo_models_realm_ValuationResultRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed ValuationResultRealm for object: the object itself, an earlier copy from
   * cache, the updated existing row, or a newly created row.
   */
  public static ValuationResultRealm copyOrUpdate(Realm realm, ValuationResultRealmColumnInfo columnInfo, ValuationResultRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A live, unfrozen managed object from a Realm at the same path is returned unchanged. One
    // whose Realm belongs to another thread is rejected, and a frozen or unmanaged object falls
    // through to be copied.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // An object already handled in this operation returns its earlier result, so shared references
    // and cycles map to one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ValuationResultRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_ValuationResultRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    // With update set, the row is looked up by id. If found, it is wrapped in a proxy and passed
    // to update; otherwise canUpdate turns false and copy creates a new row. Example: id 7 not in
    // the table gives NO_MATCH, so copy runs.
    if (canUpdate) {
      Table table = realm.getTable(ValuationResultRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.idColKey;
      long primaryKeyValue = ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) object).realmGet$id();
      long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_ValuationResultRealmRealmProxy();
          // Cached before update runs, so later references to the same source object reuse this
          // proxy.
          cache.put(object, realmObject);
        } finally {
          // Cleared in finally, so a failed construction leaves no stale context behind for the
          // next proxy built on this thread.
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Creates a new row holding all five field values of newObject and returns its proxy; an earlier
   * result in cache wins.
   */
  public static ValuationResultRealm copy(Realm realm, ValuationResultRealmColumnInfo columnInfo, ValuationResultRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ValuationResultRealm) cachedRealmObject;
    }

    // The builder collects every column value first, then createNewObject makes the row in one
    // step.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ValuationResultRealm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addString(columnInfo.valuationColKey, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) newObject).realmGet$valuation());
    builder.addString(columnInfo.valuationSQMColKey, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) newObject).realmGet$valuationSQM());

    com_welsavo_models_realm_ValuationResultRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Maps the source object to its new managed copy for later lookups in the same operation.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes object straight into the table without building a proxy and returns its row key; a
   * managed object from a Realm at the same path just returns its existing key.
   */
  public static long insert(Realm realm, ValuationResultRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ValuationResultRealm.class);
    long tableNativePtr = table.getNativePtr();
    ValuationResultRealmColumnInfo columnInfo = (ValuationResultRealmColumnInfo) realm.getSchema().getColumnInfo(ValuationResultRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    long primaryKeyValue = ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
    // A row that already has this id raises a duplicate primary key error; otherwise a new row is
    // created with the id already set.
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The row is recorded in cache before its fields are filled in.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    // Null strings are not written, so those columns keep whatever the newly created row holds.
    String valuationValue = ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) object).realmGet$valuation();
    if (valuationValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.valuationColKey, rowIndex, valuationValue, false);
    }
    String valuationSQMValue = ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) object).realmGet$valuationSQM();
    if (valuationSQMValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.valuationSQMColKey, rowIndex, valuationSQMValue, false);
    }
    return rowIndex;
  }

  /**
   * Objects already in cache are skipped, so an object repeated in the iterator is inserted only
   * once.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      ValuationResultRealm object = (ValuationResultRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Works like insert, but a row that already has this id is reused and overwritten instead of
   * rejected.
   */
  public static long insertOrUpdate(Realm realm, ValuationResultRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ValuationResultRealm.class);
    long tableNativePtr = table.getNativePtr();
    ValuationResultRealmColumnInfo columnInfo = (ValuationResultRealmColumnInfo) realm.getSchema().getColumnInfo(ValuationResultRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    long primaryKeyValue = ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    String valuationValue = ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) object).realmGet$valuation();
    if (valuationValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.valuationColKey, rowIndex, valuationValue, false);
    } else {
      // Unlike insert, a null is written out explicitly, because a reused row may still hold an
      // older string.
      Table.nativeSetNull(tableNativePtr, columnInfo.valuationColKey, rowIndex, false);
    }
    String valuationSQMValue = ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) object).realmGet$valuationSQM();
    if (valuationSQMValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.valuationSQMColKey, rowIndex, valuationSQMValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.valuationSQMColKey, rowIndex, false);
    }
    return rowIndex;
  }

  /**
   * Same cache rule as the insert loop: each distinct object is written once.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      ValuationResultRealm object = (ValuationResultRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Builds an unmanaged ValuationResultRealm holding the row's five values. It returns null for a
   * null input or when currentDepth is greater than maxDepth.
   */
  public static ValuationResultRealm createDetachedCopy(ValuationResultRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    // cache keeps each source's copy along with the smallest depth it was filled at. Example: an
    // object cached at depth 2 and reached again at depth 1 is filled again and minDepth becomes
    // 1; reached at depth 3, it is returned as it is.
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ValuationResultRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new ValuationResultRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (ValuationResultRealm) cachedObject.object;
      }
      unmanagedObject = (ValuationResultRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$valuation(realmSource.realmGet$valuation());
    unmanagedCopy.realmSet$valuationSQM(realmSource.realmGet$valuationSQM());

    return unmanagedObject;
  }

  /**
   * Writes all five fields of newObject onto the existing row and returns the proxy passed as
   * realmObject. id is included, and it equals the key the row was found by.
   */
  static ValuationResultRealm update(Realm realm, ValuationResultRealmColumnInfo columnInfo, ValuationResultRealm realmObject, ValuationResultRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ValuationResultRealm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addString(columnInfo.valuationColKey, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) newObject).realmGet$valuation());
    builder.addString(columnInfo.valuationSQMColKey, ((com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) newObject).realmGet$valuationSQM());

    // Applies the collected values to the existing object instead of creating a new one.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * With update set and a non-null id, an existing row is reused; otherwise a row is created with
   * the JSON id, or with a null key when id is JSON null. Only keys present in the JSON are
   * written.
   */
  @SuppressWarnings("cast")
  public static ValuationResultRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    ValuationResultRealm obj = null;
    if (update) {
      Table table = realm.getTable(ValuationResultRealm.class);
      ValuationResultRealmColumnInfo columnInfo = (ValuationResultRealmColumnInfo) realm.getSchema().getColumnInfo(ValuationResultRealm.class);
      long pkColumnKey = columnInfo.idColKey;
      // A JSON null id skips the lookup. Example: {"id":5} reuses row 5 if one exists.
      long rowIndex = json.isNull("id") ? Table.NO_MATCH : table.findFirstLong(pkColumnKey, json.getLong("id"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ValuationResultRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_ValuationResultRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // A missing id key fails before any row is created.
      if (!json.has("id")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
      if (json.isNull("id")) {
        obj = (com_welsavo_models_realm_ValuationResultRealmRealmProxy) realm.createObjectInternal(ValuationResultRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_ValuationResultRealmRealmProxy) realm.createObjectInternal(ValuationResultRealm.class, json.getLong("id"), true, excludeFields);
      }
    }

    final com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) obj;
    // A required long that is present but null throws; an absent one keeps the row's current or
    // default value.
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
    // Nullable strings accept JSON null and store it as null.
    if (json.has("valuation")) {
      if (json.isNull("valuation")) {
        objProxy.realmSet$valuation(null);
      } else {
        objProxy.realmSet$valuation((String) json.getString("valuation"));
      }
    }
    if (json.has("valuationSQM")) {
      if (json.isNull("valuationSQM")) {
        objProxy.realmSet$valuationSQM(null);
      } else {
        objProxy.realmSet$valuationSQM((String) json.getString("valuationSQM"));
      }
    }
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(11)
  public static ValuationResultRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Parses the stream into an unmanaged object first. copyToRealmOrUpdate then either updates
    // the row with that id or creates one.
    boolean jsonHasPrimaryKey = false;
    final ValuationResultRealm obj = new ValuationResultRealm();
    final com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_ValuationResultRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // skipValue consumes the null token before the exception is thrown.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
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
      } else if (name.equals("valuation")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$valuation((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$valuation(null);
        }
      } else if (name.equals("valuationSQM")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$valuationSQM((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$valuationSQM(null);
        }
      } else {
        // Unknown keys are skipped, so extra JSON fields are ignored.
        reader.skipValue();
      }
    }
    reader.endObject();
    // id must be present; a stream without it fails only after the whole object has been read,
    // before anything is written.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    return realm.copyToRealmOrUpdate(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid proxy prints a fixed text instead of reading its row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Example output: ValuationResultRealm =
    // proxy[{id:1},{createdAt:0},{updatedAt:0},{valuation:null},{valuationSQM:null}].
    StringBuilder stringBuilder = new StringBuilder("ValuationResultRealm = proxy[");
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
    stringBuilder.append("{valuation:");
    stringBuilder.append(realmGet$valuation() != null ? realmGet$valuation() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{valuationSQM:");
    stringBuilder.append(realmGet$valuationSQM() != null ? realmGet$valuationSQM() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  @Override
  public int hashCode() {
    // The hash uses only the realm path, table name and row key, which equals also compares, so
    // proxies that are equal hash alike.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row key into 32 bits by xoring its high and low halves.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass comparison means only proxies of this exact class can be equal.
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_ValuationResultRealmRealmProxy other = (com_welsavo_models_realm_ValuationResultRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A matching path is not enough: frozen state and realm version must match too, so views of
    // one row at different versions are not equal.
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Finally the row keys decide; same path, version, table and key means the same stored object.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
