/*
 * Maps the ShoutOutAddressRealm model onto a Realm table of five nullable string columns:
 * cityName, countryCode, districtName, provinceName and stateName. ShoutOutAddressRealmColumnInfo
 * resolves each column's key once from the schema. Each proxy pairs those keys with a ProxyState
 * for its Realm and Row, so every getter and setter goes straight to the database. Static helpers
 * copy plain objects into new rows (copy, insert, insertOrUpdate), turn rows back into plain
 * objects (createDetachedCopy), and read JSON from a JSONObject or a JsonReader. newProxyInstance
 * stages a thread-local context that construction reads and that is cleared right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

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

/** Realm's generated proxy of ShoutOutAddressRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy extends ShoutOutAddressRealm
    implements RealmObjectProxy, com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface {

  /**
   * Alias argument passed with each schema entry below.
   */
  private static final String NO_ALIAS = "";

  public static final class ClassNameHelper {
    /**
     * Schema table name. It appears again as a literal in the column-info constructor and the
     * schema builder, and all three must stay identical.
     */
    public static final String INTERNAL_CLASS_NAME = "ShoutOutAddressRealm";
  }

  /**
   * Created during class initialization, after NO_ALIAS, which is a compile-time constant and so
   * is already set.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Caches the column key of each of the five string fields, so row access uses keys instead of
   * names.
   */
  public static final class ShoutOutAddressRealmColumnInfo extends ColumnInfo {
    long cityNameColKey;
    long countryCodeColKey;
    long districtNameColKey;
    long provinceNameColKey;
    long stateNameColKey;

    /**
     * Looks up the object schema by table name and records one key per field. The count passed to
     * super matches the five addColumnDetails calls.
     */
    ShoutOutAddressRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(5);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShoutOutAddressRealm");
      this.cityNameColKey = addColumnDetails("cityName", "cityName", objectSchemaInfo);
      this.countryCodeColKey = addColumnDetails("countryCode", "countryCode", objectSchemaInfo);
      this.districtNameColKey = addColumnDetails("districtName", "districtName", objectSchemaInfo);
      this.provinceNameColKey = addColumnDetails("provinceName", "provinceName", objectSchemaInfo);
      this.stateNameColKey = addColumnDetails("stateName", "stateName", objectSchemaInfo);
    }

    ShoutOutAddressRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new ShoutOutAddressRealmColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final ShoutOutAddressRealmColumnInfo src = (ShoutOutAddressRealmColumnInfo) rawSrc;
      final ShoutOutAddressRealmColumnInfo dst = (ShoutOutAddressRealmColumnInfo) rawDst;
      dst.cityNameColKey = src.cityNameColKey;
      dst.countryCodeColKey = src.countryCodeColKey;
      dst.districtNameColKey = src.districtNameColKey;
      dst.provinceNameColKey = src.provinceNameColKey;
      dst.stateNameColKey = src.stateNameColKey;
    }
  }

  /**
   * Both are set in realm$injectObjectContext, and the accessors assume they are non-null.
   */
  private ShoutOutAddressRealmColumnInfo columnInfo;
  private ProxyState<ShoutOutAddressRealm> proxyState;

  /**
   * proxyState is dereferenced here, so injection must have run first. After this call, setters
   * write normally instead of treating calls as field initializers.
   */
  com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    if (this.proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (ShoutOutAddressRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<ShoutOutAddressRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$cityName() {
    // Reads straight from the row on each call, so the result reflects the current database state
    // rather than a stored field.
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.cityNameColKey);
  }

  @Override
  public void realmSet$cityName(String value) {
    // During construction, assignments from the model's initializers arrive here. They are ignored
    // unless default values are accepted; when accepted, they go to the table with the default
    // flag on.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.cityNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.cityNameColKey, row.getObjectKey(), value, true);
      return;
    }

    // On the regular path, after the validity check, null goes through setNull and any other value
    // through setString.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.cityNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.cityNameColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$countryCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.countryCodeColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public String realmGet$districtName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.districtNameColKey);
  }

  @Override
  public void realmSet$districtName(String value) {
    // Same two-phase pattern as realmSet$cityName, applied to the districtName column.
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
  public String realmGet$provinceName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.provinceNameColKey);
  }

  @Override
  public void realmSet$provinceName(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.provinceNameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.provinceNameColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.provinceNameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.provinceNameColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$stateName() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.stateNameColKey);
  }

  @Override
  public void realmSet$stateName(String value) {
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
    // Room for five persisted properties and zero computed ones. No field is a primary key,
    // indexed or required, so every column accepts null.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ShoutOutAddressRealm", false, 5, 0);
    builder.addPersistedProperty(NO_ALIAS, "cityName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "countryCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "districtName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "provinceName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "stateName", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Builds a new key set from the schema passed in, resolving each column by name.
   */
  public static ShoutOutAddressRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new ShoutOutAddressRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Sets up the thread-local context, constructs the proxy, then clears the context.
   * acceptDefaultValue is false here, so initializer assignments made during construction do not
   * overwrite the existing row's values.
   */
  static com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(ShoutOutAddressRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy obj = new com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  public static ShoutOutAddressRealm copyOrUpdate(Realm realm, ShoutOutAddressRealmColumnInfo columnInfo, ShoutOutAddressRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Live managed sources are not copied. A source bound to another thread's Realm raises
    // IllegalArgumentException, and one in a Realm with the same path comes back unchanged.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // A source already copied earlier in the same operation maps to its existing proxy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (ShoutOutAddressRealm) cachedRealmObject;
    }

    return copy(realm, columnInfo, object, update, cache, flags);
  }

  public static ShoutOutAddressRealm copy(Realm realm, ShoutOutAddressRealmColumnInfo columnInfo, ShoutOutAddressRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (ShoutOutAddressRealm) cachedRealmObject;
    }

    // The five values are staged in the builder and become a single new row on createNewObject.
    // Null values are handed to the builder too.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(ShoutOutAddressRealm.class), flags);
    builder.addString(columnInfo.cityNameColKey, ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) newObject).realmGet$cityName());
    builder.addString(columnInfo.countryCodeColKey, ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) newObject).realmGet$countryCode());
    builder.addString(columnInfo.districtNameColKey, ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) newObject).realmGet$districtName());
    builder.addString(columnInfo.provinceNameColKey, ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) newObject).realmGet$provinceName());
    builder.addString(columnInfo.stateNameColKey, ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) newObject).realmGet$stateName());

    com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Caching after creation lets repeated references to newObject resolve to this one proxy.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  public static long insert(Realm realm, ShoutOutAddressRealm object, Map<RealmModel,Long> cache) {
    // Shortcut for objects already managed in a Realm at the same path: no row is created, and the
    // existing key is returned.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ShoutOutAddressRealm.class);
    long tableNativePtr = table.getNativePtr();
    ShoutOutAddressRealmColumnInfo columnInfo = (ShoutOutAddressRealmColumnInfo) realm.getSchema().getColumnInfo(ShoutOutAddressRealm.class);
    long rowIndex = OsObject.createRow(table);
    // Cached before the fields are written, keyed by the source object, with the new row's key as
    // the value.
    cache.put(object, rowIndex);
    String cityNameValue = ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) object).realmGet$cityName();
    // A null string is skipped, so the column keeps the new row's starting value. Non-null strings
    // are written with the default flag false.
    if (cityNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cityNameColKey, rowIndex, cityNameValue, false);
    }
    String countryCodeValue = ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) object).realmGet$countryCode();
    if (countryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, countryCodeValue, false);
    }
    String districtNameValue = ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) object).realmGet$districtName();
    if (districtNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.districtNameColKey, rowIndex, districtNameValue, false);
    }
    String provinceNameValue = ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) object).realmGet$provinceName();
    if (provinceNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.provinceNameColKey, rowIndex, provinceNameValue, false);
    }
    String stateNameValue = ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) object).realmGet$stateName();
    if (stateNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stateNameColKey, rowIndex, stateNameValue, false);
    }
    return rowIndex;
  }

  /**
   * Skips anything already in the cache, so each distinct source object gets one row even if it
   * appears several times.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      ShoutOutAddressRealm object = (ShoutOutAddressRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Same as insert, except that every null string is written as an explicit null. With no primary
   * key, a new row is created for each object not already managed here.
   */
  public static long insertOrUpdate(Realm realm, ShoutOutAddressRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(ShoutOutAddressRealm.class);
    long tableNativePtr = table.getNativePtr();
    ShoutOutAddressRealmColumnInfo columnInfo = (ShoutOutAddressRealmColumnInfo) realm.getSchema().getColumnInfo(ShoutOutAddressRealm.class);
    long rowIndex = OsObject.createRow(table);
    cache.put(object, rowIndex);
    String cityNameValue = ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) object).realmGet$cityName();
    if (cityNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.cityNameColKey, rowIndex, cityNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.cityNameColKey, rowIndex, false);
    }
    String countryCodeValue = ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) object).realmGet$countryCode();
    if (countryCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, countryCodeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.countryCodeColKey, rowIndex, false);
    }
    String districtNameValue = ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) object).realmGet$districtName();
    if (districtNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.districtNameColKey, rowIndex, districtNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.districtNameColKey, rowIndex, false);
    }
    String provinceNameValue = ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) object).realmGet$provinceName();
    if (provinceNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.provinceNameColKey, rowIndex, provinceNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.provinceNameColKey, rowIndex, false);
    }
    String stateNameValue = ((com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) object).realmGet$stateName();
    if (stateNameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.stateNameColKey, rowIndex, stateNameValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.stateNameColKey, rowIndex, false);
    }
    return rowIndex;
  }

  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      ShoutOutAddressRealm object = (ShoutOutAddressRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  public static ShoutOutAddressRealm createDetachedCopy(ShoutOutAddressRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Null input, or a depth past maxDepth, yields null. For example, depth 3 with maxDepth 2
    // returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    ShoutOutAddressRealm unmanagedObject;
    // A first encounter creates the plain object and records it with the current depth.
    if (cachedObject == null) {
      unmanagedObject = new ShoutOutAddressRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Example: an object first seen at depth 2 and seen again at depth 2 or deeper is returned
        // without refilling. Seen at depth 1, it is refilled and its recorded depth becomes 1.
        return (ShoutOutAddressRealm) cachedObject.object;
      }
      unmanagedObject = (ShoutOutAddressRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    // Only the five strings are copied. There are no linked objects, so the depth arguments matter
    // only for the checks above.
    com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) realmObject;
    unmanagedCopy.realmSet$cityName(realmSource.realmGet$cityName());
    unmanagedCopy.realmSet$countryCode(realmSource.realmGet$countryCode());
    unmanagedCopy.realmSet$districtName(realmSource.realmGet$districtName());
    unmanagedCopy.realmSet$provinceName(realmSource.realmGet$provinceName());
    unmanagedCopy.realmSet$stateName(realmSource.realmGet$stateName());

    return unmanagedObject;
  }

  @SuppressWarnings("cast")
  public static ShoutOutAddressRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    // The row is created up front, with defaults accepted and no excluded fields. Only keys
    // present in the JSON change it afterwards.
    final List<String> excludeFields = Collections.<String>emptyList();
    ShoutOutAddressRealm obj = null;
    obj = realm.createObjectInternal(ShoutOutAddressRealm.class, true, excludeFields);

    final com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) obj;
    // For each key, absent means untouched, JSON null stores null, and anything else is read with
    // getString, which coerces a number such as 65 to the text 65. Example: cityName null and
    // countryCode 65 set cityName to null and countryCode to 65, and leave the other three as
    // created.
    if (json.has("cityName")) {
      if (json.isNull("cityName")) {
        objProxy.realmSet$cityName(null);
      } else {
        objProxy.realmSet$cityName((String) json.getString("cityName"));
      }
    }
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
    if (json.has("provinceName")) {
      if (json.isNull("provinceName")) {
        objProxy.realmSet$provinceName(null);
      } else {
        objProxy.realmSet$provinceName((String) json.getString("provinceName"));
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
  public static ShoutOutAddressRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    // Fills an unmanaged object while reading and copies it into the Realm only after endObject,
    // so malformed input stops before any row exists.
    final ShoutOutAddressRealm obj = new ShoutOutAddressRealm();
    final com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_ShoutOutAddressRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("cityName")) {
        // peek separates a JSON null, which must be consumed with skipValue, from a value read by
        // nextString. nextString also accepts numbers and returns their text.
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$cityName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$cityName(null);
        }
      } else if (name.equals("countryCode")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$countryCode((String) reader.nextString());
        } else {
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
      } else if (name.equals("provinceName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$provinceName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$provinceName(null);
        }
      } else if (name.equals("stateName")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$stateName((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$stateName(null);
        }
      } else {
        // An unrecognized name has its value skipped, whatever its shape.
        reader.skipValue();
      }
    }
    reader.endObject();
    return realm.copyToRealm(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object prints Invalid object instead of reading columns, which would fail.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Example with only cityName set: ShoutOutAddressRealm =
    // proxy[{cityName:Town},{countryCode:null},{districtName:null},{provinceName:null},{stateName:null}].
    StringBuilder stringBuilder = new StringBuilder("ShoutOutAddressRealm = proxy[");
    stringBuilder.append("{cityName:");
    stringBuilder.append(realmGet$cityName() != null ? realmGet$cityName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{countryCode:");
    stringBuilder.append(realmGet$countryCode() != null ? realmGet$countryCode() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{districtName:");
    stringBuilder.append(realmGet$districtName() != null ? realmGet$districtName() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{provinceName:");
    stringBuilder.append(realmGet$provinceName() != null ? realmGet$provinceName() : "null");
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
    // Combines path, table name and key. Equal proxies share all three, so they hash equally even
    // though equals also checks version and frozen state.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // XOR of the two halves folds the 64-bit key into 32 bits. Key 7 contributes 7, while key
    // 4294967303 (2^32 + 7) gives 4294967303 ^ 1 = 4294967302, whose low 32 bits are 6.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // The getClass comparison rejects plain ShoutOutAddressRealm objects and any other class.
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy other = (com_welsavo_models_realm_ShoutOutAddressRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    // Paths are compared null-safely, so two null paths count as equal.
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // A proxy read at one version and another at a later version are different, even when they
    // point at the same row.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Finally, the object keys must match. Equality never compares the stored strings, so two rows
    // holding identical addresses are not equal.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
