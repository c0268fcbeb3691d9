/*
 * Backs UserActivityRealm objects with rows of the UserActivityRealm table: each instance reads
 * and writes its eight columns through a ProxyState holding the realm and row, addressed by column
 * keys kept in UserActivityRealmColumnInfo. A proxy gets its realm, row and column keys from the
 * thread-local BaseRealm.objectContext, which the static factories fill just before calling the
 * constructor and clear right after. The static methods move data between plain objects and the
 * table: copyOrUpdate either copies into a new row or updates the row found by the id primary key,
 * insert and insertOrUpdate write columns through native table calls without building proxies, and
 * createDetachedCopy turns a row back into a plain object. JSON input is written either straight
 * into a managed object or into a plain one that copyToRealmOrUpdate then stores. Two proxies are
 * equal when they share realm path, frozen state, version, table name and object key.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import com.welsavo.models.realm.UserActivityRealm;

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

/** Realm's generated proxy of UserActivityRealm, written over the in-memory io.realm.internal stand-in. */
@SuppressWarnings("all")
public class com_welsavo_models_realm_UserActivityRealmRealmProxy extends UserActivityRealm
    implements RealmObjectProxy, com_welsavo_models_realm_UserActivityRealmRealmProxyInterface {

  /**
   * Passed as the alias argument to every schema builder call below.
   */
  private static final String NO_ALIAS = "";

  public static final class ClassNameHelper {
    /**
     * Returned by getSimpleClassName; the same literal names the schema entry and the table that
     * the column keys are looked up in.
     */
    public static final String INTERNAL_CLASS_NAME = "UserActivityRealm";
  }

  /**
   * Built once when the class initializes and handed out unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

  /**
   * Holds one column key per persisted property; every getter and setter passes one of these keys
   * to the row, so they must match the opened schema.
   */
  public static final class UserActivityRealmColumnInfo extends ColumnInfo {
    long idColKey;
    long user_idColKey;
    long typeColKey;
    long contentTypeColKey;
    long contentColKey;
    long flagsColKey;
    long updatedAtColKey;
    long createdAtColKey;

    UserActivityRealmColumnInfo(OsSchemaInfo schemaInfo) {
      // The 8 is the number of columns registered just below.
      super(8);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("UserActivityRealm");
      // Each call maps the field name to the column name (the same string here) and returns the
      // key found for it in objectSchemaInfo.
      this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
      this.user_idColKey = addColumnDetails("user_id", "user_id", objectSchemaInfo);
      this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
      this.contentTypeColKey = addColumnDetails("contentType", "contentType", objectSchemaInfo);
      this.contentColKey = addColumnDetails("content", "content", objectSchemaInfo);
      this.flagsColKey = addColumnDetails("flags", "flags", objectSchemaInfo);
      this.updatedAtColKey = addColumnDetails("updatedAt", "updatedAt", objectSchemaInfo);
      this.createdAtColKey = addColumnDetails("createdAt", "createdAt", objectSchemaInfo);
    }

    /**
     * Copy constructor: the base class takes the mutability flag, then copy(src, this) brings over
     * all eight keys.
     */
    UserActivityRealmColumnInfo(ColumnInfo src, boolean mutable) {
      super(src, mutable);
      copy(src, this);
    }

    @Override
    protected final ColumnInfo copy(boolean mutable) {
      // Lets the base class make a mutable or frozen duplicate without knowing this subtype's
      // fields.
      return new UserActivityRealmColumnInfo(this, mutable);
    }

    @Override
    protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
      // Both casts throw ClassCastException if a ColumnInfo of another model class is passed.
      final UserActivityRealmColumnInfo src = (UserActivityRealmColumnInfo) rawSrc;
      final UserActivityRealmColumnInfo dst = (UserActivityRealmColumnInfo) rawDst;
      dst.idColKey = src.idColKey;
      dst.user_idColKey = src.user_idColKey;
      dst.typeColKey = src.typeColKey;
      dst.contentTypeColKey = src.contentTypeColKey;
      dst.contentColKey = src.contentColKey;
      dst.flagsColKey = src.flagsColKey;
      dst.updatedAtColKey = src.updatedAtColKey;
      dst.createdAtColKey = src.createdAtColKey;
    }
  }

  /**
   * Set only by realm$injectObjectContext; it supplies the column keys for every field access.
   */
  private UserActivityRealmColumnInfo columnInfo;
  /**
   * Null until realm$injectObjectContext runs; it then holds the realm, row and construction flags
   * that all accessors consult.
   */
  private ProxyState<UserActivityRealm> proxyState;

  com_welsavo_models_realm_UserActivityRealmRealmProxy() {
    proxyState.setConstructionFinished();
  }

  /**
   * Pulls the realm, row, column keys and construction flags out of the thread-local context into
   * this proxy.
   */
  @Override
  public void realm$injectObjectContext() {
    // Runs once per instance; a second call keeps the state already injected.
    if (this.proxyState != null) {
      return;
    }
    // Callers must have filled the context first, as newProxyInstance, copyOrUpdate and
    // createOrUpdateUsingJsonObject do before calling the constructor.
    final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
    this.columnInfo = (UserActivityRealmColumnInfo) context.getColumnInfo();
    this.proxyState = new ProxyState<UserActivityRealm>(this);
    proxyState.setRealm$realm(context.getRealm());
    proxyState.setRow$realm(context.getRow());
    // Those callers all pass false here, so setters invoked while the object is under construction
    // leave the row untouched.
    proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
    proxyState.setExcludeFields$realm(context.getExcludeFields());
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$id() {
    // Each getter calls checkIfValid on the realm before reading the row.
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
  }

  @Override
  public void realmSet$id(long value) {
    if (proxyState.isUnderConstruction()) {
      // default value of the field is used
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    // After construction any call, even with the current value, ends in this exception once the
    // validity check passes.
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$user_id() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.user_idColKey);
  }

  /**
   * Setter pattern shared by the other columns: while under construction the value is dropped
   * unless default values are accepted, then written through the table; afterwards the realm is
   * checked and the value goes straight to the row.
   */
  @Override
  public void realmSet$user_id(long value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      // This path goes through the table with the row's object key and a final argument of true,
      // unlike the row setter used after construction.
      row.getTable().setLong(columnInfo.user_idColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.user_idColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public int realmGet$type() {
    proxyState.getRealm$realm().checkIfValid();
    // The column holds a 64-bit integer; the narrowing cast keeps its low 32 bits, so a stored
    // 4294967297 would read back as 1.
    return (int) proxyState.getRow$realm().getLong(columnInfo.typeColKey);
  }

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

  @Override
  @SuppressWarnings("cast")
  public int realmGet$contentType() {
    proxyState.getRealm$realm().checkIfValid();
    // Same narrowing as realmGet$type: only values within int range read back unchanged.
    return (int) proxyState.getRow$realm().getLong(columnInfo.contentTypeColKey);
  }

  @Override
  public void realmSet$contentType(int value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      row.getTable().setLong(columnInfo.contentTypeColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    proxyState.getRow$realm().setLong(columnInfo.contentTypeColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public String realmGet$content() {
    proxyState.getRealm$realm().checkIfValid();
    return (String) proxyState.getRow$realm().getString(columnInfo.contentColKey);
  }

  @Override
  public void realmSet$content(String value) {
    if (proxyState.isUnderConstruction()) {
      if (!proxyState.getAcceptDefaultValue$realm()) {
        return;
      }
      final Row row = proxyState.getRow$realm();
      if (value == null) {
        row.getTable().setNull(columnInfo.contentColKey, row.getObjectKey(), true);
        return;
      }
      row.getTable().setString(columnInfo.contentColKey, row.getObjectKey(), value, true);
      return;
    }

    proxyState.getRealm$realm().checkIfValid();
    if (value == null) {
      proxyState.getRow$realm().setNull(columnInfo.contentColKey);
      return;
    }
    proxyState.getRow$realm().setString(columnInfo.contentColKey, value);
  }

  @Override
  @SuppressWarnings("cast")
  public long realmGet$flags() {
    proxyState.getRealm$realm().checkIfValid();
    return (long) proxyState.getRow$realm().getLong(columnInfo.flagsColKey);
  }

  @Override
  public void realmSet$flags(long value) {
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

  /**
   * Describes the table this proxy expects: eight integer or string properties with id as the
   * primary key.
   */
  private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
    // The 8 matches the eight addPersistedProperty calls below.
    OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "UserActivityRealm", false, 8, 0);
    builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "user_id", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "contentType", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    // content is the only property not marked REQUIRED, which is why JSON null is accepted for it
    // and rejected for every other field.
    builder.addPersistedProperty(NO_ALIAS, "content", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "flags", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "updatedAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    builder.addPersistedProperty(NO_ALIAS, "createdAt", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED);
    return builder.build();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  /**
   * Resolves the column keys against a concrete schema; the result is what accessors later read
   * from columnInfo.
   */
  public static UserActivityRealmColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new UserActivityRealmColumnInfo(schemaInfo);
  }

  public static String getSimpleClassName() {
    return ClassNameHelper.INTERNAL_CLASS_NAME;
  }

  /**
   * Fills the thread-local context with default values disabled and no excluded fields, builds the
   * proxy, which picks the context up, then clears it so no later construction sees this row.
   */
  static com_welsavo_models_realm_UserActivityRealmRealmProxy newProxyInstance(BaseRealm realm, Row row) {
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
    objectContext.set(realm, row, realm.getSchema().getColumnInfo(UserActivityRealm.class), false, Collections.<String>emptyList());
    com_welsavo_models_realm_UserActivityRealmRealmProxy obj = new com_welsavo_models_realm_UserActivityRealmRealmProxy();
    objectContext.clear();
    return obj;
  }

  public static UserActivityRealm copyOrUpdate(Realm realm, UserActivityRealmColumnInfo columnInfo, UserActivityRealm object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    // Only a live managed object can short-circuit: one from another thread is rejected, and one
    // already stored in a realm at the same path is returned as is.
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
      final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
      if (otherRealm.threadId != realm.threadId) {
        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
      }
      if (otherRealm.getPath().equals(realm.getPath())) {
        return object;
      }
    }
    // The cache maps each source object to the proxy made for it, so an object reached twice
    // during one copy yields a single row.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (UserActivityRealm) cachedRealmObject;
    }

    com_welsavo_models_realm_UserActivityRealmRealmProxy realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(UserActivityRealm.class);
      long tableNativePtr = table.getNativePtr();
      // Looks up an existing row by the source's id; for example id 42 with a row already keyed 42
      // leads to update, otherwise to copy.
      long pkColumnKey = columnInfo.idColKey;
      long primaryKeyValue = ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$id();
      long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
      if (rowIndex == Table.NO_MATCH) {
        // No row with that id, so the object is copied into a new row even though an update was
        // requested.
        canUpdate = false;
      } else {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          // The context is set and cleared around the constructor in try/finally so a failure
          // cannot leave it pointing at this row.
          objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String>emptyList());
          realmObject = new com_welsavo_models_realm_UserActivityRealmRealmProxy();
          // Cached before update runs so later references to the same source map to this proxy.
          cache.put(object, realmObject);
        } finally {
          objectContext.clear();
        }
      }
    }

    return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
  }

  /**
   * Reads all eight values from the source through the proxy interface, so it works for plain and
   * managed sources alike, and writes them as one new row.
   */
  public static UserActivityRealm copy(Realm realm, UserActivityRealmColumnInfo columnInfo, UserActivityRealm newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (UserActivityRealm) cachedRealmObject;
    }

    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(UserActivityRealm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$type());
    builder.addInteger(columnInfo.contentTypeColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$contentType());
    builder.addString(columnInfo.contentColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$content());
    builder.addInteger(columnInfo.flagsColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$flags());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$createdAt());

    // createNewObject produces the row, and newProxyInstance wraps it with default values
    // disabled.
    com_welsavo_models_realm_UserActivityRealmRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
    cache.put(newObject, realmObjectCopy);

    return realmObjectCopy;
  }

  /**
   * Writes one object by native table calls and returns its object key instead of a proxy; a live
   * object already in a realm at the same path just returns its key.
   */
  public static long insert(Realm realm, UserActivityRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(UserActivityRealm.class);
    long tableNativePtr = table.getNativePtr();
    UserActivityRealmColumnInfo columnInfo = (UserActivityRealmColumnInfo) realm.getSchema().getColumnInfo(UserActivityRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    long primaryKeyValue = ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$id();
    // Looks up the id first so a second object with the same id, say two objects with id 7, fails
    // rather than creating a second row.
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    } else {
      Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
    }
    // Recorded only after the row exists, so the batch insert below skips this object if it
    // appears again.
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$user_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.contentTypeColKey, rowIndex, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$contentType(), false);
    String contentValue = ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$content();
    // A null content is simply not written; the freshly created row is left as it was.
    if (contentValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, contentValue, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowIndex, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$flags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    return rowIndex;
  }

  /**
   * Objects already in the cache are skipped, so the same instance appearing twice is written once
   * instead of failing the duplicate key check.
   */
  public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      UserActivityRealm object = (UserActivityRealm) objects.next();
      if (!cache.containsKey(object)) {
        insert(realm, object, cache);
      }
    }
  }

  /**
   * Like insert, but a row with the same id is overwritten rather than treated as an error.
   */
  public static long insertOrUpdate(Realm realm, UserActivityRealm object, Map<RealmModel,Long> cache) {
    if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
      return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
    }
    Table table = realm.getTable(UserActivityRealm.class);
    long tableNativePtr = table.getNativePtr();
    UserActivityRealmColumnInfo columnInfo = (UserActivityRealmColumnInfo) realm.getSchema().getColumnInfo(UserActivityRealm.class);
    long pkColumnKey = columnInfo.idColKey;
    long primaryKeyValue = ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$id();
    long rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, primaryKeyValue);
    if (rowIndex == Table.NO_MATCH) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    Table.nativeSetLong(tableNativePtr, columnInfo.user_idColKey, rowIndex, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$user_id(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.typeColKey, rowIndex, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$type(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.contentTypeColKey, rowIndex, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$contentType(), false);
    String contentValue = ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$content();
    if (contentValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.contentColKey, rowIndex, contentValue, false);
    } else {
      // Null is written explicitly here because a reused row may still hold an earlier content
      // value.
      Table.nativeSetNull(tableNativePtr, columnInfo.contentColKey, rowIndex, false);
    }
    Table.nativeSetLong(tableNativePtr, columnInfo.flagsColKey, rowIndex, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$flags(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.updatedAtColKey, rowIndex, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$updatedAt(), false);
    Table.nativeSetLong(tableNativePtr, columnInfo.createdAtColKey, rowIndex, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) object).realmGet$createdAt(), false);
    return rowIndex;
  }

  public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
    while (objects.hasNext()) {
      UserActivityRealm object = (UserActivityRealm) objects.next();
      if (!cache.containsKey(object)) {
        insertOrUpdate(realm, object, cache);
      }
    }
  }

  /**
   * Builds a plain, unmanaged copy of a managed object, tracking depth through the cache so an
   * object reached several times maps to one copy.
   */
  public static UserActivityRealm createDetachedCopy(UserActivityRealm realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    // Past the depth limit or on null input the result is null; with maxDepth 0 a call at depth 0
    // copies, while one at depth 1 returns null.
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    UserActivityRealm unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new UserActivityRealm();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (UserActivityRealm) cachedObject.object;
      }
      // Seen before only at a deeper level, say cached at depth 2 and now reached at depth 1, so
      // the same copy is refilled and its recorded depth lowered to 1.
      unmanagedObject = (UserActivityRealm) cachedObject.object;
      cachedObject.minDepth = currentDepth;
    }
    com_welsavo_models_realm_UserActivityRealmRealmProxyInterface unmanagedCopy = (com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) unmanagedObject;
    com_welsavo_models_realm_UserActivityRealmRealmProxyInterface realmSource = (com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) realmObject;
    // The target is a plain UserActivityRealm, so these setters are ordinary field writes and
    // setting id does not hit the primary key exception.
    unmanagedCopy.realmSet$id(realmSource.realmGet$id());
    unmanagedCopy.realmSet$user_id(realmSource.realmGet$user_id());
    unmanagedCopy.realmSet$type(realmSource.realmGet$type());
    unmanagedCopy.realmSet$contentType(realmSource.realmGet$contentType());
    unmanagedCopy.realmSet$content(realmSource.realmGet$content());
    unmanagedCopy.realmSet$flags(realmSource.realmGet$flags());
    unmanagedCopy.realmSet$updatedAt(realmSource.realmGet$updatedAt());
    unmanagedCopy.realmSet$createdAt(realmSource.realmGet$createdAt());

    return unmanagedObject;
  }

  /**
   * Rewrites all eight columns of the row found in copyOrUpdate with the source's values; id is
   * written too, with the same value that located the row.
   */
  static UserActivityRealm update(Realm realm, UserActivityRealmColumnInfo columnInfo, UserActivityRealm realmObject, UserActivityRealm newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
    OsObjectBuilder builder = new OsObjectBuilder(realm.getTable(UserActivityRealm.class), flags);
    builder.addInteger(columnInfo.idColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$id());
    builder.addInteger(columnInfo.user_idColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$user_id());
    builder.addInteger(columnInfo.typeColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$type());
    builder.addInteger(columnInfo.contentTypeColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$contentType());
    builder.addString(columnInfo.contentColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$content());
    builder.addInteger(columnInfo.flagsColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$flags());
    builder.addInteger(columnInfo.updatedAtColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$updatedAt());
    builder.addInteger(columnInfo.createdAtColKey, ((com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) newObject).realmGet$createdAt());

    // Applies the collected values to the existing row instead of creating one; the proxy passed
    // in is returned unchanged.
    builder.updateExistingTopLevelObject();
    return realmObject;
  }

  /**
   * Fills a managed object from a JSONObject, reusing the row with the same id when update is true
   * and creating one otherwise.
   */
  @SuppressWarnings("cast")
  public static UserActivityRealm createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.<String>emptyList();
    UserActivityRealm obj = null;
    if (update) {
      Table table = realm.getTable(UserActivityRealm.class);
      UserActivityRealmColumnInfo columnInfo = (UserActivityRealmColumnInfo) realm.getSchema().getColumnInfo(UserActivityRealm.class);
      long pkColumnKey = columnInfo.idColKey;
      // JSONObject.isNull is also true for an absent key, so both a missing and a null id skip the
      // lookup and count as no match.
      long rowIndex = json.isNull("id") ? Table.NO_MATCH : table.findFirstLong(pkColumnKey, json.getLong("id"));
      if (rowIndex != Table.NO_MATCH) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        try {
          objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(UserActivityRealm.class), false, Collections.<String>emptyList());
          obj = new com_welsavo_models_realm_UserActivityRealmRealmProxy();
        } finally {
          objectContext.clear();
        }
      }
    }
    if (obj == null) {
      // Reached when no existing row was found; without an id key the object cannot be created.
      if (!json.has("id")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
      if (json.isNull("id")) {
        // A JSON null id is passed on to createObjectInternal as a null primary key.
        obj = (com_welsavo_models_realm_UserActivityRealmRealmProxy) realm.createObjectInternal(UserActivityRealm.class, null, true, excludeFields);
      } else {
        obj = (com_welsavo_models_realm_UserActivityRealmRealmProxy) realm.createObjectInternal(UserActivityRealm.class, json.getLong("id"), true, excludeFields);
      }
    }

    // The remaining keys are optional: an absent key leaves the column as it is in the reused or
    // newly created row.
    final com_welsavo_models_realm_UserActivityRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) obj;
    if (json.has("user_id")) {
      if (json.isNull("user_id")) {
        // Fields handled before this point have already been written to obj when the exception is
        // thrown.
        throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
      } else {
        objProxy.realmSet$user_id((long) json.getLong("user_id"));
      }
    }
    if (json.has("type")) {
      if (json.isNull("type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
      } else {
        objProxy.realmSet$type((int) json.getInt("type"));
      }
    }
    if (json.has("contentType")) {
      if (json.isNull("contentType")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'contentType' to null.");
      } else {
        objProxy.realmSet$contentType((int) json.getInt("contentType"));
      }
    }
    if (json.has("content")) {
      if (json.isNull("content")) {
        // content alone may be set to null from JSON.
        objProxy.realmSet$content(null);
      } else {
        objProxy.realmSet$content((String) json.getString("content"));
      }
    }
    if (json.has("flags")) {
      if (json.isNull("flags")) {
        throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
      } else {
        objProxy.realmSet$flags((long) json.getLong("flags"));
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
    return obj;
  }

  /**
   * Reads one JSON object from a stream into a plain UserActivityRealm, then stores it with
   * copyToRealmOrUpdate.
   */
  @SuppressWarnings("cast")
  @TargetApi(11)
  public static UserActivityRealm createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    boolean jsonHasPrimaryKey = false;
    // Working on a plain object means the setters, including the id setter, are simple field
    // writes until the final copy.
    final UserActivityRealm obj = new UserActivityRealm();
    final com_welsavo_models_realm_UserActivityRealmRealmProxyInterface objProxy = (com_welsavo_models_realm_UserActivityRealmRealmProxyInterface) obj;
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (false) {
      } else if (name.equals("id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$id((long) reader.nextLong());
        } else {
          // The null token is consumed before the exception is thrown.
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
        }
        // Set only after a non-null id was read, since a null id has already thrown.
        jsonHasPrimaryKey = true;
      } else if (name.equals("user_id")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$user_id((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'user_id' to null.");
        }
      } else if (name.equals("type")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$type((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
        }
      } else if (name.equals("contentType")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$contentType((int) reader.nextInt());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'contentType' to null.");
        }
      } else if (name.equals("content")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$content((String) reader.nextString());
        } else {
          reader.skipValue();
          objProxy.realmSet$content(null);
        }
      } else if (name.equals("flags")) {
        if (reader.peek() != JsonToken.NULL) {
          objProxy.realmSet$flags((long) reader.nextLong());
        } else {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field 'flags' to null.");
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
      } else {
        // Keys that match no field are skipped, value included.
        reader.skipValue();
      }
    }
    reader.endObject();
    // The id may appear anywhere in the object, so its absence is only checked after the whole
    // object has been read.
    if (!jsonHasPrimaryKey) {
      throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
    }
    // A stored row with the same id is updated with these values; otherwise a new one is created.
    return realm.copyToRealmOrUpdate(obj);
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // Checked first because every getter below calls checkIfValid and reads the row.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Produces text like UserActivityRealm = proxy[{id:5},{user_id:9},...,{createdAt:0}].
    StringBuilder stringBuilder = new StringBuilder("UserActivityRealm = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{user_id:");
    stringBuilder.append(realmGet$user_id());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(realmGet$type());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{contentType:");
    stringBuilder.append(realmGet$contentType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{content:");
    // A null content shows as the word null.
    stringBuilder.append(realmGet$content() != null ? realmGet$content() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{flags:");
    stringBuilder.append(realmGet$flags());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{updatedAt:");
    stringBuilder.append(realmGet$updatedAt());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{createdAt:");
    stringBuilder.append(realmGet$createdAt());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  @Override
  public ProxyState<?> realmGet$proxyState() {
    // Exposes the realm and row so the static methods can tell managed objects apart and read
    // their object keys.
    return proxyState;
  }

  @Override
  public int hashCode() {
    // Combines realm path, table name and object key, the same identity that equals compares.
    String realmName = proxyState.getRealm$realm().getPath();
    String tableName = proxyState.getRow$realm().getTable().getName();
    long objKey = proxyState.getRow$realm().getObjectKey();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit key into an int: for key 0x100000002 the XOR with its upper half gives
    // 0x100000003, and the cast keeps 3.
    result = 31 * result + (int) (objKey ^ (objKey >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Requires the exact proxy class, so a plain UserActivityRealm never equals a proxy.
    if (o == null || getClass() != o.getClass()) return false;
    com_welsavo_models_realm_UserActivityRealmRealmProxy other = (com_welsavo_models_realm_UserActivityRealmRealmProxy) o;

    BaseRealm realm = proxyState.getRealm$realm();
    BaseRealm otherRealm = other.proxyState.getRealm$realm();
    String path = realm.getPath();
    String otherPath = otherRealm.getPath();
    if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
    if (realm.isFrozen() != otherRealm.isFrozen()) return false;
    // The same row read at two different versions of the realm is not considered equal.
    if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
      return false;
    }

    String tableName = proxyState.getRow$realm().getTable().getName();
    String otherTableName = other.proxyState.getRow$realm().getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    // Within one realm, version and table, the object key alone decides identity.
    if (proxyState.getRow$realm().getObjectKey() != other.proxyState.getRow$realm().getObjectKey()) return false;

    return true;
  }
}
