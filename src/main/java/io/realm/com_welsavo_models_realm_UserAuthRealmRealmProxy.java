/*
 * Maps the UserAuthRealm model onto one table row, so that each realmGet$/realmSet$ accessor reads
 * or writes a column of the bound Row through the column keys held in UserAuthRealmColumnInfo. A
 * proxy takes its realm, row and column info from the thread's BaseRealm.objectContext, which
 * newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject fill before constructing it and
 * clear afterward. The static copy, insert and insertOrUpdate paths write an unmanaged object into
 * the table keyed by its primary key id, and createDetachedCopy builds an unmanaged copy from a
 * managed one. The JSON methods parse input into managed objects. Equality and hashing use realm
 * path, table name and object key, not field values.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.UserAuthRealm;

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

/** Realm's generated proxy of UserAuthRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_UserAuthRealmRealmProxy extends UserAuthRealm
    implements RealmObjectProxy, com_welsavo_models_realm_UserAuthRealmRealmProxyInterface {

  /**
   * Passed as the alias argument for the class and for every property when the schema is built.
   */
  private static final String NO_ALIAS = "";

  public static final class ClassNameHelper {
    public static final String INTERNAL_CLASS_NAME = "UserAuthRealm";
  }

  /**
   * Built once when the class loads and returned unchanged by every call to
   * getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds the column key of each of the five persisted fields, so the accessors address columns by
   * key instead of looking them up by name on every read or write.
   */
  public static final class UserAuthRealmColumnInfo extends ColumnInfo {
    long idColKey;
    long token_idColKey;
    long methodTypeColKey;
    long createdAtColKey;
    long updatedAtColKey;

    UserAuthRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The 5 matches the five addColumnDetails calls below.
      super(5);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserAuthRealm");
      // Each call resolves a column in the UserAuthRealm schema entry; the Java field name and the
      // column name are identical for every field here.
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.token_idColKey = addColumnDetails("token_id", "token_id", objectSchemaInfo);
      this.methodTypeColKey = addColumnDetails("methodType", "methodType", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
    }

    /**
     * Used by copy(boolean): the base constructor copies shared state, then copy(src, this)
     * transfers the five keys.
     */
    UserAuthRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      return new UserAuthRealmColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      final UserAuthRealmColumnInfo src = (UserAuthRealmColumnInfo) rawSrc;
      final UserAuthRealmColumnInfo dst = (UserAuthRealmColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.token_idColKey = src.token_idColKey;
      dst.methodTypeColKey = src.methodTypeColKey;
      dst.createdAtColKey = src.createdAtColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
    }
  }

  /**
   * Both fields are assigned only in realm$injectObjectContext and stay null until it has run.
   */
  private UserAuthRealmColumnInfo columnInfo;
  private ProxyState<UserAuthRealm> proxyState;

  /**
   * proxyState must already be assigned by realm$injectObjectContext when this body runs, or the
   * call throws NullPointerException; every construction site in this class fills
   * BaseRealm.objectContext before calling new.
   */
  com_welsavo_models_realm_UserAuthRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  @Override
  public void realm$injectObjectContext() {
    // Makes the injection one-time, so a second call keeps the first row binding.
    if (this.proxyState != null) {
      return;
    }
    // Reads the per-thread context a caller filled with objectContext.set; it supplies the realm,
    // row, column info, the default-value flag and the excluded fields.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (UserAuthRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<UserAuthRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    // Each getter checks the realm's validity before it reads the row, so a read on a closed realm
    // fails before the row is touched.
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  @Override
  public void realmSet$id(long value) {
    // During construction the write is ignored, which keeps the primary key the row was created
    // with; after construction any write, even of the same value, reaches the exception below.
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$token_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.token_idColKey);
  }

  @Override
  public void realmSet$token_id(String value) {
    // While under construction, a value is written only when the context allowed default values;
    // the write then goes straight to the table with a trailing true marking it as a default
    // value.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.token_idColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.token_idColKey, row.getObjectKey(), value, true);
      return;
    }

    // token_id is the only nullable column in the schema, so null is written with setNull instead
    // of setString.
    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.token_idColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.token_idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$methodType() {
    proxyState.getRealm$realm().checkIfValid();
    // The column stores a long and the cast narrows it to int, so a stored 4294967297 would read
    // back as 1.
    return (int) proxyState.getRow$realm().getLong(columnInfo.methodTypeColKey);
  }

  @Override
  public void realmSet$methodType(int value) {
    // Same pattern as realmSet$token_id, minus the null case, because the parameter is a
    // primitive.
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.methodTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.methodTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$createdAt() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.createdAtColKey);
  }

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

  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 5 matches the five addPersistedProperty calls below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "UserAuthRealm", false, 5, 0);
    // id is the primary key and required; token_id is the only property left not required, which
    // matches the null handling in its setter.
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "token_id", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "methodType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static UserAuthRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new UserAuthRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Fills the thread context with acceptDefaultValue false and no excluded fields, so the
   * constructor binds the proxy to row without writing defaults, then clears the context for the
   * next caller.
   */
  static com_welsavo_models_realm_UserAuthRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserAuthRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_UserAuthRealmRealmProxy obj = new com_welsavo_models_realm_UserAuthRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  /**
   * Returns a managed object of this realm's path unchanged and rejects one from another thread.
   * Otherwise, with update set, it reuses the row whose id matches, or else copies into a new row.
   */
  public static UserAuthRealm copyOrUpdate(Realm realm, UserAuthRealmColumnInfo columnInfo, UserAuthRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Unmanaged and frozen objects skip this branch and are always copied or used as the source of
    // an update.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      // Same thread and same path means the object already lives in this realm; a different path
      // on the same thread falls through and gets copied.
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache maps each source object to the proxy made for it in this call, so an object
    // reached twice yields one result.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (UserAuthRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_UserAuthRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(UserAuthRealm.class);
      long tableNativePtr = table.getNativePtr();
      long pkColumnKey = columnInfo.idColKey;
      long primaryKeyValue = ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) object).realmGet$id();
      // Looks up the row by primary key; with update true and id 7 absent, canUpdate turns false
      // and copy creates a new row with id 7.
      long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
      if (rowIndex == Table.NO_MATCH) {
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // Binds a proxy to the found row and caches it before update runs; the finally clears
          // the context even if construction throws.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_UserAuthRealmRealmProxy();
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    // update overwrites the found row from object; copy builds a new row.
    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Reads all five values from newObject into an OsObjectBuilder, creates the row, then wraps it
   * in a proxy through newProxyInstance.
   */
  public static UserAuthRealm copy(Realm realm, UserAuthRealmColumnInfo columnInfo, UserAuthRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Repeated here for callers that come straight to copy without passing through copyOrUpdate.
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (UserAuthRealm) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(UserAuthRealm.class), flags);
    // The primary key goes in with the other values, so the new row is created with that id.
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addString(columnInfo.token_idColKey, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) newObject).realmGet$token_id());
    builder.addInteger(columnInfo.methodTypeColKey, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) newObject).realmGet$methodType());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) newObject).realmGet$updatedAt());

    com_welsavo_models_realm_UserAuthRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    // Caches the result so later references to the same source object in this call resolve to this
    // proxy.
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes object to a new row and returns its object key without creating a proxy; an object
   * already managed by this realm path just returns its existing key.
   */
  public static long insert(Realm realm, UserAuthRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(UserAuthRealm.class);
    long tableNativePtr = table.getNativePtr();
    UserAuthRealmColumnInfo columnInfo = (UserAuthRealmColumnInfo) realm.getSchema().getColumnInfo(UserAuthRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    long primaryKeyValue = ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      // An existing row with the same id makes insert throw; it never overwrites.
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // The cache entry is made before the field writes, and the batch overload skips any object
    // already present in it.
    cache.put(object, rowIndex);
    String token_idValue = ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) object).realmGet$token_id();
    // A null token_id is not written, so the fresh row keeps its initial value for that column.
    if (token_idValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.token_idColKey, rowIndex, token_idValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.methodTypeColKey, rowIndex, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) object).realmGet$methodType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    return rowIndex;
  }

  /**
   * Inserts each object not yet in the cache, so the same instance listed twice is written once;
   * two distinct instances with the same id still make the second insert throw.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      UserAuthRealm object = (UserAuthRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Like insert, except that a row with a matching id is reused and every column of it is
   * overwritten instead of throwing.
   */
  public static long insertOrUpdate(Realm realm, UserAuthRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(UserAuthRealm.class);
    long tableNativePtr = table.getNativePtr();
    UserAuthRealmColumnInfo columnInfo = (UserAuthRealmColumnInfo) realm.getSchema().getColumnInfo(UserAuthRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    long primaryKeyValue = ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String token_idValue = ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) object).realmGet$token_id();
    if (token_idValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.token_idColKey, rowIndex, token_idValue, false);
    } else {
      // A reused row may still hold an older token_id, so null is written explicitly to clear it.
      Table.nativeSetNull(tableNativePtr, columnInfo.token_idColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.methodTypeColKey, rowIndex, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) object).realmGet$methodType(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    return rowIndex;
  }

  /**
   * Batch form of insertOrUpdate; instances already in the cache are skipped.
   */
  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      UserAuthRealm object = (UserAuthRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Builds an unmanaged UserAuthRealm holding the values of realmObject, using the cache to return
   * one copy per source object within the depth limit.
   */
  public static UserAuthRealm createDetachedCopy(UserAuthRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Past the depth limit or for a null source the result is null: with maxDepth 0, a call at
    // currentDepth 1 returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    UserAuthRealm unmanagedObject;
    // The cache records the shallowest depth at which each object was copied.
    if (cachedObject == null) {
      unmanagedObject = new UserAuthRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        // Reached again at the same or a greater depth, the existing copy is returned as it is.
        return (UserAuthRealm) cachedObject.object;
      }
      // Reached at a shallower depth than before, the same copy is refilled below and its recorded
      // depth lowered.
      unmanagedObject = (UserAuthRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_UserAuthRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_UserAuthRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) realmObject;
    // All five fields are copied, the primary key included.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$token_id(realmSource.realmGet$token_id());
    unmanagedCopy.realmSet$methodType(realmSource.realmGet$methodType());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());

    return unmanagedObject;
  }

  /**
   * Writes all five values of newObject onto the existing row that has the same id and returns
   * realmObject, the proxy already bound to that row.
   */
  static UserAuthRealm update(Realm realm, UserAuthRealmColumnInfo columnInfo, UserAuthRealm realmObject, UserAuthRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(UserAuthRealm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addString(columnInfo.token_idColKey, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) newObject).realmGet$token_id());
    builder.addInteger(columnInfo.methodTypeColKey, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) newObject).realmGet$methodType());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) newObject).realmGet$createdAt());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) newObject).realmGet$updatedAt());

    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * With update set, it reuses the row whose id matches json's id; otherwise it creates a row with
   * that id. Only keys present in json are applied, so absent keys keep the row's current or
   * default values.
   */
  @SuppressWarnings("cast")
  public static UserAuthRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    UserAuthRealm obj = null;
    if (update) {
      Table table = realm.getTable(UserAuthRealm.class);
      UserAuthRealmColumnInfo columnInfo = (UserAuthRealmColumnInfo) realm.getSchema().getColumnInfo(UserAuthRealm.class);
      long pkColumnKey = columnInfo.idColKey;
      // A null id is treated as no match, so it goes on to create a new object.
      long rowIndex = json.isNull("id") ? Table.NO_MATCH : table.findFirstLong(pkColumnKey, json.getLong("id"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserAuthRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_UserAuthRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // A JSON object without an id key is rejected whenever no existing row was found.
      if (!json.has("id")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
      if (json.isNull("id")) {
        // A null id is passed on to createObjectInternal as a null primary key.
        obj = (com_welsavo_models_realm_UserAuthRealmRealmProxy) realm.createObjectInternal(UserAuthRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_UserAuthRealmRealmProxy) realm.createObjectInternal(UserAuthRealm.class, json.getLong("id"), true, excludeFields);
      }
    }

    final com_welsavo_models_realm_UserAuthRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) obj;
    // token_id accepts null; the three other non-key fields throw on null.
    if (json.has("token_id")) {
      if (json.isNull("token_id")) {
        objProxy.realmSet$token_id(null);
      } else {
        objProxy.realmSet$token_id((String) json.getString("token_id"));
      }
    }
    if (json.has("methodType")) {
      if (json.isNull("methodType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'methodType' to null.");
      } else {
        objProxy.realmSet$methodType((int) json.getInt("methodType"));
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
    return obj;
  }

  @SuppressWarnings("cast")
  @TargetApi(11)
  public static UserAuthRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    final UserAuthRealm obj = new UserAuthRealm();
    final com_welsavo_models_realm_UserAuthRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_UserAuthRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // skipValue consumes the null token before the exception, leaving the reader past that
          // value.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
        jsonHasPrimaryKey = true;
      } else if (name.equals("token_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$token_id((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$token_id(null);
        }
      } else if (name.equals("methodType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$methodType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'methodType' to null.");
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
      } else {
        // Keys that match no field are consumed and ignored.
        reader.skipValue();
      }
    }
    reader.endObject();
    // A missing id is detected only after the whole object has been read.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // Hands the unmanaged object to the realm, which updates the row with the same id or creates
    // one.
    return realm.copyToRealmOrUpdate(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // A deleted or closed object prints "Invalid object" without reading any column.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // For id 1, null token_id, methodType 2 and both timestamps 0, the result is UserAuthRealm =
    // proxy[{id:1},{token_id:null},{methodType:2},{createdAt:0},{updatedAt:0}].
    StringBuilder stringBuilder = new StringBuilder("UserAuthRealm = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{token_id:");
    stringBuilder.append(realmGet$token_id() != null ? realmGet$token_id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{methodType:");
    stringBuilder.append(realmGet$methodType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createdAt:");
    stringBuilder.append(realmGet$createdAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updatedAt:");
    stringBuilder.append(realmGet$updatedAt());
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
    // The hash uses realm path, table name and object key only, so it does not change when field
    // values change, and objects that equals treats as equal hash alike.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int: key 0x100000002 gives 1 XOR 2 = 3.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_UserAuthRealmRealmProxy other = (com_welsavo_models_realm_UserAuthRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    // A frozen and a live view of the same row, or two views at different realm versions, are
    // never equal.
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Within the same realm and table, equality comes down to pointing at the same row key.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
