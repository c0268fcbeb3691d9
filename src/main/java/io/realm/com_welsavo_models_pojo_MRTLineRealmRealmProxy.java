/*
 * Maps MRTLineRealm's three string fields, code, name and colorCode, onto one table whose primary
 * key is code. A proxy is bound to its row through the shared object context: newProxyInstance,
 * copyOrUpdate and createOrUpdateUsingJsonObject set that context just before constructing a proxy
 * and clear it afterwards, and realm$injectObjectContext reads it. The static methods bring data
 * in by three routes. copyOrUpdate leads to update or copy, insert and insertOrUpdate write rows
 * directly, and the JSON builders work from JSON input. createDetachedCopy copies data back out to
 * plain objects. The accessors read and write the bound row, and code cannot change once
 * construction is finished.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.pojo.MRTLineRealm;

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

/** Realm's generated proxy of MRTLineRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_pojo_MRTLineRealmRealmProxy extends MRTLineRealm
    implements RealmObjectProxy, com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface {

  /**
   * Used as the class alias and as every property alias in createExpectedObjectSchemaInfo.
   */
  private static final String NO_ALIAS = "";

  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "MRTLineRealm";
  }

  /**
   * Built once when the class loads; getExpectedObjectSchemaInfo returns this same instance each
   * time.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds one column key for each of the three fields, looked up by name in the schema. Every
   * accessor and row write below goes through these keys.
   */
  public static final class MRTLineRealmColumnInfo extends ColumnInfo {
    long codeColKey;
    long nameColKey;
    long colorCodeColKey;

    MRTLineRealmColumnInfo(OsSchemaInfo schemaInfo) {
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("MRTLineRealm");
      // Each call maps a field name to the stored column of the same name and returns that
      // column's key.
      this.codeColKey = addColumnDetails("code", "code", objectSchemaInfo);
      this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
      this.colorCodeColKey = addColumnDetails("colorCode", "colorCode", objectSchemaInfo);
    }

    /**
     * Backs copy(boolean): it takes the keys of src, with the mutability the caller asks for.
     */
    MRTLineRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new MRTLineRealmColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final MRTLineRealmColumnInfo src = (MRTLineRealmColumnInfo) rawSrc;
      final MRTLineRealmColumnInfo dst = (MRTLineRealmColumnInfo) rawDst;
      dst.codeColKey = src.codeColKey;
      dst.nameColKey = src.nameColKey;
      dst.colorCodeColKey = src.colorCodeColKey;
    }
  }

  /**
   * Both fields stay null until realm$injectObjectContext runs, and every accessor below
   * dereferences them.
   */
  private MRTLineRealmColumnInfo columnInfo;
  private ProxyState<MRTLineRealm> proxyState;

  com_welsavo_models_pojo_MRTLineRealmRealmProxy() {
    // proxyState must already be set here by realm$injectObjectContext, or this line throws
    // NullPointerException. Marking construction finished switches the setters from their
    // under-construction path to direct row writes.
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Injection happens once; a later call keeps the realm and row bound the first time.
    if (this.proxyState != null) {
      return;
    }
    // Everything the proxy binds to comes from the current object context. A caller must therefore
    // set the context right before constructing the proxy and clear it afterwards, as
    // newProxyInstance and copyOrUpdate do.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (MRTLineRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<MRTLineRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$code() {
    // The realm is checked before every read; the cast only restates the type getString returns.
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.codeColKey);
  }

  @Override
  public void realmSet$code(String value) {
    // During construction the value is ignored and the row keeps the key it was created with.
    // After construction any call throws, so a stored line's code never changes.
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'code' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$name() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
  }

  @Override
  public void realmSet$name(String value) {
    // During construction the value is written only when default values are accepted. The write
    // goes through the table, and the trailing true marks it as a default value.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // A null name is stored as null, which the schema allows because the column is not required.
      if (value == null) {
        row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
      return;
    }

    // Once construction is finished, the value, or null, is written straight to the bound row.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.nameColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$colorCode() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.colorCodeColKey);
  }

  @Override
  public void realmSet$colorCode(String value) {
    // Follows the same steps as realmSet$name, applied to the colorCode column.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.colorCodeColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.colorCodeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.colorCodeColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.colorCodeColKey, value);
  }

  /**
   * Describes the table this class expects: three string properties, with code as the primary key.
   * None is indexed or required, so each may be null, the key included. The 3 matches the three
   * properties added below.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "MRTLineRealm", false, 3, 0);
    builder.addPersistedProperty(NO_ALIAS, "code", RealmFieldType.STRING, Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "colorCode", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static MRTLineRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new MRTLineRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Binds the context to row with this realm's column info, default values off and no excluded
   * fields. The constructor reads that context, and the context is cleared once the proxy exists.
   */
  static com_welsavo_models_pojo_MRTLineRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(MRTLineRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_pojo_MRTLineRealmRealmProxy obj = new com_welsavo_models_pojo_MRTLineRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed MRTLineRealm for object. A managed, unfrozen object of this realm's file is
   * returned as it is, and one from another thread is refused. One already in cache is taken from
   * there. Otherwise, when update is set and a row holds the same code, update overwrites that
   * row. When there is no such row, or update is false, copy inserts a new one.
   */
  public static MRTLineRealm copyOrUpdate(Realm realm, MRTLineRealmColumnInfo columnInfo, MRTLineRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      // The thread is checked before the path, so an object of this same file that lives on
      // another thread still throws.
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (MRTLineRealm) cachedRealmObject;
    }

    com_welsavo_models_pojo_MRTLineRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(MRTLineRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.codeColKey;
      String primaryKeyValue = ((com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) object).realmGet$code();
      long rowIndex = Table.NO_MATCH;
      // The key column allows null, so a null code looks for the row whose code is null.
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
          // The proxy for the found row is built through the context and cached, so later
          // references to object in the same copy reuse it. The finally block clears the context
          // even when construction throws.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_pojo_MRTLineRealmRealmProxy();
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // Example: update is true and the table has a row with code "L1". The proxy for that row goes
    // to update, which rewrites name and colorCode from object. With no such row, canUpdate turns
    // false and copy creates the row instead.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  public static MRTLineRealm copy(Realm realm, MRTLineRealmColumnInfo columnInfo, MRTLineRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // An object met earlier in the same copy returns its earlier result, so it is not inserted
    // twice.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (MRTLineRealm) cachedRealmObject;
    }

    // All three values, nulls included, go into one builder and are written as a single new row;
    // flags pass to the builder unchanged.
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(MRTLineRealm.class), flags);
    builder.addString(columnInfo.codeColKey, ((com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) newObject).realmGet$code());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addString(columnInfo.colorCodeColKey, ((com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) newObject).realmGet$colorCode());

    com_welsavo_models_pojo_MRTLineRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Cached under the source object, so later references to it in the same copy resolve to this
    // row.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes object as a new row without building a proxy and returns the row key. An object already
   * managed by this realm's file is not written again, and its key is returned. A code that
   * already has a row throws a duplicate-key error, whereas insertOrUpdate reuses that row.
   */
  public static long insert(Realm realm, MRTLineRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(MRTLineRealm.class);
    long tableNativePtr = table.getNativePtr();
    MRTLineRealmColumnInfo columnInfo = (MRTLineRealmColumnInfo) realm.getSchema().getColumnInfo(MRTLineRealm.class);
    long pkColumnKey = columnInfo.codeColKey;
    String primaryKeyValue = ((com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) object).realmGet$code();
    long rowIndex = Table.NO_MATCH;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
    }
    if (rowIndex == Table.NO_MATCH) {
      // The row is created with its key already set; the other two columns are filled next.
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String nameValue = ((com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) object).realmGet$name();
    // Only non-null values are written, so a null name or colorCode leaves that column as the new
    // row had it.
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    }
    String colorCodeValue = ((com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) object).realmGet$colorCode();
    if (colorCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, colorCodeValue, false);
    }
    return rowIndex;
  }

  /**
   * Objects already in cache are skipped, whether an earlier call wrote them or they appeared
   * earlier in this iterator, so each one is written once.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      MRTLineRealm object = (MRTLineRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Works like insert, except that a row with the same code is reused instead of refused, and
   * every column is written. Example: a row with code "L1" and name "Red" exists, and object has
   * code "L1" with a null name; the row's name becomes null.
   */
  public static long insertOrUpdate(Realm realm, MRTLineRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(MRTLineRealm.class);
    long tableNativePtr = table.getNativePtr();
    MRTLineRealmColumnInfo columnInfo = (MRTLineRealmColumnInfo) realm.getSchema().getColumnInfo(MRTLineRealm.class);
    long pkColumnKey = columnInfo.codeColKey;
    String primaryKeyValue = ((com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) object).realmGet$code();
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
    String nameValue = ((com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) object).realmGet$name();
    if (nameValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, rowIndex, nameValue, false);
    } else {
      // Writing null explicitly clears any value the reused row held before.
      Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, rowIndex, false);
    }
    String colorCodeValue = ((com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) object).realmGet$colorCode();
    if (colorCodeValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, colorCodeValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.colorCodeColKey, rowIndex, false);
    }
    return rowIndex;
  }

  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      MRTLineRealm object = (MRTLineRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Returns a plain, unmanaged copy of realmObject, or null for null input or when currentDepth is
   * past maxDepth. cache maps each source object to its copy and to the smallest depth at which
   * that copy was filled.
   */
  public static MRTLineRealm createDetachedCopy(MRTLineRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    MRTLineRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new MRTLineRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (MRTLineRealm) cachedObject.object;
      }
      // Example: an object first reached at depth 3 is now reached at depth 1. Since 1 is less
      // than 3, the same copy is refilled and its minDepth becomes 1. Reached again at depth 2, it
      // is returned as it is.
      unmanagedObject = (MRTLineRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface realmSource = (com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) realmObject;
    // The three values are copied through the plain object's setters.
    unmanagedCopy.realmSet$code(realmSource.realmGet$code());
    unmanagedCopy.realmSet$name(realmSource.realmGet$name());
    unmanagedCopy.realmSet$colorCode(realmSource.realmGet$colorCode());

    return unmanagedObject;
  }

  /**
   * Writes all three values of newObject, nulls included, onto the existing row and returns
   * realmObject itself. code is written too, but copyOrUpdate found this row by that same code.
   */
  static MRTLineRealm update(Realm realm, MRTLineRealmColumnInfo columnInfo, MRTLineRealm realmObject, MRTLineRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(MRTLineRealm.class), flags);
    builder.addString(columnInfo.codeColKey, ((com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) newObject).realmGet$code());
    builder.addString(columnInfo.nameColKey, ((com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) newObject).realmGet$name());
    builder.addString(columnInfo.colorCodeColKey, ((com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) newObject).realmGet$colorCode());

    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  @SuppressWarnings("cast")
  public static MRTLineRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    MRTLineRealm obj = null;
    if (update) {
      Table table = realm.getTable(MRTLineRealm.class);
      MRTLineRealmColumnInfo columnInfo = (MRTLineRealmColumnInfo) realm.getSchema().getColumnInfo(MRTLineRealm.class);
      long pkColumnKey = columnInfo.codeColKey;
      // JSONObject.isNull is true both for a missing "code" and for a JSON null, so either case
      // looks up the row whose code is null.
      long rowIndex = json.isNull("code") ? table.findFirstNull(pkColumnKey) : table.findFirstString(pkColumnKey, json.getString("code"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(MRTLineRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_pojo_MRTLineRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    // A new object is created when no row was found or update is false. A JSON without "code" is
    // refused here, while "code": null creates a row with a null key.
    if (obj == null) {
      if (!json.has("code")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'code'.");
      }
      if (json.isNull("code")) {
        obj = (com_welsavo_models_pojo_MRTLineRealmRealmProxy) realm.createObjectInternal(MRTLineRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_pojo_MRTLineRealmRealmProxy) realm.createObjectInternal(MRTLineRealm.class, json.getString("code"), true, excludeFields);
      }
    }

    final com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface objProxy = (com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) obj;
    // Keys absent from the JSON leave their fields untouched, so an update changes only the fields
    // given. A JSON null sets the field to null.
    if (json.has("name")) {
      if (json.isNull("name")) {
        objProxy.realmSet$name(null);
      } else {
        objProxy.realmSet$name((String) json.getString("name"));
      }
    }
    if (json.has("colorCode")) {
      if (json.isNull("colorCode")) {
        objProxy.realmSet$colorCode(null);
      } else {
        objProxy.realmSet$colorCode((String) json.getString("colorCode"));
      }
    }
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(11)
  public static MRTLineRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    // The stream is read into a plain MRTLineRealm first, and each field is set as it arrives.
    // Names other than the three are skipped together with their values.
    final MRTLineRealm obj = new MRTLineRealm();
    final com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface objProxy = (com_welsavo_models_pojo_MRTLineRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("code")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$code((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$code(null);
        }
        // Any "code" entry counts, including a null one; only a missing entry is refused once the
        // whole object has been read.
        jsonHasPrimaryKey = true;
      } else if (name.equals("name")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$name((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$name(null);
        }
      } else if (name.equals("colorCode")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$colorCode((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$colorCode(null);
        }
      } else {
        reader.skipValue();
      }
    }
    reader.endObject();
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'code'.");
    }
    // copyToRealmOrUpdate stores the plain object and overwrites a row that already has the same
    // code.
    return realm.copyToRealmOrUpdate(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object gives only "Invalid object" and reads no field. Otherwise, for code "L1"
    // with name and colorCode null, the result is MRTLineRealm =
    // proxy[{code:L1},{name:null},{colorCode:null}].
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("MRTLineRealm = proxy[");
    stringBuilder.append("{code:");
    stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{name:");
    stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{colorCode:");
    stringBuilder.append(realmGet$colorCode() != null ? realmGet$colorCode() : "null");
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
    // The hash combines realm path, table name and object key, all of which equals also compares.
    // Example for the key term: key 2^32+3 XOR 1 is 2^32+2, which narrows to the int 2.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_pojo_MRTLineRealmRealmProxy other = (com_welsavo_models_pojo_MRTLineRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // Two proxies of the same row are unequal when their realms are at different versions, such as
    // two frozen copies taken at different times.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // The object key is compared last; together with path and table it picks out the row.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
