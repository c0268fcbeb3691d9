/*
 * Binds MapSavedSearchAddressRealm objects to rows of a Realm table that has three nullable string
 * columns: countryCode, districtName and stateName. A proxy is built by filling the thread-local
 * object context and then calling the constructor. realm$injectObjectContext copies the Realm, row
 * and column keys from that context into proxyState and columnInfo, and every getter and setter
 * works through those two fields. The static methods move data in both directions: copy and insert
 * turn an unmanaged object into a new row, createDetachedCopy reads a managed row back into a
 * plain object, and the two JSON readers build rows from JSONObject or JsonReader input. The table
 * has no primary key, so an object is never matched to an existing row. Each copy or insert
 * therefore adds a row, unless the object is already managed by the same Realm file.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.MapSavedSearchAddressRealm;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy extends MapSavedSearchAddressRealm
    implements RealmObjectProxy, com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface {

  private static final String NO_ALIAS = "";

  /**
   * Holds the internal class name that getSimpleClassName returns. The same literal appears in the
   * column-info lookup and in the schema builder.
   */
  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "MapSavedSearchAddressRealm";
  }

  /**
   * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo, so
   * every caller shares one schema description.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Maps each persisted field to its column key in the schema of the opened file. The proxy
   * reaches its columns only through these keys and never looks a column up by name.
   */
  public static final class MapSavedSearchAddressRealmColumnInfo extends ColumnInfo {
    long countryCodeColKey;
    long districtNameColKey;
    long stateNameColKey;

    MapSavedSearchAddressRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The 3 passed to the base class is the number of columns registered below. It must stay in
      // step with the number of addColumnDetails calls.
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MapSavedSearchAddressRealm");
      this.countryCodeColKey = addColumnDetails("countryCode", "countryCode", objectSchemaInfo);
      this.districtNameColKey = addColumnDetails("districtName", "districtName", objectSchemaInfo);
      this.stateNameColKey = addColumnDetails("stateName", "stateName", objectSchemaInfo);
    }

    /**
     * Creates a copy with the mutability given by the caller. The base constructor takes the flag,
     * and copy(src, this) then moves the three column keys across.
     */
    MapSavedSearchAddressRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new MapSavedSearchAddressRealmColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both arguments must be this concrete column-info type; any other ColumnInfo makes these
      // casts throw ClassCastException.
      final MapSavedSearchAddressRealmColumnInfo src = (MapSavedSearchAddressRealmColumnInfo) rawSrc;
      final MapSavedSearchAddressRealmColumnInfo dst = (MapSavedSearchAddressRealmColumnInfo) rawDst;
      dst.countryCodeColKey = src.countryCodeColKey;
      dst.districtNameColKey = src.districtNameColKey;
      dst.stateNameColKey = src.stateNameColKey;
    }
  }

  /**
   * Both fields stay null until realm$injectObjectContext runs. Every accessor dereferences them
   * without checking.
   */
  private MapSavedSearchAddressRealmColumnInfo columnInfo;
  private ProxyState<MapSavedSearchAddressRealm> proxyState;

  /**
   * proxyState must already be non-null when this body runs, because realm$injectObjectContext
   * fills it from the context that newProxyInstance sets. Marking construction as finished makes
   * the setters stop taking their default-value branch and use the checked write path instead.
   */
  com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // A second call keeps the first binding, so a proxy is never moved to another row.
    if (this.proxyState != null) {
      return;
    }
    // Reads whatever the caller put into the thread-local context. newProxyInstance and the JSON
    // readers set that context just before they construct a proxy.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (MapSavedSearchAddressRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<MapSavedSearchAddressRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$countryCode() {
    // checkIfValid makes the getter fail before the row is touched when the Realm can no longer be
    // used. The column is nullable, so the result can be null.
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.countryCodeColKey);
  }

  @Override
  public void realmSet$countryCode(String value) {
    // Runs while the constructor is still in progress, for example when field initializers assign
    // values. Without acceptDefaultValue the value is dropped and the row keeps what it already
    // holds. With acceptDefaultValue the value is written through the table, and the final true
    // marks the write as a default value.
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

    // After construction every write first checks the Realm. A null value goes to setNull and a
    // string goes to setString.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.countryCodeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.countryCodeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$districtName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.districtNameColKey);
  }

  @Override
  public void realmSet$districtName(String value) {
    // Uses the same two-phase rule as realmSet$countryCode.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.districtNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.districtNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.districtNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.districtNameColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$stateName() {
    proxyState.getRealm$realm().checkIfValid();
    return proxyState.getRow$realm().getString(columnInfo.stateNameColKey);
  }

  @Override
  public void realmSet$stateName(String value) {
    // Uses the same two-phase rule as realmSet$countryCode.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.stateNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.stateNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.stateNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.stateNameColKey, value);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The builder is created without an alias, as non-embedded, with room for 3 persisted and 0
    // computed properties.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "MapSavedSearchAddressRealm", false, 3, 0);
    // None of the three string properties is a primary key, indexed or required, so each column
    // accepts null.
    builder.addPersistedProperty(NO_ALIAS, "countryCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "districtName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "stateName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static MapSavedSearchAddressRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new MapSavedSearchAddressRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * The context is set with acceptDefaultValue false and no excluded fields. Field initializers
   * that run during construction therefore cannot overwrite values already stored in the row. The
   * context is cleared straight after construction so that the next proxy does not pick up this
   * row.
   */
  static com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(MapSavedSearchAddressRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy obj = new com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  public static MapSavedSearchAddressRealm copyOrUpdate(Realm realm, MapSavedSearchAddressRealmColumnInfo columnInfo, MapSavedSearchAddressRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // This branch applies only to managed objects that are not frozen. An object from another
    // thread is rejected, and an object from the same file is returned unchanged. Frozen objects
    // and objects from a different file fall through and are copied.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache maps each source object to the copy made for it during this operation. Several
    // references to the same instance therefore resolve to one row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (MapSavedSearchAddressRealm) cachedRealmObject;
    }

    // With no primary key there is nothing to look up, so the update flag leads to no search. copy
    // adds a new row in every case that reaches this line.
    return copy(realm, columnInfo, object, update, cache, flags);
  }

  public static MapSavedSearchAddressRealm copy(Realm realm, MapSavedSearchAddressRealmColumnInfo columnInfo, MapSavedSearchAddressRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (MapSavedSearchAddressRealm) cachedRealmObject;
    }

    // All three values are collected first, and createNewObject then writes the row in one step.
    // The returned row is handed to newProxyInstance to get a bound proxy.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(MapSavedSearchAddressRealm.class), flags);
    builder.addString(columnInfo.countryCodeColKey, ((com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface) newObject).realmGet$countryCode());
    builder.addString(columnInfo.districtNameColKey, ((com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface) newObject).realmGet$districtName());
    builder.addString(columnInfo.stateNameColKey, ((com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface) newObject).realmGet$stateName());

    com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);
    return realmObjectCopy;
  }

  public static long insert(Realm realm, MapSavedSearchAddressRealm object, Map<RealmModel,Long> cache) {
    // An object already managed by this file is not inserted again; its existing object key is
    // returned.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(MapSavedSearchAddressRealm.class);
    long tableNativePtr = table.getNativePtr();
    MapSavedSearchAddressRealmColumnInfo columnInfo = (MapSavedSearchAddressRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchAddressRealm.class);
    long rowIndex = OsObject.createRow(table);
    // The new row key is cached before any field is written. A null string is skipped, which
    // leaves that column as the new row created it.
    cache.put(object, rowIndex);
    String countryCodeValue = ((com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface) object).realmGet$countryCode();
    if (countryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, countryCodeValue, false);
    }
    String districtNameValue = ((com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface) object).realmGet$districtName();
    if (districtNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.districtNameColKey, rowIndex, districtNameValue, false);
    }
    String stateNameValue = ((com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface) object).realmGet$stateName();
    if (stateNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stateNameColKey, rowIndex, stateNameValue, false);
    }
    return rowIndex;
  }

  /**
   * Every element must be a MapSavedSearchAddressRealm, or the cast throws. An instance that
   * appears twice gets one row, because the cache check skips it the second time.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      MapSavedSearchAddressRealm object = (MapSavedSearchAddressRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Works like insert, except that null values are written explicitly with nativeSetNull. A fresh
   * row is still created on each call, because no key exists to match an old one.
   */
  public static long insertOrUpdate(Realm realm, MapSavedSearchAddressRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(MapSavedSearchAddressRealm.class);
    long tableNativePtr = table.getNativePtr();
    MapSavedSearchAddressRealmColumnInfo columnInfo = (MapSavedSearchAddressRealmColumnInfo) realm.getSchema().getColumnInfo(MapSavedSearchAddressRealm.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    String countryCodeValue = ((com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface) object).realmGet$countryCode();
    if (countryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, countryCodeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, false);
    }
    String districtNameValue = ((com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface) object).realmGet$districtName();
    if (districtNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.districtNameColKey, rowIndex, districtNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.districtNameColKey, rowIndex, false);
    }
    String stateNameValue = ((com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface) object).realmGet$stateName();
    if (stateNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stateNameColKey, rowIndex, stateNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.stateNameColKey, rowIndex, false);
    }
    return rowIndex;
  }

  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      MapSavedSearchAddressRealm object = (MapSavedSearchAddressRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  public static MapSavedSearchAddressRealm createDetachedCopy(MapSavedSearchAddressRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Returns null past the depth limit. For example, with maxDepth 1 a call at depth 2 yields
    // null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    MapSavedSearchAddressRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new MapSavedSearchAddressRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (MapSavedSearchAddressRealm) cachedObject.object;
      }
      // Example: an object first copied at depth 3 and met again at depth 1 has its fields reread
      // into the same instance, and minDepth drops to 1. A later visit at depth 2 returns that
      // instance unchanged.
      unmanagedObject = (MapSavedSearchAddressRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$countryCode(realmSource.realmGet$countryCode());
    unmanagedCopy.realmSet$districtName(realmSource.realmGet$districtName());
    unmanagedCopy.realmSet$stateName(realmSource.realmGet$stateName());

    return unmanagedObject;
  }

  /**
   * The update flag is not read. createObjectInternal always adds a managed row with default
   * values accepted. Only keys present in the JSON are written, and a JSON null stores null. For
   * example, {"countryCode":"AB"} sets countryCode and leaves the other two columns as creation
   * set them.
   */
  @SuppressWarnings("cast")
  public static MapSavedSearchAddressRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    MapSavedSearchAddressRealm obj = null;
    obj = realm.createObjectInternal(MapSavedSearchAddressRealm.class, true, excludeFields);

    final com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface) obj;
    if (json.has("countryCode")) {
      if (json.isNull("countryCode")) {
        objProxy.realmSet$countryCode(null);
      } else {
        objProxy.realmSet$countryCode((String) json.getString("countryCode"));
      }
    }
    if (json.has("districtName")) {
      if (json.isNull("districtName")) {
        objProxy.realmSet$districtName(null);
      } else {
        objProxy.realmSet$districtName((String) json.getString("districtName"));
      }
    }
    if (json.has("stateName")) {
      if (json.isNull("stateName")) {
        objProxy.realmSet$stateName(null);
      } else {
        objProxy.realmSet$stateName((String) json.getString("stateName"));
      }
    }
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(11)
  public static MapSavedSearchAddressRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Values are collected on an unmanaged instance and only persisted by copyToRealm at the end.
    // A stream that fails halfway therefore writes nothing here.
    final MapSavedSearchAddressRealm obj = new MapSavedSearchAddressRealm();
    final com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      // The empty first branch only starts the chain; every real match is in an else-if below it.
      if (false) {
      } else if (name.equals("countryCode")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$countryCode((String) reader.nextString());
        } else {
          // A JSON null token is consumed with skipValue before null is stored, so the reader
          // moves past it.
          reader.skipValue();
          objProxy.realmSet$countryCode(null);
        }
      } else if (name.equals("districtName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$districtName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$districtName(null);
        }
      } else if (name.equals("stateName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$stateName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$stateName(null);
        }
      } else {
        // Unknown keys are skipped with skipValue, which also passes over a nested object or
        // array.
        reader.skipValue();
      }
    }
    reader.endObject();
    return realm.copyToRealm(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object, for example one that is deleted or whose Realm is closed, is not read.
    // Otherwise the output looks like MapSavedSearchAddressRealm =
    // proxy[{countryCode:AB},{districtName:null},{stateName:null}].
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("MapSavedSearchAddressRealm = proxy[");
    stringBuilder.append("{countryCode:");
    stringBuilder.append(realmGet$countryCode() != null ? realmGet$countryCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{districtName:");
    stringBuilder.append(realmGet$districtName() != null ? realmGet$districtName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{stateName:");
    stringBuilder.append(realmGet$stateName() != null ? realmGet$stateName() : "null");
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
    // The hash combines the file path, the table name and the object key, using seed 17 and
    // multiplier 31. The Realm version is left out, so any two objects that equals accepts hash
    // alike.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int. For example, key 4294967297 gives 4294967297 ^ 1 =
    // 4294967296, which casts to 0.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  /**
   * Two proxies are equal only if they have the same class, file path, frozen state, Realm
   * version, table name and object key. Two views of the same row taken at different versions are
   * therefore unequal.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy other = (com_welsavo_models_realm_MapSavedSearchAddressRealmRealmProxy) o;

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
