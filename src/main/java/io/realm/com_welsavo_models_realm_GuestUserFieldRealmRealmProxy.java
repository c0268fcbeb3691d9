/*
 * Maps GuestUserFieldRealm onto a Realm table row with two nullable string columns: fieldName, the
 * primary key, and fieldValueJson. The schema and the column keys come from
 * createExpectedObjectSchemaInfo and GuestUserFieldRealmColumnInfo, and each proxy reads and
 * writes its row through the keys held in columnInfo. A proxy has no realm or row of its own until
 * realm$injectObjectContext copies them from BaseRealm.objectContext, so callers fill that
 * context, construct the proxy and then clear the context. copyOrUpdate, copy, update, insert and
 * insertOrUpdate move plain objects into a Realm and find rows by fieldName, with a shared cache
 * so each source object maps to one row. The JSON readers build objects and hand them to the same
 * paths.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.GuestUserFieldRealm;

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

/** Realm's generated proxy of GuestUserFieldRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_GuestUserFieldRealmRealmProxy extends GuestUserFieldRealm
    implements RealmObjectProxy, com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface {

  private static final String NO_ALIAS = "";

  /**
   * INTERNAL_CLASS_NAME is the same name given to the schema builder and to getObjectSchemaInfo,
   * and getSimpleClassName returns it, so the three must change together or the column lookup
   * would miss the table.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "GuestUserFieldRealm";
  }

  /**
   * Built once when the class loads, so every getExpectedObjectSchemaInfo call returns this same
   * instance.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds one column key per persisted property; the accessors, copy, update and insert all
   * address cells through these keys rather than by property name.
   */
  public static final class GuestUserFieldRealmColumnInfo extends ColumnInfo {
    long fieldNameColKey;
    long fieldValueJsonColKey;

    GuestUserFieldRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The 2 equals the number of addColumnDetails calls below and must be kept in step with
      // them.
      super(2);
      // Both keys are resolved from the schema entry named GuestUserFieldRealm; addColumnDetails
      // records the property and returns its key.
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("GuestUserFieldRealm");
      this.fieldNameColKey = addColumnDetails("fieldName", "fieldName", objectSchemaInfo);
      this.fieldValueJsonColKey = addColumnDetails("fieldValueJson", "fieldValueJson", objectSchemaInfo);
    }

    /**
     * The base state goes through super, then copy(src, this) fills the two key fields; the casts
     * in copy require src to be a GuestUserFieldRealmColumnInfo.
     */
    GuestUserFieldRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    /**
     * Clones this column info with the requested mutability through the copy constructor.
     */
    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new GuestUserFieldRealmColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final GuestUserFieldRealmColumnInfo src = (GuestUserFieldRealmColumnInfo) rawSrc;
      final GuestUserFieldRealmColumnInfo dst = (GuestUserFieldRealmColumnInfo) rawDst;
      dst.fieldNameColKey = src.fieldNameColKey;
      dst.fieldValueJsonColKey = src.fieldValueJsonColKey;
    }
  }

  /**
   * Both fields stay null until realm$injectObjectContext runs, and every accessor dereferences
   * them, so a proxy must not be used before that.
   */
  private GuestUserFieldRealmColumnInfo columnInfo;
  private ProxyState<GuestUserFieldRealm> proxyState;

  /**
   * proxyState must already be set by realm$injectObjectContext when this body runs, which is why
   * callers fill BaseRealm.objectContext before constructing; marking construction finished
   * switches the setters from default-value mode to normal writes.
   */
  com_welsavo_models_realm_GuestUserFieldRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Runs at most once per proxy; a repeated call keeps the first realm and row.
    if (this.proxyState != null) {
      return;
    }
    // Takes the realm, row, column keys, default-value flag and excluded fields that the caller
    // placed in the object context, so that context must hold this class's column info for the
    // cast to succeed.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (GuestUserFieldRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<GuestUserFieldRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$fieldName() {
    // Validity is checked before each read, so an invalid realm fails here before the row is
    // touched.
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.fieldNameColKey);
  }

  @Override
  public void realmSet$fieldName(String value) {
    // While the object is under construction the value is dropped; once construction is finished
    // every call throws, so fieldName cannot be changed on an existing row.
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // The realm check comes first, so an invalid realm reports that error instead of the
    // primary-key message.
    throw new RealmException("Primary key field 'fieldName' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$fieldValueJson() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.fieldValueJsonColKey);
  }

  @Override
  public void realmSet$fieldValueJson(String value) {
    if (proxyState.isUnderConstruction()) {
      // During construction the value is written only when default values are accepted; the
      // trailing true is passed to the table write as its default flag.
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.fieldValueJsonColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.fieldValueJsonColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // Null is stored as a real null, which the schema allows because fieldValueJson is not
    // required.
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.fieldValueJsonColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.fieldValueJsonColKey, value);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // Arguments are the class name, not embedded, two persisted properties and no computed ones.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "GuestUserFieldRealm", false, 2, 0);
    // fieldName is the primary key yet not required, so a null key is legal; each lookup below
    // therefore handles null with a separate find.
    builder.addPersistedProperty(NO_ALIAS, "fieldName", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "fieldValueJson", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static GuestUserFieldRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new GuestUserFieldRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Sets the context, constructs the proxy, which pulls that context in, and clears it so a later
   * construction sees no stale row; default values are not accepted and no fields are excluded.
   */
  static com_welsavo_models_realm_GuestUserFieldRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(GuestUserFieldRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_GuestUserFieldRealmRealmProxy obj = new com_welsavo_models_realm_GuestUserFieldRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  public static GuestUserFieldRealm copyOrUpdate(Realm realm, GuestUserFieldRealmColumnInfo columnInfo, GuestUserFieldRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // A managed, unfrozen source is checked first: a realm on another thread is rejected, and one
    // with the same path is returned unchanged because it already lives here.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache maps each source object to its managed result, so an object met twice in one call
    // yields the same copy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (GuestUserFieldRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_GuestUserFieldRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    // With update, the row is looked up by fieldName; for example key "a" found at row 7 gives a
    // proxy over row 7 that update then overwrites, while no match clears canUpdate and copy adds
    // a new row.
    if (canUpdate) {
      Table table = realm.getTable(GuestUserFieldRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.fieldNameColKey;
      String primaryKeyValue = ((com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface) object).realmGet$fieldName();
      long rowIndex = Table.NO_MATCH;
      if (primaryKeyValue == null) {
        rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
      } else {
        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
      }
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The context is cleared in finally, so a failing constructor leaves no row behind in
          // it.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_GuestUserFieldRealmRealmProxy();
          // Cached before update runs, so later lookups of the same source in this call reuse this
          // proxy.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Writes both values into a new row through OsObjectBuilder, wraps the row with newProxyInstance
   * and records the result in the cache.
   */
  public static GuestUserFieldRealm copy(Realm realm, GuestUserFieldRealmColumnInfo columnInfo, GuestUserFieldRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (GuestUserFieldRealm) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(GuestUserFieldRealm.class), flags);
    builder.addString(columnInfo.fieldNameColKey, ((com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface) newObject).realmGet$fieldName());
    builder.addString(columnInfo.fieldValueJsonColKey, ((com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface) newObject).realmGet$fieldValueJson());

    com_welsavo_models_realm_GuestUserFieldRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Returns the row key of an object already managed by the same realm without writing; otherwise
   * adds a row keyed by fieldName, and throwDuplicatePrimaryKeyException is called when that key
   * already exists.
   */
  public static long insert(Realm realm, GuestUserFieldRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(GuestUserFieldRealm.class);
    long tableNativePtr = table.getNativePtr();
    GuestUserFieldRealmColumnInfo columnInfo = (GuestUserFieldRealmColumnInfo) realm.getSchema().getColumnInfo(GuestUserFieldRealm.class);
    long pkColumnKey = columnInfo.fieldNameColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface) object).realmGet$fieldName();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // createRowWithPrimaryKey receives the key value itself, null included, together with the
      // key column.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recording the row before the remaining writes lets the bulk insert skip this object if it
    // appears again.
    cache.put(object, rowIndex);
    String fieldValueJsonValue = ((com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface) object).realmGet$fieldValueJson();
    // A null fieldValueJson is skipped, leaving the column as createRowWithPrimaryKey left it.
    if (fieldValueJsonValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fieldValueJsonColKey, rowIndex, fieldValueJsonValue, false);
    }
    return rowIndex;
  }

  /**
   * Objects already in the cache are skipped, so one instance listed twice is inserted once; two
   * distinct instances with equal keys both reach the duplicate check.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      GuestUserFieldRealm object = (GuestUserFieldRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Like insert, but an existing row with the same fieldName is reused instead of raising the
   * duplicate error; for example key "a" already at row 3 returns 3 after overwriting
   * fieldValueJson.
   */
  public static long insertOrUpdate(Realm realm, GuestUserFieldRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(GuestUserFieldRealm.class);
    long tableNativePtr = table.getNativePtr();
    GuestUserFieldRealmColumnInfo columnInfo = (GuestUserFieldRealmColumnInfo) realm.getSchema().getColumnInfo(GuestUserFieldRealm.class);
    long pkColumnKey = columnInfo.fieldNameColKey;
    String primaryKeyValue = ((com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface) object).realmGet$fieldName();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String fieldValueJsonValue = ((com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface) object).realmGet$fieldValueJson();
    // Unlike insert, null is written explicitly, so a reused row loses its old fieldValueJson.
    if (fieldValueJsonValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.fieldValueJsonColKey, rowIndex, fieldValueJsonValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.fieldValueJsonColKey, rowIndex, false);
    }
    return rowIndex;
  }

  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      GuestUserFieldRealm object = (GuestUserFieldRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Copies a managed object into a plain GuestUserFieldRealm; past maxDepth or on null it returns
   * null, so maxDepth 0 copies only at depth 0, and the cache keeps one plain object per source
   * with the smallest depth it was reached at.
   */
  public static GuestUserFieldRealm createDetachedCopy(GuestUserFieldRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    GuestUserFieldRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new GuestUserFieldRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Reached again at the same or a greater depth: the earlier copy is returned as it is.
        return (GuestUserFieldRealm) cachedObject.object;
      }
      // Reached at a smaller depth, for example 1 after 2: the same object is refilled below and
      // minDepth drops to 1.
      unmanagedObject = (GuestUserFieldRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$fieldName(realmSource.realmGet$fieldName());
    unmanagedCopy.realmSet$fieldValueJson(realmSource.realmGet$fieldValueJson());

    return unmanagedObject;
  }

  /**
   * Overwrites both columns of the row that copyOrUpdate found with newObject's values and returns
   * the proxy over that row; fieldName is written with the same value that located the row.
   */
  static GuestUserFieldRealm update(Realm realm, GuestUserFieldRealmColumnInfo columnInfo, GuestUserFieldRealm realmObject, GuestUserFieldRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(GuestUserFieldRealm.class), flags);
    builder.addString(columnInfo.fieldNameColKey, ((com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface) newObject).realmGet$fieldName());
    builder.addString(columnInfo.fieldValueJsonColKey, ((com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface) newObject).realmGet$fieldValueJson());

    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  @SuppressWarnings("cast")
  public static GuestUserFieldRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    GuestUserFieldRealm obj = null;
    if (update) {
      Table table = realm.getTable(GuestUserFieldRealm.class);
      GuestUserFieldRealmColumnInfo columnInfo = (GuestUserFieldRealmColumnInfo) realm.getSchema().getColumnInfo(GuestUserFieldRealm.class);
      long pkColumnKey = columnInfo.fieldNameColKey;
      // org.json isNull is also true when the key is absent, so with update and no fieldName the
      // lookup searches for a row whose key is null.
      long rowIndex = json.isNull("fieldName") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("fieldName"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(GuestUserFieldRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_GuestUserFieldRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // With no existing row, or update false, the key must be present in the JSON, even as null,
    // and becomes the new row's primary key.
    if (obj == null) {
      if (!json.has("fieldName")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'fieldName'.");
      }
      if (json.isNull("fieldName")) {
        obj = (com_welsavo_models_realm_GuestUserFieldRealmRealmProxy) realm.createObjectInternal(GuestUserFieldRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_GuestUserFieldRealmRealmProxy) realm.createObjectInternal(GuestUserFieldRealm.class, json.getString("fieldName"), true, excludeFields);
      }
    }

    final com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface) obj;
    // fieldValueJson changes only when present: an explicit null clears it, and an absent key
    // leaves the current value.
    if (json.has("fieldValueJson")) {
      if (json.isNull("fieldValueJson")) {
        objProxy.realmSet$fieldValueJson(null);
      } else {
        objProxy.realmSet$fieldValueJson((String) json.getString("fieldValueJson"));
      }
    }
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(11)
  public static GuestUserFieldRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Records whether fieldName appeared at all; a JSON null still counts as present.
    boolean jsonHasPrimaryKey = false;
    final GuestUserFieldRealm obj = new GuestUserFieldRealm();
    final com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_GuestUserFieldRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("fieldName")) {
        // A null token is consumed with skipValue so the reader moves on to the next name.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$fieldName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$fieldName(null);
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("fieldValueJson")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$fieldValueJson((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$fieldValueJson(null);
        }
      } else {
        // Unknown names are skipped together with their whole value.
        reader.skipValue();
      }
    }
    reader.endObject();
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'fieldName'.");
    }
    // Because fieldName is the primary key, copyToRealmOrUpdate updates a row with the same key
    // instead of adding a second one.
    return realm.copyToRealmOrUpdate(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // For example fieldName "a" and a null fieldValueJson give GuestUserFieldRealm =
    // proxy[{fieldName:a},{fieldValueJson:null}].
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("GuestUserFieldRealm = proxy[");
    stringBuilder.append("{fieldName:");
    stringBuilder.append(realmGet$fieldName() != null ? realmGet$fieldName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{fieldValueJson:");
    stringBuilder.append(realmGet$fieldValueJson() != null ? realmGet$fieldValueJson() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    return proxyState;
  }

  /**
   * Hashes the realm path, table name and object key, all of which equals also compares, so equal
   * proxies hash alike; the key is folded as key ^ (key >>> 32), so key 5 contributes 5.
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
   * Proxies are equal only when realm path, frozen state, realm version, table name and object key
   * all match, so the same row read at two versions compares unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_GuestUserFieldRealmRealmProxy other = (com_welsavo_models_realm_GuestUserFieldRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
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
